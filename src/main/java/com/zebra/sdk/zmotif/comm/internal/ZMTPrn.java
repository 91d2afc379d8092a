/*
 * Wraps the command calls inherited from ZMCBase with connection checks and argument shaping, and
 * drives a full card job through them. Most public methods first call isOpen, which reopens the
 * device connection on demand. They then hand the matching base call the caller's Response and
 * CardError, often with a fresh 4096-byte buffer, and record error 65001 if the connection can't
 * be opened. sendJob chains the pieces in a fixed order: set the time, read the security flags,
 * startAction, beginJob, sendGraphics for each stored graphic object, endJob, then endAction.
 * Callers must fill the graphics objects in grData and objectCount, and set helpers and
 * jobVariables, before sendJob reads them.
 */
package com.zebra.sdk.zmotif.comm.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.enumerations.CalibrationTable;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.device.ProgressMonitor;
import com.zebra.sdk.util.internal.StringUtilities;
import com.zebra.sdk.zmotif.common.internal.Common;
import com.zebra.sdk.zmotif.common.internal.SecurityInfo;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCBackup;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCJobType;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance state belongs to one device connection, except the two timeouts, which are static and
 * shared by every instance.
 */
public class ZMTPrn extends ZMCBase
{
    /**
     * Mutable record for one graphic object. Of its fields, sendJob reads graphicType, reference,
     * imageData and imageSize, and it skips entries whose graphicType is NA.
     */
    public class GraphicsData
    {
        public GraphicType graphicType;
        public CardSide side;
        public PrintType printType;
        public int fillColor;
        public int reference;
        public short placement;
        public int xOffset;
        public int yOffset;
        public int imgOpacity;
        public boolean overprint;
        public int preheat;
        public int imageSize;
        public byte[] imageData;
    }

    /**
     * Stays null when the no-argument constructor is used. isOpen, getComType, getReadTimeout,
     * setReadTimeout and closeSocket all dereference it, so it must be set before any of them
     * runs.
     */
    private DeviceIO devIO = null;
    private CommandHelperUtil helpers;
    private ZmotifJobVariables jobVariables;
    /**
     * Static, so setBarcodeimeout on any instance changes the value that every instance returns;
     * starts at 120000.
     */
    private static int barcodeTimeout = 120000;
    /**
     * Static like barcodeTimeout, so setReadMagTimeout on one instance affects all of them; starts
     * at 70000.
     */
    private static int readMagTimeout = 70000;
    private int reservationToken = 0;
    private int objectCount = 0;
    /**
     * Starts at 1 and is only stored and returned by this class; nothing here branches on it.
     */
    private int graphicsCleared = 1;
    /**
     * Keyed by object index. sendJob looks up keys 0 through objectCount-1, so each of those keys
     * must map to an entry. A missing key throws NullPointerException, which sendJob records as
     * error 65535 when err is still clear.
     */
    public Map<Integer, GraphicsData> grData = new HashMap<>();

    /**
     * Hands null to ZMCBase and leaves devIO null.
     */
    public ZMTPrn()
    {
        super(null);
    }

	public ZMTPrn(DeviceIO devIO) {
		super(devIO);
        this.devIO = devIO;
	}

