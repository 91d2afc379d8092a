package com.obvovan.sdk.lmprinter;

import java.util.Map;

/**
 * Represents an error that occurred when getting the printer status.
 */
public final class GetStatusError implements Error {
    /**
     * Success is also reported through this class, using NoError.
     */
    private ErrorCode code;

    public GetStatusError(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }

    /**
     * Always null, so only the code carries information.
     */
    @Override
    public String getErrorRecoverySuggestion() {
        return null;
    }

    @Override
    public Map<Object, Object> getErrorUserInfo() {
        return null;
    }

    /**
     * The error code that gets the printer status.
     */
    public enum ErrorCode {
        NoError,
        PrinterNotFound,
        Timeout
    }
}
