// Stand-in for the card-printer SDK's SettingsException (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.settings;

public class SettingsException extends Exception {
    public SettingsException(String message) {
        super(message);
    }

    public SettingsException(String message, Throwable cause) {
        super(message, cause);
    }
}
