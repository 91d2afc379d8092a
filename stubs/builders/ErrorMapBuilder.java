// Stand-in for the card-printer SDK's setting-key helper (named ErrorMapBuilder by its callers) (the SDK can't be had here): only what the project's files call.
package builders;

public final class ErrorMapBuilder {
    private ErrorMapBuilder() {
    }

    public static String withPrefix(String prefix, String key) {
        return prefix + key;
    }
}
