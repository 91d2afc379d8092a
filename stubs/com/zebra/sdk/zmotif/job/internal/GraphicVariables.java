// Stand-in for the card-printer SDK's ZMotif job-ticket graphic values (the SDK can't be had here): what XmlJobControl.graphic stores and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

public class GraphicVariables {
    private String side;
    private String printType;
    private String graphicType;
    private int refNumber;
    private int opacity;
    private int xOffset;
    private int yOffset;
    private String filename;
    private String memorySource;

    public GraphicVariables(String side, String printType, String graphicType, int refNumber, int opacity, int xOffset, int yOffset, String filename, String memorySource) {
        this.side = side;
        this.printType = printType;
        this.graphicType = graphicType;
        this.refNumber = refNumber;
        this.opacity = opacity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.filename = filename;
        this.memorySource = memorySource;
    }

    public String getSide() {
        return side;
    }

    public String getPrintType() {
        return printType;
    }

    public String getGraphicType() {
        return graphicType;
    }

    public int getRefNumber() {
        return refNumber;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public String getFilename() {
        return filename;
    }

    public String getMemorySource() {
        return memorySource;
    }
}
