/*
 * Shows the flash button only while the barcode view model's torchEnabledState is true; observe
 * collects that flow into FlashVisibilityEmitter.
 */
package lorsatia

import android.view.View
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaFragment
import kotlinx.coroutines.flow.FlowCollector

class FlashVisibilityObserver(private val fragment: LorsaTiaFragment) {

  suspend fun observe() {
    val flow = fragment.barcodeViewModel.torchEnabledState
    flow.collect(FlashVisibilityEmitter(fragment))
  }
}

class FlashVisibilityEmitter(private val fragment: LorsaTiaFragment) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    val flashButton = fragment.binding.flashBt
    // GONE rather than INVISIBLE, so the hidden button takes no layout space.
    flashButton.visibility = if (value) View.VISIBLE else View.GONE
  }
}
