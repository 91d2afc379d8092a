/*
 * Maps each kiosk step to a navigation on the activity's nav controller, with one branch per
 * KioskStep object. Most branches just open a destination by id. The scan step passes a kiosk
 * scanning type through generated directions. The attendee-scan step also starts a check-in on the
 * scanning view model before it moves on.
 */
package app.kiosk

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskActivity
import app.scanner.attendee.CheckInAttendeeCoroutine
import app.loading.LoadingState
import app.kiosk2.OpenScanningDirections
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class KioskStepCollector(private val activity: KioskActivity) : FlowCollector<KioskEvent.KioskStep> {
  override suspend fun emit(value: KioskEvent.KioskStep) {
    when (value) {
      KioskEvent.KioskStep.ScanStep -> {
        activity.navController.navigate(
          OpenScanningDirections(BarcodeScanningFragment.ScanningType.KIOSK)
        )
      }

      KioskEvent.KioskStep.WelcomeStep -> {
        activity.navController.navigate(
          R.id.kioskWelcomeFragment
        )
      }

      KioskEvent.KioskStep.ConfirmStep -> {
        activity.navController.navigate(
          R.id.kioskConfirmAttendeeInfo
        )
      }

      KioskEvent.KioskStep.SearchStep -> {
        activity.navController.navigate(
          R.id.kioskSearchAttendee
        )
      }

      KioskEvent.KioskStep.AttendeeScanStep -> {
        // Checks in the selected attendee by barcode, then shows the final message.
        val scanningViewModel = activity.scanningViewModel
        // Without a selected attendee, the barcode falls back to an empty string, which is still
        // passed to the check-in.
        val name = activity.kioskViewModel.selectedAttendee.value?.barcode ?: ""
        // Loading is marked active before the check-in is launched, so observers of loadingState
        // see it first.
        scanningViewModel.loadingState.value = LoadingState.LoadingActive
        scanningViewModel.scannedBarcode = name
        // The check-in runs in the scanning view model's scope, so it outlives this call and is
        // not awaited; the navigation below happens before it finishes.
        scanningViewModel.viewModelScope.launch {
          CheckInAttendeeCoroutine(scanningViewModel, name)()
        }
        activity.navController.navigate(R.id.kioskFinalMessage)
      }

      KioskEvent.KioskStep.BadgePrintStep -> {
        activity.navController.navigate(R.id.kioskBadgePrint)
      }

      KioskEvent.KioskStep.BadgePrintErrorStep -> {
        activity.navController.navigate(R.id.kioskBadgePrintError)
      }

      KioskEvent.KioskStep.PostCheckInStep -> {
        activity.navController.navigate(R.id.kioskPostCheckIn)
      }
    }
  }
}
