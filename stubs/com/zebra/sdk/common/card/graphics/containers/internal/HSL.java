// Stand-in for the card-printer SDK's HSL container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.containers.internal;

public class HSL {
    public double hue;
    public double saturation;
    public double lightness;
}
