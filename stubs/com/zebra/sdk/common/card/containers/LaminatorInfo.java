// Stand-in for the card-printer SDK's LaminatorInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class LaminatorInfo {
    public String firmwareVersion;
    public String mediaVersion;
    public String serialNumber;
}
