// Stand-in for the card-printer SDK's WirelessNetworkInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.WirelessCryptoType;
import com.zebra.sdk.common.card.enumerations.WirelessSecurityType;

public class WirelessNetworkInfo {
    public Object wirelessKey;
    public WirelessSecurityType securityType;
    public WirelessCryptoType cryptoType;
    public String address;
    public String bssid;
    public String ssid;
    public String subnetMask;
    public String gateway;
    public String country;
    public String macAddress;
    public Byte channel;
    public Boolean snmpEnabled;
    public Boolean dhcpEnabled;
    public Boolean radioEnabled;
}
