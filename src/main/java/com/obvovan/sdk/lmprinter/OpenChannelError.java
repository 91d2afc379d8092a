package com.obvovan.sdk.lmprinter;

import java.util.Map;

/**
 * Represents an error that occurred when opening the channel.
 */
public final class OpenChannelError implements Error {

    /**
     * Success is also reported through this class, using NoError.
     */
    private ErrorCode code;

    public OpenChannelError(ErrorCode code) {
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
     * The error code for opening the channel.
     */
    public enum ErrorCode {
        NoError,
        OpenStreamFailure,
        Timeout
    }
}
