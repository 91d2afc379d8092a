// Stand-in for the card-printer SDK's ZMotif job-ticket print-panel values (the SDK can't be had here): what XmlJobControl.print stores and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

public class PrintVariables {
    private String side;
    private String printType;
    private short ribbonPlacement;
    private boolean ribbonOverprint;
    private boolean kOverwrite;
    private int preheatColor;
    private int preheatMono;

    public PrintVariables(String side, String printType, short ribbonPlacement, boolean ribbonOverprint, boolean kOverwrite, int preheatColor, int preheatMono) {
        this.side = side;
        this.printType = printType;
        this.ribbonPlacement = ribbonPlacement;
        this.ribbonOverprint = ribbonOverprint;
        this.kOverwrite = kOverwrite;
        this.preheatColor = preheatColor;
        this.preheatMono = preheatMono;
    }

    public String getSide() {
        return side;
    }

    public String getPrintType() {
        return printType;
    }

    public int getRibbonPlacement() {
        return ribbonPlacement;
    }

    public boolean getRibbonOverprint() {
        return ribbonOverprint;
    }

    public boolean getKOverwrite() {
        return kOverwrite;
    }

    public int getPreheatColor() {
        return preheatColor;
    }

    public int getPreheatMono() {
        return preheatMono;
    }
}
