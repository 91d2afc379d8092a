package com.zebra.sdk.zmotif.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.MemoryInfo;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.OCPLine;
import com.zebra.sdk.common.card.containers.WirelessAccessPointInfo;
import com.zebra.sdk.common.card.containers.WirelessNetworkInfo;
import com.zebra.sdk.common.card.enumerations.CalibrationTable;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.LogType;
import com.zebra.sdk.common.card.enumerations.MediaType;
import com.zebra.sdk.common.card.enumerations.WirelessSecurityType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.printer.CardPrinterReconnectionHandler;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.util.internal.StringUtilities;
import com.zebra.sdk.zmotif.common.internal.Common;
import com.zebra.sdk.zmotif.common.internal.SecurityInfo;
import com.zebra.sdk.zmotif.common.internal.ZmotifValidatorUtil;
import com.zebra.sdk.zmotif.enumerations.internal.DeviceCmd;
import com.zebra.sdk.zmotif.enumerations.internal.EncryptionType;
import com.zebra.sdk.zmotif.enumerations.internal.ResetType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCapabilities;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCGetStatus;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;
import com.zebra.sdk.zmotif.settings.internal.ZMotifSettings;
import com.zebra.sdk.zmotif.xml.internal.XmlBuilder;
import com.zebra.sdk.zmotif.xml.internal.XmlParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * This class is responsible for processing responses from the card printer.
 */
public class CommandHelperUtil {
    /**
     * Every checkForError call in this class passes this value. Printer alarm codes therefore
     * never raise an exception here; only a nonzero error ID does.
     */
    private static final boolean IGNORE_ALARMS = true;
    private static final int OCP_LINE_2 = 2;
    private static final int OCP_LINE_4 = 4;
    private static final int OCP_LINE_5 = 5;
    private static final int OCP_LINE_6 = 6;
    /**
     * Milliseconds between OCP polls during a firmware load.
     */
    private static final int OCP_POLL_INTERVAL = 4000;

    private ZMTPrn zmtPrn = null;
    /**
     * Static: every constructor call overwrites it, so all instances see the DeviceIO of the most
     * recently constructed one.
     */
    static DeviceIO devIO;
    private SettingsProvider settings = null;
    private ZmotifJobVariables jobVariables = null;

    protected Map<String, String> deviceInfo = null;
    protected Map<String, String> capabilitiesInfo = null;
    protected Map<String, String> mediaInfo = null;

    /**
     * Overwritten in place by each getGeneralStatus call. waitForDiagnosticOperationToComplete
     * reads prnStatus from it.
     */
    public GeneralStatusInfo generalStatus = new GeneralStatusInfo();

    /**
     * jobVars is kept by reference, so clearAllJobVariables resets the same object any other
     * holder sees.
     */
    public CommandHelperUtil(DeviceIO deviceIO, ZMTPrn printer, ZmotifJobVariables jobVars)
    {
        devIO = deviceIO;
        zmtPrn = printer;
        jobVariables = jobVars;
    }
    
    /**
     * sets all cached info to empty.
     */
    public void clearAllCachedInfo()
    {
        clearAllJobVariables();
        clearAllConfigVariables();
        clearAllCapabilitiesVariables();
        if (mediaInfo != null)
        {
            mediaInfo.clear();
        }
    }

    /**
     * sets all cached config info to empty.
     */
    public void clearAllConfigVariables()
    {
        // An emptied cache counts as not cached, so the next getDeviceInfo(CardError) reads from
        // the printer again.
        if (deviceInfo != null)
        {
            deviceInfo.clear();
        }
    }

    /**
     * sets all cached capabilities info to empty.
     */
    public void clearAllCapabilitiesVariables()
    {
        // An emptied cache counts as not cached, so the next getCapabilitiesInfo reads from the
        // printer again.
        if (capabilitiesInfo != null)
        {
            capabilitiesInfo.clear();
        }
    }

    /**
     * resets all job variables.
     */
    public void clearAllJobVariables()
    {
        jobVariables.resetJobVariables();
    }

    /**
     * returns an instance of the public job variables instance.
     */
    public ZmotifJobVariables getJobVariables()
    {
        return jobVariables;
    }

    /**
     * getCachedDeviceInfo - returns the cached device information from the printer.
     * It does not update this information.
     */
    public Map<String, String> getCachedDeviceInfo()
    {
        // Returns the cache itself without any request. It is null before the first read.
        return deviceInfo;
    }

    /**
     * getMemory - Fills the MemoryInfo with the current memory information (flash and RAM) from the printer.
     * @throws SettingsException If the response cannot be parsed
     */
    public void getMemory(MemoryInfo meminfo, ZMCBase.Response response, CardError error) throws SettingsException
    {
        byte[] StatusBuffer = new byte[4096];
        ZMCGetStatus getStatus = ZMCGetStatus.zZMCFlashSpace;

        // Two passes share one response, error and MemoryInfo: flash space first, then RAM space,
        // each reply adding to meminfo. A pass whose request fails is skipped without throwing,
        // leaving the error in error.
        for (int i = 0; i < 2; i++)
        {
            if (i == 1)
            {
                getStatus = ZMCGetStatus.zZMCRAMSpace;
                StatusBuffer = new byte[4096];
            }
            zmtPrn.getStatus(0, getStatus.getValue(), StatusBuffer, 4096, response, error);

            if (error.getID() == 0)
            {
                if ((response.dataLength > 0))
                {
                    String statusString = new String(StatusBuffer, 0, response.dataLength).trim();
                    try
                    {
                        XmlParser.parseMemory(statusString, meminfo);
                    }
                    catch (IOException ex)
                    {
                        throw new SettingsException(ex.getLocalizedMessage(), ex);
                    }
                }
            }
        }
    }

    /**
     * Generate an HMAC hash of the given data.
     *
     * @param hashSeed The key for the HMAC.
     * @param key The data to hash.
     *
     * @return The hash for the message
     */
    private String buildHash(byte[] hashSeed, byte[] key)
    {
        Mac mac;
        byte[] hash = null;
        String hashString = null;
        String hashAlgorithm = "HmacSHA1";

        // ZC series printers get HMAC-SHA256, a 32-byte MAC; all others get HMAC-SHA1, a 20-byte
        // MAC. isZCSeriesPrinter may read and cache the device info on first use.
        if (isZCSeriesPrinter())
            hashAlgorithm = "HmacSHA256";
        
        try
        {
            mac = Mac.getInstance(hashAlgorithm);

            SecretKeySpec secret = new SecretKeySpec(hashSeed, hashAlgorithm);

            mac.init(secret);
            hash = mac.doFinal(key);
        }
        catch(Exception ex)
        {
            throw sneakyThrow(new ZebraCardException(65535, ex.getLocalizedMessage(), ex));
        }

        hashString = StringUtilities.byteArrayToHexString(hash);
        return hashString;
    }

    /**
     * Hex-encodes arr as one unsigned big-endian number in upper case, with two digits per byte.
     */
    public static String byteArrayToString(byte[] arr){
        BigInteger bi = new BigInteger(1, arr);
        // The width keeps leading zero bytes that BigInteger drops: {0x00, 0x0A, 0xFF} gives width
        // 6 and "000AFF", not "AFF".
        return String.format("%0" + (arr.length << 1) + "X", bi);
    }

    /**
     * Returns the key to send for a wireless network. A String key under WPA or WPA2 becomes the
     * derived 256-bit pre-shared key in hex. A String key under any other security type is sent as
     * given. A non-String key is taken as byte[] and hex-encoded under any type. wirelessKey must
     * not be null, since its class is read first.
     */
    public static String calculateWirelessKey(WirelessNetworkInfo wInfo){
        String wKey = null;
        if ((wInfo.securityType == WirelessSecurityType.WPA || wInfo.securityType == WirelessSecurityType.WPA2) && wInfo.wirelessKey.getClass().equals(String.class)) {
            wKey = generateWirelessKey(wInfo);
        } else if (wInfo.securityType != WirelessSecurityType.WPA && wInfo.securityType != WirelessSecurityType.WPA2 && wInfo.wirelessKey.getClass().equals(String.class)){
            wKey = (String) wInfo.wirelessKey;
        } else if(!wInfo.wirelessKey.getClass().equals(String.class)){
            wKey = byteArrayToString((byte[]) wInfo.wirelessKey);
        }
        return wKey;
    }

    /**
     * This is used to parse the status return from the ZMT
     * @param error A <code>CardError</code> object
     * @param response A <code>ZMTResponse</code> object
     * @param ignoreAlarms A <code>bool</code>
     * @throws ZebraCardException If in error
     */
    public static void checkForError(CardError error, ZMCBase.Response response, boolean ignoreAlarms)
    {
        try
        {
            // An error ID takes precedence. Alarms are looked at only when error holds none.
            if (error.getID() > 0)
            {
                throw new ZebraCardException(error.getID(), error.getDesc());
            }
            // With ignoreAlarms false, a positive alarm code is copied into error and thrown.
            if (!ignoreAlarms)
            {
                if (response.alarmCode > 0)
                {
                    generateException(response.alarmCode, error);
                }
            }
        }
        catch (ZebraCardException ex)
        {
            // ZebraCardException leaves through sneakyThrow, so neither this method nor its
            // callers need to declare it.
            throw sneakyThrow(ex);
        }
    }

