// Stand-in for the label-printer SDK's status result (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

public class GetStatusResult {
    private final GetStatusError error;
    private final PrinterStatus printerStatus;

    public GetStatusResult(GetStatusError error, PrinterStatus printerStatus) {
        this.error = error;
        this.printerStatus = printerStatus;
    }

    public GetStatusError getError() {
        return error;
    }

    public PrinterStatus getPrinterStatus() {
        return printerStatus;
    }
}
