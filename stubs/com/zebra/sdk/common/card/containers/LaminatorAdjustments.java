// Stand-in for the card-printer SDK's LaminatorAdjustments container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class LaminatorAdjustments {
    public int bottomTemp;
    public int speed;
    public int topTemp;
}
