// Stand-in for the label-printer SDK's raw status (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

public class PrinterStatusRawData {
    private final byte[] statusBytes;

    public PrinterStatusRawData(byte[] statusBytes) {
        this.statusBytes = statusBytes;
    }

    public byte[] getStatusBytes() {
        return statusBytes;
    }
}
