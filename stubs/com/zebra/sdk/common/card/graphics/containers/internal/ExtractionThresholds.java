// Stand-in for the card-printer SDK's image-extraction thresholds (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.graphics.containers.internal;

public class ExtractionThresholds {
    public final int black, white, gray;

    public ExtractionThresholds(int black, int white, int gray) {
        this.black = black;
        this.white = white;
        this.gray = gray;
    }
}
