/*
 * Turns each string from the barcode view model's camera events into a sign-in attempt; observe
 * collects that flow with BarcodeRecognizedEmitter.
 */
package lorsatia

import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BarcodeRecognizedObserver(private val fragment: LorsaTiaFragment) {

  suspend fun observe() {
    val flow = fragment.barcodeViewModel.cameraEventsFlow
    flow.collect(BarcodeRecognizedEmitter(fragment))
  }
}

class BarcodeRecognizedEmitter(private val fragment: LorsaTiaFragment) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    val viewModel = fragment.viewModel
    // signs in with the scanned code
    viewModel.viewModelScope.launch {
      AuthenticationAction(viewModel, value).perform()
    }
  }
}
