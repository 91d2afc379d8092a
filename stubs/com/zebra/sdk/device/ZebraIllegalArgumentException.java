// Stand-in for the card-printer SDK's ZebraIllegalArgumentException (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.device;

public class ZebraIllegalArgumentException extends IllegalArgumentException {
    public ZebraIllegalArgumentException(String message) {
        super(message);
    }

    public ZebraIllegalArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
