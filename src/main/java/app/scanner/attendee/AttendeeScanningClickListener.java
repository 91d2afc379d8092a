/*
 * Handles three clicks on AttendeeScanningFragment, chosen by index: 0 finishes the host activity,
 * 1 shows a short "Filter" toast, and any other index flips the view model's scan state.
 */
package app.scanner.attendee;

import android.view.View;
import android.widget.Toast;

import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningFragment;

import kotlin.jvm.internal.Intrinsics;


public final class AttendeeScanningClickListener implements View.OnClickListener {
    public final int index;
    public final AttendeeScanningFragment fragment;

    public AttendeeScanningClickListener(AttendeeScanningFragment attendeeScanningFragment, int index) {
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
                // requireActivity() throws IllegalStateException if the fragment is not attached
                // to an activity.
                fragment.requireActivity().finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Toast.makeText(fragment.requireContext(), "Filter", 0).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlinx.coroutines.flow.MutableStateFlow<ScanState> stateFlow = fragment.getViewModel().getScanState();
                Object current = stateFlow.getValue();
                ScanState.Finished done = ScanState.Finished.Done.INSTANCE;
                // Done becomes Failed, and any other current value becomes Done, so repeated
                // clicks starting from Failed give Done, Failed, Done in turn.
                stateFlow.setValue(Intrinsics.areEqual(current, done) ? ScanState.Finished.Failed.INSTANCE : done);
                return;
        }
    }
}
