// Stand-in for the label-printer SDK's lower-layer printer info (the SDK can't be had here): only what the project's files call.
package com.obvovan.ptouch.sdk;

public class PrinterInfo {
    public Port port = Port.NET;
    public String ipAddress = "";
    public String macAddress = "";
    public String localName = "";
    public Model printerModel = Model.QL_820NWB;
    public int labelNameIndex = 0;
    public int numberOfCopies = 1;
    public Orientation orientation = Orientation.PORTRAIT;
    public boolean isAutoCut = false;
    public boolean isCutAtEnd = false;
    public int thresholdingValue = 128;
    public float scaleValue = 1.0f;
    public String workPath = "";

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public enum Port { USB, NET, BLUETOOTH, BLE }

    public enum Orientation { PORTRAIT, LANDSCAPE }

    public enum ErrorCode {
        ERROR_NONE,
        ERROR_TIMEOUT,
        ERROR_COMMUNICATION_ERROR,
        ERROR_WRONG_LABEL,
        ERROR_INVALID_PARAMETER,
        ERROR_FILE_NOT_FOUND,
        ERROR_WRITE
    }

    /** Label widths in mm by label index (the order of the QL label sizes). */
    static final int[] QL_LABEL_WIDTHS = {17, 17, 23, 29, 29, 38, 39, 52, 62, 62, 60, 54, 102, 102, 103,
            12, 29, 38, 50, 54, 62, 62, 102, 103, 90, 102, 102, 102};

    public enum Model {
        QL_820NWB(62),
        QL_1100(103),
        QL_1110NWB(103),
        QL_1115NWB(103);

        private final int maxLabelWidth;

        Model(int maxLabelWidth) {
            this.maxLabelWidth = maxLabelWidth;
        }

        /** The label id of a label index, or -1 when this model can't take that label. */
        private int getLabelID(int labelNameIndex) {
            if (labelNameIndex < 0 || labelNameIndex >= QL_LABEL_WIDTHS.length) return -1;
            return QL_LABEL_WIDTHS[labelNameIndex] <= maxLabelWidth ? 256 + labelNameIndex : -1;
        }

        boolean supportsLabel(int labelNameIndex) {
            return getLabelID(labelNameIndex) >= 0;
        }
    }
}
