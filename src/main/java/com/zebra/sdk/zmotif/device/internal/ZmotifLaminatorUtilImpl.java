/*
 * Implements the laminator utility for a card printer by sending status queries and device-control
 * commands over a shared connection and returning the parsed results. Each public operation
 * follows the same sequence: take the two named mutex locks, open the connection, confirm through
 * the capabilities map that a laminator is present, issue the request, and check the CardError
 * after each device call. The finally block of every operation closes the connection and releases
 * both locks, even on failure. The mutable lock fields are shared by all operations on one
 * instance.
 */
package com.zebra.sdk.zmotif.device.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.LaminatorCardCountInfo;
import com.zebra.sdk.common.card.containers.LaminatorInfo;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.device.LaminatorUtilZmotif;
import com.zebra.sdk.zmotif.enumerations.internal.DeviceCmd;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCGetStatus;
import com.zebra.sdk.zmotif.settings.internal.ZMotifSettings;
import com.zebra.sdk.zmotif.xml.internal.XmlBuilder;
import com.zebra.sdk.zmotif.xml.internal.XmlParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Laminator utility class designed for Zmotif devices.
 */

public class ZmotifLaminatorUtilImpl implements LaminatorUtilZmotif {

    /**
     * Receives status queries and device-control byte commands. Its replies land in a
     * ZMCBase.Response and any failure is recorded in a CardError.
     */
    private ZMTPrn devPrinter = null;
    /**
     * Supplies the capabilities, media, laminate, device and sensor maps, the session check and
     * the diagnostic wait. It also holds the generalStatus that getLaminatorStatus reads.
     */
    private CommandHelperUtil helpers = null;
    /**
     * Set by ATOMIC_OPERATION and cleared by releaseMutexLocks, so a non-null value means this
     * instance currently holds the lock.
     */
    private MutexLock atomic = null;
    /**
     * Same life cycle as atomic, but keyed on the connection's toString rather than its simple
     * name.
     */
    private MutexLock symbolicLock = null;
    private final Connection connection;

    /**
     * Passed as the third argument to every checkForError call in this class.
     */
    private static final boolean IGNORE_ALARMS = true;

    /**
     * Constructs an instance of {@link ZmotifLaminatorUtilImpl} class.
     * @param  connection      the connection to the printer.
     * @param  devPrinter      the print device.
     * @param  helpers         an instance of {@link CommandHelperUtil}.
     */
    public ZmotifLaminatorUtilImpl(Connection connection, ZMTPrn devPrinter, CommandHelperUtil helpers) {
        // Stored before init so the lock names and every open or close use this same connection.
        this.connection = connection;
        init(devPrinter, helpers);
    }
    
    /**
     * Acquires the atomic operation lock named after the simple connection name.
     * @throws ConnectionException
     */
    private void ATOMIC_OPERATION() throws ConnectionException {
        // The name is built from the simple connection name. Any other code that builds the same
        // name for the same printer contends for this lock.
        atomic = new MutexLock("Global_ZXP-AtomicOperation-" + connection.getSimpleConnectionName());
    }
    
    /**
     * Acquires the symbolic lock named after the connection, serializing
     * operations issued from different threads.
     * 
     * @throws ConnectionException
     */
    private void SYMBOLIC_LOCK() throws ConnectionException {
        // Keyed on connection.toString(), so two connections that print the same string share this
        // lock.
        symbolicLock = new MutexLock("Global_ZXP-Mutex-" + this.connection.toString());
    }

    private boolean hasLaminator(CardError cardError) throws ZebraCardException, SettingsException {
        // Capabilities are fetched with the caller's CardError, so a failure is checked on the
        // next step before the map is trusted.
        Map<String, String> settingsMap = helpers.getCapabilitiesInfo(cardError);

        ZMCBase.Response response = new ZMCBase.Response();
        CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);

