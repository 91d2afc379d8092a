/*
 * One listener class serves two clicks on AttendeeScanningFragment, and the index given at
 * construction picks the action. Index 0 starts a coroutine in the barcode view model's scope that
 * runs OpenCameraSelector. Any other index shows a short "History" toast.
 */
package app.scanner.attendee;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment;
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import barcodescanner.OpenCameraSelector;

import kotlin.jvm.internal.Intrinsics;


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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BarcodeScanningViewModel value = fragment.getBarcodeViewModel();
                // getClass() throws NullPointerException here if the view model is null, before
                // any coroutine is launched.
                value.getClass();
                // The job belongs to the view model's scope, so it is cancelled when that view
                // model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new OpenCameraSelector(value).invoke(continuation));
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.requireContext(), "History", 0).show();
                return;
        }
    }
}
