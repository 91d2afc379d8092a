/*
 * Returns a suspend function that collects the view model's attendee events through a print-error
 * filter, so each print error clears the scan, publishes a PrinterError and ends loading.
 */
package app.scanner.attendee

import app.loading.LoadingState
import com.draralin.guestlist.data.models.errors.PrinterError
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import kotlinx.coroutines.flow.FlowCollector

fun ObservePrintErrorEventCoroutine(viewModel: AttendeeScanningViewModel) =
    object : suspend () -> Unit {
        override suspend fun invoke() {
            viewModel.attendeesEvents
                .asFlow()
                .collect(
                    FilterPrintErrorCollector(
                        object : FlowCollector<AttendeesEvent.PrintError> {
                            override suspend fun emit(value: AttendeesEvent.PrintError) {
                                // Clears the scanned barcode before the error is reported.
                                viewModel.scannedBarcode = ""
                                // Emit suspends until the print-error flow takes the error, so the
                                // idle reset below waits for it.
                                viewModel.printErrorFlow.emit(
                                    PrinterError(value.throwable),
                                )
                                // Loading ends only after the error is published.
                                viewModel.loadingState.value = LoadingState.IdleState
                            }
                        },
                    ),
                )
        }
    }
