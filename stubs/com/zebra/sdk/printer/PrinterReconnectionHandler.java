// Stand-in for the card-printer SDK's printer reconnection handler (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer;

public interface PrinterReconnectionHandler {
}
