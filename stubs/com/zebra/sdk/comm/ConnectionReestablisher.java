// Stand-in for the card-printer SDK's connection re-establisher interface (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

import com.zebra.sdk.printer.PrinterReconnectionHandler;

public interface ConnectionReestablisher {
    void reestablishConnection(PrinterReconnectionHandler handler) throws ConnectionException;
}
