// Stand-in for the label-printer SDK's printer factory (the SDK can't be had here): a ZPL printer on an open connection.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {
    public static ZebraPrinter getInstance(Connection connection) throws ConnectionException {
        if (!connection.isConnected()) throw new ConnectionException("The connection is not open");
        return new ZebraPrinter(connection);
    }
}