    /**
     * decodeSerialNumber - decodes an encoded serial number into its string equivalent.
     * The serial number may be encoded or not, without knowing you can't tell; so if it can't decode,
     * the same serial number is just returned.
     * @param encodedSerNum encoded serial number to decode
     * @return String - The decoded serial number, or if it can't be decoded, the same serial number passed as the input.
     */
    public static String decodeSerialNumber(String encodedSerNum)
    {
        int i;
        int serNum;

        // Validate the number
        try
        {
            // Anything that is not a decimal int is returned unchanged, including numbers above
            // Integer.MAX_VALUE.
            serNum = Integer.parseInt(encodedSerNum);
        }
        catch(NumberFormatException nFe)
        {
            return encodedSerNum;
        }

        // First seven bits are the model
        String TempBin1 = "";

        // Bits 31 down to 25 are read most significant first, so the text parses back to the field
        // value. A negative input has bit 31 set and gives a code of 64 or more.
        for (i = 31; i >= 25; i--)
        {
            TempBin1 += Integer.toBinaryString((serNum >> i) & 0x00000001);
        }

        String sModel = "";
        // Only codes 1 to 12 have a prefix. Code 0 and codes 13 to 127 return the input unchanged.
        switch (Integer.parseInt(TempBin1, 2))
        {
            case 1:
                sModel = "06A";
                break;
            case 2:
                sModel = "06C";
                break;
            case 3:
                sModel = "06J";
                break;
            case 4:
                sModel = "10A";
                break;
            case 5:
                sModel = "10C";
                break;
            case 6:
                sModel = "10J";
                break;
            case 7:
                sModel = "12A";
                break;
            case 8:
                sModel = "12C";
                break;
            case 9:
                sModel = "12J";
                break;
            case 10:
                sModel = "Z9J";
                break;
            case 11:
                sModel = "C1J";
                break;
            case 12:
                sModel = "C3J";
                break;
            default:
                return encodedSerNum;
        }

        // Next 6 bits are the year, but first we have to get all 6 bits
        TempBin1 = "";

        for (i = 24; i >= 19; i--)
        {
            TempBin1 += Integer.toBinaryString((serNum >> i) & 0x00000001);
        }

        // Six bits hold 0 to 63, so after padding the year is always exactly two digits. It is not
        // checked against any calendar range.
        int year = Integer.parseInt(TempBin1, 2);

        // Zero pad the front of the year if less than 10
        if (year < 10)
        {
            sModel += "0";
        }
        sModel += Integer.toString(year);

        // Now 6 bits of month
        TempBin1 = "";

        for (i = 18; i >= 13; i--)
        {
            TempBin1 += Integer.toBinaryString((serNum >> i) & 0x00000001);
        }

        // Also 0 to 63 and always two digits after padding. Values above 12 pass through
        // unchanged.
        int month = Integer.parseInt(TempBin1, 2);

        // Zero pad the front of the month if less than 10
        if (month < 10)
        {
            sModel += "0";
        }
        sModel += Integer.toString(month);

        // And now the last 13 (the rest) bits are the actual serial number
        TempBin1 = "";

        for (i = 12; i >= 0; i--)
        {
            TempBin1 += Integer.toBinaryString((serNum >> i) & 0x00000001);
        }

        int uniqueSerNum = Integer.parseInt(TempBin1, 2);

        // Now we need to add leading zeros (If appropriate) so we'll have a 13 char serial number
        sModel += "0";
        // The unique part is 13 bits, at most 8191, which is four digits. The fixed "0" plus
        // padding to four digits always yields five characters: 42 becomes "00042" and 8191
        // becomes "08191".
        String strUniqueID = Integer.toString(uniqueSerNum);
        for (i = strUniqueID.length(); i < 4; i++)
        {
            sModel += "0";

        }
        sModel += strUniqueID;

        // Example: 41467946 holds model code 1, year 15, month 6 and unique number 42, and decodes
        // to "06A150600042". A decoded result is always 3 + 2 + 2 + 5 = 12 characters.
        return sModel;

    }
    /**
     * generateException - Sets the given alarm code as the error ID and throws it as an exception.
     * @param alarmCode ZMT alarm code to generate as an exception
     * @param error Error to substitute with alarmCode.
     * @throws ZebraCardException The generated error.
     */
    private static void generateException(int alarmCode, CardError error) throws ZebraCardException
    {
        // Overwriting the ID lets the caller still see the alarm code in its own CardError after
        // catching.
        error.ERRSET_ID(alarmCode);

        throw new ZebraCardException(error.getID(), ZMTError.errorMap.get(error.getID()));
    }

    /**
     * Requires wirelessKey to be a String and ssid to be non-null. Any failure in the derivation
     * is thrown unchecked as ZebraCardException 65535.
     */
    private static String generateWirelessKey(WirelessNetworkInfo wInfo){
        String plain = (String)wInfo.wirelessKey;
        String SSID = wInfo.ssid;
        byte[] hash = null;
        try {
            // This is the WPA/WPA2 passphrase-to-PSK derivation: PBKDF2 with HMAC-SHA1, the SSID's
            // ISO-8859-1 bytes as salt, 4096 iterations and a 256-bit output.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // same length as WPA key (64)
            PBEKeySpec spec = new PBEKeySpec(plain.toCharArray(), SSID.getBytes("ISO-8859-1"), 4096, 256);
            Key tmp = factory.generateSecret(spec);
            hash = tmp.getEncoded();
            // The 32 derived bytes become 64 upper-case hex digits. Locale.US keeps the case
            // mapping independent of the default locale.
            return new String(Hex.encodeHex(hash)).toUpperCase(Locale.US);
        }catch(Exception ex){
            throw sneakyThrow(new ZebraCardException(65535, ex.getLocalizedMessage(), ex));
        }
    }

    /**
     * getBarcodeType: This returns the human readable barcode type as a string. If the type is not known the value returned is "unknown".
     *
     * @param barcodeID type identified at runtime from the barcode itself
     * @return a text based barcode type identifier
     */
    public static String getBarcodeType(int barcodeID){

     // IDs are matched exactly. Unlisted IDs, including the gaps in the numbering, give "unknown".
     switch(barcodeID){
         case 154:
             return "Macro Micro PDF";
         case 153:
             return "Multipacket Format";
         case 144:
             return "UPCE1 + 5";
         case 139:
             return "EAN-13 + 5";
         case 138:
             return "EAN-8 + 5";
         case 137:
             return "UPCE + 5";
         case 136:
             return "UPCA + 5";
         case 104:
             return "Composite(CC-B + UPC-E)";
         case 103:
             return "Composite(CC-B + UPC-A)";
         case 102:
             return "Composite(CC-B + RSS-14)";
         case 101:
             return "Composite(CC-B + RSS Limited)";
         case 100:
             return "Composite(CC-B + RSS Expanded)";
         case 99:
             return "Composite(CC-B + EAN-8)";
         case 98:
             return "Composite(CC-B + EAN-13)";
         case 97:
             return "Composite(CC-B + EAN-128)";
         case 90:
             return "TLC-39";
         case 89:
             return "Composite(CC-C + EAN-128)";
         case 88:
             return "Composite(CC-A + UPC-E)";
         case 87:
             return "Composite(CC-A + UPC-A)";
         case 86:
             return "Composite(CC-A + RSS-14)";
         case 85:
             return "Composite(CC-A + RSS Limited)";
         case 84:
             return "Composite(CC-A + RSS Expanded)";
         case 83:
             return "Composite(CC-A + EAN-8)";
         case 82:
             return "Composite(CC-A + EAN-13)";
         case 81:
             return "Composite(CC-A + EAN-128)";
         case 80:
             return "UPCE1 + 2";
         case 75:
             return "EAN-13 + 2";
         case 74:
             return "EAN-8 + 2";
         case 73:
             return "UPCE + 2";
         case 72:
             return "UPCA + 2";
         case 56:
             return "Cue CAT Code";
         case 55:
             return "Scanlet Webcode";
         case 51:
             return "Parameter (FNC3)";
         case 50:
             return "RSS Expanded";
         case 49:
             return "RSS Limited";
         case 48:
             return "RSS-14";
         case 40:
             return "Macro PDF-417";
         case 39:
             return "Postal (UK)";
         case 38:
             return "Postbar (CA)";
         case 37:
             return "Maxicode";
         case 36:
             return "Postal (Dutch)";
         case 35:
             return "Postal (Australia)";
         case 34:
             return "Postal (Japan)";
         case 33:
             return "ISBT-128 Concat.";
         case 32:
             return "Code 32";
         case 31:
             return "Planet (US)";
         case 30:
             return "Postnet (US)";
         case 28:
             return "QR Code";
         case 27:
             return "Data Matrix";
         case 26:
             return "Micro PDF";
         case 25:
             return "ISBT-128";
         case 23:
             return "Coupon Code";
         case 22:
             return "Bookland";
         case 21:
             return "Trioptic";
         case 19:
             return "Code 39 Full ASCII";
         case 17:
             return "PDF-417";
         case 16:
             return "UPCE1";
         case 15:
             return "EAN-128";
         case 14:
             return "MSI";
         case 12:
             return "Code 11";
         case 11:
             return "EAN-13";
         case 10:
             return "EAN-8";
         case 9:
             return "UPCE 3";
         case 8:
             return "UPCA";
         case 7:
             return "Code 93";
         case 6:
             return "ITF";
         case 5:
             return "IATA";
         case 4:
             return "D25";
         case 3:
             return "Code 128";
         case 2:
             return "Codabar";
         case 1:
             return "Code 39";
         default:
             return "unknown";
     }
 }

    /**
     * getCardType: This returns the description of the card type selected in the settings, from the list of available card types returned by getCardTypes.
     *
     * @param settings The settings of this printer.
     * @param error A CardError instance.
     *
     * @return The card type description, or an empty string if none matches.
     */
    private String getCardType(Map<String, Setting> settings, CardError error) throws SettingsException {
        ZMCBase.Response response = new ZMCBase.Response();

        // The card list is read from the printer only once. Later calls use what getCardTypes
        // stored in jobVariables.
        if (jobVariables.cardValues.isEmpty()) {
            getCardTypes(response, error);
            checkForError(error, response, IGNORE_ALARMS);
        }

        // card.type must exist and hold a decimal integer, or this throws.
        int cardTypeSetting = Integer.parseInt(settings.get("card.type").getValue());
        // A setting at or beyond the number of known cards returns "" without searching. Within
        // range, the match is by type value, not by position: setting 2 with three cards looks for
        // the card whose type is 2.
        if ((cardTypeSetting + 1) <= jobVariables.cardValues.size()) {
            for (int i = 0; i < jobVariables.cardValues.size(); i++) {
                if (jobVariables.availableCards[i].type == cardTypeSetting) {
                    return jobVariables.cardValues.get(i);
                }
            }
        }
        return "";
    }

    /**
     * getCurrentTime - translates the system calendar time into a CurrentTime structure
     * @param Time output of the current system time of the type currentTime structure
     */
    private void getCurrentTime(currentTime Time)
    {
        Calendar cal = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so January is sent as 1. All fields come from the default
        // time zone.
        Time.month = (byte)(cal.get(Calendar.MONTH) + 1);
        Time.day = (byte)cal.get(Calendar.DAY_OF_MONTH);
        Time.year = (int)cal.get(Calendar.YEAR);
        Time.hour = (byte)cal.get(Calendar.HOUR_OF_DAY);
        Time.minute = (byte)cal.get(Calendar.MINUTE);
    }

    /** getRibbonDescription - Builds the ribbon description from the media information
     * @param mediaInfo A <code>Map</code> instance that uses <code>String</code> as
     *          key and value. This information is sent from the printer's response.
     * @return The ribbon description
     */
    private String getRibbonDescription(Map<String, String> mediaInfo)
    {
        String RibbonDescription = "";
        Map<String, String> ribbonSequenceMap;
        String temp;

        if (mediaInfo.containsKey("ribbon.description"))
        {
            RibbonDescription = mediaInfo.get("ribbon.description");
        }
        // Every entry under ribbon.sequence is appended, in the order the filtered map yields
        // them.
        ribbonSequenceMap = Utilities.filterMap("ribbon.sequence", mediaInfo);

        if (ribbonSequenceMap.size() > 0)
        {
            for(Map.Entry<String, String> entry : ribbonSequenceMap.entrySet())
            {
                temp = entry.getValue();

                // Is it a Panel?
                if (temp.startsWith("1/2"))
                {
                    // If the description is empty then this is the start
                    // of a part; otherwise we need to strip the 1/2 and space
                    // characters and add the value
                    if (RibbonDescription.isEmpty())
                    {
                        // The first panel keeps its text with spaces removed: "1/2 K" becomes
                        // "1/2K".
                        temp = temp.replaceAll(" ", "");
                    }
                    else
                    {
                        // Keeps only the character at index 4, the one after "1/2 ", so "1/2 K"
                        // adds "K". Such an entry must have at least five characters.
                        temp = temp.substring(4, 5);
                    }
                }
                RibbonDescription += temp;
            }
        }
        // Example: with no stored description and entries "1/2 Y" then "1/2 M", the result is
        // "1/2Y" + "M" = "1/2YM".
        return RibbonDescription;
    }

