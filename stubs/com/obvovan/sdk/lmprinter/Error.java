// Stand-in for the label-printer SDK's error interface (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

import java.util.Map;

public interface Error {
    String getErrorRecoverySuggestion();

    Map<Object, Object> getErrorUserInfo();
}
