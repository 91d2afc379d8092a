// Stand-in for the card-printer SDK's PrinterInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class PrinterInfo {
    public String macAddress;
    public String vendor;
    public String model;
    public String serialNumber;
    public String printheadSerialNumber;
    public String oemCode;
    public String firmwareVersion;
    public String heaterVersion;
    public String mediaVersion;
    public String zmotifVersion;
    public String feederVersion;
    public String flipperVersion;
    public String optionsVersion;
    public String sensorVersion;
}
