// Stand-in for the card-printer SDK's MagTrackData container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class MagTrackData {
    public String track1Data;
    public String track2Data;
    public String track3Data;
}
