// Stand-in for the card-printer SDK's ImageAdjustmentLevels container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.containers.internal;

public class ImageAdjustmentLevels {
    public int brightnessLevel;
    public int redLevel;
    public int greenLevel;
    public int blueLevel;
    public int contrastLevel;
    public int gammaLevel;
    public int saturationLevel;
}
