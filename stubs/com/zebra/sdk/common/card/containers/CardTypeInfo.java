// Stand-in for the card-printer SDK's CardTypeInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class CardTypeInfo {
    public TransferSpeeds transferSpeeds = new TransferSpeeds();
    public TransferTemps transferTemps = new TransferTemps();
    public LaminatorAdjustments laminatorAdjustments = new LaminatorAdjustments();
    public String coercivity;
    public String description;
    public String partNumber;
    public Byte type;
    public Boolean magStripe;
    public Boolean contactEncode;
    public Boolean contactlessEncode;
    public Byte thickness;
}
