// Stand-in for the card-printer SDK's sleep helper (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.util.internal;

public final class Sleeper {
    private Sleeper() {
    }

    public static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
