// Stand-in for the card-printer SDK's ImageAdjustmentLevels container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.containers.internal;

public class ImageAdjustmentLevels {
    public float brightnessLevel;
    public float redLevel;
    public float greenLevel;
    public float blueLevel;
    public float contrastLevel;
    public float gammaLevel;
    public float saturationLevel;
}
