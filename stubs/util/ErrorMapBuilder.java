// Stand-in for the card-printer SDK's error-table builder helper (the SDK can't be had here): only what the project's files call.
package util;

import java.util.Map;

public final class ErrorMapBuilder {
    private ErrorMapBuilder() {
    }

    public static Map<Integer, String> putEntry(int code, Map<Integer, String> map, String message) {
        map.put(code, message);
        return map;
    }
}
