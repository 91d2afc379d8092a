/*
 * Swaps the flash button icon whenever the barcode view model's scanningPausedState emits; observe
 * collects that flow into FlashIconEmitter.
 */
package lorsatia

import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaFragment
import kotlinx.coroutines.flow.FlowCollector
import utils.loadDrawable

class FlashStateObserver(private val fragment: LorsaTiaFragment) {

  suspend fun observe() {
    val flow = fragment.barcodeViewModel.scanningPausedState
    flow.collect(FlashIconEmitter(fragment))
  }
}

class FlashIconEmitter(private val fragment: LorsaTiaFragment) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    val flashButton = fragment.binding.flashBt
    val context = fragment.requireContext()
    // False shows ic_flash_on and true shows ic_flash_off; requireContext throws if the fragment
    // is no longer attached to a context.
    flashButton.setImageDrawable(
      loadDrawable(
        if (!value) R.drawable.ic_flash_on_white_24 else R.drawable.ic_flash_off_white_24,
        context
      )
    )
  }
}
