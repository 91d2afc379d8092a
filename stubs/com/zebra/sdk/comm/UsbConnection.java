// Stand-in for the card-printer SDK's USB connection (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UsbConnection extends ConnectionA {
    private final UsbManager manager;
    private final UsbDevice device;
    private UsbDeviceConnection link;

    public UsbConnection(UsbManager manager, UsbDevice device, int maxTimeoutForRead, int timeToWaitForMoreData) {
        this.manager = manager;
        this.device = device;
        this.maxTimeoutForRead = maxTimeoutForRead;
        this.timeToWaitForMoreData = timeToWaitForMoreData;
    }

    @Override
    public ConnectionReestablisher getConnectionReestablisher(long thresholdTime) {
        return new com.zebra.sdk.common.card.comm.internal.UsbCardConnectionReestablisher(this, thresholdTime);
    }

    public UsbManager getManager() {
        return manager;
    }

    public UsbPermissionRequestor getRequestor() {
        return usbDevice -> { };
    }

    public String getSerialNumber() {
        return device.getSerialNumber();
    }

    public Map<String, String> getConnectionAttributes() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("MFG", device.getManufacturerName());
        attributes.put("MDL", device.getProductName());
        attributes.put("SN", device.getSerialNumber());
        return attributes;
    }

    /** Opens the device through the USB manager; bulk transfers are not done by this stand-in. */
    @Override
    protected void openStreams() throws IOException {
        if (!manager.hasPermission(device)) throw new IOException("No permission for " + device.getDeviceName());
        link = manager.openDevice(device);
        if (link == null) throw new IOException("Could not open " + device.getDeviceName());
        // Reads here see no data and writes only collect in memory, unlike the SDK's USB
        // connection, which exchanges the bytes with the printer.
        inputStream = new java.io.ByteArrayInputStream(new byte[0]);
        outputStream = new java.io.ByteArrayOutputStream();
    }

    @Override
    protected void closeStreams() {
        if (link != null) link.close();
    }

    @Override
    public String getSimpleConnectionName() {
        return device.getDeviceName();
    }
}
