/*
 * Validates settings and data for a ZMotif card print job before it is sent: image bit depth,
 * preheat level, magnetic-stripe tracks and encoding type, print type against the installed
 * ribbon, wireless network settings, WhiteResin/MonoK mixing on one side, and card destination
 * against the laminator. Most checks report a failure by setting an ID and description on the
 * caller's CardError, while the wireless and card-destination checks throw ZebraCardException. The
 * static helpers and jobVars are shared by all callers and must be set through the setters before
 * any method that queries the printer runs. validateMagData also rewrites valid track text
 * XML-escaped in place, and xmlDecodeData turns those entities back into characters.
 */
package com.zebra.sdk.zmotif.common.internal;

import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.WirelessNetworkInfo;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.DataCharParity;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.enumerations.WirelessCryptoType;
import com.zebra.sdk.common.card.enumerations.WirelessSecurityType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.utilities.internal.NetworkUtils;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.job.internal.ZmotifJob;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZmotifValidatorUtil {

    /**
     * Printer query helper used by validateMagEncoderType, validatePrintType and
     * verifyCardDestination; it stays null until setHelpers is called.
     */
    private static CommandHelperUtil helpers;
    /**
     * Job state read only by verifyCardDestination, to learn whether the user chose the card
     * destination.
     */
    private static ZmotifJobVariables jobVars;
    /**
     * Substrings looked for in a lowercased ribbon description for the MonoK and GrayDye checks;
     * matching is by containment, so the entry "k" alone admits any description containing a k.
     */
    private static List<String> monoRibbonDescriptions = Arrays.asList("ymck", "ymcuvk", "ymcgk", "mono", "k", "ko", "kro", "black", "white", "w", "red", "r", "blue", "b", "silver", "s", "gold", "g", "wrkr", "scratch-off");

    /**
     * Returns false at the first character of track missing from validCharactes; an empty track
     * returns true.
     */
    private static boolean checkTrackData(String track, String validCharactes) {
        for (int i = 0; i < track.length(); i++) {
            if (validCharactes.indexOf(track.charAt(i)) == -1)
                return false;
        }

        return true;
    }

    /**
     * Must be called before any method that queries the printer, or those methods dereference a
     * null helper.
     */
    public static void setHelpers(CommandHelperUtil helpers) {
        ZmotifValidatorUtil.helpers = helpers;
    }

    public static void setJobVariables(ZmotifJobVariables jobVars) {
        ZmotifValidatorUtil.jobVars = jobVars;
    }

    /**
     * Verifies BSSID pattern.
     *
     * @param bssid MAC address.
     * @return True if the pattern matches, false otherwise.
     */
    public static boolean validateBssid(String bssid) {
        // count stays 0 when there is no colon, so such input fails; split with limit -1 keeps
        // trailing empty fields. Example: "00:11:22:33:44:55" splits into 6 parts, giving count 5
        // and length 17, so it returns true; "0:1:2:3:4:5" also passes at length 11.
        int count = 0;

        if (bssid.contains(":"))
            count = bssid.split("\\:", -1).length - 1;

        return count == 5 && (bssid.length() >= 11 && bssid.length() <= 17);
    }

    /**
     * Reads the byte at offset 28 of imageData as the bit count and compares it to the depth the
     * print type needs: 24 for Color, 8 for the gray types and 1 for the listed mono, resin,
     * overlay and helper types. Types not listed set no error, and imageData shorter than 29 bytes
     * makes the index throw.
     */
    public static void validateImageBpp(byte[] imageData, String colorConfig, PrintType printType, CardError error) {
        String errDesc = "";

        if (printType == PrintType.Color && imageData[28] != 24)
            errDesc = String.format("Invalid image bit count, printType of %s must be 24 bits per pixel.", colorConfig);
        else if ((printType == PrintType.GrayUV || printType == PrintType.GrayDye || printType == PrintType.GrayGhost) && imageData[28] != 8)
            errDesc = String.format("Invalid image bit count, printType of %s must be 8 bits per pixel.", colorConfig);
        else if ((printType == PrintType.MonoK || printType == PrintType.Overlay || printType == PrintType.MonoUV || printType == PrintType.Inhibit || printType == PrintType.WhiteResin || printType == PrintType.Helper || printType == PrintType.MonoGhost || printType == PrintType.SilverResin || printType == PrintType.Pearl) && imageData[28] != 1)
            errDesc = String.format("Invalid image bit count, printType of %s must be 1 bits per pixel.", colorConfig);

        // The if/else chain yields at most one description, from the first matching print-type
        // group.
        if (!errDesc.isEmpty())
            error.ERRSET_DESC(65008, errDesc);
    }

    public static void validateKPreheatLevels(short kPreheatLevel, CardError error) {
        // The range is inclusive: -50 and 50 pass, while 51 or -51 set error 65008.
        if (kPreheatLevel < -50 || kPreheatLevel > 50)
            error.ERRSET_DESC(65008,
                    String.format("Invalid preheat value: %d - minimum value: -50, maximum value: 50.", kPreheatLevel));
    }

    public static void validateMagData(MagEncodingType encoding, ZmotifJob.TrackData trackData, CardError error) {
        // Limits by encoding: 76/37/104 by default, 79/37/79 for AAMVA, and 69/37/104 for JIS;
        // track 2 is fixed at 37.
        int track1MaxLength = 76;
        int track3MaxLength = 104;

        if (encoding == MagEncodingType.AAMVA)
            track3MaxLength = track1MaxLength = 79;
        else if (encoding == MagEncodingType.JIS)
            track1MaxLength = 69;

        String errMsg = "";

        // The else-if chain reports only the first overlong track; with ISO, a 77-character track
        // 1 is reported even if track 2 is also too long.
        if (trackData.track1.length() > track1MaxLength)
            errMsg = String.format("Track 1 data length (%d) is invalid.", trackData.track1.length());
        else if (trackData.track2.length() > 37)
            errMsg = String.format("Track 2 data length (%d) is invalid.", trackData.track2.length());
        else if (trackData.track3.length() > track3MaxLength)
            errMsg = String.format("Track 3 data length (%d) is invalid.", trackData.track3.length());

        if (!errMsg.isEmpty())
            error.ERRSET_DESC(65008, errMsg);

        // Stops if any error is already set, including one set before this call, or if the
        // encoding is neither ISO nor AAMVA, so JIS data gets only the length check. && binds
        // tighter than ||, so the encoding test is one operand.
        if (error.getID() != 0 || encoding != MagEncodingType.ISO && encoding != MagEncodingType.AAMVA)
            return;

        String track1ValidChars;
        String track2ValidChars;
        String track3ValidChars;

        // AAMVA track 2 accepts digits and '=', while ISO tracks 2 and 3 accept digits and
        // ":;<=>"; the ISO track 1 set and the AAMVA track 3 set include '&', '<' and '>', which
        // xmlEncodeData later escapes.
        if (encoding == MagEncodingType.AAMVA) {
            track1ValidChars = " ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789$()-./^";
            track2ValidChars = "0123456789=";
            track3ValidChars = "\" ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?!#$%'()*+,-./;:<@>=^]\"[&_\"";
        }
        else {
            track1ValidChars = "\" ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!#$%'()*+,-./;:<@>=^]\"[&_\"";
            track2ValidChars = "0123456789:;<=>";
            track3ValidChars = "0123456789:;<=>";
        }

        // Empty tracks skip both the check and the escaping. Each passing track is replaced in
        // trackData by its escaped form, which can be longer than the length just checked; later
        // tracks are handled only while no error is set, so a failure leaves them unescaped.
        if (trackData.track1.length() > 0) {
            if (!ZmotifValidatorUtil.checkTrackData(trackData.track1, track1ValidChars))
                error.ERRSET_DESC(65008, "Track 1 data is invalid.");
            else
                ZmotifValidatorUtil.xmlEncodeData(1, trackData);
        }

        if (error.getID() == 0) {
            if (trackData.track2.length() > 0) {
                if (!ZmotifValidatorUtil.checkTrackData(trackData.track2, track2ValidChars))
                    error.ERRSET_DESC(65008, "Track 2 data is invalid.");
                else
                    ZmotifValidatorUtil.xmlEncodeData(2, trackData);
            }

            if (error.getID() == 0 && trackData.track3.length() > 0) {
                if (!ZmotifValidatorUtil.checkTrackData(trackData.track3, track3ValidChars))
                    error.ERRSET_DESC(65008, "Track 3 data is invalid.");
                else
                    ZmotifValidatorUtil.xmlEncodeData(3, trackData);
            }
        }
    }

    public static void validateMagEncoderType(Map<String, Setting> settings, CardError error) throws ZebraCardException, SettingsException {
        // The capability query's error is passed to checkForError before the returned map is read.
        Map<String, String> printerCaps = helpers.getCapabilitiesInfo(error);
        CommandHelperUtil.checkForError(error, new ZMCBase.Response(), true);

        // The "mag_encoder" capability is matched by substring: "iso" admits ISO and AAMVA, and
        // "jis" admits JIS. If the key is absent, magStripeCaps is null and indexOf throws
        // NullPointerException.
        String magStripeCaps = printerCaps.get("mag_encoder");
        String errMsg = "";
        // valueOf throws IllegalArgumentException unless the setting value is exactly a constant
        // name.
        MagEncodingType encoding = MagEncodingType.valueOf(settings.get("mag.encoding_type").getValue());

        switch (encoding) {
        case ISO:
            if (magStripeCaps.indexOf("iso") == -1)
                errMsg = "Invalid magnetic encoding type: ISO.";
            break;
        case AAMVA:
            if (magStripeCaps.indexOf("iso") == -1)
                errMsg = "Invalid magnetic encoding type: AAMVA.";
            else {
                // Accepting AAMVA changes the caller's settings map in place: track 3 becomes 7
                // bits with a "%" start sentinel.
                settings.get("mag.track3.bits").setValue("7");
                settings.get("mag.track3.sentinel.start").setValue("%");
            }
            break;
        case JIS:
            if (magStripeCaps.indexOf("jis") == -1)
                errMsg = "Invalid magnetic encoding type: JIS.";
            else
                settings.get("mag.track1.parity").setValue(DataCharParity.Even.toString());
            break;
        default:
            break;
        }

        if (!errMsg.isEmpty())
            error.ERRSET_DESC(65008, errMsg);
    }

    public static void validatePrintType(String colorConfig, PrintType printType, CardError error) throws SettingsException {
        // Any error from the media query ends the method before the description is read.
        Map<String, String> mediaInfo = helpers.getMediaInfo(error);

        if (error.getID() != 0)
            return;

        String ribbonDescription = mediaInfo.get("ribbon.description").toLowerCase();
        // Starts as true, so a print type with no case below is reported as unsupported.
        boolean printTypeNotSupported = true;

        // Each case tests the lowercased description by substring. Example "YMCKO": Color passes
        // on "ymc", Overlay on "ymcko", MonoK on "k", while Inhibit fails because the text has no
        // "i" and MonoUV fails with no "uv".
        switch (printType) {
        case GrayDye:
            printTypeNotSupported = true;
            for (String monoRibbon : monoRibbonDescriptions) {
                if (ribbonDescription.indexOf(monoRibbon) >= 0) {
                    printTypeNotSupported = false;
                    break;
                }
            }

            if (ribbonDescription.indexOf("kdo") >= 0)
                printTypeNotSupported = false;
            break;
        case MonoK:
            printTypeNotSupported = true;
            for (String mono : monoRibbonDescriptions) {
                if (ribbonDescription.indexOf(mono) >= 0) {
                    printTypeNotSupported = false;
                    break;
                }
            }
            break;
        case MonoUV:
        case GrayUV:
            printTypeNotSupported = ribbonDescription.indexOf("uv") == -1;
            break;
        case Pearl:
            printTypeNotSupported = ribbonDescription.indexOf("ymcpko") == -1;
            break;
        case SilverResin:
            printTypeNotSupported = ribbonDescription.indexOf("sdymcko") == -1;
            break;
        case Helper:
            printTypeNotSupported = ribbonDescription.indexOf("ymckh") == -1 && ribbonDescription.indexOf("ymcuvkh") == -1 && ribbonDescription.indexOf("ucymck") == -1 && ribbonDescription.indexOf("sdymcko") == -1;
            break;
        case MonoGhost:
        case GrayGhost:
            printTypeNotSupported = ribbonDescription.indexOf("ymcg") == -1;
            break;
        case Inhibit:
            // Any description containing the letter i is accepted for Inhibit.
            printTypeNotSupported = ribbonDescription.indexOf("i") == -1;
            break;
        case Overlay:
            printTypeNotSupported = ribbonDescription.indexOf("ymcko") == -1 && ribbonDescription.indexOf("kro") == -1 && ribbonDescription.indexOf("ko") == -1 && ribbonDescription.indexOf("kdo") == -1 && ribbonDescription.indexOf("ymckll") == -1 && ribbonDescription.indexOf("ymcpko") == -1;
            break;
        case WhiteResin:
            printTypeNotSupported = ribbonDescription.indexOf("wrkr") == -1;
            break;
        case Color:
            printTypeNotSupported = ribbonDescription.indexOf("ymc") == -1;
            break;
        default:
            break;
        }

        // The message queries media info a second time to show the description in its original
        // case, and uses error code 65025 instead of 65008.
        if (printTypeNotSupported) {
            error
                    .ERRSET_DESC(65025, String.format("Selected printType '%s' is not valid with installed '%s' ribbon.", colorConfig, helpers.getMediaInfo(error).get("ribbon.description")));
        }
    }

    public static void validateSecurityAndCryptoTypes(WirelessNetworkInfo netInfo) throws ZebraCardException {
        // Either field being null skips the check entirely.
        if (netInfo.securityType == null || netInfo.cryptoType == null)
            return;

        boolean isValid = false;

        // OPEN needs NONE, WPA and WPA2 need TKIP or CCMP, and WEP40 and WEP104 need RC4; a
        // security type not listed leaves isValid false and throws.
        switch (netInfo.securityType) {
        case OPEN:
            isValid = netInfo.cryptoType == WirelessCryptoType.NONE;
            break;
        case WPA:
        case WPA2:
            isValid = netInfo.cryptoType == WirelessCryptoType.TKIP || netInfo.cryptoType == WirelessCryptoType.CCMP;
            break;
        case WEP40:
        case WEP104:
            isValid = netInfo.cryptoType == WirelessCryptoType.RC4;
            break;
        }

        if (!isValid)
            throw new ZebraCardException(65008, "Security-Crypto configuration mismatch.");
    }

    public static void validateWirelessKey(WirelessNetworkInfo netInfo) throws ZebraCardException {
        if (netInfo.securityType == null || netInfo.wirelessKey == null)
            return;

        // WEP keys are only length-checked. For WPA and WPA2, a String key is replaced in netInfo
        // by CommandHelperUtil.calculateWirelessKey's result, while a key of another type is left
        // as it is.
        switch (netInfo.securityType) {
        case WEP40:
        case WEP104:
            if (!validateWirelessKeyLen(netInfo))
                throw new ZebraCardException(65008, "Wirelesskey length is not valid for selected security type.");
            break;
        case WPA:
        case WPA2:
            if (netInfo.wirelessKey.getClass().equals(String.class))
                netInfo.wirelessKey = CommandHelperUtil.calculateWirelessKey(netInfo);
            break;
        }
    }

    private static boolean validateWirelessKeyLen(WirelessNetworkInfo netInfo) {
        int keyLen = 0;

        // The key is measured as String characters or Integer[] elements; any other runtime type
        // makes the cast throw ClassCastException. Example: "abcde" has length 5 and passes WEP40,
        // but fails WEP104, which needs 13.
        if (netInfo.wirelessKey.getClass().equals(String.class))
            keyLen = ((String) netInfo.wirelessKey).length();
        else
            keyLen = ((Integer[]) netInfo.wirelessKey).length;

        boolean isValid = false;

        switch (netInfo.securityType) {
        case WPA:
        case WPA2:
            isValid = keyLen == 32;
            break;
        case WEP40:
            isValid = keyLen == 5;
            break;
        case WEP104:
            isValid = keyLen == 13;
            break;
        }

        return isValid;
    }

    public static void validateWirelessParameters(WirelessNetworkInfo netInfo) throws ZebraCardException {
        // Checks run in order and the first failure throws, so later fields go unchecked; the key
        // step may already have replaced a WPA key in netInfo.
        ZmotifValidatorUtil.validateSecurityAndCryptoTypes(netInfo);
        ZmotifValidatorUtil.validateWirelessKey(netInfo);

        // A null or empty address is skipped; only a non-empty one goes to
        // NetworkUtils.validateIPAddress.
        if (netInfo.address != null && !netInfo.address.isEmpty() && !NetworkUtils.validateIPAddress(netInfo.address))
            throw new ZebraCardException(65008, String.format("Invalid [netInfo.address] value."));

        if (netInfo.channel != null) {
            // A channel above 14 throws; for example 15 fails and 14 passes.
            if (netInfo.channel > 14)
                throw new ZebraCardException(65008, "Invalid [netInfo.channel] value.");
        }

        if (netInfo.bssid != null) {
            // A null or empty bssid is skipped.
            if (!netInfo.bssid.isEmpty() && !ZmotifValidatorUtil.validateBssid(netInfo.bssid))
                throw new ZebraCardException(65008,
                        "Invalid [netInfo.bssid] value, must contain six hexadecimal numbers separated by colons.");
        }
    }

    public static void validateWrKrPrintConfig(ZMTPrn zmtData, GraphicsInfo graphicsInfo, CardError error) {
        // With no graphics collected yet there is nothing to conflict with.
        int imageCount = zmtData.getGraphicsObjectCount();
        if (imageCount < 1)
            return;

        // loop through the graphics
        for (int i = 0; i < imageCount; i++) {
            // Each stored graphic on the same side as the new one is compared; one error is set at
            // the first WhiteResin/MonoK pairing in either order, and all other pairings are
            // accepted.
            if (zmtData.grData.get(i).side == graphicsInfo.side) {
                // WhiteResin and MonoK may not be combined on the same side.
                if (zmtData.grData.get(i).printType == PrintType.WhiteResin && graphicsInfo.printType == PrintType.MonoK
                        || zmtData.grData.get(i).printType == PrintType.MonoK && graphicsInfo.printType == PrintType.WhiteResin) {
                    error.ERRSET_DESC(65008,
                            "WhiteResin and MonoK print types are not permitted on the same side.");
                    break;
                }
            }
        }
    }

    public static void verifyCardDestination(Map<String, Setting> settings, CardError error) throws ZebraCardException, SettingsException {
        // Both types stay 0 when no laminator is installed, so 0 is read below as no laminate
        // loaded.
        int topLamType = 0;
        int botLamType = 0;
        String errMsg = "";
        boolean laminatorInstalled = helpers.hasLaminator(error);
        CardDestination destSetting = CardDestination.valueOf(settings.get("card.destination").getValue());

        // Any destination whose value contains "lam" throws at once on a printer without a
        // laminator.
        if (!laminatorInstalled && destSetting.getValue().contains("lam")) // printer is not equipped
            // with laminator
            throw new ZebraCardException(65008, "Invalid card destination, laminator is not installed.");

        if (laminatorInstalled) {
            Map<String, String> printerLaminateVals = helpers.getLaminateInfo(error);
            // checkForError is applied to the laminate query's error before its values are parsed.
            CommandHelperUtil.checkForError(error, new ZMCBase.Response(), true);
            // parseInt throws NumberFormatException on a missing or non-numeric value.
            topLamType = Integer.parseInt(printerLaminateVals.get("top_laminate.type"));
            botLamType = Integer.parseInt(printerLaminateVals.get("bottom_laminate.type"));
        }

        // Top needs only top laminate and Bottom only bottom laminate; Both needs both plus a
        // "2_side" laminator; None and Eject need none. Example: top 1, bottom 0 with
        // LaminatorBoth keeps the message and throws 65025.
        switch (destSetting) {
        case LaminatorTop:
            if (topLamType == 0)
                errMsg = "Installed laminate is not compatible with card destination.\nInstall top laminate or correct the card destination.";
            else if (botLamType != 0)
                errMsg = "Installed laminate is not compatible with card destination.\nRemove bottom laminate or correct the card destination.";
            break;
        case LaminatorBottom:
            if (botLamType == 0)
                errMsg = "Installed laminate is not compatible with card destination.\nInstall bottom laminate or correct the card destination.";
            else if (topLamType != 0)
                errMsg = "Installed laminate is not compatible with card destination.\nRemove top laminate or correct the card destination.";
            break;
        case LaminatorBoth:
            // This capability query runs only for LaminatorBoth; a missing laminator_type key
            // would throw NullPointerException.
            boolean isDualSided = helpers.getCapabilitiesInfo(error).get("laminator_type").equalsIgnoreCase("2_side");
            errMsg = "Installed laminate is not compatible with card destination.\nInstall top and bottom laminate or correct the card destination.";
            // The message is preset and cleared only when every condition holds.
            if (botLamType != 0 && topLamType != 0 && isDualSided)
                errMsg = "";
            break;
        case LaminatorNone:
        case Eject:
            if (botLamType != 0 || topLamType != 0)
                errMsg = "Installed laminate is not compatible with card destination.\nRemove laminate or correct the card destination.";
            else if (laminatorInstalled && !jobVars.destinationSetByUser())
                settings.get("card.destination").setValue(CardDestination.LaminatorNone.toString());
            break;
        default:
            break;
        }

        if (!errMsg.isEmpty())
            throw new ZebraCardException(65025, errMsg);
    }

    public static String xmlDecodeData(String trackData) {

        // Decodes &amp;, &lt; and &gt; in that order, each pass starting at 0; stepping one past
        // the inserted character stops it from being matched again. Because &amp; goes first,
        // "&amp;lt;" becomes "&lt;" and then "<".
        int nextPos = 0;

        while ((nextPos = trackData.indexOf("&amp;", nextPos)) != -1) {
            trackData = trackData.substring(0, nextPos) + "&" + trackData.substring(nextPos + 5);
            ++nextPos;
        }

        nextPos = 0;

        while ((nextPos = trackData.indexOf("&lt;", nextPos)) != -1) {
            trackData = trackData.substring(0, nextPos) + "<" + trackData.substring(nextPos + 4);
            ++nextPos;
        }

        nextPos = 0;

        while ((nextPos = trackData.indexOf("&gt;", nextPos)) != -1) {
            trackData = trackData.substring(0, nextPos) + ">" + trackData.substring(nextPos + 4);
            ++nextPos;
        }

        return trackData;
    }

    private static void xmlEncodeData(int trackNumber, ZmotifJob.TrackData trackData) {

        int nextPos = 0;

        String track;

        // Track 1 or 2 is chosen by number; any other number selects track 3.
        if (trackNumber == 1)
            track = trackData.track1;
        else if (trackNumber == 2)
            track = trackData.track2;
        else
            track = trackData.track3;

        // nextPos always ends just past the last entity inserted, at the index i reaches next, so
        // indexOf from nextPos finds the character at i. Example "A&B": i=1 finds '&' at 1, the
        // track becomes "A&amp;B", i moves to 5 and then 6 ('B'), and the loop ends.
        for (int i = 0; i < track.length(); i++) {
            if (track.charAt(i) == '&') {
                nextPos = track.indexOf("&", nextPos);

                if (nextPos != -1) {
                    track = StringUtils.replaceCharAt(track, nextPos, "&amp;");
                    // Steps the loop past the inserted "&amp;" (five characters replacing one), so
                    // its own characters are not scanned again.
                    i += 4;
                    nextPos += 5;
                }

            }
            else if (track.charAt(i) == '<') {
                nextPos = track.indexOf("<", nextPos);

                if (nextPos != -1) {
                    track = StringUtils.replaceCharAt(track, nextPos, "&lt;");
                    // "&lt;" is four characters replacing one, so i skips the three added ones.
                    i += 3;
                    nextPos += 4;
                }

            }
            else if (track.charAt(i) == '>') {
                nextPos = track.indexOf(">", nextPos);

                if (nextPos != -1) {
                    track = StringUtils.replaceCharAt(track, nextPos, "&gt;");
                    // "&gt;" likewise skips three added characters.
                    i += 3;
                    nextPos += 4;
                }

            }
        }

        // The escaped text is written back into the caller's TrackData, replacing the raw track.
        if (trackNumber == 1)
            trackData.track1 = track;
        else if (trackNumber == 2)
            trackData.track2 = track;
        else
            trackData.track3 = track;
    }
}
