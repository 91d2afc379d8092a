// Stand-in for the card-printer SDK's GraphicsInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.ZebraCardImageI;

public class GraphicsInfo {
    public PrintType printType;
    public GraphicType graphicType;
    public ZebraCardImageI graphicData;
    public int fillColor;
    public int preheat;
    public int xOffset;
    public int yOffset;
    public int opacity;
    public CardSide side;
    public boolean overprint;
}
