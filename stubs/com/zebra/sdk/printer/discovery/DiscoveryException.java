// Stand-in for the card-printer SDK's DiscoveryException (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer.discovery;

public class DiscoveryException extends Exception {
    public DiscoveryException(String message) {
        super(message);
    }

    public DiscoveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
