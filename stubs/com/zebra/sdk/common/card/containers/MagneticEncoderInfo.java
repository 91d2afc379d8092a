// Stand-in for the card-printer SDK's MagneticEncoderInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class MagneticEncoderInfo {
    public String headType;
    public String stripeLocation;
}
