// Stand-in for the card-printer SDK's ZMotif job-ticket side values (the SDK can't be had here): what XmlJobControl.side stores and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

public class SideVariables {
    private String side;
    private String orientation;
    private int rotation;
    private String sharpness;
    private String kMode;

    public SideVariables(String side, String orientation, int rotation, String sharpness, String kMode) {
        this.side = side;
        this.orientation = orientation;
        this.rotation = rotation;
        this.sharpness = sharpness;
        this.kMode = kMode;
    }

    public String getSide() {
        return side;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getRotation() {
        return rotation;
    }

    public String getSharpness() {
        return sharpness;
    }

    public String getKMode() {
        return kMode;
    }
}
