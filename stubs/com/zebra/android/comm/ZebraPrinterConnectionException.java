// Stand-in for the card-printer SDK's ZebraPrinterConnectionException (the SDK can't be had here): only what the project's files call.
package com.zebra.android.comm;

public class ZebraPrinterConnectionException extends Exception {
    public ZebraPrinterConnectionException(String message) {
        super(message);
    }

    public ZebraPrinterConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
