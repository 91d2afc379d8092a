package com.zebra.sdk.zxp.comm.internal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.util.internal.JacksonObjectMapperFactory;
import com.zebra.sdk.zxp.enumeration.internal.ZXPLimits;
import com.zebra.sdk.zxp.settings.internal.ZxpSettings;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class Helpers {
    
    private static final String ACTION_ID_FILE_PATH = System.getProperty("java.io.tmpdir") + File.separator + "ZebraTechnologies" + File.separator + "zebra_zxp_card_action_ids";
    
    static DeviceIO devIO;
    private Map<String, String> deviceInfo = null;
    private SettingsProvider settings = null;
        
    private ZXPPrn zxpPrn;
    
    
    /**
     * Constructor
     * 
     * @param io
     *            reference to an instance of the DeviceIO object
     */
    public Helpers(DeviceIO io, ZXPPrn zxpPrn) {
        // devIO is static, so every new Helpers replaces the DeviceIO seen by all instances.
        devIO = io;
        this.zxpPrn = zxpPrn;

        try {
            File idFile = new File(ACTION_ID_FILE_PATH);

            // Creates the id directory up front so that setActionId can write into it.
            if (!idFile.exists()) {                
                idFile.mkdirs();
            }
            
        } catch (NullPointerException e) {
            return;
        }
    }

    
    /**
     * Helper method for confirming ERR command success<br>
     * <br>
     * 
     * @param err -
     *            CardError object containing current ID and message
     * @param res -
     *            Response object containing printer error code(printer alarms)
     * @throws ZebraCardException
     * @see ZXPBase.Response
     * @see CardError
     * @see ZebraCardException
     */
    @SneakyThrows
    public static void checkForError(CardError err, ZXPBase.Response res) {
        // A positive ID that is one of the alarm codes is moved into res.alarmCode and err is
        // cleared, so the caller carries on. Any other positive ID throws, and zero or negative
        // IDs are ignored.
        if (err.getID() > 0) {
            if (!isErrorCodeAlarmCode(err.getID())) {
                throw new ZebraCardException(err.getID(), err.getDesc());
            }
            res.alarmCode = err.getID();
            err.clear();
        }
    }

    
    /**
     * Helper method to convert the Card Status code into a message that can be
     * logged, displayed, etc. A convenience to prevent the caller from having
     * to encode the stautus code messages directly<br>
     * <br>
     * 
     * @param statCode -
     *            card status code
     * @see com.zebra.sdk.common.card.comm.internal.ZMTError
     */
    public static String getStatusMessageString(int statCode) {
        // A code with no entry in the map gives null.
        return ZMTError.errorMap.get(statCode);
    }
    
    
    /**
     * Is64Bit
     * 
     * @return True if 64-bit
     */
    public static boolean is64bit() {
        // Always false on anything other than Windows.
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            return (System.getProperty("sun.arch.data.model").contains("64"));
        }
        return false;
    }
    
    
    /**
     * Determines whether an error code is also an alarm code.
     * 
     * @param ec Error code.
     * @return True if the error code is also an alarm code, otherwise false.
     */
    public static boolean isErrorCodeAlarmCode(int ec) {
        // Codes listed here are routed to Response.alarmCode rather than thrown or treated as
        // plain errors; see checkForError and parseStatusResponse.
        switch (ec) {
            case 4001:
            case 4014:
            case 5004:
            case 7005:
            case 7008:
            case 7028:
            case 7039:
            case 9001:
            case 9105:
            case 5001:
            case 5002:
            case 7025:
            case 7026:
                return true;
        }

        return false;
    }
    
    
    /**
     * hexToString<br>
     * <br>
     * 
     * @param bytes array of bytes to convert
     * @return string value of hex represented by byte array
     * 
     */
    public String byteArrayToString(byte[] bytes) {
        // Width is two hex digits per byte, so leading zero bytes survive, and the signum 1 keeps
        // the value unsigned. For example, {0x00, 0xFF} gives "00FF".
        return String.format("%0" + (bytes.length << 1) + "X", new BigInteger(1, bytes));
    }

    
    /**
     * Check for Duplicate Print Type<br>
     * <br>
     * Checks to see if there is a graphics object of the same type and side as
     * the print type specified that has already been added to the print job
     * buffer
     * 
     * @param side -
     *            side
     * @param pType -
     *            print type
     * @param err -
     *            CardError instance; set with an error description if a
     *            conflicting print type is found
     * @see PrintType
     * @see CardError
     */
    public void checkDuplicatePrintTypes(CardSide side, PrintType pType, CardError err) {
        String msg;
        
        int grCount = this.zxpPrn.getGraphicsObjectCount();
        if (grCount < 1) {
            return;
        }

        // cycle through our 'imaging' data collection and
        // check for 'pType' type
        // and 'side' GOs already in the collection
        for (int i = 0; i < grCount; i++) {
            // Reports only the first conflict on this side, through err; nothing is thrown.
            if (this.zxpPrn.grData.get(i).side == side) {
                
                // MonoK and WhiteResin conflict with each other in either order.
                if ((this.zxpPrn.grData.get(i).printType == PrintType.WhiteResin && pType == PrintType.MonoK)
                        || (this.zxpPrn.grData.get(i).printType == PrintType.MonoK && pType == PrintType.WhiteResin)) {
                    // MonoK and WhiteResin on the same side are not allowed
                    
                    msg = "MonoK and WhiteResin print types are not permitted on the same side."; 
                    
                    err.ERRSET_DESC(65008, msg);
                    
                    return;
                }
                
                if (this.zxpPrn.grData.get(i).printType == pType) {
                    // a GO with the same side AND print type is already in the
                    // buffer
                    
                    msg = String.format("Multiple %s print types per side are not permitted.", pType.name());
                    
                    err.ERRSET_DESC(65008, msg);

                    return;
                }
            }
        }
    }
    
    
    /**
     * checkForAlarm
     * 
     * @param err -
     *            CardError instance containing error detail
     * @return printer alarm code if greater than 0, otherwise the error code
     */
    public int checkForAlarm(CardError err) {
        int res = 0;
        ZXPBase.Response alarmInfo = new ZXPBase.Response();
        
        this.zxpPrn.getDeviceStatus(alarmInfo, err); // populates alarmCode if
                                               // an alarm is detected
        res = alarmInfo.alarmCode;
        
        // if no alarm code, then we'll use error code, if any
        if (res <= 0) {
            res = alarmInfo.errorCode;
        }
        
        return res;
    }

    
    /**
     * checkForMag<br>
     * <br>
     * 
     * @param err
     *            -CardError instance containing error detail
     * @throws ZebraCardException
     */
    public void checkForMag(CardError err) throws ZebraCardException {
        if (!hasMagEncoder(err))
            throw new ZebraCardException(1013, getStatusMessageString(1013));
    }

    
    /**
     * checkForSmartCard<br>
     * <br>
     * 
     * @param err
     *            -CardErr instance containing error detail
     * @throws ZebraCardException
     * @throws SettingsException 
     */
    public void checkForSmartCard(CardError err) throws ZebraCardException, SettingsException {
        if (!hasSmartCard(err))
            throw new ZebraCardException(65013, Helpers.getStatusMessageString(65013));
    }

    
    /**
     * Compare firmware string versions form the printer
     * 
     * 
     * @return 1 if firmware A is newer, -1 if firmware B is newer, and 0 if
     *         they are the same
     */
    public int compareFwVersions(String aFW, String bFw) {
        String temp;
        
        int aFW_Major = 0;
        int aFW_Minor= 0;
        int aFW_SubRev = 0;
        int bFw_Major = 0;
        int bFw_Minor= 0;
        int bFw_SubRev = 0;
        
        int dot1_a = aFW.indexOf(".", 0);
        int dot2_a = 0;
        
        // Each field is read as exactly two characters, so versions must be zero-padded like
        // "01.02.03". A string without dots compares as 0.0.0, and one with a single dot has only
        // its major field read.
        if (dot1_a != -1) {
            temp = aFW.substring(0, 2);
            
            aFW_Major = Integer.parseInt(temp);
            
            dot2_a = aFW.indexOf(".", dot1_a + 1);
            
            if (dot2_a != -1) {
                temp = aFW.substring(dot1_a + 1, (dot1_a + 1) + 2);
                
                aFW_Minor = Integer.parseInt(temp);
                
                temp = aFW.substring(dot2_a + 1, (dot2_a + 1) + 2);
                
                aFW_SubRev = Integer.parseInt(temp);
            }
        }

        int dot1_b = bFw.indexOf(".", 0);
        int dot2_b = 0;
        
        if (dot1_b != -1) {
            temp = bFw.substring(0, 2);
            
            bFw_Major = Integer.parseInt(temp);
            
            dot2_b = bFw.indexOf(".", dot1_b + 1);
            
            if (dot2_b != -1) {
                temp = bFw.substring(dot1_b + 1, (dot1_b + 1) + 2);
                
                bFw_Minor = Integer.parseInt(temp);
                
                temp = bFw.substring(dot2_b + 1, (dot2_b + 1) + 2);
                
                bFw_SubRev = Integer.parseInt(temp);
            }
        }
        
        // Compare a to b
        if (aFW_Major > bFw_Major) {
            return 1;
        }

        if (aFW_Major < bFw_Major) {
            return -1;
        }

        if (aFW_Minor > bFw_Minor) {
            return 1;
        }

        if (aFW_Minor < bFw_Minor) {
            return -1;
        }

        if (aFW_SubRev > bFw_SubRev) {
            return 1;
        }

        if (aFW_SubRev < bFw_SubRev) {
            return -1;
        }

        return 0;
    }

    /**
     * Determines whether a mag read should raise an alarm because all of the
     * requested tracks came back empty.
     * 
     * @param tracks List of tracks to read.
     * @param data Card data from read.
     * @return True if there is an error.
     */
    public boolean createMagReadAlarm(EnumSet<DataSource> tracks, MagTrackData data) {
        
        int result = 0;
        
        // DataSource values are ORed as track bits (1, 2, 4). An alarm is raised only when every
        // requested track is empty.
        for (Iterator<DataSource> it = tracks.iterator(); it.hasNext();) {
            result |= it.next().getValue();
        }
        
        // Raise an alarm when the requested tracks are empty
        switch (result) {
            case 1: // Track 1
                return data.track1Data.isEmpty();
            case 2: // Track 2
                return data.track2Data.isEmpty();
            case 3: // Tracks 1, 2
                return (data.track1Data.isEmpty() && data.track2Data.isEmpty());
            case 4: // Track 3
                return data.track3Data.isEmpty();
            case 5: // Tracks 1, 3
                return (data.track1Data.isEmpty() && data.track3Data.isEmpty());
            case 6: // Tracks 2, 3
                return (data.track2Data.isEmpty() && data.track3Data.isEmpty());
            case 7: // Tracks 1, 2, 3
                return (data.track1Data.isEmpty() && data.track2Data.isEmpty() && data.track3Data.isEmpty());
            
            // An empty set (0) or any value outside 1..7 never raises an alarm.
            default:
                // No alarm for any other track combination.
                return false;
        }
    }

    
    /**
     * getCachedDeviceInfo<br>
     * <br>
     * 
     * @return cached deviceInfo HashMap of properties and values
     */
    public Map<String, String> getCachedDeviceInfo() {
        // Does not fetch; this is null until getDeviceInfo has run.
        return this.deviceInfo;
    }
    
    
    /**
     * getDeviceInfo<br>
     * <br>
     * 
     * @param err -
     *            CardError instance containing specific error detail
     * @return Device info as HashMap of properties and values
     */
    public Map<String, String> getDeviceInfo(CardError err) {
        // An empty result is refetched on the next call, so a failed read does not stay cached.
        if (this.deviceInfo == null || this.deviceInfo.size() == 0) {
            this.deviceInfo = this.zxpPrn.getDeviceInfo(new ZXPBase.Response(), err, true);
        }
        
        return this.deviceInfo;
    }
    
    
    /**
     * getNextActionId<br>
     * <br>
     * 
     * @return next action id (int)
     */
    public synchronized int getNextActionId() {
        int id = 1;
        
        CardError err = new CardError();
        Map<String, String> deviceInfo = getDeviceInfo(err);
        
        // The id file is named after the printer serial, so each printer keeps its own counter
        // under the shared temp directory.
        File idFile = new File(ACTION_ID_FILE_PATH, deviceInfo.get("printer_serial") + ".json");
        
        // A missing file writes 0 and returns 1. Otherwise the stored id plus one is returned
        // without being written back, so the file changes here only when it is missing or when the
        // counter wraps.
        if (!idFile.exists()) {
            setActionId(0); // set to 0 and return 1
        } else {
            // read the ID json from the file
            try {
                TypeReference<Map<String, Integer>> typeRef = new TypeReference<Map<String, Integer>>() {};
                Map<String, Integer> map = JacksonObjectMapperFactory.getInstance().readValue(idFile, typeRef);
                
                Integer readId = map.get("id");
                
                if(readId == null) {
                    // A file without an "id" entry, or one that cannot be parsed (the catch
                    // below), returns 1 and leaves the file as it is.
                    return id;
                }
                
                id = readId;
            } catch (Exception ex) {
                return id;
            }
            
            int nextId = id + 1;
            
            // reset id number after 999
            if (nextId > 999) {
                try {
                    setActionId(0); // will set to 0, but return 1
                    return 1;
                } catch (Exception e) { }
            }
            
            id = nextId;
        }
        
        return id;
    }

    
    /**
     * Gets the current settings.
     * 
     * @return Current settings object.
     */
    public SettingsProvider getSettings() {
        return this.settings;
    }
    
    
    /**
     * hasMagEncoder<br>
     * <br>
     * 
     * @param err -
     *            CardError instance containing specific error detail
     * @return true if this printer supports mag encoding
     */
    public boolean hasMagEncoder(CardError err) {
        Map<String, String> infos = getDeviceInfo(err);
        return infos.containsKey("mag.encoding_type");
    }

    
    /**
     * hasSmartCard<br>
     * <br>
     * 
     * @param err - CardError instance containing specific error detail
     * @return true if the hardware options report a smart card encoder
     * @throws SettingsException if the hardware options cannot be parsed
     */
    public boolean hasSmartCard(CardError err) throws SettingsException {
        try {
            String hwOpts = this.zxpPrn.getHardwareOptions(new ZXPBase.Response(), err);
            
            // When err is already set, the result is false without any parsing.
            if (err.getID() == 0) {
                // The options text is parsed as a decimal integer; either bit 8 or bit 32 means a
                // smart card. Non-numeric text becomes a SettingsException.
                if (((Integer.parseInt(hwOpts.trim()) & 8) == 8) || ((Integer.parseInt(hwOpts.trim()) & 32) == 32)) {
                    return true;
                }
            }
            
            return false;
        } catch (NumberFormatException nfe) {
            throw new SettingsException(nfe.getLocalizedMessage(), nfe);
        }
    }

    
    /**
     * @return true if the cached printer model is a ZXP31C or ZXP32C
     */
    public boolean isDamuPrinter() {
        // Uses only the cached info, so this is false before getDeviceInfo has run.
        return deviceInfo != null && deviceInfo.get("printer_model") != null && (deviceInfo.get("printer_model").contains("ZXP31C") || deviceInfo.get("printer_model").contains("ZXP32C"));
    }

    
    /**
     * isJobBufferFull<br>
     * <br>
     * If active plus pending job count is >= ZXPLimits.MaxJobCount then no more
     * jobs can be added to the buffer until an existing job completes or is
     * cancelled
     * 
     * @return true if the job buffer is full
     */
    public boolean isJobBufferFull() {
        int jobCount = this.zxpPrn.getActiveJobCount();
        int pendingCount = this.zxpPrn.getPendingJobCount();
        
        return ((jobCount + pendingCount) >= ZXPLimits.MaxJobCount.getValue());
    }

    
    /**
     * Merges a settings map with actual values from the printer. This method
     * will set each setting value to the current value in the printer memory.
     * 
     * @param settings Map of settings to update.
     * @param res Response object.
     * @param err Card Error object.
     * @return A map of merged settings. 
     * @throws ConnectionException There was a communication error.
     */
    public Map<String, Setting> mergeSettings(Map<String, Setting> settings, ZXPBase.Response res, CardError err) throws ConnectionException {
        // checkForError may throw before anything is merged.
        Map<String, String> params = this.zxpPrn.getConfiguration(res, err);
        
        // Check for an error or if there was an alarm.
        checkForError(err, res);
        
        Map<String, Setting> mergedSettings = new LinkedHashMap<String, Setting>();
        
        // Keeps only the settings the printer reports, in the caller's key order. The caller's
        // Setting objects are updated in place.
        for (String param : settings.keySet()) {
            if (params.containsKey(param)) {
                settings.get(param).setValue(params.get(param));
                mergedSettings.put(param, settings.get(param));
            }
        }
        
        return mergedSettings;
    }
    

    /**
     * Parses the clean parameters to extract the X-direction card path value
     * 
     * @param rawCleanParams: The clean-params response to be parsed.
     * @param err Card Error object.
     * @return Map of the cleaning_thresholds.x_direction_card_path param and its value.
     */
    public Map<String, String> parseCleanParams(String rawCleanParams, CardError err) {
        Map<String, String> cleanParams = new LinkedHashMap<String, String>();
        
        try {
            // The value runs from the first ':' to the next space. For example, "x:1200 y:5" gives
            // "1200". A missing second ':' keeps the value but still sets 65006.
            int xCardPathStart = rawCleanParams.indexOf(":");

            if (xCardPathStart == -1) {
                err.ERRSET_ID(65006);
                return cleanParams;
            }
          
            int xCardPathEnd = rawCleanParams.indexOf(" ", xCardPathStart);
            cleanParams.put("cleaning_thresholds.x_direction_card_path", rawCleanParams.substring(xCardPathStart + 1, xCardPathEnd));

            if (rawCleanParams.indexOf(":", xCardPathEnd) == -1) {
                err.ERRSET_ID(65006);
            }

        } catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }

        return cleanParams;
    }

    
    /**
     * parseExtDevInfo<br>
     * <br>
     * Validates and parses the extended device info response
     * @param response
     * @param offset
     * @param res -
     *            Response object w/ error code and alarm code
     * @param err -
     *            CardError instance containing specific error detail
     * @return device info as key/value pairs
     * @see CardError
     * @see com.zebra.sdk.common.card.comm.internal.ZMTError
     * @see ZXPBase.Response
     */
    public Map<String, String> parseExtDevInfo(byte[] response, int offset, ZXPBase.Response res, CardError err) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        
        try {
            // Every field sits at a fixed byte offset, and multi-byte numbers are big-endian. A
            // response too short for any offset throws, so the keys added before that point are
            // returned and err carries 65535.
            params.put("printer_model", new String(response, 32, 16).trim());
            params.put("oem_country", new String(response, 28, 4).trim());
            params.put("imaging_parameters.monochrome_bias", Byte.toString(response[6]));
            // print_type is derived only from the model name containing "32".
            params.put("print_type", (params.get("printer_model").contains("32") ? "2_side" : "1_side"));
            params.put("firmware_version", new String(response, 56, 16).trim());
            params.put("vendor", new String(response, 72, 32).trim());
            params.put("printer_serial", new String(response, 104, 16).trim());
            params.put("printhead_serial", new String(response, 120, 16).trim());
            params.put("imaging_parameters.printhead_resistance", Short.toString(ByteBuffer.wrap(response, 24, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            // Byte 4 is printed in decimal and byte 5 in hex. For example, bytes 3 and 0x12 give
            // "3.12".
            params.put("mab_fw_version", String.format("%d.%x",response[4], response[5]));
            params.put("mech_adjustments.card_x_offset_front", Short.toString(ByteBuffer.wrap(response, 8, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            params.put("mech_adjustments.card_x_offset_back", Short.toString(ByteBuffer.wrap(response, 10, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            params.put("mech_adjustments.card_y_offset_front", Short.toString(ByteBuffer.wrap(response, 12, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            params.put("mech_adjustments.card_y_offset_back", Short.toString(ByteBuffer.wrap(response, 14, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            params.put("mech_adjustments.card_end_of_print", Short.toString(ByteBuffer.wrap(response, 16, 2).order(ByteOrder.BIG_ENDIAN).getShort()));

            // Bit 1 of the hardware-options word at bytes 20..21 gates the mag entries.
            // hasMagEncoder checks only for "mag.encoding_type", so this bit alone decides mag
            // support.
            if ((ByteBuffer.wrap(response, 20, 2).order(ByteOrder.BIG_ENDIAN).getShort() & 1) == 1) {
                params.put("mag.coercivity", response[26] == 0 ? "Low" : "High");
                params.put("mag.encoding_type", response[27] == 0 ? "JIS" : "ISO");
            }
            
            params.put("device.hardware_options", Short.toString(ByteBuffer.wrap(response, 20, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            
            boolean hasContactEncoder = false;
            
            // Bit 8 of the same word, or bit 2 of the word at bytes 22..23, marks a contact
            // encoder. Only then is the smart card x offset at bytes 18..19 added.
            if ((ByteBuffer.wrap(response, 20, 2).order(ByteOrder.BIG_ENDIAN).getShort() & 8) == 8) {
                params.put("internal_encoder.contact_encoding", "yes");
                params.put("internal_encoder.contactless_encoder", "MIFARE");
                hasContactEncoder = true;
            } else {
                params.put("internal_encoder.contact_encoding", "no");
                params.put("internal_encoder.contactless_encoder", "None");
            }
            
            if ((ByteBuffer.wrap(response, 22, 2).order(ByteOrder.BIG_ENDIAN).getShort() & 2) == 2) {
                params.put("contact_station", "yes");
                hasContactEncoder = true;
            } else {
                params.put("contact_station", "no");
            }
            
            if (hasContactEncoder) {
                params.put("mech_adjustments.card_smart_card_x_offset", Short.toString(ByteBuffer.wrap(response, 18, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            }
            
        } catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }

        return params;
    }

    
    /**
     * parseExtStatusInfo<br>
     * <br>
     * Validates and parses the extended status info response
     * 
     * @param rawStatus
     * @param response
     * @param offset
     * @param res -
     *            Response object w/ error code and alarm code
     * @param err -
     *            CardError instance containing specific error detail
     * @return status info as key/value pairs
     * @see CardError
     * @see com.zebra.sdk.common.card.comm.internal.ZMTError
     * @see ZXPBase.Response
     */
    public Map<String, String> parseExtStatusInfo(String rawStatus, byte[] response, int offset, ZXPBase.Response res, CardError err) {
        Map<String, String> params = new LinkedHashMap<String, String>();

        try {
            params.put("card.atm_mode", Byte.toString(response[8]));
            params.put("card.prefeed_mode", Byte.toString(response[7]));
            params.put("usage_counters.num_cards_printed", Integer.toString(ByteBuffer.wrap(response, 24, 4).order(ByteOrder.BIG_ENDIAN).getInt()));
            params.put("usage_counters.num_panels_printed", Integer.toString(ByteBuffer.wrap(response, 28, 4).order(ByteOrder.BIG_ENDIAN).getInt()));
            params.put("media_info.ribbon.type", Byte.toString(response[9]));
            params.put("media_info.ribbon.description", zxpPrn.getRibbonDesc(response[9]));
            params.put("media_info.ribbon.oem_country", new String(response, 32, 4).trim());
            params.put("media_info.ribbon.panels_remaining", Short.toString(ByteBuffer.wrap(response, 16, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            params.put("media_info.ribbon.initial_size", Short.toString(ByteBuffer.wrap(response, 18, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            params.put("device.sensors", Short.toString(ByteBuffer.wrap(response, 14, 2).order(ByteOrder.BIG_ENDIAN).getShort()));
            
            int i;
            
            // LCD text is zero-terminated within bytes 36..71
            for (i = 36; i < 72; i++) {
                if (response[i] == 0) {
                    break;
                }
            }
            
            params.put("lcd.text", new String(response, 36, i - 36));
            // The alarm code is set last, so a failure on any earlier field leaves res.alarmCode
            // untouched.
            res.alarmCode = response[12];
        }
        catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }
        
        return params;
    }
    
    
    /**
     * parseSensorStates<br>
     * <br>
     * 
     * @param rawStates -
     *            raw states string from the printer
     * @param err -
     *            CardError instance containing specific error detail
     * @return HashMap of sensor-n-value pairs
     */
    public Map<String, String> parseSensorStates(String rawStates, CardError err) {
        Map<String, String> params = new HashMap<String, String>();
        
        try {
            int dataStartIndex = rawStates.indexOf(" ");
            // Everything after the first space is taken as binary digits, with inner spaces
            // removed. For example, "S 10 0100 0001" gives 577 = 512 + 64 + 1.
            String states = (dataStartIndex == -1) ? rawStates : rawStates.substring(dataStartIndex + 1);
            states = states.replace(" ", "");
            
            int res = Integer.parseInt(states, 2);
            
            // Bit polarity differs per sensor. A set bit 1, 64 or 512 means closed or clear
            // ("no"), while a set bit 16, 32 or 256 means blocked ("yes").
            params.put("MainDoorOpen", ((res & 1) == 1) ? "no" : "yes");
            params.put("FeederDoorOpen", ((res & 64) == 64) ? "no" : "yes");
            params.put("PrintSensorBlocked", ((res & 32) == 32) ? "yes" : "no");
            params.put("MagSensorBlocked", ((res & 512) == 512) ? "no" : "yes");
            params.put("ATMSensorBlocked", ((res & 16) == 16) ? "yes" : "no");
            params.put("FlipperSensorBlocked", ((res & 256) == 256) ? "yes" : "no");
            params.put("FlipperPosition", ((res & 128) == 128) ? "print" : "feed");
        } catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }
        
        return params;
    }

    
    /**
     * parseSensorValues<br>
     * <br>
     * 
     * @param rawValues -
     *            raw sensor-n-state value string from the printer
     * @param err -
     *            CardError instance containing specific error detail
     * @return sensor values as Map of key/value pairs.
     */
    public Map<String, String> parseSensorValues(String rawValues, CardError err) {
        Map<String, String> params = new LinkedHashMap<String, String>();

        try {
            // The map is replaced by a HashMap, so key order is not kept.
            params = new HashMap<String, String>();

            // Values are read from fixed character columns. A shorter string throws, and only the
            // entries added before that point are returned.
            String printHeadTemp = rawValues.substring(0, 3);

            params.put("PrintHeadTemperature", printHeadTemp);
            // The comma is replaced so that a value written with a decimal comma still reads with
            // a dot.
            params.put("VoltageMain", rawValues.substring(12, 16).replaceAll(",", "."));
            // Three-digit raw readings are scaled over a 0..255 range to 3.3 V. For example, "128"
            // gives about 1.656.
            params.put("VoltageRibbonSensor", Float.toString((float)(Float.parseFloat(rawValues.substring(4, 7)) / 255.0f * 3.3)));
            params.put("VoltageRibbonColorSensor", Float.toString((float)(Float.parseFloat(rawValues.substring(17, 20)) / 255.0f * 3.3)));
            params.put("VoltageCamASensor", Float.toString((float)(Float.parseFloat(rawValues.substring(25, 28)) / 255.0f * 3.3)));
            params.put("VoltageCamBSensor", Float.toString((float)(Float.parseFloat(rawValues.substring(21, 24)) / 255.0f * 3.3)));
            params.put("VoltagePrintHeadPosition", Float.toString((float)(Float.parseFloat(rawValues.substring(29, 32)) / 255.0f * 3.3)));
            params.put("VoltageMagEncoderPositionSensor", Float.toString((float)(Float.parseFloat(rawValues.substring(33, 36)) / 255.0f * 3.3)));
        }
        catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }
        
        return params;
    }

    
    /**
     * parseStatusResponse<br>
     * <br>
     * Validates and parses the general status response. Status response data
     * format varies depending on printer - all fields are not supported by all
     * printers.
     * 
     * @param rawStatus
     *            - raw response string (with carriage returns and line feeds)
     * @param res -
     *            reference to the Response object associated w/ the command
     * @param err -
     *            CardError instance containing specific error detail
     * @return "alarm_handling" or "idle"; the raw status if it could not be
     *         parsed
     * @see CardError
     * @see com.zebra.sdk.common.card.comm.internal.ZMTError
     * @see ZXPBase.Response
     */
    public String parseStatusResponse(String rawStatus, ZXPBase.Response res, CardError err) {
        
        int alarmCode;
        
        String status = rawStatus;
        String[] statusArr;

        try {
            // Expects at least five space-separated integer fields; field 4 is the error code.
            // Fewer fields set 65006 and return the raw string unchanged, as does any parse
            // failure.
            statusArr = rawStatus.split(" ");

            if (statusArr.length < 5) {
                err.ERRSET_ID(65006);
                return status;
            }

            int errorCode = Integer.parseInt(statusArr[4]);

            if (errorCode <= 0) {
                // The first matching flag wins, in this order: field 0, field 1, field 2 (values
                // 1, 2 or 3 each give their own code), then field 3. If none match, res.alarmCode
                // keeps whatever value the caller's Response already held.
                if (Integer.parseInt(statusArr[0]) == 1)
                    res.alarmCode = 7008;
                else if (Integer.parseInt(statusArr[1]) == 1)
                    res.alarmCode = 7028;
                else if (Integer.parseInt(statusArr[2]) == 1)
                    res.alarmCode = 5002;
                else if (Integer.parseInt(statusArr[2]) == 2)
                    res.alarmCode = 5001;
                else if (Integer.parseInt(statusArr[2]) == 3)
                    res.alarmCode = 5004;
                else if ((Integer.parseInt(statusArr[3]) == 1) && (((ZxpSettings)settings).getSettingById("card.prefeed_mode", err).getValue().trim().equals("1"))) // chk prefeed flag
                    res.alarmCode = 4001;
                
                alarmCode = res.alarmCode;
            } else {
                // A positive error code is first mapped to a device code, then routed to alarmCode
                // if it is one of the alarm codes, or to errorCode if not.
                ZXPBase zxpBase = new ZXPBase(null);
                alarmCode = ZXPBase.mapErrorResponse(errorCode, zxpBase.new DevRespHdr());
                
                // if the error code is really an alarm, record it as the alarm code
                if(isErrorCodeAlarmCode(alarmCode)) {
                    res.alarmCode = alarmCode;
                } else { // status flags as general error
                    res.errorCode = alarmCode;
                }
            }

            // Any positive code, alarm or plain error, reports "alarm_handling" and notifies the
            // alarm handler.
            if (alarmCode > 0) {
                status = "alarm_handling";
                
                this.zxpPrn.notifyAlarmHandler(alarmCode);
            } else {
                status = "idle";
            }

        } catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }

        return status;
    }
    
    /**
     * Parse's the USB/Net Network multiprinter host driver format: PI: IP:{IP
     * ADDRESS} M:{Subnet Mask} G:{Gateway address} DHCP:[{enabled/disabled} MAC
     * address: {MAC address}
     * 
     * @param rawNetParams
     * @param err
     *            CardError instance containing specific error detail
     * @return Map of params
     */
    public Map<String, String> parseUsbNetResponse(String rawNetParams, CardError err) {
        Map<String, String> netParams = new LinkedHashMap<String, String>();

        try {
            // Lowercased before searching, so the returned values are lowercase as well. Each
            // value runs up to the next space; a field at the very end with no trailing space
            // throws, and the fields after it are lost.
            String netParamsStr = rawNetParams.toLowerCase();
            int modelNameStart = netParamsStr.indexOf("ip:");

            if (modelNameStart != -1) {
                modelNameStart += 3;
                netParams.put("ethernet.ip_address", netParamsStr.substring(modelNameStart, netParamsStr.indexOf(' ', modelNameStart)));
            }

            modelNameStart = netParamsStr.indexOf("m:");

            if (modelNameStart != -1) {
                modelNameStart += 2;
                netParams.put("ethernet.subnet_mask", netParamsStr.substring(modelNameStart, netParamsStr.indexOf(' ', modelNameStart)));
            }

            modelNameStart = netParamsStr.indexOf("g:");

            if (modelNameStart != -1) {
                modelNameStart += 2;
                netParams.put("ethernet.gateway", netParamsStr.substring(modelNameStart, netParamsStr.indexOf(' ', modelNameStart)));
            }

            // DHCP counts as enabled if "enabled" appears anywhere in the response.
            netParams.put("ethernet.dhcp", netParamsStr.indexOf("enabled") == -1 ? "disabled" : "enabled");

            modelNameStart = netParamsStr.indexOf("mac:");

            if (modelNameStart != -1) {
                modelNameStart += 4;
                int end = netParamsStr.indexOf(' ', modelNameStart);

                // An all-zero MAC is left out of the map.
                if(!netParamsStr.substring(modelNameStart, end).equals("00:00:00:00:00:00")) {
                    netParams.put("physical_address", netParamsStr.substring(modelNameStart, end));
                }
            }
        } catch (Exception e) {
            err.ERRSET_DESC(65535, e.getLocalizedMessage());
        }

        return netParams;
    }



    /**
     * readFirmwareFile<br>
     * <br>
     * 
     * @param fName - fully qualified file name
     * @return byte array representing the firmware file
     * @throws IOException - if there is an error reading the file
     */
    @SneakyThrows
    public byte[] readFirmwareFile(String fName) {
        File fwFile = null;
        FileInputStream fwInput = null;
        DataInputStream fwInputStream = null;
        byte[] fwBuff = null;
        
        try {
            fwFile = new File(fName);
            
            fwInput = new FileInputStream(fwFile);
            
            fwInputStream = new DataInputStream(fwInput);
            
            // The buffer is sized from the file length, and both streams are closed even when
            // reading fails. @SneakyThrows lets the IOException pass without being declared.
            int len = (int) fwFile.length();
            fwBuff = new byte[len];
            
            fwInputStream.readFully(fwBuff, 0, len);
        } finally {
            IOUtils.closeQuietly(fwInputStream);
            IOUtils.closeQuietly(fwInput);
        }
        
        return fwBuff;
    }
    
    
    /**
     * Sets the action id for the next card operation.
     * 
     * @param id Action id to set.
     */
    public synchronized void setActionId(int id) {
        
        CardError err = new CardError();
        Map<String, String> deviceInfo = getDeviceInfo(err);
        String serial = deviceInfo.get("printer_serial");
        
        try {
            // store the appropriate ID value
            Map<String, Integer> map = Collections.singletonMap("id", id);
            
            JacksonObjectMapperFactory.getInstance().writeValue(new File(ACTION_ID_FILE_PATH, serial + ".json"), map);
        } catch (Exception e) { }
    }
    
    
    /**
     * setCardParameter.
     * 
     * @param param Parameter to set.
     * @param value Parameter value to set.
     */
    public void setCardParameter(String param, String value) {
        ZXPBase.Response res = new ZXPBase.Response();
        CardError err = new CardError("setCardParameter");
        
        // The parameter is matched by substring. An unmatched name sends nothing, and
        // checkForError then sees a clear error.
        if (param.contains("card.atm_mode")) {
            zxpPrn.setATMFeedMode(value, res, err);
        }
        else if (param.contains("card.prefeed_mode")) {
            zxpPrn.setPreFeedState(value, res, err);
        }
        
        Helpers.checkForError(err, res);
    }

    
    /**
     * setCleaningParameter.
     * 
     * @param param Parameter to set.
     * @param value Parameter value to set.
     */
    public void setCleaningParameter(String param, String value) {
        ZXPBase.Response res = new ZXPBase.Response();
        CardError err = new CardError("setCleaningParameters");
        
        if (param.contains("cleaning_thresholds.x_direction_card_path")) {
            zxpPrn.setCleanInterval(value, res, err);
        }
        
        Helpers.checkForError(err, res);
    }

    
    /**
     * setImagingParameter.
     * 
     * @param param Parameter to set.
     * @param value Parameter value to set.
     */
    public void setImagingParameter(String param, String value) {
        ZXPBase.Response res = new ZXPBase.Response();
        CardError err = new CardError("setImagingParameter");
        
        if (param.contains("imaging_parameters.printhead_resistance")) {
            zxpPrn.setPrintheadResistance(value, res, err);
        }
        else if (param.contains("imaging_parameters.monochrome_bias")) {
            zxpPrn.setMonoBias(value, res, err);
        }
        
        Helpers.checkForError(err, res);
    }

    
    /**
     * setLcdParameter.
     * 
     * @param param Parameter to set.
     * @param value Parameter value to set.
     */
    public void setLcdParameter(String param, String value) {
        ZXPBase.Response res = new ZXPBase.Response();
        CardError err = new CardError("setLcdParameters");
        
        if (param.contains("lcd_brightness")) {
            zxpPrn.setBrightness(value, res, err);
        } else if (param.contains("lcd_contrast")) {
            zxpPrn.setContrast(value, res, err);
        }
        
        Helpers.checkForError(err, res);
    }
    
    
    /**
     * Sets the start sentinel value on a mag track.
     * 
     * @param param Parameter to set.
     * @param value Parameter value to set.
     * @throws ConnectionException Could not establish a connection.
     */
    public void setMagStartSentinelParameter(String param, String value) throws ConnectionException {
        CardError err = new CardError("setMagStartSentinelParameter");
        
        TrackNumber track = null;
        
        if (param.contains("track1")) {
            track = TrackNumber.Track1;
        }
        else if (param.contains("track2")) {
            track = TrackNumber.Track2;
        }
        else if (param.contains("track3")) {
            track = TrackNumber.Track3;
        }
        
        // If no track name matches, the call is made with a null track.
        ZXPBase.Response res = new ZXPBase.Response();
        zxpPrn.setMagStartSentinelOffset(track, value, res, err);
        Helpers.checkForError(err, res);
    }
    
    
    /**
     * setMechAdjustmentsParameter.
     * 
     * @param param Parameter to set.
     * @param value Parameter value to set.
     */
    public void setMechAdjustmentParameter(String param, String value) {
        ZXPBase.Response res = new ZXPBase.Response();
        CardError err = new CardError("setMechAdjustmentParameter");
        
        if (param.contains("mech_adjustments.card_x_offset_front")) {
            zxpPrn.setXOffset("+O", value, res, err);
        }
        else if (param.contains("mech_adjustments.card_x_offset_back")) {
            zxpPrn.setXOffset("+OB", value, res, err);
        }
        else if (param.contains("mech_adjustments.card_y_offset_front")) {
            zxpPrn.setYOffset("+OY", value, res, err);
        }
        else if (param.contains("mech_adjustments.card_y_offset_back")) {
            zxpPrn.setYOffset("+OYB", value, res, err);
        }
        else if (param.contains("mech_adjustments.card_end_of_print")) {
            zxpPrn.setECOffset("+EC", value, res, err);
        } else if (param.contains("mech_adjustments.card_smart_card_x_offset")) {
            zxpPrn.setSmartCardOffset(value, res, err);
        }
        
        Helpers.checkForError(err, res);
    }

    
    /**
     * Sets the current settings.
     * 
     * @param settings New settings object.
     */
    public void setSettings(SettingsProvider settings) {
        this.settings = settings;
    }
}