        // True only when the capabilities report a "laminator" entry equal to "present", ignoring
        // case. A missing key gives false without a null dereference.
        return (settingsMap.containsKey("laminator") && settingsMap.get("laminator").equalsIgnoreCase("present"));
    }

    private void init(ZMTPrn printer, CommandHelperUtil cUtil) {
        devPrinter = printer;
        helpers = cUtil;
    }

    /**
     * Each field is set to null before unlock is called, so a repeated release never unlocks the
     * same lock twice. The symbolic lock is released first, then the atomic one.
     */
    private void releaseMutexLocks() throws ConnectionException {
        if (symbolicLock != null) {
            MutexLock heldSymbolicLock = symbolicLock;
            symbolicLock = null;
            heldSymbolicLock.unlock();
        }

        if (atomic != null) {
            MutexLock held = atomic;
            atomic = null;
            held.unlock();
        }
    }

    @Override
    public void calibrateLaminate() throws ConnectionException, ZebraCardException, SettingsException {
        // The CardError is tagged with the operation name and travels through every device call
        // below.
        CardError cardError = new CardError("calibrateLaminate");
        try {
            // Locks are taken before the connection opens. If locking throws, the finally block
            // still closes the connection and releases any lock already assigned.
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            // The session check runs before any command that changes the device.
            helpers.isDeviceInSession(cardError);
            ZMCBase.Response response = new ZMCBase.Response();
            Map<String, String> settingsMap = helpers.getMediaInfo(cardError);
            String topLaminateType = settingsMap.get("top_laminate.type");
            String bottomLaminateType = settingsMap.get("bottom_laminate.type");

            // Calibration continues only if at least one side reports a laminate type in the media
            // info. Only when both sides are null or empty does it stop with code 65008.
            if (((topLaminateType == null || topLaminateType.isEmpty()) && 
                    (bottomLaminateType == null || bottomLaminateType.isEmpty()))) {
                throw new ZebraCardException(65008, "No laminate installed");
            }

            settingsMap = helpers.getLaminateInfo(cardError);
            // The laminate info must contain both types as integers. A missing or non-numeric
            // value makes parseInt throw NumberFormatException, which is not wrapped.
            int top = Integer.parseInt(settingsMap.get("top_laminate.type"));
            int bottom = Integer.parseInt(settingsMap.get("bottom_laminate.type"));
            DeviceCmd cmd = null;
            String laminateSide = null;

            // A laminate type of 0 means no laminate on that side
            if (bottom != 0 && top != 0) {
                laminateSide = "both";
                cmd = DeviceCmd.LamCalTopBottom;
            } else if (bottom != 0) {
                laminateSide = "bottom";
                cmd = DeviceCmd.LamCalBottom;
            } else if (top != 0) {
                laminateSide = "top";
                cmd = DeviceCmd.LamCalTop;
            } else {
                // Reached when the media info listed a laminate type but the laminate info reports
                // 0 for both sides.
                throw new ZebraCardException(65025, "No laminate installed");
            }

            String cmdStr = XmlBuilder.buildDeviceCntrlCmd(cmd, laminateSide, 0);
            // The command is encoded as ISO-8859-1. An UnsupportedEncodingException is rewrapped
            // as a SettingsException below.
            devPrinter.deviceControl(cmdStr.getBytes("ISO-8859-1"), response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            // Blocks until the diagnostic calibration finishes, so the locks stay held for the
            // whole run and the errors it records are checked afterwards.
            helpers.waitForDiagnosticOperationToComplete(response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
        } catch (UnsupportedEncodingException ex) {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        } finally {
            // The connection closes before the locks are released, so no other holder of the locks
            // can use the link while it is still open.
            connection.close();
            releaseMutexLocks();
        }
    }

    @Override
    public LaminatorCardCountInfo getLaminatorCardCount() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getLaminatorCardCount");
        LaminatorCardCountInfo laminatorCardCountInfo = new LaminatorCardCountInfo();
        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            // A fixed 4096-byte buffer receives the status reply. Only its first
            // response.dataLength bytes are decoded below.
            byte[] command = new byte[4096];
            ZMCBase.Response response = new ZMCBase.Response();
            devPrinter.getStatus(0, ZMCGetStatus.zZMCCardImpCount.getValue(), command, command.length, response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            // The bytes are decoded with the platform default charset and then parsed as XML into
            // a flat key/value map.
            Map<String, String> settingsMap = XmlParser.buildMapFromXmlDocument(new String(command, 0, response.dataLength));
            LaminatorCardCountInfo info = laminatorCardCountInfo;
            // The result is built in place on the object created before the try. On failure, the
            // exception propagates and the object is never returned.
            info.cardsLaminated = Integer.parseInt(settingsMap.get("laminator_cards_laminated"));
            info.cardsProcessed = Integer.parseInt(settingsMap.get("laminator_cards_processed"));

        } catch (IOException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return laminatorCardCountInfo;
    }

    @Override
    public LaminatorInfo getLaminatorInformation() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getLaminatorInformation");
        LaminatorInfo li = new LaminatorInfo();

        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            ZMCBase.Response response = new ZMCBase.Response();
            Map<String, String> settingsMap = helpers.getDeviceInfo(cardError);
            // The fresh Response passed here does not hold any reply from getDeviceInfo, so this
            // check relies on what getDeviceInfo wrote into cardError.
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            li.firmwareVersion = settingsMap.get("laminator_fw_version");
            li.mediaVersion = settingsMap.get("lam_mab_fw_version");
            // The raw laminator serial value is passed through decodeSerialNumber before it is
            // stored. The two version fields are copied as-is and are null when absent.
            li.serialNumber = CommandHelperUtil.decodeSerialNumber(settingsMap.get("laminator_serial"));
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return li;
    }

    @Override
    public Map<String, String> getLaminatorOdometerValues() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getLaminatorOdometerValues");
        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            byte[] command = new byte[4096];
            ZMCBase.Response response = new ZMCBase.Response();
            // The status selector comes from zZMCLaminatorUpTime, and the parsed reply map is
            // returned directly to the caller.
            devPrinter.getStatus(0, ZMCGetStatus.zZMCLaminatorUpTime.getValue(), command, command.length, response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            // The String constructor throws IndexOutOfBoundsException if dataLength is negative or
            // larger than the buffer. That exception is caught below and rethrown as a
            // SettingsException.
            return XmlParser.buildMapFromXmlDocument(new String(command, 0, response.dataLength));
        } catch (IndexOutOfBoundsException ex) {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        } catch (IOException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    @Override
    public Map<String, String> getLaminatorSensorStates() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getLaminatorSensorStates");
        // Starts as an empty map, but on every path that returns normally it is replaced by the
        // helper's result.
        Map<String, String> settingsMap = new HashMap<String, String>();

        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            ZMCBase.Response response = new ZMCBase.Response();
            // The helper fills the shared Response, which is why the error check right after uses
            // the same object.
            settingsMap = helpers.getLaminatorSensorStates(response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
        } catch (IOException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return settingsMap;
    }

    @Override
    public Map<String, String> getLaminatorSensorValues() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getLaminatorSensorValues");
        Map<String, String> settingsMap = new HashMap<String, String>();

        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            ZMCBase.Response response = new ZMCBase.Response();
            // Mirrors getLaminatorSensorStates but asks the helper for sensor values instead of
            // states.
            settingsMap = helpers.getLaminatorSensorValues(response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
        } catch (IOException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return settingsMap;
    }

    @Override
    public String getLaminatorStatus() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getLaminatorStatus");
        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            ZMCBase.Response response = new ZMCBase.Response();
            // getGeneralStatus refreshes helpers.generalStatus, so the laminator status must be
            // read after this call and while the locks are still held.
            helpers.getGeneralStatus(response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            return helpers.generalStatus.lamStatus;
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * Locks the Symbolic lock and Atomic operation lock.
     */
    public void lockMutexes() throws ConnectionException {
        // The symbolic lock is taken before the atomic lock. Both fields are overwritten on each
        // call, so calls must be paired with releaseMutexLocks.
        SYMBOLIC_LOCK();
        ATOMIC_OPERATION();
    }

    @Override
    public void restoreLaminatorDefaultConfiguration() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("restoreLaminatorDefaultConfiguration");
        try {
            lockMutexes();

            connection.open();

            if (!hasLaminator(cardError)) {
                throw new ZebraCardException(17001, (String) ZMTError.getErrorMap().get(17001));
            }

            // The session check runs before restoring defaults and saving, as in
            // calibrateLaminate.
            helpers.isDeviceInSession(cardError);
            ZMCBase.Response response = new ZMCBase.Response();
            String cmdStr = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.LamRestoreDefaults, "default", 0);
            devPrinter.deviceControl(cmdStr.getBytes("ISO-8859-1"), response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            // The diagnostic restore must finish before LamSaveParams is sent. Otherwise the save
            // could run before the defaults are in place.
            helpers.waitForDiagnosticOperationToComplete(response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            // The same Response object is reused for the save command.
            cmdStr = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.LamSaveParams, "save", 0);
            devPrinter.deviceControl(cmdStr.getBytes("ISO-8859-1"), response, cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
            // Assumes the helpers' settings provider is a ZMotifSettings; any other type causes a
            // ClassCastException. The refresh reloads its settings from the device after the
            // restore and save.
            ZMotifSettings zSettings = (ZMotifSettings) helpers.getSettingsProvider();
            zSettings.refreshSettings(cardError);
            CommandHelperUtil.checkForError(cardError, response, IGNORE_ALARMS);
        } catch (UnsupportedEncodingException ex) {
            throw new SettingsException(ex.getLocalizedMessage(), ex);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }
}
