// Stand-in for the card-printer SDK's ConnectionException (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
