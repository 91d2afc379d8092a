// Stand-in for the label-printer SDK's printer found on the network (the SDK can't be had here).
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;

public class DiscoveredPrinterNetwork extends DiscoveredPrinter {
    private final int port;

    public DiscoveredPrinterNetwork(String address, int port) {
        super(address);
        this.port = port;
    }

    @Override
    public Connection getConnection() {
        return new TcpConnection(address, port);
    }
}
