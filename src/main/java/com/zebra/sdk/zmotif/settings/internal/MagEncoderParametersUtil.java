/*
 * Turns a MagneticEncoderOffsetInfo into an ordered map from setting names to decimal strings. The
 * map holds the X offset and the start sentinel corrections for tracks 1 to 3, and any part that
 * is null is left out.
 */
package com.zebra.sdk.zmotif.settings.internal;

import com.zebra.sdk.common.card.containers.MagneticEncoderOffsetInfo;
import com.zebra.sdk.common.card.enumerations.TrackNumber;

import java.util.LinkedHashMap;
import java.util.Map;

public class MagEncoderParametersUtil {
    public static Map<String, String> buildMagOffsetsMap(MagneticEncoderOffsetInfo offsets) {
        // LinkedHashMap keeps insertion order, so the X offset comes first, then tracks 1, 2 and
        // 3.
        Map<String, String> settings = new LinkedHashMap<>();
            if(offsets.xOffset != null) {
                settings.put("mech_adjustments.card_mag_x_offset", Integer.toString((Integer) offsets.xOffset.value));
            }
            // startSentinel is read without a null check, so it must exist; a track with no entry
            // simply adds no key.
            if(offsets.startSentinel.get(TrackNumber.Track1) != null) {
                settings.put("mag_start_sentinel_corrections.track1", Integer.toString((Integer) offsets.startSentinel.get(TrackNumber.Track1).value));
            }
            if(offsets.startSentinel.get(TrackNumber.Track2) != null) {
                settings.put("mag_start_sentinel_corrections.track2", Integer.toString((Integer) offsets.startSentinel.get(TrackNumber.Track2).value));
            }
            if(offsets.startSentinel.get(TrackNumber.Track3) != null) {
                settings.put("mag_start_sentinel_corrections.track3", Integer.toString((Integer) offsets.startSentinel.get(TrackNumber.Track3).value));
            }
            return settings;

    }
}
