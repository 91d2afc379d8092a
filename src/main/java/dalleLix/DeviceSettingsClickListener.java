package dalleLix;

import android.view.View;

import androidx.compose.ui.platform.g2_2;

import app.main.observers.OpenPrinterDeviceSettingsAction;
import app.coroutines.launch.CoroutineLaunchers;

import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsFragment;
import com.draralin.guestlist.presentation.features.main.MainViewModel;

import he.i_2;

import oe.k_2;

/**
 * One listener class serves several views, and index picks the action. 1 requests Bluetooth
 * permissions; any value other than 0 or 1 opens printer device settings.
 */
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
                k_2<Object>[] bindingProperties = DeviceSettingsFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                return;
            case 1:
                bindingProperties = DeviceSettingsFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                fragment.requestBluetoothPermissions();
                return;
            default:
                bindingProperties = DeviceSettingsFragment.bindingProperties;
                i_2.f(fragment, "this$0");
                MainViewModel value = (MainViewModel) fragment.mainViewModel.getValue();
                value.getClass();
                // The settings action runs in a launched coroutine, so onClick returns without
                // waiting for it.
                CoroutineLaunchers.launch(g2_2.h0(value), null, 0, new OpenPrinterDeviceSettingsAction(value, null), 3);
                return;
        }
    }
}
