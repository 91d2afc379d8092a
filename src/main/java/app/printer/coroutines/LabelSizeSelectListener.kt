package app.printer.coroutines

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.state.states.PrinterAndLabels
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragment
import kotlinx.coroutines.launch

/**
 * The label size list's click: the tapped index is the label's index, set on the list's printer,
 * which is then connected again with it.
 */
class LabelSizeSelectListener(
    private val fragment: PrinterContainerFragment,
    private val printerAndLabels: PrinterAndLabels
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.printerContainerViewModel
        viewModel.viewModelScope.launch { viewModel.onLabelSelected(which, printerAndLabels.printer) }
    }
}
