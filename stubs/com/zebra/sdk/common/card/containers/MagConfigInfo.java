// Stand-in for the card-printer SDK's MagConfigInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataFormat;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;

public class MagConfigInfo {
    public CardSide side;
    public CoercivityType coercivity;
    public MagEncodingType encodingType;
    public DataFormat track1Format;
    public DataFormat track2Format;
    public DataFormat track3Format;
    public boolean verify;
}
