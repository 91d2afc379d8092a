// Stand-in for the card-printer SDK's ZXP job validation (the SDK can't be had here): the checks ZxpJob runs before
// sending a job (encoding type, track lengths, print type against the installed ribbon, image bit depth); a failed
// check sets the CardError as the ZMotif validator does.
package com.zebra.sdk.zxp.common.internal;

import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.job.internal.ZxpJob;
import com.zebra.sdk.zxp.job.internal.ZxpJobVariables;

public class ZxpValidatorUtil {
    private static Helpers helpers;
    private static ZxpJobVariables jobVariables;

    public static void setHelpers(Helpers h) {
        helpers = h;
    }

    public static void setJobVariables(ZxpJobVariables variables) {
        jobVariables = variables;
    }

    public static void validateMagEncoderType(MagEncodingType encoding, CardError error) {
        if (encoding != MagEncodingType.ISO && encoding != MagEncodingType.JIS && encoding != MagEncodingType.AAMVA) {
            error.ERRSET_DESC(65008, "Invalid magnetic encoding type: " + encoding + ".");
        }
    }

    /** ISO track limits are 76/37/104 characters; JIS allows 69 on track 1. */
    public static void validateMagData(ZxpJob.TrackData trackData, CardError error) {
        int track1MaxLength = "JIS".equalsIgnoreCase(jobVariables != null ? jobVariables.jobSettings.get("mag.encoding_type") : null) ? 69 : 76;
        String errMsg = "";
        if (trackData.track1.length() > track1MaxLength)
            errMsg = String.format("Track 1 data length (%d) is invalid.", trackData.track1.length());
        else if (trackData.track2.length() > 37)
            errMsg = String.format("Track 2 data length (%d) is invalid.", trackData.track2.length());
        else if (trackData.track3.length() > 104)
            errMsg = String.format("Track 3 data length (%d) is invalid.", trackData.track3.length());
        if (!errMsg.isEmpty())
            error.ERRSET_DESC(65008, errMsg);
    }

    /** ribbonDescription is lower case: colour needs a ymc ribbon, overlay an o panel, UV a uv panel, mono a k panel. */
    public static void validatePrintType(String ribbonDescription, String colorConfig, PrintType printType, CardError error) {
        boolean supported;
        switch (printType) {
            case Color: supported = ribbonDescription.contains("ymc"); break;
            case Overlay: supported = ribbonDescription.contains("o"); break;
            case MonoUV: case GrayUV: supported = ribbonDescription.contains("uv"); break;
            case MonoK: case GrayDye: supported = ribbonDescription.contains("k"); break;
            case Inhibit: supported = ribbonDescription.contains("i"); break;
            default: supported = true; break;
        }
        if (!supported)
            error.ERRSET_DESC(65025, String.format("Selected printType '%s' is not valid with installed '%s' ribbon.", colorConfig, ribbonDescription));
    }

    /** The BMP's bits per pixel (byte 28) must be 24 for colour, 8 for grey panels and 1 for the mono panels. */
    public static void validateImageBpp(byte[] imageData, String colorConfig, PrintType printType, CardError error) {
        int bits = imageData[28];
        int wanted = printType == PrintType.Color ? 24 : (printType == PrintType.GrayUV || printType == PrintType.GrayDye || printType == PrintType.GrayGhost) ? 8 : 1;
        if (bits != wanted)
            error.ERRSET_DESC(65008, String.format("Invalid image bit count, printType of %s must be %d bits per pixel.", colorConfig, wanted));
    }
}
