package app.printer.coroutines

import android.content.DialogInterface
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragment

/**
 * Closing the label size list puts the label state back to Idle, so the list is not offered again
 * the next time the modal opens.
 */
class PrinterLabelListDismissListener(
    private val fragment: PrinterContainerFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.printerContainerViewModel.updateLabelStateUseCase(BrotherLabelState.Idle)
    }
}