    /** getStatusMessageString Retrieves the message string for the given error constraint.
     * @param errorConstraint The error constraint.
     * @return Message string associated with given error constraint
     */
    public static String getStatusMessageString(int errorConstraint)
    {
        String resMsg = "";

        // Any exception in the lookup becomes the returned text, so this never throws.
        try
        {
            resMsg = (String)ZMTError.getErrorMap().get(errorConstraint);
        }
        catch (Exception ex)
        {
            resMsg = "No assigned message string. e.Message():" + ex.getLocalizedMessage();
        }

        return resMsg;
    }

    /** setClock Sets the clock of the printer to a given time.
     * @param Time Current time to set the clock to.
     * @param response The response from the clock set.
     * @param error The printer error if any.
     */
    private void setClock(currentTime Time, ZMCBase.Response response, CardError error)
    {
        // Without a settings provider the clock is left untouched and error is not set. The
        // provider must be a ZMotifSettings.
        if (settings != null)
        {
            // Insertion order sends month, day, year, hour and minute in that order.
            Map<String, String> batchList = new LinkedHashMap<String, String>();

            batchList.put("clock.month", Byte.toString(Time.month));
            batchList.put("clock.day", Byte.toString(Time.day));
            batchList.put("clock.year", Integer.toString(Time.year));
            batchList.put("clock.hour", Byte.toString(Time.hour));
            batchList.put("clock.minute", Byte.toString(Time.minute));

            ((ZMotifSettings)settings).setSettingValues(batchList, error);
        }
    }

    /**
     * Checks to see if the firmware load is complete.
     *
     * @param conn The connection of the printer being updated.
     * @param progressHandler The progress handler in which to report to during the firmware update.
     *
     * @throws TimeoutException Throws an exception if this method times out while checking for firmware update to be
     * complete.
     */
    public void waitForZmotifFwLoadToComplete(Connection conn, CardPrinterReconnectionHandler progressHandler) throws TimeoutException
    {
        // 900000 ms is 15 minutes, counted from entry. The check runs once per poll, so the real
        // wait can exceed this by one poll interval plus one OCP read.
        final long timeoutMillis = 900000;
        long startTime = System.currentTimeMillis();
        ZMCBase.Response response = new ZMCBase.Response();
        CardError error = new CardError();
        double senddim = 0;
        double prevPercentageComplete = 0;
        String prevStatus = "";
        boolean done = false;

        // Any exception during a poll is swallowed, for example while the printer is unreachable
        // during its restart. The loop then keeps polling until it sees the finish text or times
        // out.
        while (!done)
        {
            timeoutCheck(conn, startTime, timeoutMillis);

            try
            {
                OCPDisplayInfo displayInfo = new OCPDisplayInfo();
                displayInfo.line = new HashMap<Integer, OCPLine>();
                getOCPDisplay(displayInfo, response, error);
                Map<Integer, OCPLine> lines = displayInfo.line;
                if (lines != null && !lines.isEmpty())
                {
                    if (lines.get(OCP_LINE_4) != null)
                    {
                        if (lines.get(OCP_LINE_6)  != null)
                        {
                            prevPercentageComplete = senddim;
                            // Percent done is the share of the line-6 text that comes before its
                            // first space. A 20-character line whose first word is 5 characters
                            // gives 25.0; a line starting with a space gives 0.
                            senddim = lines.get(OCP_LINE_6).message.split(" ")[0].length() * 1.0 / lines.get(OCP_LINE_6).message.length() * 100;
                        }
                        else
                        {
                            // Without a progress line the bar restarts at 0. A previous 100 is
                            // dropped, so the next rise from a new stage is still reported.
                            prevPercentageComplete = senddim;
                            senddim = 0;
                            if (prevPercentageComplete == 100)
                            {
                                prevPercentageComplete = 0;
                            }
                        }

                        // Progress that went backwards marks a new stage. Forgetting the old value
                        // lets the lower number count as a rise and be reported.
                        if (senddim < prevPercentageComplete)
                        {
                            prevPercentageComplete = 0;
                        }

                        try
                        {
                            String status = lines.get(OCP_LINE_4).message.trim();
                            // Reports only when the status text changes or the percentage rises.
                            // Otherwise it keeps the last reported value, so repeated polls
                            // neither repeat nor lower it.
                            if (!status.equals(prevStatus) || senddim > prevPercentageComplete)
                            {
                                progressHandler.progressUpdate(status, (int)senddim);
                                prevStatus = status;
                            }
                            else
                            {
                                senddim = prevPercentageComplete;
                            }
                        }
                        catch (Exception e)
                        {
                            // Fall back to the previous percentage and skip the rest of this poll
                            senddim = prevPercentageComplete;
                            throw e;
                        }
                    }

                    String lastLine = lines.get(OCP_LINE_2) != null ? lines.get(OCP_LINE_2).message.trim() : "";
                    String secondToLastLine = lines.get(OCP_LINE_5) != null ? lines.get(OCP_LINE_5).message.trim() : "";
                    if (lastLine.toLowerCase(Locale.US).contains("complete") || secondToLastLine.toLowerCase(Locale.US).contains("cycle power"))
                    {
                        done = true;
                    }
                }
            }

            catch(Exception e)
            {
                // if an exception occurs just immediately continue as if it never did
            }

            if (done)
            {
                progressHandler.progressUpdate("\nFirmware update complete, resetting printer.\n", 0);
                // After the finish is detected, a full reset is sent, then a 1 s pause runs before
                // returning.
                zmtPrn.reset(ResetType.Full.getValue(), response, error);
                Sleeper.sleep(1000);
                return;
            }

            Sleeper.sleep(OCP_POLL_INTERVAL);
        }

    }

    /*
     * A helper function that checks the current time and compares to the time the poller was started.
     */
    private static void timeoutCheck(Connection connection, long startTime, long timeoutMillis) throws TimeoutException
    {
        if ((System.currentTimeMillis() > startTime + timeoutMillis))
        {
            throw new TimeoutException("Firmware downloader timed out waiting for '" + connection + "' to come back online");
        }
    }

    /**
     * Builds the host authentication code for a nonce. It is an HMAC, keyed with the host
     * authentication key, of a 20-byte packet made from the printer model, serial number and
     * nonce. Device info is read and cached if not already held. printer_serial must parse as an
     * int and printer_model must be present.
     */
    public String buildAuthenticationCode(String nonce, CardError error)
    {
        byte[] hashSeed;
        byte[] nonceSwap = null;
        byte[] serialSwap = null;
        long nonceNum = 0;
        String hashString = null;
        Map<String, String> deviceInfo;

        deviceInfo = getDeviceInfo(error);

        // Packet layout: 12 bytes model, 4 bytes serial number, 4 bytes nonce
        int serialSize = 4;
        int nonceSize = 4;
        // The packet is 12 + 8 = 20 bytes: model at 0..11, serial at 12..15 and nonce at 16..19.
        byte[] bauthenticatePacket = new byte[12 + 8];

        int serial = Integer.parseInt(deviceInfo.get("printer_serial"));

        String model = deviceInfo.get("printer_model");
        // Model bytes use the platform default charset. A model shorter than 12 bytes is
        // zero-padded; one longer than 12 makes the first arraycopy throw.
        byte[] temp = model.getBytes();
        byte[] temp2 = new byte[12];

        System.arraycopy(temp, 0, temp2, 0, temp.length);
        System.arraycopy(temp2, 0, bauthenticatePacket, 0, 12);

        // The swapped int is written big-endian by ByteBuffer as exactly four bytes.
        serialSwap = ByteBuffer.allocate(serialSize).putInt(Common.swapInt(serial)).array();
        System.arraycopy(serialSwap, 0, bauthenticatePacket, 12, serialSize);

        //Convert hexadecimal value to long
        nonceNum = Long.parseLong(nonce, 16);
        // The nonce must be hex of at most 16 digits and no higher than 7FFFFFFFFFFFFFFF, or
        // parseLong throws. The swapped long fills an 8-byte buffer, nonceSize * 2.
        nonceSwap = ByteBuffer.allocate(nonceSize * 2).putLong(Common.swapLong(nonceNum)).array();

        // Only the first four bytes of the swapped nonce are used
        System.arraycopy(nonceSwap, 0, bauthenticatePacket, 12 + serialSize, nonceSize);

        // The HMAC key comes from the job variables. buildHash picks SHA-256 or SHA-1 by printer
        // model.
        hashSeed = jobVariables.getHostAuthenticationKey();

        hashString = buildHash(hashSeed, bauthenticatePacket);
        return hashString;
    }

    /**
     * Builds the Job Control data to be sent to the printer.
     *
     * @param security flags are set from information from the printer
     * @param error a error that will be thrown if there is an issue
     * @return the job control data, encrypted when required.
     */

    public byte[] buildJobControl(SecurityInfo security, CardError error) throws ZebraCardException, SettingsException
    {
        byte[] data = null;
        String jobControlString;

        try
        {
            jobControlString = XmlBuilder.buildJobControl();
            // Encryption is used only when the printer reports data encryption active, the job
            // uses AES and the job variables ask for encrypted job control. In every other case
            // the XML goes as plain ISO-8859-1 bytes.
            if (security.encryptionEnabled && jobVariables.encryptionType == EncryptionType.AES && jobVariables.shouldEncryptJobControlData())
            {
                data = encryptData(jobControlString.getBytes("ISO-8859-1"));

                // if data is null at this point, there is a problem with getting the encryption key.
                if (data == null)
                {
                    throw new ZebraCardException(65020,"Data encryption key required.");
                }
            }
            else
            {
                data = jobControlString.getBytes("ISO-8859-1");
            }

            // A fresh response carries no alarm, so only an error ID already held in error makes
            // this throw.
            checkForError(error, new ZMCBase.Response(), IGNORE_ALARMS);

        }
        catch (UnsupportedEncodingException ex)
        {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        }
        return data;
    }

