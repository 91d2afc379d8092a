// Stand-in for the card-printer SDK's MagneticEncoderOffsetInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.TrackNumber;
import java.util.HashMap;
import java.util.Map;

public class MagneticEncoderOffsetInfo {
    public Map<TrackNumber, ParameterInfo> startSentinel = new HashMap<>();
    public ParameterInfo xOffset = new ParameterInfo();
}
