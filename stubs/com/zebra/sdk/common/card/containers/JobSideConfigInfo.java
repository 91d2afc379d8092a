// Stand-in for the card-printer SDK's JobSideConfigInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.ImageRotation;
import com.zebra.sdk.common.card.enumerations.KOptimizationType;
import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.SharpeningLevel;

public class JobSideConfigInfo {
    public KOptimizationType kMode;
    public OrientationType orientation;
    public ImageRotation rotation;
    public SharpeningLevel sharpness;
}
