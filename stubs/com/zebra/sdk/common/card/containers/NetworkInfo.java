// Stand-in for the card-printer SDK's NetworkInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class NetworkInfo {
    public String address;
    public String subnetMask;
    public String gateway;
    public String dnsName;
    public String macAddress;
    public Boolean dhcpEnabled;
    public Boolean snmpEnabled;
}