    /**
     * Builds a JobStatusInfo from the settings returned from the printer for a JobStatus
     */
    public JobStatusInfo buildJobStatusInfo(Map<String, String> statusInfo, ZMCBase.Response response)
    {
        JobStatusInfo jobStatusInfo = new JobStatusInfo();

        jobStatusInfo.errorInfo = new AlarmInfo();
        // These keys must be present with decimal values, or parseInt throws. ready_for_next_job
        // must also be present, and counts as ready only when it is exactly "yes".
        jobStatusInfo.errorInfo.value = Integer.parseInt(statusInfo.get("status_printing.error_code"));
        jobStatusInfo.errorInfo.description = CommandHelperUtil.getStatusMessageString(jobStatusInfo.errorInfo.value);

        jobStatusInfo.alarmInfo = new AlarmInfo();
        // The alarm comes from the response header, not from statusInfo.
        jobStatusInfo.alarmInfo.value = response.alarmCode;
        jobStatusInfo.alarmInfo.description = CommandHelperUtil.getStatusMessageString(jobStatusInfo.alarmInfo.value);

        jobStatusInfo.cardPosition = statusInfo.get("status_printing.position_in_transport");
        jobStatusInfo.contactlessSmartCard = statusInfo.get("status_contactless.contactless_state");
        jobStatusInfo.contactSmartCard = statusInfo.get("status_contact.contact_state");
        jobStatusInfo.copiesCompleted = Integer.parseInt(statusInfo.get("status_printing.copies_done"));
        jobStatusInfo.copiesRequested = Integer.parseInt(statusInfo.get("status_printing.copies_total_specified"));
        jobStatusInfo.magneticEncoding = statusInfo.get("status_mag.mag_state");
        jobStatusInfo.printStatus = statusInfo.get("status_printing.print_state");
        jobStatusInfo.readyForNextJob = statusInfo.get("ready_for_next_job").equals("yes");

        return jobStatusInfo;
    }

    public void buildOCPDisplay(OCPDisplayInfo ocpDisplay, boolean _getOrSet, ZMCBase.Response response, CardError error) throws UnsupportedEncodingException
    {
        byte[] data;
        String rawOCP;

        // _getOrSet is passed to the XML builder unchanged. The built text is sent as ISO-8859-1.
        rawOCP = XmlBuilder.buildOCPDisplay(ocpDisplay, _getOrSet);
        data = rawOCP.getBytes("ISO-8859-1");

        zmtPrn.displayOCPMessage(data, response, error);
    }

    /**
     * It checks whether the connected printer has any of contact or contactless encoder.
     *
     * @param error
     *            a <code>CardError</code>
     * @throws ZebraCardException
     *             Throws an exception when the printer has no smart card encoder
     * @throws SettingsException
     *             Throws an exception when the capabilities cannot be read
     */
    public void checkForSmartCard(CardError error) throws ZebraCardException, SettingsException
    {
        boolean hasSmartCard = hasContactEncoder(error);

        // The contactless check runs only when no contact encoder is found. Either one is enough
        // to pass.
        hasSmartCard = hasSmartCard || hasContactlessEncoder(error);

        if (!hasSmartCard)
        {
            throw new ZebraCardException(65013, (String)ZMTError.getErrorMap().get(65013));
        }
    }
    /**
     * It checks whether the connected printer has wireless peripheral installed..
     *
     * @param error
     *            a <code>CardError</code>
     * @throws ZebraCardException
     *             Throws an exception when the printer has no wireless peripheral
     * @throws SettingsException
     *             Throws an exception when the capabilities cannot be read
     */
    public void checkForWireless(CardError error) throws ZebraCardException, SettingsException
    {
        boolean supportsWireless = false;
        Map<String, String> settings;
        ZMCBase.Response response = new ZMCBase.Response();

        settings = getCapabilitiesInfo(error);
        checkForError(error, response, IGNORE_ALARMS);
        settings = Utilities.filterMap("device_ports", settings);
        for (Map.Entry<String, String> entry: settings.entrySet())
        {
            // Any device_ports value containing "wifi" (case-sensitive) counts. All entries are
            // scanned.
            if (entry.getValue().contains("wifi")){
                supportsWireless = true;
            }
        }

        if (!supportsWireless)
        {
            throw new ZebraCardException(65024, (String)ZMTError.getErrorMap().get(65024));
        }
    }

    /**
     * Encrypts data with AES-CBC and PKCS7 padding under the job's encryption key. Returns the
     * random IV followed by the ciphertext. Returns null when there is no key, when data is null
     * or when encryption fails; buildJobControl treats null as a missing key.
     */
    public byte[] encryptData(byte[] data)
    {
        PaddedBufferedBlockCipher cipher = null;
        ParametersWithIV ivAndKey = null;
        byte[] initVector = null;
        byte[] encryptedData = null;
        byte[] returnData = null;

        try
        {
            if(jobVariables.getEncryptionKey() != null && data != null) {
                cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
                // The AES block size is 16, so the IV is 16 bytes. A new random IV per call makes
                // equal inputs encrypt differently.
                initVector = new byte[cipher.getBlockSize()];
                SecureRandom srand = new SecureRandom();
                srand.nextBytes(initVector);
                // The key must be 16, 24 or 32 bytes for AES; otherwise init fails and null is
                // returned.
                KeyParameter key = new KeyParameter(jobVariables.getEncryptionKey());
                ivAndKey = new ParametersWithIV(key, initVector);

                cipher.init(true, ivAndKey);
                // Padding always adds 1 to 16 bytes, so 20 input bytes give 32 and 32 input bytes
                // give 48.
                encryptedData = new byte[cipher.getOutputSize(data.length)];

                int oLen = cipher.processBytes(data, 0, data.length, encryptedData, 0);
                oLen += cipher.doFinal(encryptedData, oLen);

                // The result is the IV plus the ciphertext: 20 input bytes give 16 + 32 = 48
                // bytes.
                returnData = new byte[initVector.length + oLen];
                System.arraycopy(initVector, 0, returnData, 0, initVector.length);
                System.arraycopy(encryptedData, 0, returnData, initVector.length, oLen);
            }

        }
        catch(Exception ex)
        {
            System.out.println(ex.getLocalizedMessage());
        }
        return returnData;
    }

    /**
     * This returns all of the current settings known on the connected printer. This will retrieve all current settings for the printer.
     *
     * @param error a error that will be thrown if there is an issue
     * @return response All of the settings on the connected printer.
     */
    public Map<String, Setting> getAllSettings(ZMCBase.Response response, CardError error) throws SettingsException
    {
        Map<String, Setting> fullSettingsList = new LinkedHashMap<String, Setting>();
        try
        {
            byte[] configBuffer = new byte[81920];

            zmtPrn.getConfiguration(configBuffer, 81920, response, error);

            // On a device error the empty map is returned and the error stays in error. The
            // 81920-byte buffer bounds the configuration reply.
            if(error.getID() == 0)
            {
                String response_configurations = new String(configBuffer, 0, response.dataLength).trim();
                fullSettingsList = XmlParser.buildSettingsMap(response_configurations);
            }

            return fullSettingsList;
        }
        catch(IOException ex)
        {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * getCalibrationLutData - Retrieves the calibration LUT for the printer.
     * @param LUT The lookup table to fetch.
     * @param response
     * @param error
     * @return If successful, the response string containing the calibration LUT information.
     */
    public String getCalibrationLutData(CalibrationTable LUT, ZMCBase.Response response, CardError error)
    {
        String response_calibrationLutData = "";
        byte[] calibrationBuffer = new byte[81920];

        zmtPrn.getCalibrationLutData(LUT, calibrationBuffer, 81920, response, error);

        if (error.getID() == 0)
        {
            response_calibrationLutData = new String(calibrationBuffer, 0, response.dataLength).trim();
        }
        return response_calibrationLutData;
    }

    /**
     * This gets all of the capabilities from the device and returns the settings list.
     *
     * @param response A <code>Response</code>
     * @param error This is a <code>CardError</code>
     * @return response The capabilities of this device as a map of key/values.
     */
    public Map<String, String> getCapabilities(ZMCBase.Response response, CardError error) throws ZebraCardException, IOException
    {
        Map<String, String> responseCapabilities = new LinkedHashMap<String, String>();
        byte[] capBuffer = new byte[81920];

        zmtPrn.getCapabilities(ZMCCapabilities.zZMCStandard.getValue(), capBuffer, 81920, response, error);

        // The cache is set to an empty map before the result is checked. A failed read therefore
        // leaves it empty, and the next getCapabilitiesInfo call asks the printer again.
        capabilitiesInfo = responseCapabilities;
        if ((error.getID() == 0) && (response.dataLength > 0))
        {
            String response_capabilities = new String(capBuffer, 0, response.dataLength).trim();
            responseCapabilities = XmlParser.buildMapFromXmlDocument(response_capabilities);
            capabilitiesInfo = responseCapabilities;

        }
        else
        {
            throw new ZebraCardException(error.getID(), ZMTError.errorMap.get(error.getID()));
        }
        return responseCapabilities;
    }

    /**
     * Returns the cached capabilities, reading them from the printer when none are held. An empty
     * map counts as not cached.
     */
    public Map<String, String> getCapabilitiesInfo(CardError error) throws ZebraCardException, SettingsException
    {
        if (capabilitiesInfo == null || capabilitiesInfo.size() == 0){
            try {
                capabilitiesInfo = getCapabilities(new ZMCBase.Response(), error);
            }
            catch (IOException ex)
            {
                throw new SettingsException(ex.getLocalizedMessage(), ex);
            }
        }
        return capabilitiesInfo;

    }

    /**
     * This is to retrieve the card information using the card type description (cardDescription) as a card property
     *
     * @param cardDescription
     *            the card type description of a card
     * @param error a error that will be thrown if there is an issue
     * @throws ZebraCardException Throws an exception when an invalid/unknown card type is given
     * @throws SettingsException Throws an exception when the card types cannot be parsed
     * @return The specific type and match cached <code>CardTypeInfo</code>
     */
    public CardTypeInfo getCardInformation(String cardDescription, CardError error) throws ZebraCardException, SettingsException
    {
        CardTypeInfo cardInfo = new CardTypeInfo();
        ZMCBase.Response response = new ZMCBase.Response();
        boolean cardTypeFound = false;
        // Card types are read once. cardValues and availableCards are filled together and indexed
        // alike.
        if (jobVariables.cardValues.isEmpty()) {
            getCardTypes(response, error);
            checkForError(error, response, IGNORE_ALARMS);
        }

        for (int i = 0; i < jobVariables.cardValues.size(); i++)
        {
            // Matched ignoring case; the first match wins.
            if (jobVariables.availableCards[i].description.equalsIgnoreCase(cardDescription))
            {
                cardTypeFound = true;
                // cardInfo is the cached object itself. Setting partNumber to "NA" below also
                // changes it for every later lookup of this card.
                cardInfo = jobVariables.availableCards[i].cardInfo;
                if (cardInfo.partNumber.isEmpty())
                {
                    cardInfo.partNumber = "NA";
                }
                break;

            }
        }

        if (!cardTypeFound)
        {
            throw new ZebraCardException(65008, "Invalid/Unknown card type.");
        }
        return cardInfo;
    }

    /**
     * This loads the list of all of the card types that the connected printer supports into the job variables.
     *
     * @param response A <code>ZMCBase.Response</code>
     * @param error This is a <code>CardError</code>
     * @throws SettingsException Throws an exception when the card types cannot be parsed
     */
    public void getCardTypes(ZMCBase.Response response, CardError error) throws SettingsException
    {
        byte[] capBuffer = new byte[81920];
        zmtPrn.getCapabilities(ZMCCapabilities.zZMCMedia.getValue(), capBuffer, 81920, response, error);

        // These are the media capabilities, not the standard set used by getCapabilities. On error
        // or an empty reply nothing is loaded and nothing is thrown, so callers check error.
        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String response_capabilities = new String(capBuffer, 0, response.dataLength).trim();

                try
                {
                    XmlParser.parseCards(response_capabilities, jobVariables.cardValues, jobVariables.availableCards);
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }
            }
        }
    }

