/*
 * One listener class carries two untyped values whose meaning depends on type. Types 0 to 2 pair
 * an adapter with a printer, an attendee or a printer brand. Any other type pairs a barcode
 * scanning fragment with a bottom sheet dialog. The adapter cases pass the item to that adapter's
 * click callback, while the last case may switch camera and then closes the sheet.
 */
package dalleLix;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.draralin.guestlist.domain.models.Attendee;
import com.draralin.guestlist.domain.models.printer.DraralinPrinter;
import com.draralin.guestlist.domain.models.printer.PrinterBrand;
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment;

import app.kiosk.search.AttendeeSearchAdapter;
import app.printer.PrinterBrandAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public PrinterClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // The casts below need first and second to match the type given at construction, or
        // ClassCastException is thrown on click.
        switch (type) {
            case 0:
                PrinterListAdapter printerListAdapter = (PrinterListAdapter) first;
                DraralinPrinter draralinPrinter = (DraralinPrinter) second;
                Intrinsics.checkNotNullParameter(printerListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(draralinPrinter, "$printer");
                // Types 0 to 2 differ only in which adapter callback receives the item.
                printerListAdapter.getOnItemClick().invoke(draralinPrinter);
                return;
            case 1:
                AttendeeSearchAdapter attendeeSearchAdapter = (AttendeeSearchAdapter) first;
                Attendee attendee = (Attendee) second;
                Intrinsics.checkNotNullParameter(attendeeSearchAdapter, "this$0");
                Intrinsics.checkNotNullParameter(attendee, "$this_with");
                attendeeSearchAdapter.getOnAttendeeSelected().invoke(attendee);
                return;
            case 2:
                PrinterBrandAdapter adapter = (PrinterBrandAdapter) first;
                PrinterBrand printerBrand = (PrinterBrand) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(printerBrand, "$printerBrand");
                adapter.getOnBrandClick().invoke(printerBrand);
                return;
            default:
                BarcodeScanningFragment fragment = (BarcodeScanningFragment) first;
                AppCompatDialog sheetDialog = (BottomSheetDialog) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(sheetDialog, "$this_apply");
                // selectCamera() runs only when getLensFacing() returns 1, and either way the
                // sheet is then dismissed.
                if (fragment.getLensFacing() == 1) {
                    fragment.selectCamera();
                }
                sheetDialog.dismiss();
                return;
        }
    }
}
