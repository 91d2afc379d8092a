// Stand-in for the card-printer SDK's MediaInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class MediaInfo {
    public String partNumber;
    public String oemCode;
    public com.zebra.sdk.common.card.enumerations.MediaType type;
    public String description;
    public String manufactureDate;
    public int panelsRemaining;
    public int initialSize;
}