    /**
     * This is to retrieve the data from the source buffers (depending on the sources input) of the printer.
     *
     * @param actionID A <code>int</code>
     * @param sources This is a <code>EnumSet<DataSource></code>
     * @param error This is a <code>CardError</code>
     * @param response A <code>ZMCBase.Response</code>
     * @return Returns a <code>Map</code> containing the requested data.
     */
    public Map<Integer, String> getData(int actionID, EnumSet<DataSource> sources, CardError error, ZMCBase.Response response) throws SettingsException
    {
        Map<Integer, String> responseString = new LinkedHashMap<Integer, String>();
        int bufferType = 0;

        try
        {
            byte[] getDataBuffer = new byte[4096];

            // Sources are OR-ed into one buffer-type mask, so a single request covers all of them.
            // An empty set sends 0.
            for(DataSource value : sources)
            {
                bufferType |= value.getValue();
            }

            zmtPrn.getData(bufferType, getDataBuffer, response, error);

            if (error.getID() == 0)
            {
                if (response.dataLength > 0)
                {
                    String returnString = new String(getDataBuffer, 0, response.dataLength).trim();

                    responseString = XmlParser.parseGetData(returnString, actionID, bufferType, error);
                    checkForError(error, response, IGNORE_ALARMS);

                    for (Map.Entry<Integer, String> entry : responseString.entrySet())
                    {
                        // Replacing the value of a key that already exists is not a structural
                        // change, so it is allowed while iterating entrySet.
                        responseString.put(entry.getKey(), ZmotifValidatorUtil.xmlDecodeData(entry.getValue()));
                    }
                }
            }
        }
        catch(IOException | ZebraCardException ex)
        {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        }
        return responseString;
    }

        /**
         * getDeviceinfo - Populates the Map deviceInfo with all of the currently supplied settings from the printer.
         * @param error A <code>CardError</code> containing a reference to the current result of the operation.
         * @return DeviceInfo The device information from the connected printer.
         */
    public Map<String, String> getDeviceInfo(CardError error)
    {
        // Reads from the printer only when nothing is cached; an empty map counts as nothing.
        if (deviceInfo == null || deviceInfo.size() == 0){
            deviceInfo = getDeviceInfo(new ZMCBase.Response(), error, true, false);
        }
        return deviceInfo;
    }

    /**
     * Reads the printer ID information from the printer and stores it as the device information.
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @param printerIdFlag Flag passed on to the printer ID request.
     * @param reserved Not used.
     * @return The device information from the connected printer.
     */
    public Map<String, String> getDeviceInfo(ZMCBase.Response response, CardError error, boolean printerIdFlag, boolean reserved)
    {
        // The cache is replaced before the request. A failed read leaves it empty, and the next
        // getDeviceInfo(CardError) retries.
        deviceInfo = new LinkedHashMap<String, String>();
        byte[] idBuffer = new byte[4096];

        zmtPrn.getPrinterID(idBuffer, 4096, response, error, printerIdFlag);

        if (error.getID() == 0)
        {
            String responsePrinterId = new String(idBuffer, 0, response.dataLength).trim();
            try
            {
                deviceInfo = XmlParser.buildMapFromXmlDocument(responsePrinterId);
            }
            catch (IOException ex)
            {
                // Parse failures leave unchecked through sneakyThrow, since this method declares
                // no exceptions.
                throw sneakyThrow(new SettingsException(ex.getLocalizedMessage(), ex));
            }
        }
        return deviceInfo;
    }

    /**
     * Get the Sensor States from the printer.
     * <p>
     * Get the Sensor States from the printer, which is done through the Sensor Status API.
     * </p>
     *
     *
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @throws SettingsException Throws an exception when the response cannot be parsed
     * @return Map<String, String> containing the States.
     */
    public Map<String, String> getDeviceSensorStates(ZMCBase.Response response, CardError error) throws SettingsException
    {
        Map<String, String> sensorStates = new LinkedHashMap<String, String>();
        byte[] GetStatusBuffer = new byte[4096];

        zmtPrn.getStatus(0, ZMCGetStatus.zZMCSensorStatus.getValue(), GetStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String response_sensorStatus = new String(GetStatusBuffer, 0, response.dataLength).trim();

                try
                {
                    // The same sensor-status reply also feeds getDeviceSensorValues and the
                    // laminator methods. Each keeps a different key prefix, and each call makes
                    // its own request.
                    sensorStates = Utilities.filterMap("sensor_states", XmlParser.buildMapFromXmlDocument(response_sensorStatus));
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }
            }
        }

