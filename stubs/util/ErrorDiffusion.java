// Stand-in for the card-printer SDK's string-joining helper (named ErrorDiffusion by its callers) (the SDK can't be had here): only what the project's files call.
package util;

public final class ErrorDiffusion {
    private ErrorDiffusion() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
