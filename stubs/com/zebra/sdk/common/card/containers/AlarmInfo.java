// Stand-in for the card-printer SDK's AlarmInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class AlarmInfo {
    public int value;
    public String description;
}
