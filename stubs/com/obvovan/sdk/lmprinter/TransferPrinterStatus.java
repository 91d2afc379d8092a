// Stand-in for the label-printer SDK's status-code mapping (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

import com.obvovan.ptouch.sdk.PrinterInfo;

public final class TransferPrinterStatus {
    private TransferPrinterStatus() {
    }

    public static GetStatusError.ErrorCode parseGetStatusErrorCode(PrinterInfo.ErrorCode code) {
        switch (code) {
            case ERROR_NONE:
                return GetStatusError.ErrorCode.NoError;
            case ERROR_TIMEOUT:
                return GetStatusError.ErrorCode.Timeout;
            default:
                return GetStatusError.ErrorCode.PrinterNotFound;
        }
    }

    public static PrintError.ErrorCode parsePrintErrorCode(PrinterInfo.ErrorCode code) {
        switch (code) {
            case ERROR_NONE:
                return PrintError.ErrorCode.NoError;
            case ERROR_WRONG_LABEL:
                return PrintError.ErrorCode.SetLabelSizeError;
            case ERROR_INVALID_PARAMETER:
                return PrintError.ErrorCode.PrintSettingsError;
            case ERROR_FILE_NOT_FOUND:
                return PrintError.ErrorCode.FilepathURLError;
            default:
                return PrintError.ErrorCode.UnknownError;
        }
    }
}
