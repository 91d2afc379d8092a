/*
 * Static helpers that map small 1-based integer codes to booleans or text labels, plus a few
 * arithmetic and string-building helpers. There is no shared state, and every method depends only
 * on its arguments. The lookups come in two styles. The boolean and lower-case label lookups
 * (isSpecialCode, isEnabledState, isActiveState, handledLabel, categoryName) throw a
 * NullPointerException via `throw null` on any code they do not list. The upper-case name lookups
 * return the literal four-character text "null" instead. handledLabel/handledName and
 * categoryName/adCategoryName share the same numbering, so one code yields both a display form and
 * a constant-style form.
 */
package app.util;

import com.google.android.gms.internal.mlkit_common.zzbe;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.HashMap;

import state.AttendeesStatisticState;

public final class EnumHelper {

    public static int[] allValues()
    {
        // The fixed count 14 is passed straight to the state class's values method; nothing here
        // checks what it returns.
        final int size = 14;
        return AttendeesStatisticState.values(size);
    }

    public static boolean isSpecialCode(int value)
    {
        // Codes 18–25 and 44–48 give true, codes 1–17 and 26–43 give false, and anything else,
        // such as 0 or 49, reaches the throw. For example, 20 gives true, 26 gives false and 0
        // throws.
        if (value == 1)
            return false;

        if (value == 2)
            return false;

        if (value == 3)
            return false;

        if (value == 4)
            return false;

        if (value == 5)
            return false;

        if (value == 6)
            return false;

        if (value == 7)
            return false;

        if (value == 8)
            return false;

        if (value == 9)
            return false;

        if (value == 10)
            return false;

        if (value == 11)
            return false;

        if (value == 12)
            return false;

        if (value == 13)
            return false;

        if (value == 14)
            return false;

        if (value == 15)
            return false;

        if (value == 16)
            return false;

        if (value == 17)
            return false;

        if (value == 18)
            return true;

        if (value == 19)
            return true;

        if (value == 20)
            return true;

        if (value == 21)
            return true;

        if (value == 22)
            return true;

        if (value == 23)
            return true;

        if (value == 24)
            return true;

        if (value == 25)
            return true;

        if (value == 26)
            return false;

        if (value == 27)
            return false;

        if (value == 28)
            return false;

        if (value == 29)
            return false;

        if (value == 30)
            return false;

        if (value == 31)
            return false;

        if (value == 32)
            return false;

        if (value == 33)
            return false;

        if (value == 34)
            return false;

        if (value == 35)
            return false;

        if (value == 36)
            return false;

        if (value == 37)
            return false;

        if (value == 38)
            return false;

        if (value == 39)
            return false;

        if (value == 40)
            return false;

        if (value == 41)
            return false;

        if (value == 42)
            return false;

        if (value == 43)
            return false;

        if (value == 44)
            return true;

        if (value == 45)
            return true;

        if (value == 46)
            return true;

        if (value == 47)
            return true;

        if (value == 48)
            return true;

        // Reached only for codes outside 1–48; `throw null` raises a NullPointerException.
        throw null;
    }

    public static String concatWithInt(String s, int i, String t)
    {
        // The int is appended as decimal text, so ("a", 5, "b") gives "a5b".
        return s + i + t;
    }

    public static boolean isEnabledState(int value)
    {
        // Only 2 and 4 give true, 1 and 3 give false, and every other code throws.
        if (value == 1)
            return false;

        if (value == 2)
            return true;

        if (value == 3)
            return false;

        if (value == 4)
            return true;

        throw null;
    }

    public static boolean isActiveState(int value)
    {
        // Only 3 and 4 give true, 1 and 2 give false, and every other code throws.
        if (value == 1)
            return false;

        if (value == 2)
            return false;

        if (value == 3)
            return true;

        if (value == 4)
            return true;

        throw null;
    }

    public static String handledLabel(int value)
    {
        if (value == 1)
            return "handled";

        if (value == 2)
            return "unhandled";

        throw null;
    }