        return sensorStates;
    }

    /**
     * getDeviceSensorValues - Retrieves the sensor values from the printers sensor status.
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @throws SettingsException Throws an exception when the response cannot be parsed
     * @return Map<String, String> of sensor values.
     */
    public Map<String, String> getDeviceSensorValues(ZMCBase.Response response, CardError error) throws SettingsException
    {
        Map<String, String> sensorValues = new LinkedHashMap<String, String>();

        byte[] GetStatusBuffer = new byte[4096];

        zmtPrn.getStatus(0, ZMCGetStatus.zZMCSensorStatus.getValue(), GetStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String response_sensorStatus = new String(GetStatusBuffer, 0, response.dataLength).trim();
                try
                {
                    sensorValues = Utilities.filterMap("sensor_values", XmlParser.buildMapFromXmlDocument(response_sensorStatus));
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }
            }
        }

        return sensorValues;

    }

    /**
     * getGeneralStatus - Retrieves and parses the general status from the printer into generalStatus.
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @throws SettingsException Throws an exception when the response cannot be parsed
     */
    public void getGeneralStatus(ZMCBase.Response response, CardError error) throws SettingsException
    {
        byte[] GetStatusBuffer = new byte[4096];

        zmtPrn.getStatus(0, ZMCGetStatus.zZMCGeneral.getValue(), GetStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String response_general = new String(GetStatusBuffer, 0, response.dataLength).trim();

                try
                {
                    // The parser writes into this instance's generalStatus. On error it keeps its
                    // previous values.
                    XmlParser.parseGeneralStatus(response_general, this);
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }
            }
        }
    }

    /**
     * Returns whether or not the connected printer is enabled for AES graphics data encryption.
     * @param security
     * @return 1 if graphics data is to be AES encrypted; otherwise 0.
     */
    public short getGraphicsEncryptionType(SecurityInfo security)
    {
        short encryption = 0;

        if(security.encryptionEnabled && jobVariables.shouldEncryptGraphicsData() && jobVariables.encryptionType == EncryptionType.AES)
        {
            encryption = 1;
        }

        return encryption;
    }

    /**
     * This returns the i2C Stats from the device.
     * @param response
     * @param error
     * @return The I2C error statistics, or an empty string on error.
     */
    public String getI2CStats(ZMCBase.Response response, CardError error)
    {
        String response_physicalLayerErrors = "";

        byte[] GetStatusBuffer = new byte[4096];

        zmtPrn.getStatus(0, ZMCGetStatus.zZMCI2CErrStats.getValue(), GetStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            // There is no length check here; a reply of zero bytes gives "".
            response_physicalLayerErrors = new String(GetStatusBuffer, 0, response.dataLength).trim();
        }
        return response_physicalLayerErrors;
    }

    /**
     * Returns all of the list of all of the jobs currently queued on the connected printer.
     *
     * @param jobList This is a <code>List</code> containing the job list
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     */
    public void getJobList(List<JobStatus> jobList, ZMCBase.Response response, CardError error) throws IOException
    {
        // An 80 KiB buffer, larger than for other status replies, so the whole queue fits.
        byte[] GetStatusBuffer = new byte[81920];

        zmtPrn.getStatus(0, ZMCGetStatus.zZMCJobQueue.getValue(),  GetStatusBuffer, 81920, response, error);

        if(error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String response_jobQueue = new String(GetStatusBuffer, 0, response.dataLength).trim();
                XmlParser.parseJobList(response_jobQueue, jobList);
            }
        }
    }

    /**
     * Returns all of the job information from the passed in ActionID.
     * This contains the information about the job status, as well as information about the other options for the job.
     *
     * @param actionID A <code>int</code>
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @throws SettingsException Throws an exception when the response cannot be parsed
     * @return Map<String, String> containing all of the job status information
     */
    public Map<String, String> getJobStatus(int actionID, ZMCBase.Response response, CardError error) throws SettingsException
    {
        Map<String, String> statusMap = new LinkedHashMap<String, String>();
        byte[] getStatusBuffer= new byte[4096];

        zmtPrn.getStatus(actionID, ZMCGetStatus.zZMCJobStatus.getValue(), getStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String responseJobStatus = new String(getStatusBuffer, 0, response.dataLength).trim();

                try
                {
                    statusMap = XmlParser.buildMapFromXmlDocument(responseJobStatus);
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }
            }
        }
        return statusMap;
    }

    public Map<String, String> getLaminateInfo(CardError error) throws SettingsException{
        Map<String, String> laminateInfo = new LinkedHashMap<String, String>();
        HashMap<String, String> mediaInfo = new HashMap<String, String>();
        mediaInfo.putAll(getMediaInfo(error));

        // Top laminate entries are added before bottom laminate entries.
        laminateInfo.putAll(Utilities.filterMap(MediaType.TopLaminate.getValue(), mediaInfo));
        laminateInfo.putAll(Utilities.filterMap(MediaType.BottomLaminate.getValue(), mediaInfo));

        return laminateInfo;
    }

    /**
     * This polls the laminator for laminator sensor states within the XML response.
     *
     * @param error This is a <code>CardError</code>
     * @return Returns a list of the laminator sensor states
     */

    public Map<String, String> getLaminatorSensorStates(ZMCBase.Response response, CardError error) throws IOException
    {
        Map<String, String> laminatorSensorStates = new LinkedHashMap<String, String>();
        byte[] GetStatusBuffer = new byte[4096];
        zmtPrn.getStatus(0, ZMCGetStatus.zZMCSensorStatus.getValue(), GetStatusBuffer, 4096, response, error);
        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String responseGetLaminatorSensorStates;
                responseGetLaminatorSensorStates = new String(GetStatusBuffer, 0, response.dataLength).trim();
                laminatorSensorStates = XmlParser.buildMapFromXmlDocument(responseGetLaminatorSensorStates);
                laminatorSensorStates = Utilities.filterMap("laminator_sensor_states",laminatorSensorStates);
            }
        }
        return laminatorSensorStates;
    }

    /**
     * This polls the laminator for laminator sensor values within the XML response.
     *
     * @param error This is a <code>CardError</code>
     * @return Returns all of the Laminator Sensor Values sent back from the printer.
     */

    public Map<String, String> getLaminatorSensorValues(ZMCBase.Response response, CardError error) throws IOException
    {
        Map<String, String> laminatorSensorValues = new LinkedHashMap<String, String>();
        byte[] GetStatusBuffer = new byte[4096];

        zmtPrn.getStatus(0, ZMCGetStatus.zZMCSensorStatus.getValue(), GetStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String responseGetLaminatorSensorValues;
                responseGetLaminatorSensorValues = new String(GetStatusBuffer, 0, response.dataLength).trim();
                laminatorSensorValues = XmlParser.buildMapFromXmlDocument(responseGetLaminatorSensorValues);
                laminatorSensorValues = Utilities.filterMap("laminator_sensor_values",laminatorSensorValues);
            }
        }
        return laminatorSensorValues;
    }

    /**
     * Returns the specified log from the device.
     * @param type Type of log fetch.

     * @param Clear If True, after fetching the log it will be erased.
     * @param response ZMT response packet.
     * @param error
     * @throws ZebraCardException If in error
     * @return If successful, the log; otherwise an error.
     */
    public String getLog(LogType type, boolean Clear, ZMCBase.Response response, CardError error) throws ZebraCardException
    {
        String RespStr = "";
        boolean success = false;
        byte[] Buffer = null;
        int BUFF_SIZE = 65536; // Default buffer
        switch(type)
        {
            case Errors:
            case CleanEvents:
            case Service:
                // Error, clean-event and service logs start at 6144 bytes; all other logs start at
                // 65536.
                BUFF_SIZE = 6144;
                break;
        }
        Buffer = new byte[BUFF_SIZE];
        while (success == false)
        {
            zmtPrn.getLog(type.getValue(), Clear, Buffer, response, error);
            // Only error 3009 triggers a retry, with no limit on attempts; sizes run 6144, 8192,
            // 10240 and so on. Any other result ends the loop and is checked below.
            if (error.getID() == 3009)
            {
                // The buffer was too small, make the buffer bigger, and try again
                BUFF_SIZE += 2048;
                Buffer = new byte[BUFF_SIZE];
                error.setID(0);
                error.clear();
            }
            else
            {
                success = true;
            }
        }

        checkForError(error, response, IGNORE_ALARMS);

        // An empty log is reported as error 65007, not returned as an empty string.
        if (response.dataLength <= 0)
        {
            throw new ZebraCardException(65007, (String)ZMTError.getErrorMap().get(65007));
        }
        RespStr = new String(Buffer, 0, response.dataLength).trim();
        return RespStr;
    }

    /**
     * Returns the magnetic coercivity of the card type chosen in settings, or "" when that setting
     * matches no known card.
     */
    public String getMagCoercivityFromCardType(Map<String, Setting> settings, CardError error) throws ZebraCardException, SettingsException {
        String coercivity = "";
        String cardType = getCardType(settings, error);
        if (!cardType.isEmpty()) {
            coercivity = getCardInformation(cardType, error).coercivity;
        }
        return coercivity;
    }

    /**
     * The printer is asked only when no media info is held; an empty map counts as none.
     */
    public Map<String, String> getMediaInfo(CardError error) throws SettingsException{
        if (mediaInfo == null || mediaInfo.size() == 0){
            try {
                mediaInfo = getMediaInfo(new ZMCBase.Response(), error);
            }
            catch (IOException ex)
            {
                throw new SettingsException(ex.getLocalizedMessage(), ex);
            }
        }
        return mediaInfo;
    }

    /**
     * Returns information about the media in the device (ribbon/cards).
     * <p>
     * This requests the media status from the printer, retrying while the printer reports it is busy.
     * </p>
     *
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @return Map<String, String> The settings containing the Media Settings from the connected printer
     */
    public Map<String, String> getMediaInfo(ZMCBase.Response response, CardError error) throws IOException
    {
        // Replaced before the request, so a failed read leaves an empty cache and the next
        // getMediaInfo(CardError) retries.
        mediaInfo = new LinkedHashMap<String, String>();
        byte[] GetStatusBuffer = new byte[4096];

        boolean success = false;
        while (success == false)
        {
            zmtPrn.getStatus(0, ZMCGetStatus.zZMCMediaStatus.getValue(), GetStatusBuffer, 4096, response, error);

            // Error 3002 makes it retry every 150 ms with no limit on attempts. Any other result
            // ends the loop.
            if (error.getID() == 3002)
            {
                Sleeper.sleep(150);
            }
            else
            {
                success = true;
            }
        }

        if (error.getID() == 0)
        {
            String responseMediaStatus = new String(GetStatusBuffer, 0, response.dataLength).trim();
            mediaInfo = XmlParser.buildMapFromXmlDocument(responseMediaStatus);

            String ribbonDescription = getRibbonDescription(mediaInfo);

            // The built ribbon description, when not empty, replaces the printer's own
            // ribbon.description.
            if (!StringUtils.isNullOrEmpty(ribbonDescription))
            {
                mediaInfo.put("ribbon.description", ribbonDescription);
            }
        }

        return mediaInfo;
    }

    /**
     * Gets the current pending nonce from the printer.
     * @param response
     * @param error
     * @throws SettingsException Throws an exception when the response cannot be parsed
     * @return the "nonce" String
     */
    public String getNonce(ZMCBase.Response response, CardError error)
    {
        // Returns "" when the request fails or the reply is empty. Parse failures leave unchecked.
        String nonce = "";
        byte[] getStatusBuffer = new byte[4096];

        try
        {
            zmtPrn.getNonce(0, getStatusBuffer, response, error);

            if (error.getID() == 0)
            {
                if (response.dataLength > 0)
                {
                    String responseNonce = new String(getStatusBuffer, 0, response.dataLength).trim();
                    nonce = XmlParser.parseNonce(responseNonce);
                }
            }
        }
        catch (IOException ex)
        {
            throw sneakyThrow(new SettingsException(ex.getLocalizedMessage(), ex));
        }
        return nonce;
    }

    /**
     * Gets the current message shown on the device OCP (onboard control panel, or printer display)
     * @param displayInfo OCP display.
     * @param response Device zmotif response.
     * @param error Device errors, if any.
     * @throws SettingsException Throws an exception when the response cannot be parsed.
     */
    public void getOCPDisplay(OCPDisplayInfo displayInfo, ZMCBase.Response response, CardError error) throws SettingsException
    {
        byte[] Buffer;
        String Response = "";

        Buffer = new byte[32768];

        zmtPrn.getOCPDisplay(Buffer, response, error);

        if (error.getID() == 0)
        {
            Response = new String(Buffer, 0, response.dataLength).trim();
            try
            {
                XmlParser.parseOCPDisplay(Response, displayInfo);
            }
            catch (IOException ex)
            {
                throw new SettingsException(ex.getLocalizedMessage(), ex);
            }
        }
    }

    /**
     *  Reads the reservation status response header from the device.
     * @param response
     * @param error
     */
    public void getResponseHeader(ZMCBase.Response response, CardError error)
    {
       // Only the response header is used; the status body is read into this buffer and dropped.
       byte[] responseBuffer = new byte[4096];
       zmtPrn.getStatus(0, ZMCGetStatus.zZMCReservationStatus.getValue(), responseBuffer, 4096, response, error);
    }

    public SecurityInfo getSecurityFlags(CardError error)
    {
        ZMCBase.Response response = new ZMCBase.Response();
        // Only header flags are read and error is not checked. After a failed request the flags
        // are whatever the response holds.
        getResponseHeader(response, error);
        SecurityInfo securityFlags = new SecurityInfo();
        securityFlags.passKeyEnabled = response.passKeyActive;
        securityFlags.authenticationEnabled = response.hostAuthenticationActive;
        securityFlags.encryptionEnabled = response.dataEncryptionActive;

        return securityFlags;
    }

    /**
     * Gets the current settings provider for this utility class.
     * @return A settings provider from a setting instance.
     */
    public SettingsProvider getSettingsProvider()
    {
        return settings;
    }

    public Map<String, String> getTotalCardCount(ZMCBase.Response response, CardError error) throws SettingsException
    {
        Map<String, String> responseStatus = new LinkedHashMap<String, String>();

        byte[] GetStatusBuffer = new byte[4096];
        zmtPrn.getStatus(0, ZMCGetStatus.zZMCCardImpCount.getValue(), GetStatusBuffer, 4096, response, error);
        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String responseTotalCardCount = new String(GetStatusBuffer, 0, response.dataLength).trim();

                try
                {
                    responseStatus = XmlParser.buildMapFromXmlDocument(responseTotalCardCount);
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }
            }
        }
        return responseStatus;
    }

    public List<WirelessAccessPointInfo> getWirelessAccessPoints(int timeOutValue, ZMCBase.Response response, CardError error) throws ZebraCardException, SettingsException
    {
        // timeOutValue is multiplied by this 5000. A timeOutValue of 3 allows 15000 ms of scanning
        // before giving up.
        final int SECONDS_TO_MILLISECONDS = 5000;
        final int SLEEP_TIME = 250;
        long startTime = System.currentTimeMillis();
        List<WirelessAccessPointInfo> wirelessAccessPoint = new ArrayList<WirelessAccessPointInfo>();
        boolean isFoundWireless = false;

        while (!isFoundWireless)
        {
            byte[] GetStatusBuffer = new byte[32768];

            zmtPrn.getStatus(0, ZMCGetStatus.zZMCWirelessScan.getValue(), GetStatusBuffer, 32768, response, error);

            // Device errors and empty replies throw at once, before any retry.
            if (error.getID() > 0)
            {
                throw new ZebraCardException(error.getID(), ZMTError.errorMap.get(error.getID()));
            }
            if (response.dataLength <= 0)
            {
                throw new ZebraCardException(65007, ZMTError.errorMap.get(65007));
            }
            try
            {
                // The whole 32768-byte buffer is decoded, not just dataLength bytes. The buffer is
                // new and zero-filled on each pass, and trim strips every char up to U+0020, so
                // the trailing NULs are removed.
                String responseWirelessAccessPoint = new String(GetStatusBuffer, 0, 32768).trim();
                if (XmlParser.hasAccessPointEntry(responseWirelessAccessPoint))
                {
                    wirelessAccessPoint = XmlParser.parseAccessPoints(responseWirelessAccessPoint);
                    isFoundWireless = true;
                }
                else
                {
                    long currentTime = System.currentTimeMillis();
                    // A reply without an access point entry is not an error. The scan repeats
                    // every 250 ms until an entry appears or the deadline passes.
                    if (currentTime <= (startTime + (timeOutValue * SECONDS_TO_MILLISECONDS)))
                    {
                        Sleeper.sleep(SLEEP_TIME);
                        continue;
                    }

                    // At the deadline this stops without throwing. The returned list stays empty
                    // and error carries 65026, so callers must check error.
                    isFoundWireless = true;
                    error.ERRSET_ID(65026);
                }
            }
            catch (IOException ex)
            {
                throw new SettingsException(ex.getLocalizedMessage(), ex);
            }
        }
        return wirelessAccessPoint;
    }

    public Map<String, String> getWirelessStatus(boolean radio, ZMCBase.Response response, CardError error) throws SettingsException
    {
        Map<String, String> responseStatus = new LinkedHashMap<String, String>();

        byte[] getStatusBuffer = new byte[4096];
        ZMCGetStatus statusType = ZMCGetStatus.zZMCWireless;

        if (radio)
        {
            // radio selects the radio status instead of the wireless status.
            statusType = ZMCGetStatus.zZMCRadio;
        }

        zmtPrn.getStatus(0, statusType.getValue(), getStatusBuffer, 4096, response, error);

        if (error.getID() == 0)
        {
            if (response.dataLength > 0)
            {
                String responseWireless = new String(getStatusBuffer, 0, response.dataLength).trim();
                try
                {
                    responseStatus = XmlParser.buildMapFromXmlDocument(responseWireless);
                }
                catch (IOException ex)
                {
                    throw new SettingsException(ex.getLocalizedMessage(), ex);
                }

            }
        }
        return responseStatus;
    }

    /**
     * Gets a value which indicates whether or not this printer can read barcodes off of a barcode card.
     * @param error A <code>CardError</code> containing a reference to the current result of the operation.
     * @throws ZebraCardException If in error
     * @return True = barcode reader exists; false = barcode reader does not exist.
     */
    public boolean hasBarcodeReader(CardError error) throws ZebraCardException, SettingsException
    {
        boolean exists = false;

        // Either key counts as a barcode reader.
        if(getCapabilitiesInfo(error).containsKey("barcodes"))
        {
            exists = true;
        }
        else if(getCapabilitiesInfo(error).containsKey("barcodes.barcode"))
        {
            exists = true;
        }

        return exists;
    }

    /**
     * It checks whether the connected printer has contact encoder installed or not.
     *
     * @param error a <code>CardError</code>
     * @return <code>true</code> if the connected printer is installed with contact encoder; <code>false</code> otherwise
     * @throws ZebraCardException Throws an exception when the capabilities cannot be read
     * @throws SettingsException Throws an exception when the capabilities cannot be parsed
     */
    public boolean hasContactEncoder(CardError error) throws ZebraCardException, SettingsException
    {
        boolean hasEncoder = false;
        boolean internalEncoder, contactStation;
        Map<String, String> settings;

        ZMCBase.Response response = new ZMCBase.Response();

        settings = getCapabilitiesInfo(error);
        //Needed to process the status for this get method.
        checkForError(error, response, IGNORE_ALARMS);
        if (settings.containsKey("internal_encoder.contact_encoding"))
        {
            // Only an exact "yes" counts, and a missing key counts as no. The same rule applies to
            // contact_station below.
            internalEncoder = settings.get("internal_encoder.contact_encoding").equals("yes");
        }
        else
        {
            internalEncoder = false;
        }

        if (settings.containsKey("contact_station"))
        {
            contactStation = settings.get("contact_station").equals("yes");
        }
        else
        {
            contactStation = false;
        }

        hasEncoder = internalEncoder | contactStation;
        return hasEncoder;
    }

    /**
     * It checks whether the connected printer has contactless encoder installed or not.
     *
     * @param error a <code>CardError</code>
     * @return <code>true</code> if the connected printer is installed with contactless encoder; <code>false</code> otherwise
     * @throws ZebraCardException Throws an exception when the capabilities cannot be read
     * @throws SettingsException Throws an exception when the capabilities cannot be parsed
     */
    public boolean hasContactlessEncoder(CardError error) throws ZebraCardException, SettingsException
    {
        boolean hasEncoder = false;
        Map<String, String> settings;
        ZMCBase.Response response = new ZMCBase.Response();

        settings = getCapabilitiesInfo(error);
        //Needed to process the status for this get method.
        checkForError(error, response, IGNORE_ALARMS);
        // Only the key's presence counts; its value is not read.
        hasEncoder = settings.containsKey("internal_encoder.contactless_encoder");
        return hasEncoder;
    }

    /**
     * Returns a value indicating whether or not this printer has a laminator.
     * @param error A <code>CardError</code> containing a reference to the current result of the operation.
     * @throws ZebraCardException If in error
     * @return True = contains laminator; false = no laminator.
     */
    public boolean hasLaminator(CardError error) throws ZebraCardException, SettingsException
    {
        boolean exists = false;

        if(getCapabilitiesInfo(error).containsKey("laminator"))
        {
            String laminatorValue = getCapabilitiesInfo(error).get("laminator");
            // Only an exact "present" counts.
            exists = laminatorValue.equals("present");
        }
        return exists;
    }

    /**
     * Gets a value which indicates whether this printer has a magnetic stripe encoder.
     * @param error A <code>CardError</code> containing a reference to the current result of the operation.
     * @throws ZebraCardException If in error
     * @return True = has magnetic stripe encoder; false = no magnetic strip encoder.
     */
    public boolean hasMagneticEncoder(CardError error) throws ZebraCardException, SettingsException
    {
        boolean exists = false;

        if (getCapabilitiesInfo(error).containsKey("mag_encoder")){

            // Any value other than "none", ignoring case, counts as an encoder, including an empty
            // value.
            if(!getCapabilitiesInfo(error).get("mag_encoder").equalsIgnoreCase("none")) {
                exists = true;
            }

        }

        return exists;
    }

    /**
     * This sees if the current device is in session and then returns back the current reservation token.
     *
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @return int current session token for the printer if greater than 0; otherwise -1.
     */
    public int isDeviceInSession(ZMCBase.Response response, CardError error)
    {
        byte[] getStatusBuffer = new byte[4096];
        zmtPrn.getStatus(0, ZMCGetStatus.zZMCReservationStatus.getValue(), getStatusBuffer, 4096, response, error);

        // an error is not treated as a failure here; it only means no session token is returned
        if(error.getID() == 0)
        {
            // A token of 0 or less means no session, and -1 is returned.
            if(response.reservationToken > 0)
            {
                return response.reservationToken;
            }
        }
        return -1;
    }

    /**
     * Throws if the device is in a session that does not belong to this connection.
     *
     * @param error This is a <code>CardError</code>
     * @throws ZebraCardException If the device is in another session or the status cannot be read
     */
    public void isDeviceInSession(CardError error) throws ZebraCardException
    {
        // This connection's own reservation token.
        int reservationToken = zmtPrn.getReservationToken();
        int[] sessionToken = new int[1];

        if (isDeviceInSession(sessionToken, new ZMCBase.Response(), error))
        {
            // Throws 65018 only when another session holds the printer. No session, or a session
            // with this connection's own token, passes.
            if (sessionToken[0] > 0 && sessionToken[0] != reservationToken)
            {
                throw new ZebraCardException(65018, ZMTError.errorMap.get(65018));
            }
        }
    }

    /**
     * Reads the reservation status and stores the session token, if any, in sessionToken[0].
     *
     * @param sessionToken Receives the current session token
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @throws ZebraCardException If the status cannot be read
     * @return True if the device is in a session; otherwise false.
     */
    private boolean isDeviceInSession(int[] sessionToken, ZMCBase.Response response, CardError error) throws ZebraCardException
    {
        boolean inSession = false;
        byte[] getStatusBuffer = new byte[4096];
        zmtPrn.getStatus(0, ZMCGetStatus.zZMCReservationStatus.getValue(), getStatusBuffer, 4096, response, error);

        if (error.getID() > 0)
        {
            throw new ZebraCardException(error.getID(), ZMTError.errorMap.get(error.getID()));
        }

        // sessionToken[0] is written only when a session is found; otherwise its earlier value
        // stays.
        if (response.reservationToken > 0)
        {
            sessionToken[0] = response.reservationToken;
            inSession = true;
        }
        return inSession;
    }

    /**
     * isZCSeriesPrinter determines wheter this is a ZC Series printer or not.
     * @return bool
     */
    public boolean isZCSeriesPrinter()
    {
        boolean result = false;
        CardError error = new CardError();
        try
        {
            String model = getDeviceInfo(error).get("printer_model");
            // Matches a "zc" prefix ignoring case. Any failure, including a missing model, gives
            // false. This may read and cache the device info.
            if (!StringUtils.isNullOrEmpty(model) && model.toLowerCase(Locale.US).startsWith("zc"))
            {
                result = true;
            }
        }
        catch (Exception ex)
        {
            // Ignore...
        }
        return result;
    }

    /**
     * This checks to see if the job has completed.
     *
     * @param actionID This is the job action ID, or ZMT session
     * @param verbose This provides whether or not to print out the current status information
     * @param error This is a <code>CardError</code>
     * @throws ZebraCardException Throws an exception when the job reports an error or was cancelled
     * @throws SettingsException Throws an exception when the job status cannot be parsed
     * @return True = job complete; false = job not complete.
     */
    public boolean jobCompleted(int actionID, boolean verbose, CardError error) throws ZebraCardException, SettingsException
    {
        int statusCode = 0;
        ZMCBase.Response response = new ZMCBase.Response();

        Map<String, String>jobStatus = getJobStatus(actionID, response, error);

        // Error 3002 does not throw here. Any other error ID throws before the job status is read.
        if(error.getID() != 3002)
        {
            checkForError(error, response, IGNORE_ALARMS);
        }
        else
        {
            // The printer is busy and sent no job status, so the job counts as not complete yet.
            return false;
        }

        if (verbose)
        {
            JobStatusInfo statusInfo = buildJobStatusInfo(jobStatus, response);

            System.out.format("Job %d: status:%s, position:%s, mag:%s, alarm:%d, error:%d%n", actionID,
                    statusInfo.printStatus, statusInfo.cardPosition, statusInfo.magneticEncoding, statusInfo.alarmInfo.value,
                    statusInfo.errorInfo.value);
        }

        // An empty error code counts as 0. The key itself must be present.
        if(jobStatus.get("status_printing.error_code").isEmpty())
        {
            statusCode = 0;
        }
        else
        {
            statusCode = Integer.parseInt(jobStatus.get("status_printing.error_code"));
        }

        // Status codes 0 and 3002 both lead to reading print_state. Any other code is set into
        // error and thrown.
        if ((statusCode == 0) || (statusCode == 3002))
        {
            String status = jobStatus.get("status_printing.print_state");
            // done_error and both cancelled states throw 65015 with the action ID. cleaning_up and
            // done_ok mean finished. Every other state means the job is still running.
            if (status.equalsIgnoreCase("done_error"))
            {
                throw new ZebraCardException(65015, String.format("ActionID %d: done_error", actionID));
            }
            else if (status.equalsIgnoreCase("cancelled_by_user"))
            {
                throw new ZebraCardException(65015, String.format("ActionID %d: cancelled_by_user", actionID));
            }
            else if (status.equalsIgnoreCase("cancelled_by_error"))
            {
                throw new ZebraCardException(65015, String.format("ActionID %d: cancelled_by_error", actionID));
            }
            else if (status.equalsIgnoreCase("cleaning_up") || status.equalsIgnoreCase("done_ok"))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            error.setID(statusCode);
            throw new ZebraCardException(statusCode, (String)ZMTError.getErrorMap().get(statusCode));
        }
    }

    /**
     * loadLaminatorParameters - causes the firmware to load laminator parameters from EEPROM to shadow RAM.
     * @throws SettingsException
     */
    public void loadLaminatorParameters() throws SettingsException
    {
        try
        {
            // A private CardError, so failures reach the caller only as SettingsException carrying
            // the device's description.
            CardError error = new CardError();
            ZMCBase.Response response = new ZMCBase.Response();

            String setFunctionArguments = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.LamReadEEPROM, null, 0);

            byte[] writeDataBuffer = setFunctionArguments.getBytes("ISO-8859-1");

            zmtPrn.deviceControl(writeDataBuffer, response, error);
            if (error.getID() != 0)
            {
                throw new SettingsException(error.getDesc());
            }
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * saveLaminatorParameters - saves all current parameters to EEPROM.
     * @throws SettingsException
     */
    public void saveLaminatorParameters() throws SettingsException
    {
        try
        {
            // A private CardError, so failures reach the caller only as SettingsException carrying
            // the device's description.
            CardError error = new CardError();
            ZMCBase.Response response = new ZMCBase.Response();

            String setFunctionArguments = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.LamSaveParams, "save", 0);

            byte[] writeDataBuffer = setFunctionArguments.getBytes("ISO-8859-1");

            zmtPrn.deviceControl(writeDataBuffer, response, error);
            if (error.getID() != 0)
            {
                throw new SettingsException(error.getDesc());
            }
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Sends the Configuration changes XML string to the printer.
     *
     * @param configstr This is a <code>String</code> of the config string to send
     * @param response This is a <code>ZMTResponse</code>
     * @param error This is a <code>CardError</code>
     * @throws UnsupportedEncodingException Throws an exception when the encoding passed is not supported
     */
    public void sendConfiguration(String configstr, ZMCBase.Response response, CardError error) throws UnsupportedEncodingException
    {
        // ISO-8859-1: characters outside Latin-1 are sent as '?'.
        byte[] writeDataBuffer = configstr.getBytes("ISO-8859-1");
        zmtPrn.setConfiguration(writeDataBuffer, writeDataBuffer.length, response, error);
    }

    /**
     * This sets the card type for the next card that is added to the printer
     *
     * @param cardType the card type value of a card
     * @param error This is a <code>CardError</code>
     * @return int This is the card type value, or -1 if card types are not supported.
     */
    public int setCardType(int cardType, CardError error) throws ZebraCardException, SettingsException
    {
        int returnType = -1;

        // Returns -1 without any lookup when the model does not support card types.
        if(supportsCardTypes(error))
        {
            boolean foundCard = false;

            // Card types are read from the printer only if not yet loaded.
            if (jobVariables.cardValues.isEmpty())
            {
                ZMCBase.Response response = new ZMCBase.Response();
                getCardTypes(response, error);
                checkForError(error, response, IGNORE_ALARMS);
            }

            for (int i = 0; i < jobVariables.cardValues.size(); i++)
            {
                int currentCardType = jobVariables.availableCards[i].type;
                if (currentCardType == cardType)
                {
                    foundCard = true;
                    returnType = currentCardType;
                    break;
                }
            }

            if (!foundCard)
            {
                throw new ZebraCardException(65008, "Invalid/Unknown card type.");
            }
        }

        return returnType;
    }

    /**
     * This looks up the card type value for a card type description.
     *
     * @param cardDescription the card type description of a card
     * @param error This is a <code>CardError</code>
     * @return int This is the card type value, or -1 if card types are not supported.
     */
    public int setCardType(String cardDescription, CardError error) throws ZebraCardException
    {
        int returnType = -1;

        if(supportsCardTypes(error))
        {
            boolean foundCard = false;

            // Searches only card types already loaded into the job variables. With none loaded,
            // every description throws 65008.
            for (int i = 0; i < jobVariables.cardValues.size(); i++)
            {
                if (jobVariables.availableCards[i].description.equalsIgnoreCase(cardDescription))
                {
                    returnType = jobVariables.availableCards[i].type;
                    foundCard = true;
                    break;
                }
            }

            if (!foundCard)
            {
                throw new ZebraCardException(65008, "Invalid/Unknown card type.");
            }
        }

        return returnType;
    }

    /**
     * Sets the printer clock from the Operating System (System Time) if it has not been set yet.
     * @param error
     */
    public void setCurrentTime(CardError error)
    {
        // The clock is not set on ZC series printers
        if(!isZCSeriesPrinter())
        {
            ZMCBase.Response response = new ZMCBase.Response();
            getResponseHeader(response, error);

            // Sets the clock only when the printer has one and reports it unset. A clock that is
            // already set is never overwritten.
            if(response.hasClock && !response.timeAlreadySet)
            {
                currentTime TimeCurrent = new currentTime();

                getCurrentTime(TimeCurrent);
                setClock(TimeCurrent, new ZMCBase.Response(), error);
            }

        }
    }

    /**
     * Sets the default card destination for hardware equipment connected to the printer.
     * @param settings
     * @param error
     * @throws ZebraCardException
     */
    public void setDefaultCardDestination(Map<String, Setting> settings, CardError error) throws ZebraCardException, SettingsException
    {
        Map<String, String> laminatorInfo;
        getCapabilitiesInfo(error);

        // A capabilities error ends this without throwing, leaving the destination unchanged.
        if (error.getID() > 0)
        {
            return;
        }
        boolean IsLaminatorPresent = hasLaminator(error);
        if (IsLaminatorPresent)
        {
            // A destination chosen by the user is kept.
            if (!jobVariables.destinationSetByUser())
            {
                laminatorInfo = getLaminateInfo(error);
                checkForError(error, new ZMCBase.Response(), IGNORE_ALARMS);
                // Both laminate types must be present as integers. A type above 0 means that side
                // has laminate.
                int topLam = Integer.parseInt(laminatorInfo.get("top_laminate.type"));
                int bottomLam = Integer.parseInt(laminatorInfo.get("bottom_laminate.type"));
                CardDestination defaultDestination;

                // Top and bottom together give LaminatorBoth and one side gives that side.
                // Anything else, including negative types, gives LaminatorNone.
                if (topLam > 0 && bottomLam > 0)
                {
                    defaultDestination = CardDestination.LaminatorBoth;
                }
                else if (topLam > 0 && bottomLam == 0)
                {
                    defaultDestination = CardDestination.LaminatorTop;
                }
                else if (topLam == 0 && bottomLam > 0)
                {
                    defaultDestination = CardDestination.LaminatorBottom;
                }
                else
                {
                    defaultDestination = CardDestination.LaminatorNone;
                }
                // card.destination must exist in settings.
                settings.get("card.destination").setValue(defaultDestination.toString());
            }

        }
    }

    /**
     * Sets the settings provider for the CommandHelperUtil instance.
     * @param settings Settings provider.
     */
    public void setSettings(SettingsProvider settings)
    {
        this.settings = settings;
    }

    /**
     * Returns a value which indicates whether the current printer supports card types.
     * @return True = supports card types; false = does not support card types.
     */
    public boolean supportsCardTypes(CardError error){
        boolean result = true;

        try
        {
            String model = getDeviceInfo(error).get("printer_model");
            // One exact model name (ignoring case) and every model starting with "zc" lack card
            // types.
            if(model.equalsIgnoreCase("ZXP Series 7") || model.toLowerCase(Locale.US).startsWith("zc"))
            {
                result = false;
            }
        }
        catch(Exception ex)
        {
            // Assume if we can't tell, it does support card types.
        }
        return result;
    }

    public void throwOnNoMagEncoder(CardError error) throws ZebraCardException, SettingsException {
        boolean exists = false;
        Map<String, String> settings;
        ZMCBase.Response response = new ZMCBase.Response();

        settings = getCapabilitiesInfo(error);
        //Needed to process the status for this get method.
        checkForError(error, response, IGNORE_ALARMS);

        if (settings.containsKey("mag_encoder"))
        {
            if (!(settings.get("mag_encoder").equalsIgnoreCase("none")))
            {
                exists = true;
            }
        }
        else
        {
            exists = false;
        }

        // Any mag_encoder value other than "none" passes. A missing key throws 1013 the same way
        // "none" does.
        if (!exists)
        {
            throw new ZebraCardException(1013, (String)ZMTError.getErrorMap().get(1013));
        }
    }

    /**
     * Waits up to 60 seconds for a diagnostic operation to begin and up to 60 seconds for it to complete.
     * @param response
     * @param error
     * @throws SettingsException
     */
    public void waitForDiagnosticOperationToComplete(ZMCBase.Response response, CardError error) throws SettingsException
    {
        try
        {
            // Nothing to wait for if the printer reports no status
            getGeneralStatus(response, error);
            if (StringUtils.isNullOrEmpty(generalStatus.prnStatus))
            {
                return;
            }

            // First wait for the operation to begin.
            long startTime = System.currentTimeMillis();
            // Phase 1 polls every 500 ms until the status reads diagnostic_mode, for at most about
            // 60 s.
            while (!generalStatus.prnStatus.equalsIgnoreCase("diagnostic_mode"))
            {
                Sleeper.sleep(500);

                getGeneralStatus(response, error);
                checkForError(error, response, IGNORE_ALARMS);

                // wait up to 60 seconds for the operation to start
                if (System.currentTimeMillis() > (60 * 1000) + startTime)
                {
                    throw new TimeoutException("Timed out waiting for diagnostic operation to begin.");
                }
            }

            // Phase 2 gets its own 60 s, counted from when diagnostic mode was first seen, so the
            // total wait can reach about 120 s.
            long endTime = System.currentTimeMillis();
            // Now wait for it to finish.
            while (generalStatus.prnStatus.equalsIgnoreCase("diagnostic_mode"))
            {
                Sleeper.sleep(500);

                getGeneralStatus(response, error);
                checkForError(error, response, IGNORE_ALARMS);

                // wait up to 60 seconds for the operation to complete
                if (System.currentTimeMillis() > (60 * 1000) + endTime)
                {
                    throw new TimeoutException("Timed out waiting for diagnostic operation to complete.");
                }
            }
        }
        catch (TimeoutException ex)
        {
            // Timeouts and printer errors both reach the caller as SettingsException.
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // T is inferred as an unchecked type at each call site, so the compiler asks for no throws
        // clause, while the exception passed in is thrown unchanged at run time. It never returns;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

    /**
     * Holds the current date and time.
     */
    public static class currentTime
    {
        public currentTime() { }
        /**
         * month 1 to 12, day 1 to 31, hour 0 to 23 and minute 0 to 59 each fit in a byte; year
         * needs an int.
         */
        public byte month = 0;
        public byte day = 0;
        public byte hour = 0;
        public byte minute = 0;
        public int year = 0;
    }

    /**
     * Filled by XmlParser.parseGeneralStatus through getGeneralStatus. Non-static, so each
     * instance belongs to one CommandHelperUtil.
     */
    public class GeneralStatusInfo
    {
        public String printerLockState;
        public int errorCode;
        public int jobErrors;
        public int paramChgCounter;
        public int failedFwLoads;
        public int availMempool;
        public long alarmBits;
        public String prnStatus;
        public String lamStatus;
        public int jobsActive;
        public int jobsPending;
        public int jobsCancelled;
        public int jobsComplete;
        public int jobsTotal;
        public int nextActionId;
    }
}
