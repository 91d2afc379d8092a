package app.kiosk

import kotlinx.coroutines.flow.FlowCollector

// Passes only close events on to the wrapped collector.
class CloseEventFilter(private val upstream: FlowCollector<KioskEvent.CloseEvent>) :
  FlowCollector<Any?> {
  /**
   * Takes Any? so it can sit on a mixed event flow. Null and all other values are dropped.
   */
  override suspend fun emit(value: Any?) {
    if (value is KioskEvent.CloseEvent) {
      upstream.emit(value)
    }
  }
}