    public static String categoryName(int value)
    {
        // The numbering matches adCategoryName, which gives the same entries in upper-case form
        // with underscores, except that 7 is "first party" here with a space but "FIRST_PARTY"
        // there.
        if (value == 1)
            return "ad";

        if (value == 2)
            return "advertising";

        if (value == 3)
            return "analytics";

        if (value == 4)
            return "cdn";

        if (value == 5)
            return "content";

        if (value == 6)
            return "customer-success";

        if (value == 7)
            return "first party";

        if (value == 8)
            return "hosting";

        if (value == 9)
            return "marketing";

        if (value == 10)
            return "other";

        if (value == 11)
            return "social";

        if (value == 12)
            return "tag-manager";

        if (value == 13)
            return "utility";

        if (value == 14)
            return "video";

        throw null;
    }

    public static float lerp(float f1, float f2, float f3, float f4)
    {
        // Computes the difference of the first two values, scales it by the third and adds the
        // fourth. For example, (5, 1, 0.5, 2) gives 4 × 0.5 + 2 = 4.
        return (f1 - f2) * f3 + f4;
    }

    public static int hashFloatBits(float f, int i1, int i2)
    {
        // Float.floatToIntBits maps every NaN to one canonical bit pattern, so all NaNs hash
        // alike. The sum and product wrap on int overflow. For example, f = 0.0f has bits 0, so
        // (0.0f, 3, 31) gives 93.
        return (i1 + Float.floatToIntBits(f)) * i2;
    }

    public static FieldDescriptor withTypeProperty(int t, FieldDescriptor.Builder f)
    {
        // The zzbe value is configured with t, and its zzb() result is attached as a property
        // before build(), so the returned descriptor already carries it.
        zzbe p = new zzbe();
        p.zza(t);
        return f.withProperty(p.zzb()).build();
    }

    public static String concatWithChar(String s1, String s2, char c)
    {
        // Because the left operand is a String, the char is appended as a character, not as its
        // numeric code: ("x", "y", 'z') gives "xyz".
        return s1 + s2 + c;
    }

    public static void putAllCodes(final int value1, HashMap m, String s1, final int value2, String s2, final int value3, String s3, final int value4, String s4) {
        // The ints are autoboxed to Integer. Each value is paired with the string that follows it
        // in the parameter list. Puts run in order, so if two keys are equal the later value wins;
        // for example, s1 equal to s4 leaves value4 stored.
        m.put(s1, value1);
        m.put(s2, value2);
        m.put(s3, value3);
        m.put(s4, value4);
    }

    public static void throwUnexpected(Object value)
    {
        // Ignores its argument and always throws a NullPointerException.
        throw null;
    }

    public static String handledName(int value)
    {
        if (value == 1)
            return "HANDLED";

        if (value == 2)
            return "UNHANDLED";

        // Unlike handledLabel, an unknown code gives the text "null" rather than an exception.
        return "null";
    }

    public static String adCategoryName(int value)
    {
        if (value == 1)
            return "AD";

        if (value == 2)
            return "ADVERTISING";

        if (value == 3)
            return "ANALYTICS";

        if (value == 4)
            return "CDN";

        if (value == 5)
            return "CONTENT";

        if (value == 6)
            return "CUSTOMER_SUCCESS";

        if (value == 7)
            return "FIRST_PARTY";

        if (value == 8)
            return "HOSTING";

        if (value == 9)
            return "MARKETING";

        if (value == 10)
            return "OTHER";

        if (value == 11)
            return "SOCIAL";

        if (value == 12)
            return "TAG_MANAGER";

        if (value == 13)
            return "UTILITY";

        if (value == 14)
            return "VIDEO";

        return "null";
    }

    public static String measureModeName(int value)
    {
        if (value == 1)
            return "InMeasureBlock";

        if (value == 2)
            return "InLayoutBlock";

        if (value == 3)
            return "NotUsed";

        return "null";
    }

    public static String printQualityName(int value)
    {
        if (value == 1)
            return "FULL";

        if (value == 2)
            return "MEM_ONLY";

        return "null";
    }

    public static String stateName(int value)
    {
        if (value == 1)
            return "UNKNOWN";

        if (value == 2)
            return "NONE";

        if (value == 3)
            return "READY";

        if (value == 4)
            return "FIRED";

        return "null";
    }

    public static String mergeModeName(int value)
    {
        if (value == 1)
            return "MERGE";

        if (value == 2)
            return "ADD";

        if (value == 3)
            return "SUBTRACT";

        if (value == 4)
            return "INTERSECT";

        if (value == 5)
            return "EXCLUDE_INTERSECTIONS";

        return "null";
    }
}
