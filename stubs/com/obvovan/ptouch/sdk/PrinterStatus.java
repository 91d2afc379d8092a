// Stand-in for the label-printer SDK's lower-layer printer status (the SDK can't be had here): only what the project's files call.
package com.obvovan.ptouch.sdk;

public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode;
    public byte[] statusBytes;

    public PrinterStatus(PrinterInfo.ErrorCode errorCode) {
        this.errorCode = errorCode;
        this.statusBytes = new byte[32];
    }
}
