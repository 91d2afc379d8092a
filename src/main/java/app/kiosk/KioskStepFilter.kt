package app.kiosk

import kotlinx.coroutines.flow.FlowCollector

// Passes only kiosk steps on to the wrapped collector.
class KioskStepFilter(private val upstream: FlowCollector<KioskEvent.KioskStep>) : FlowCollector<Any?> {
  /**
   * Drops CloseEvent, null and any non-step value.
   */
  override suspend fun emit(value: Any?) {
    if (value is KioskEvent.KioskStep) {
      upstream.emit(value)
    }
  }
}
