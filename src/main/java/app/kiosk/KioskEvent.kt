/*
 * Events carried on the kiosk screen state: one close event and a nested sealed set of step
 * objects, which the filters tell apart by type.
 */
package app.kiosk

sealed class KioskEvent {

  object CloseEvent : KioskEvent()

  sealed class KioskStep : KioskEvent() {
    object WelcomeStep : KioskStep()
    object ScanStep : KioskStep()
    object SearchStep : KioskStep()
    object PostCheckInStep : KioskStep()
    object ConfirmStep : KioskStep()
    object BadgePrintStep : KioskStep()
    object BadgePrintErrorStep : KioskStep()
    object AttendeeScanStep : KioskStep()
  }
}