    /**
     * The job variables array is sent with its own length, so it must not be null. jobType is
     * narrowed to short for the base call.
     */
    public void beginJob(int jobType, short encryption, byte[] jobVariables, boolean readResponse,
                         Response resp, CardError err)
    {
        if(isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.beginJob(readResponse, encryption, (short) jobType, jobVariables, jobVariables.length,
                    ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * Argument order flips here, because the base call takes reference before action.
     */
    public void cancelAction(int action, int reference, Response resp, CardError err)
    {
        if(isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.cancelAction(reference, action, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void clearError(Response resp, CardError err)
    {
        if( isOpen() )
        {
            final byte[] ocpMessage = new byte[4096];
            super.clearError(ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * Empties the map in place and zeroes the count, so a following sendJob sends no graphics.
     */
    public void clearGraphicsData()
    {
        if(grData != null)
        {
            grData.clear();
        }
        setGraphicsObjectCount(0);
    }

    /**
     * Closes the device only when the com type is exactly "ENET" and the device reports open; for
     * any other transport nothing is closed.
     */
    public void closeSocket()
    {
        final String ENET = "ENET";
        if(isOpen() && ENET.contentEquals(devIO.getComType())
                && devIO.isOpen())
        {
            devIO.close();
        }
    }

    /**
     * Unlike most calls here, there is no isOpen check; the data goes to the base call with its
     * full array length.
     */
    public void deviceControl(byte[] data, Response resp, CardError err)
    {
        final byte[] ocpMessage = new byte[4096];
        super.deviceControl(data, data.length, ocpMessage, resp, err);
    }

    public void deviceReservation(int action, int reservationToken, Response resp, CardError err)
    {
        if(isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.reserveDevice(action, reservationToken, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void displayOCPMessage(byte[] message, Response resp, CardError err)
    {
        if(isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.displayOCPMessage(message, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void endAction(Response resp, CardError err)
    {
        if(isOpen())
        {
            byte[] ocpMessage = new byte[4096];
            super.endAction(ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * The boolean is sent to the base call as byte 1 or 0.
     */
    public void endJob(boolean readResponse, Response resp, CardError err)
    {
        if(isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            final byte readResponseBool = (byte) (readResponse ? 1 : 0);
            super.endJob(readResponseBool, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public int getBarcodeTimeout()
    {
        return barcodeTimeout;
    }

    /**
     * The length passed on is data.length, so the base call always sees the whole array.
     */
    @Override
    public void getCalibrationLutData( CalibrationTable calTable, byte[] data, int buffSize,
                                       Response resp, CardError err)
    {
        if (isOpen())
        {
            super.getCalibrationLutData(calTable, data, data.length, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * Plain pass-through with no isOpen check, as is getConfiguration below.
     */
    @Override
    public void getCapabilities(int type, byte[] capabilities, int len, Response resp, CardError err)
    {
        super.getCapabilities(type, capabilities, len, resp, err);
    }

    public String getComType()
    {
        return devIO.getComType();
    }

    @Override
    public void getConfiguration(byte[] data, int len, Response resp, CardError err)
    {
        super.getConfiguration(data, len, resp, err);
    }

    public void getData(int dataType, byte[] data, Response resp, CardError err)
    {
        if(isOpen())
        {
            super.getData(dataType, data, data.length, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public int getGraphicsClearedFlag()
    {
        return graphicsCleared;
    }

    public int getGraphicsObjectCount()
    {
        return objectCount;
    }

    public CommandHelperUtil getHelpers()
    {
        return helpers;
    }

    /**
     * erase is sent as 1 or 0.
     */
    public void getLog(int logType, boolean erase, byte[] nonce,
                        Response resp, CardError err)
    {
        if(isOpen())
        {
            final int eraseInt = erase ? 1 : 0;
            super.getLog(logType, eraseInt, nonce, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void getNonce (int authenticateAction, byte[] msg, Response resp, CardError err)
    {
        if(isOpen())
        {
            super.getNonce(authenticateAction, msg, msg.length, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    @Override
    public void getOCPDisplay(byte[] message, Response resp, CardError err)
    {
        if(isOpen())
        {
            super.getOCPDisplay(message, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * Does nothing when err already holds an error, so an earlier failure skips the query. There
     * is no isOpen check.
     */
    public void getPrinterID(byte[] buff, int buffLength, Response resp, CardError err, boolean ignoreErrors)
    {
        if (err.getID() == 0)
        {
            super.getPrinterID(buff, buffLength, resp, err);
        }
    }

    public int getReadMagTimeout()
    {
        return readMagTimeout;
    }

    public int getReadTimeout()
    {
        return devIO.getReadTimeout();
    }

    public int getReservationToken()
    {
        return reservationToken;
    }

    /**
     * Extended status is sent only when extStatus is positive. The value goes through
     * Common.swapInt and is then written into four bytes in big-endian order, ByteBuffer's
     * default. For zero or a negative value the base call gets null data and length 0. There is no
     * isOpen check.
     */
    public void getStatus(int extStatus, int statusType, byte[] jobVariables, int jobVariablesLength, Response resp, CardError err)
    {
        int intValue = 0;
        byte[] data = null;
        int len = 0;
        if(extStatus > 0)
        {
            intValue = Common.swapInt(extStatus);
            data = ByteBuffer.allocate(Integer.BYTES).putInt(intValue).array();
            len = data.length;
        }
        super.getStatus(statusType, data, len, jobVariables, jobVariablesLength, resp, err);
    }

    /**
     * Creates the map only when it is null. An existing map keeps its entries and the count stays
     * as it is, unlike clearGraphicsData.
     */
    public void initGraphicsData()
    {
        if(grData == null)
        {
            grData = new HashMap<>();
            setGraphicsObjectCount(0);
        }
    }

    /**
     * Returns true if the device is already open or if reopening it succeeds. Only a
     * ConnectionException from open yields false; any other exception propagates to the caller.
     */
    public boolean isOpen()
    {
        if (!devIO.isOpen())
        {
            try
            {
                devIO.getConnection().open();
            }
            catch (ConnectionException ex)
            {
                return false;
            }
        }
        return true;
    }

    public boolean isPort80Active()
    {
        return ZMCBase.isPort80Active;
    }

    /**
     * Only the get-backup request passes the caller's buffer; every other util value sends null
     * with length 0.
     */
    @Override
    public void nvmBackup(int util, byte[] data, int dataLen, Response resp, CardError err)
    {
        if( isOpen() )
        {
            if(util == ZMCBackup.zZMCGetBackup.getValue())
            {
                super.nvmBackup(util, data, dataLen, resp, err);
            }
            else
            {
                super.nvmBackup(util, null, 0, resp, err);
            }
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void processControlCmd(int cmd, Response resp, CardError err)
    {
        if (isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.processControl(cmd, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void reprint(int reprintActionId, Response resp, CardError err)
    {
        if (isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.reprintLast(reprintActionId, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    public void reset(int resetType, Response resp, CardError err)
    {
        if (isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.reset(resetType, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * The reference is narrowed to short before swapping, which keeps only its low 16 bits, so
     * 65537 becomes 1. The read-response flag is sent as byte 1 or 0.
     */
    public void sendGraphics(int reference, short encryption, int graphicType, byte[] data,
                             int size, boolean readResponse, Response resp, CardError err)
    {
        if (isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            final byte readResponseBool = (byte) (readResponse ? 1 : 0);
            super.sendGraphics(readResponseBool, Common.swapShort((short) reference),
                                encryption, graphicType, data, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * Same as the five-argument sendJob, with no progress monitor.
     */
    public int sendJob(int authAction, ZMCJobType jobType, byte[] jobControlData,
                       CardError err)
    {
        return sendJob(authAction, jobType, jobControlData, err, null);
    }

    /**
     * <p>
     * This method sets the alarm handler for a specific object.
     * </p>
     * @param alarmHandler The {@link AlarmHandler} to work with.
     */
    @Override
    public void setAlarmHandler(AlarmHandler alarmHandler)
    {
        super.setAlarmHandler(alarmHandler);
    }

    public void setBarcodeimeout(int timeout)
    {
        barcodeTimeout = timeout;
    }

    public void setConfiguration(byte[] config, int configLength, Response resp, CardError err)
    {
        final byte[] ocpMessage = new byte[4096];
        super.setConfiguration(config, configLength, ocpMessage, resp, err);
    }

    public void setGraphicsClearedFlag(int flag)
    {
        graphicsCleared = flag;
    }

    public void setGraphicsObjectCount(int objectCount)
    {
        this.objectCount = objectCount;
    }

    public void setHelpers(CommandHelperUtil helpers)
    {
        this.helpers = helpers;
    }

    @Override
    public void setHttpPort(short port)
    {
        super.setHttpPort(port);
    }

    public void setJobVariables(ZmotifJobVariables jobVariables)
    {
        this.jobVariables = jobVariables;
    }

    public void setReadMagTimeout(int timeout)
    {
        readMagTimeout = timeout;
    }

    /**
     * Delegates to the device object, so devIO must be non-null.
     */
    public void setReadTimeout(int readTimeout)
    {
        devIO.setReadTimeout(readTimeout);
    }

    public void setReservationToken(int token)
    {
        reservationToken = token;
    }

    /**
     * Starts an action on the printer that can be either authenticated or non-authenticated
     * @param authenticate Whether or not the action to be started requires an authenticated response
     * @param action The action to start on the ZMotif printer
     * @param resp The response from the printer
     * @param err The error to be returned if there is an issue
     * @return The error code or alarm code from the response, or 0 if neither is set
     */
    public int startAction(boolean authenticate, int action, Response resp, CardError err)
    {
        if(isOpen())
        {
            byte[] ocpMessage = new byte[4096];
            // Fixed at 50 bytes. The authenticated layout is four action bytes followed by the
            // authentication code, so the code must decode to at most 46 bytes or arraycopy throws
            // IndexOutOfBoundsException. For example, a 16-byte code gives actionCount 4 + 16 =
            // 20, and the base call is told to use only those 20 bytes.
            byte[] actionData = new byte[50];
            byte[] nonceArray;
            // Stays "0" on the non-authenticated path, which parses to a nonce of 0.
            String strNonce = "0";

            byte[] actionBytes;
            int actionCount = 0;
            // If the caller has set up authentication for the action, prepare the authentication code
            if (authenticate)
            {
                // Authentication needs the host key. Without it, error 65020 is set and the base
                // call below is skipped.
                if (jobVariables.getHostAuthenticationKey() != null)
                {
                    strNonce = helpers.getNonce(resp, err);
                    final String authCodeString = helpers.buildAuthenticationCode(strNonce, err);
                    // Clearing the key right after the code is built makes it single-use. Another
                    // authenticated start fails with 65020 until the key is set again.
                    jobVariables.setHostAuthenticationKey(null);

                    nonceArray = StringUtilities.hexToByteArray(authCodeString);
                    actionCount = Integer.BYTES + nonceArray.length;
                    actionBytes =  ByteBuffer.allocate(Integer.BYTES).putInt(Common.swapInt(action)).array();
                    System.arraycopy(actionBytes, 0, actionData, 0, Integer.BYTES);
                    System.arraycopy(nonceArray, 0, actionData, Integer.BYTES, nonceArray.length);
                }
                else
                {
                    err.ERRSET_DESC(65020, "Host authentication key required.");
                }
            }
            else
            {
                // Replaces the 50-byte array with a 4-byte little-endian encoding of the action,
                // and actionCount matches that length.
                actionData = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(action).array();
                actionCount = Integer.BYTES;
            }

            // Skipped if authentication failed or err already held an error on entry. Inside, the
            // nonce is parsed as a long before being narrowed, so eight-digit hex values above
            // 7FFFFFFF don't throw. For example, "FFFFFFFF" gives 4294967295, which casts to the
            // int -1.
            if(err.getID() == 0)
            {
                // The nonce is a hex string
                int nonceInt = (int) Long.parseLong(strNonce, 16);
                super.startAction(nonceInt, actionData, actionCount, ocpMessage, resp, err);
            }
        }
        else
        {
            err.ERRSET_ID(65001);
        }
        // resp is inspected on every path. errorCode takes precedence over alarmCode, and the
        // method returns 0 only when both are 0.
        if (resp.errorCode != 0)
        {
            return resp.errorCode;
        }
        else if (resp.alarmCode != 0)
        {
            return resp.alarmCode;
        }
        return 0;
    }

    public void testPrint(byte graphicType, int side, boolean readDeviceResponse, Response resp, CardError err)
    {
        if (isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            final int readResponse = readDeviceResponse ? 1 : 0;
            // side packs two values: the high part is side >> 8 and the low part is side & 0xFF.
            // So 0x0102 is sent as 1 and 2.
            super.testPrint(graphicType, (side >> 8), (side & 0xFF), readResponse, ocpMessage, resp, err);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    @Override
    public void usePort80(boolean usePort80)
    {
        super.usePort80(usePort80);
    }

    /**
     * The base call takes data before packetSize; both values and the monitor are passed through
     * unchanged.
     */
    public void writeData(
            byte lastPacket,
            int packetSize, byte[] data,
            Response resp, CardError err,
            ProgressMonitor monitor)
    {
        if (isOpen())
        {
            final byte[] ocpMessage = new byte[4096];
            super.writeData(lastPacket, data, packetSize, ocpMessage, resp, err, monitor);
        }
        else
        {
            err.ERRSET_ID(65001);
        }
    }

    /**
     * This method sends the job data to the printer. The third parameter is a byte array, containing
     * the job control data needed for this operation.
     *
     * @param action The action to be performed on the ZMotif printer. This method will start, send the job, and
     *               end the action.
     * @param jobType The type of job to be performed on the ZMotif printer.
     * @param jobControlData The job control data to be sent to the ZMotif printer.
     * @param err The error to be sent back to the calling method if something goes wrong
     * @param progressMonitor The progress monitor associated with this job
     * @return The additional info of the start action response, or 0 if the action could not be started
     */
    public int sendJob(int action,
                                      ZMCJobType jobType,
                                      byte[] jobControlData,
                                      CardError err,
                                      ProgressMonitor progressMonitor)
    {
        // Set while the action is started and has not been ended yet
        boolean actionInProgress = false;
        // Holds resp.additionalInfo from startAction. It is returned even if a later step fails,
        // because the catch block does not reset it.
        int alarmCode = 0;
        try
        {
            // Set Current Time
            helpers.setCurrentTime(err);
            // Get security flags
            SecurityInfo secInfo = helpers.getSecurityFlags(err);
            CommandHelperUtil.checkForError(err, new Response(), true);
            // Determine whether device responses should be read
            final boolean readResponse = jobVariables.readResponse;
            // The count is read once, before the action starts, so later changes to objectCount
            // don't affect the graphics loop.
            final int grObjCount = getGraphicsObjectCount();
            Response resp = new Response();
            // Success is judged by err alone after this call; resp keeps the start response, whose
            // additionalInfo is read below.
            startAction(secInfo.authenticationEnabled, action, resp, err);
            // Clear the host authentication key
            jobVariables.setHostAuthenticationKey(null);

            // Any error from the helper calls or from startAction leads to the else branch. That
            // branch throws with err's description when one is present, and otherwise with the
            // error map text.
            if(err.getID() == 0)
            {
                alarmCode = resp.additionalInfo;
                // From here until endAction returns, any failure must end the action in the catch
                // block.
                actionInProgress = true;
                // If this is a firmware download, all it takes is writeData. No beginJob/endJob necessary
                if(jobType != ZMCJobType.zZMCUpgradeFirmware)
                {
                    // Encryption applies only when the device reports it enabled and the job
                    // variables ask for it; otherwise 0 is sent.
                    short encValue = 0;
                    if (secInfo.encryptionEnabled)
                    {
                        if (jobVariables.shouldEncryptJobControlData())
                        {
                            encValue = (short) jobVariables.encryptionType.getValue();
                        }
                    }
                    // The job type sent is always the print value. The jobType argument only
                    // decides whether the graphics loop runs and whether beginJob/endJob are used
                    // at all.
                    beginJob(ZMCJobType.zZMCPrint.getValue(), encValue, jobControlData, readResponse,
                            resp, err);
                    if (err.getID() != 0)
                    {
                        throw new ZebraCardException(err.getID(), ZMTError.errorMap.get(err.getID()));
                    }
                    if (jobType == ZMCJobType.zZMCPrint)
                    {
                        short encData= 0;
                        if (secInfo.encryptionEnabled)
                        {
                            if (jobVariables.shouldEncryptGraphicsData())
                            {
                                encData = (short) jobVariables.encryptionType.getValue();
                            }
                        }
                        // Sends each stored object in index order, skips NA entries, and stops at
                        // the first error by throwing.
                        for (int j = 0; j < grObjCount; j++)
                        {
                            if(grData.get(j).graphicType != GraphicType.NA)
                            {
                                sendGraphics(grData.get(j).reference, encData,
                                        grData.get(j).graphicType.getValue(), grData.get(j).imageData,
                                        grData.get(j).imageSize,
                                        readResponse, resp, err);
                                if (err.getID() != 0)
                                {
                                    throw new ZebraCardException(err.getID(), ZMTError.errorMap.get(err.getID()));
                                }
                            }
                        }
                    }
                    endJob(readResponse, resp, err);
                    if (err.getID() != 0)
                    {
                        throw new ZebraCardException(err.getID(), ZMTError.errorMap.get(err.getID()));
                    }
                }
                else
                {
                    // Firmware upgrades send the whole jobControlData in one writeData call, with
                    // the byte derived from readResponse going into the lastPacket parameter. An
                    // error set here is checked only after endAction below.
                    writeData((byte) (readResponse ? 1 : 0), jobControlData.length, jobControlData,
                            resp, err, progressMonitor);
                }
                endAction(resp, err);
                // Cleared before err is checked, so a failed endAction is not ended a second time
                // in the catch block.
                actionInProgress = false;
                if (err.getID() != 0)
                {
                    throw new ZebraCardException(err.getID(), ZMTError.errorMap.get(err.getID()));
                }
            }
            else
            {
                throw new ZebraCardException(err.getID(), StringUtils.isNullOrEmpty(err.getDesc()) ?
                        ZMTError.errorMap.get(err.getID()) : err.getDesc());
            }
        }
        catch (Exception ex)
        {
            // Ends a started action using a throwaway Response, so the device is not left with an
            // open action after a failure.
            if (actionInProgress)
            {
                endAction(new Response(), err);
            }
            // An error id already in err is kept. Only failures that set no id, such as a missing
            // grData entry, get 65535 and the exception's message.
            if (err.getID() == 0)
            {
                err.ERRSET_DESC(65535, ex.getLocalizedMessage());
            }
        }
        finally
        {
            // Runs on every exit from the try block, so job variables don't carry over to the next
            // job.
            jobVariables.resetJobVariables();
        }
        // Returns 0 if startAction failed; otherwise returns the start response's additionalInfo,
        // whether or not the later steps succeeded.
        return alarmCode;
    }
}
