// Stand-in for the card-printer SDK's ZMotif job-ticket smart-card values (the SDK can't be had here): what XmlJobControl.smartCard stores and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

import com.zebra.sdk.common.card.enumerations.CardSide;

public class SmartCardVariables {
    private CardSide side;
    private String type;
    private boolean program;

    public SmartCardVariables(CardSide side, String type, boolean program) {
        this.side = side;
        this.type = type;
        this.program = program;
    }

    public CardSide getSide() {
        return side;
    }

    public String getType() {
        return type;
    }

    public boolean getProgram() {
        return program;
    }
}
