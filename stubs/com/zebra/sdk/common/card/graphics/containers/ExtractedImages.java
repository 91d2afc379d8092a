// Stand-in for the card-printer SDK's ExtractedImages container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.containers;

public class ExtractedImages {
    public byte[] colorImage;
    public byte[] monoImage;
}
