// Stand-in for the card-printer SDK's USB permission callback (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

import android.hardware.usb.UsbDevice;

public interface UsbPermissionRequestor {
    void requestUsbPermission(UsbDevice device);
}
