/*
 * Dialog button action that dismisses the dialog it belongs to and then opens the printer settings
 * from the activity.
 */
package app.main.observers

import android.content.DialogInterface
import com.draralin.guestlist.presentation.features.main.MainActivity
import app.dialogs.openPrinterSettings

internal class PrinterSettingsDialogAction(private val activity: MainActivity) :
    Function1<DialogInterface, Unit> {

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        activity.openPrinterSettings()
    }
}
