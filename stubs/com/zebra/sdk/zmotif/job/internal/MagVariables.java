// Stand-in for the card-printer SDK's ZMotif job-ticket magnetic-encoding values (the SDK can't be had here): what XmlJobControl.magData stores and sets and XmlBuilder reads.
package com.zebra.sdk.zmotif.job.internal;

import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.TrackNumber;

public class MagVariables {
    private final CardSide side;
    private final String[] track;
    private final String[] trackEncodingType;
    private final int[] density;
    private final String encodingType;
    private final String[] dataFormat;
    private final String coercivity;
    private final boolean verification;
    private final boolean isMagOnly;
    private final int[] charBits = {7, 5, 5};
    private final String[] charParity = {"odd", "odd", "odd"};
    private final String[] ssFormat = {"", "", ""};
    private final String[] start = {"", "", ""};
    private final String[] end = {"", "", ""};
    private final int[] leadingZeros = new int[3];
    private final int[] offset = new int[3];
    private final String[] lrcParity = {"", "", ""};

    public MagVariables(CardSide side, String track1, String track1EncodingType, int trk1Density, String track2, String track2EncodingType, int trk2Density,
                        String track3, String track3EncodingType, int trk3Density, String encodingType, String trk1DataFormat, String trk2DataFormat,
                        String trk3DataFormat, String coercivity, boolean verification, boolean isMagOnly) {
        this.side = side;
        this.track = new String[] {track1, track2, track3};
        this.trackEncodingType = new String[] {track1EncodingType, track2EncodingType, track3EncodingType};
        this.density = new int[] {trk1Density, trk2Density, trk3Density};
        this.encodingType = encodingType;
        this.dataFormat = new String[] {trk1DataFormat, trk2DataFormat, trk3DataFormat};
        this.coercivity = coercivity;
        this.verification = verification;
        this.isMagOnly = isMagOnly;
    }

    /** The side as its number: 0 front, 1 back. */
    public int getSide() { return side.getValue(); }
    public boolean getIsMagOnly() { return isMagOnly; }
    public String getEncodingType() { return encodingType; }
    public String getCoercivity() { return coercivity; }
    public boolean getVerification() { return verification; }

    public String getTrack1() { return track[0]; }
    public String getTrack2() { return track[1]; }
    public String getTrack3() { return track[2]; }
    public String getTrack1EncodingType() { return trackEncodingType[0]; }
    public String getTrack2EncodingType() { return trackEncodingType[1]; }
    public String getTrack3EncodingType() { return trackEncodingType[2]; }
    public String getTrk1DataFormat() { return dataFormat[0]; }
    public String getTrk2DataFormat() { return dataFormat[1]; }
    public String getTrk3DataFormat() { return dataFormat[2]; }
    public int getTrk1Density() { return density[0]; }
    public int getTrk2Density() { return density[1]; }
    public int getTrk3Density() { return density[2]; }

    public int getTrk1CharBits() { return charBits[0]; }
    public int getTrk2CharBits() { return charBits[1]; }
    public int getTrk3CharBits() { return charBits[2]; }
    public void setTrk1CharBits(int bits) { charBits[0] = bits; }
    public void setTrk2CharBits(int bits) { charBits[1] = bits; }
    public void setTrk3CharBits(int bits) { charBits[2] = bits; }

    public String getTrk1CharParity() { return charParity[0]; }
    public String getTrk2CharParity() { return charParity[1]; }
    public String getTrk3CharParity() { return charParity[2]; }
    public void setTrk1CharParity(String parity) { charParity[0] = parity; }
    public void setTrk2CharParity(String parity) { charParity[1] = parity; }
    public void setTrk3CharParity(String parity) { charParity[2] = parity; }

    public String getTrk1SSFormat() { return ssFormat[0]; }
    public String getTrk2SSFormat() { return ssFormat[1]; }
    public String getTrk3SSFormat() { return ssFormat[2]; }
    public void setTrk1SSFormat(String format) { ssFormat[0] = format; }
    public void setTrk2SSFormat(String format) { ssFormat[1] = format; }
    public void setTrk3SSFormat(String format) { ssFormat[2] = format; }
    public String getTrk1Start() { return start[0]; }
    public String getTrk2Start() { return start[1]; }
    public String getTrk3Start() { return start[2]; }
    public void setTrk1Start(String s) { start[0] = s; }
    public void setTrk2Start(String s) { start[1] = s; }
    public void setTrk3Start(String s) { start[2] = s; }
    public String getTrk1End() { return end[0]; }
    public String getTrk2End() { return end[1]; }
    public String getTrk3End() { return end[2]; }
    public void setTrk1End(String s) { end[0] = s; }
    public void setTrk2End(String s) { end[1] = s; }
    public void setTrk3End(String s) { end[2] = s; }

    public int getLeadingZeros(TrackNumber t) { return leadingZeros[index(t)]; }
    public void setLeadingZeros(TrackNumber t, int zeros) { leadingZeros[index(t)] = zeros; }
    public int getOffset(TrackNumber t) { return offset[index(t)]; }
    public void setOffset(TrackNumber t, int value) { offset[index(t)] = value; }
    public String getLrcParity(TrackNumber t) { return lrcParity[index(t)]; }
    public void setLrcParity(TrackNumber t, String parity) { lrcParity[index(t)] = parity; }

    private static int index(TrackNumber t) {
        return t == TrackNumber.Track1 ? 0 : t == TrackNumber.Track2 ? 1 : 2;
    }
}
