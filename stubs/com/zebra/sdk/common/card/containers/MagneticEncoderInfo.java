// Stand-in for the card-printer SDK's MagneticEncoderInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class MagneticEncoderInfo {
    public com.zebra.sdk.common.card.enumerations.MagEncoderType headType;
    public com.zebra.sdk.common.card.enumerations.CardSide stripeLocation;
}
