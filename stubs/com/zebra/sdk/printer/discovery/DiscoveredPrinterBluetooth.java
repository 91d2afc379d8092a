// Stand-in for the card-printer SDK's Bluetooth discovery result (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public class DiscoveredPrinterBluetooth extends DiscoveredPrinter {
    public final String friendlyName;

    public DiscoveredPrinterBluetooth(String address, String friendlyName) {
        super(address);
        this.friendlyName = friendlyName;
    }

    /** Bluetooth links are not made by this stand-in. */
    @Override
    public Connection getConnection() {
        return null;
    }
}
