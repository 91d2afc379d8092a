// Stand-in for the card-printer SDK's TCP connection (a plain socket; no device is reached unless one listens) (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpConnection extends ConnectionA {
    public static final int DEFAULT_ZPL_TCP_PORT = 9100;
    public static final int DEFAULT_CPCL_TCP_PORT = 6101;

    private final String address;
    private final int port;
    private Socket socket;
    public String serialNumber;
    public boolean isCardPrinter;

    public TcpConnection(String address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public ConnectionReestablisher getConnectionReestablisher(long thresholdTime) {
        return new com.zebra.sdk.common.card.comm.internal.TcpCardConnectionReestablisher(this, thresholdTime);
    }

    public String getAddress() {
        return address;
    }

    public String getPortNumber() {
        return String.valueOf(port);
    }

    @Override
    protected void openStreams() throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(address, port), maxTimeoutForRead);
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();
    }

    @Override
    protected void closeStreams() throws IOException {
        if (socket != null) socket.close();
    }

    @Override
    public String getSimpleConnectionName() {
        return address + ":" + port;
    }

    @Override
    public String toString() {
        return "TCP:" + getSimpleConnectionName();
    }
}
