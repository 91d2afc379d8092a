// Stand-in for the card-printer SDK's BarcodeReadInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class BarcodeReadInfo {
    public int alarmCode;
    public String barcodeType;
    public String barcodeData;
}
