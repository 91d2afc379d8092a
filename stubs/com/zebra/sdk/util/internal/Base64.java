// Stand-in for the label-printer SDK's Base64 helper (the SDK can't be had here): decodes, ignoring line breaks.
package com.zebra.sdk.util.internal;

public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
