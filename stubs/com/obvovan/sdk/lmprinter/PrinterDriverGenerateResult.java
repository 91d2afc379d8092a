// Stand-in for the label-printer SDK's open-channel result (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

public class PrinterDriverGenerateResult {
    private final PrinterDriver driver;
    private final OpenChannelError error;

    public PrinterDriverGenerateResult(PrinterDriver driver, OpenChannelError error) {
        this.driver = driver;
        this.error = error;
    }

    public PrinterDriver getDriver() {
        return driver;
    }

    public OpenChannelError getError() {
        return error;
    }
}
