package app.scanner.attendee;

import android.view.View;
import android.widget.Toast;

import androidx.compose.ui.platform.g2_2;

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment;
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel;

import app.coroutines.launch.CoroutineLaunchers;
import barcodescanner.OpenCameraSelector;

import he.i_2;

import oe.k_2;

/**
 * index 0 opens the camera selector through the barcode view model. Any other value shows a short
 * "History" toast.
 */
public final class AttendeeHistoryClickListener implements View.OnClickListener {
    public final int index;
    public final AttendeeScanningFragment fragment;

    public AttendeeHistoryClickListener(AttendeeScanningFragment attendeeScanningFragment, int index) {
        this.index = index;
        this.fragment = attendeeScanningFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AttendeeScanningFragment fragment = this.fragment;
        switch (index) {
            case 0:
                k_2<Object>[] bindingPropertyRefs = AttendeeScanningFragment.bindingPropertyRefs;
                i_2.f(fragment, "this$0");
                BarcodeScanningViewModel value = (BarcodeScanningViewModel) fragment.barcodeViewModel.getValue();
                value.getClass();
                // The selector opens in a launched coroutine, so this handler does not wait for
                // it.
                CoroutineLaunchers.launch(g2_2.h0(value), null, 0, new OpenCameraSelector(value, null), 3);
                return;
            default:
                bindingPropertyRefs = AttendeeScanningFragment.bindingPropertyRefs;
                i_2.f(fragment, "this$0");
                Toast.makeText(fragment.requireContext(), "History", 0).show();
                return;
        }
    }
}
