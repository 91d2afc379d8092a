// Stand-in for the card-printer SDK's multichannel TCP connection (the printing channel is the one socket) (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

public class MultichannelTcpConnection extends TcpConnection {
    public MultichannelTcpConnection(String address, int port) {
        super(address, port);
    }

    public Connection getPrintingChannel() {
        return this;
    }
}
