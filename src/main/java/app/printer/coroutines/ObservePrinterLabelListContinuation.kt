/*
 * Opens a label-size picker dialog for every printer-and-labels emission, listing the labels as
 * selectable items.
 */
package app.printer.coroutines

import android.app.AlertDialog
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragment

suspend fun PrinterContainerFragment.observePrinterLabelList() {
    // This suspends until the flow completes or the caller's coroutine is cancelled. A new dialog
    // is built and shown on each emission, even if an earlier one is still open. The selection
    // listener gets this emission's snapshot.
    printerContainerViewModel.printerAndLabelsFlow
        .collect { printerAndLabels ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.set_label_size_string)
                .setItems(
                    printerAndLabels.labels.toTypedArray(),
                    LabelSizeSelectListener(this, printerAndLabels)
                )
                .setOnDismissListener(PrinterLabelListDismissListener(this))
                .create()
                .show()
        }
}
