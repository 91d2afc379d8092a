// Stand-in for the card-printer SDK's URL parser (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm.internal;

import java.util.HashMap;
import java.util.Map;

public class ZebraUrlParser {
    /** The query variables of a URL ("...?a=1&b=2") as a map. */
    public Map<String, String> getVariables(String url) {
        Map<String, String> variables = new HashMap<>();
        int query = url == null ? -1 : url.indexOf('?');
        if (query < 0) return variables;
        for (String pair : url.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) variables.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return variables;
    }
}
