package com.obvovan.sdk.lmprinter;

/**
 * Represents the status of a printer.
 */
public class PrinterStatus {
    private com.obvovan.ptouch.sdk.PrinterStatus printerStatus;

    public PrinterStatus(com.obvovan.ptouch.sdk.PrinterStatus printerStatus) {
        this.printerStatus = printerStatus;
    }

    /**
     * Gets the printer status.
     *
     * @return   {@link PrinterStatusRawData}
     */
    public PrinterStatusRawData getRawData() {
        // Wraps the status bytes in a new object on every call.
        return new PrinterStatusRawData(printerStatus.statusBytes);
    }

    /**
     * Returns a fixed model without looking at the status.
     */
    private PrinterModel getModel() {
        return PrinterModel.QL_820NWB;
    }
}
