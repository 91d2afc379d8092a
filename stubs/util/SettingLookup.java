// Stand-in for the card-printer SDK's string-builder helper (named SettingLookup by its callers) (the SDK can't be had here): only what the project's files call.
package util;

public final class SettingLookup {
    private SettingLookup() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
