// Stand-in for the card-printer SDK's ZMotif job-ticket fill values (the SDK can't be had here): what XmlJobControl.fill stores and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

public class FillVariables {
    private String side;
    private int color;

    public FillVariables(String side, int color) {
        this.side = side;
        this.color = color;
    }

    public String getSide() {
        return side;
    }

    public int getColor() {
        return color;
    }
}
