// Stand-in for the card-printer SDK's WirelessAccessPointInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class WirelessAccessPointInfo {
    public boolean selected;
    public boolean infrastructure;
    public byte privacy;
    public String ssid;
    public String bssid;
    public String security;
    public String encryption;
    public byte maxDataRate;
    public int channel;
    public int signalStrength;
}
