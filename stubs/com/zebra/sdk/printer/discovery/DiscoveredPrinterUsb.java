// Stand-in for the card-printer SDK's USB discovery result (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer.discovery;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.UsbConnection;

public class DiscoveredPrinterUsb extends DiscoveredPrinter {
    public final UsbDevice device;
    private final UsbManager manager;

    public DiscoveredPrinterUsb(String address, UsbManager manager, UsbDevice device) {
        super(address);
        this.manager = manager;
        this.device = device;
    }

    @Override
    public Connection getConnection() {
        return new UsbConnection(manager, device, 5000, 500);
    }
}
