// Stand-in for the label-printer SDK's print error (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

import java.util.Map;

public final class PrintError implements Error {
    private final ErrorCode code;

    public PrintError(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }

    @Override
    public String getErrorRecoverySuggestion() {
        return code == ErrorCode.NoError ? null : "Check the printer and the print settings (" + code + ").";
    }

    @Override
    public Map<Object, Object> getErrorUserInfo() {
        return null;
    }

    public enum ErrorCode {
        NoError,
        FilepathURLError,
        PDFPageError,
        PrintSettingsError,
        SetLabelSizeError,
        UnknownError
    }
}
