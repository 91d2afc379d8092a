/*
 * Connects the fragment's restore event flow to a CameraActionCollector. Invoking it suspends
 * until that flow completes.
 */
package barcodescanner

import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment

class ObserveCameraActions(private val fragment: BarcodeScanningFragment) {

    suspend operator fun invoke(): Unit =
        fragment.viewModel.restoreEventsFlow.collect(CameraActionCollector(fragment))
}
