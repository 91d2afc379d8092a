// Stand-in for the card-printer SDK's ZMotif job-ticket card values (the SDK can't be had here): what XmlJobControl.card stores and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

public class CardVariables {
    private int feederSource;
    private String cardType;
    private int copies;
    private String dataSource;
    private int cardThickness;
    private boolean deleteAfter;
    private String destination;
    private boolean oCPReprint;
    private String printQuality;

    public CardVariables(int feederSource, String cardType, int copies, String dataSource, int cardThickness, boolean deleteAfter, String destination, boolean oCPReprint, String printQuality) {
        this.feederSource = feederSource;
        this.cardType = cardType;
        this.copies = copies;
        this.dataSource = dataSource;
        this.cardThickness = cardThickness;
        this.deleteAfter = deleteAfter;
        this.destination = destination;
        this.oCPReprint = oCPReprint;
        this.printQuality = printQuality;
    }

    public int getFeederSource() {
        return feederSource;
    }

    public String getCardType() {
        return cardType;
    }

    public int getCopies() {
        return copies;
    }

    public String getDataSource() {
        return dataSource;
    }

    public int getCardThickness() {
        return cardThickness;
    }

    public boolean getDeleteAfter() {
        return deleteAfter;
    }

    public String getDestination() {
        return destination;
    }

    public boolean getOCPReprint() {
        return oCPReprint;
    }

    public String getPrintQuality() {
        return printQuality;
    }
}
