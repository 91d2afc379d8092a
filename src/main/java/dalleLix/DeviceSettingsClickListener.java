/*
 * Handles three clicks on DeviceSettingsFragment, chosen by index. Index 0 only checks that the
 * fragment is non-null, 1 asks the fragment to request Bluetooth permissions, and any other index
 * launches a coroutine in MainViewModel's scope.
 */
package dalleLix;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.main.observers.OpenPrinterDeviceSettingsAction;

import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsFragment;
import com.draralin.guestlist.presentation.features.main.MainViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeviceSettingsClickListener implements View.OnClickListener {
    public final int index;
    public final DeviceSettingsFragment fragment;

    public DeviceSettingsClickListener(DeviceSettingsFragment deviceSettingsFragment, int index) {
        this.index = index;
        this.fragment = deviceSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DeviceSettingsFragment fragment = this.fragment;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requestBluetoothPermissions();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainViewModel value = fragment.getMainViewModel();
                // getClass() throws NullPointerException if getMainViewModel() returned null,
                // before anything is launched.
                value.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> { new OpenPrinterDeviceSettingsAction(value).invoke(); return Unit.INSTANCE; });
                return;
        }
    }
}
