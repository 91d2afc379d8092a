// Stand-in for the card-printer SDK's USB discovery (lists the devices the USB manager knows) (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer.discovery;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public final class UsbDiscoverer {
    private UsbDiscoverer() {
    }

    public static void findPrinters(UsbManager manager, DiscoveryHandler handler) {
        if (manager != null && manager.getDeviceList() != null) {
            for (UsbDevice device : manager.getDeviceList().values()) {
                handler.foundPrinter(new DiscoveredPrinterUsb(device.getDeviceName(), manager, device));
            }
        }
        handler.discoveryFinished();
    }
}
