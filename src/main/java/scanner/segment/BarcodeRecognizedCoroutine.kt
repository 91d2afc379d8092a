/*
 * Returns a coroutine body passing each camera barcode event to BarcodeRecognizedCollector until
 * the flow ends or is cancelled.
 */
package scanner.segment

import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningFragment
import kotlinx.coroutines.CoroutineScope

fun observeBarcodeRecognizedAction(fragment: SegmentScanningFragment): suspend CoroutineScope.() -> Unit = {
    fragment.barcodeScanningViewModel.cameraEventsFlow.collect(BarcodeRecognizedCollector(fragment))
}
