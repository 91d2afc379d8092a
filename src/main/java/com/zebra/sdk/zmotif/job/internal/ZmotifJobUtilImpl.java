package com.zebra.sdk.zmotif.job.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.BarcodeReadInfo;
import com.zebra.sdk.common.card.containers.ReservationInfo;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.ReservationType;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase.Response;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.common.internal.SecurityInfo;
import com.zebra.sdk.zmotif.common.internal.ZmotifValidatorUtil;
import com.zebra.sdk.zmotif.enumerations.internal.DeviceCmd;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCancelType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCJobType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCProcessControl;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCReservation;
import com.zebra.sdk.zmotif.job.JobUtilZmotif;
import com.zebra.sdk.zmotif.xml.internal.XmlBuilder;
import com.zebra.sdk.zmotif.xml.internal.XmlJobControl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * <p>
 * Implementation of <code>JobUtilZmotif</code> providing job utility operations
 * for ZMotif card printers.
 * </p>
 *
 */
public class ZmotifJobUtilImpl implements JobUtilZmotif {
	/**
	 * Passed as the alarm flag to every checkForError call in this class, so all operations here
	 * treat alarms in a response the same way.
	 */
	private static final boolean IGNORE_ALARMS = true;
    private final Connection connection;
    private ZMTPrn devPrinter;
    private CommandHelperUtil helpers;
    private JobControlProvider jobSettings;
    /**
     * Both lock fields are set by lockMutexes and cleared by releaseMutexLocks. Each holds at most
     * one lock, so calling lockMutexes twice without a release overwrites the first reference.
     */
    private MutexLock atomicOperation = null;
    private MutexLock symbolicLock = null;

	/**
	 * The constructor only stores references. Each public operation opens and closes the
	 * connection itself.
	 */
	public ZmotifJobUtilImpl(Connection connection, ZMTPrn zmtPrn, CommandHelperUtil commandHelperUtil, JobControlProvider jobSettings) {
        this.connection = connection;
        this.devPrinter = zmtPrn;
        this.helpers = commandHelperUtil;
        this.jobSettings = jobSettings;
    }

    /**
     * <p>
     * This method provides a mutex around an atomic operation. This mutex will
     * prevent different operations from occurring simultaneously. It is released by releaseMutexLocks().
     * </p>
     *
     * @throws ConnectionException
     */
    private void ATOMIC_OPERATION() throws ConnectionException {
        // The name combines a global prefix with the simple connection name. Every instance whose
        // connection has the same simple name contends for this one mutex.
        this.atomicOperation = new MutexLock("Global_ZXP-AtomicOperation-" + this.connection.getSimpleConnectionName());
    }
    
    /**
     * <p>
     * This method provides a symbolic lock whose mutex name is derived from the
     * connection instance. It is released by releaseMutexLocks().
     * </p>
     * 
     * @throws ConnectionException
     */
    private void SYMBOLIC_LOCK() throws ConnectionException {
        // Unlike the atomic lock, this name is built from connection.toString().
        this.symbolicLock = new MutexLock("Global_ZXP-Mutex-" + connection.toString());
    }
    
    /**
     * Private helper method for <code>getTestPrintImageNames</code> and
     * <code>isValidTestCardImageName</code>
     * 
     * @return List<String> of available test card image names stored in the printer
     * 
     * @throws ZebraCardException
     * @throws SettingsException
     */
    private List<String> getTestCardImageNames(CardError cardError) throws ZebraCardException, SettingsException {
        List<String> imageNames = new ArrayList<String>();
        // The image names are the values, not the keys, of the capability entries filtered by
        // "test_prints". A null or empty map gives an empty list, never null.
        Map<String, String> testCardMap = Utilities.filterMap("test_prints", helpers.getCapabilitiesInfo(cardError));
        
        if (testCardMap != null && testCardMap.size() > 0)
            imageNames.addAll(testCardMap.values());
        
        return imageNames;
    }
    
    /**
     * Private helper method for the public API <code>printTestCard</code>
     * 
     * @param imageName
     * @return boolean
     * - This returns <code>true</code> if the image name is valid
     * @param cardError
     * 
     * @throws ZebraCardException
     * @throws SettingsException
     */
    private boolean isValidTestCardImageName(String imageName, CardError cardError) throws ZebraCardException, SettingsException {
        List<String> imageNames = getTestCardImageNames(cardError);
        return (imageNames.size() > 0) && (imageNames.contains(imageName));
    }
    
    /**
     * <p>
     * This method handles the release of any mutex locks obtained.
     * </p>
     * 
     * @throws ConnectionException 
     */
    private void releaseMutexLocks() throws ConnectionException {
        // Each field is set to null before unlocking, so a repeated call, or a call when
        // lockMutexes never ran, does nothing. The symbolic lock is released before the atomic
        // one.
        if (this.symbolicLock != null) {
            MutexLock heldSymbolicLock = this.symbolicLock;
            this.symbolicLock = null;
            heldSymbolicLock.unlock();
        }

        if (this.atomicOperation != null) {
            MutexLock heldAtomicOperation = this.atomicOperation;
            this.atomicOperation = null;
            heldAtomicOperation.unlock();
        }

    }

    /**
     * This method throws a <code>ZebraCardException</code> if the printer is not
     * a ZC series printer.
     * 
     * @throws ConnectionException 
     * @throws ZebraCardException 
     */
    private void throwOnNonZCSeriesPrinterModel(CardError cardError) throws ConnectionException, ZebraCardException {
        // This method takes and releases its own locks and connection, and its finally block
        // clears both lock fields. Callers must therefore call it before lockMutexes. Failures
        // while closing or releasing are swallowed, so only the model check error, if any,
        // propagates.
        try {
            SYMBOLIC_LOCK();
            ATOMIC_OPERATION();

            connection.open();
            
            // Only ZC series printers pass. Any other model gets error 65019.
            if (!helpers.isZCSeriesPrinter()) {
                throw new ZebraCardException(ZMTError.errorMap.get(Integer.valueOf(65019)));
            }
        } finally {
            try { connection.close(); } catch (Exception e) { }
            try { releaseMutexLocks(); } catch (Exception e) { }
        }
    }  
    
    /**
     * This method throws a <code>ZebraCardException</code> if the printer is
     * a ZC series printer.
     * 
     * @throws ConnectionException 
     * @throws ZebraCardException 
     */
    private void throwOnZCSeriesPrinterModel(CardError cardError) throws ConnectionException, ZebraCardException {
        try {
            SYMBOLIC_LOCK();
            ATOMIC_OPERATION();
            
            connection.open();
            
            // This is the inverse of throwOnNonZCSeriesPrinterModel, and it reports the same error
            // code, 65019.
            if (helpers.isZCSeriesPrinter()) {
                throw new ZebraCardException(ZMTError.errorMap.get(Integer.valueOf(65019)));
            }
        } finally {
            try { connection.close(); } catch (Exception e) { }
            try { releaseMutexLocks(); } catch (Exception e) { }
        }
    }
    
    /**
     * This method is called to abort the current job that is processing in the printer. A job can be 
     * rejected or not rejected.
     *
     * @param reject - Set to <code>true</code> to reject the currently
     *                  processing job. Set to <code>false</code> to
     *                  abort the job without rejecting it.
     * @throws ConnectionException
     * @throws ZebraCardException
     */
    public void abort(boolean reject) throws ConnectionException, ZebraCardException {
        CardError cardError = new CardError("abort");
        try {
            lockMutexes();
            connection.open();
            // The session check runs before the process control command. Its return value is not
            // used here.
            helpers.isDeviceInSession(cardError);

            // reject set to true selects abort with reject; false aborts without rejecting.
            ZMCProcessControl processControl = reject ? ZMCProcessControl.zZMCAbortReject : ZMCProcessControl.zZMCAbortNoReject;
            Response tlvMap = new Response();

            devPrinter.processControlCmd(processControl.getValue(), tlvMap, cardError);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);

        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * <p>
     * This method is called to get the current reservation state of
     * the Zxp printer.
     * </p>
     *
     * @param reservationToken - The <i>reservationToken</i> corresponding to the last reservation
     *              for which this Host Application is requesting the reservation status.
     * @return ReservationInfo - This returns an object containing the <i>reservationToken</i>,
     *         <i>sessionGranted</i>, and <i>inSession</i> information.
     * @throws ConnectionException
     * @throws ZebraIllegalArgumentException
     */
    public ReservationInfo getReservationStatus(int reservationToken) throws ConnectionException, ZebraIllegalArgumentException {
        CardError cardError = new CardError("getReservationStatus");
        ReservationInfo info = new ReservationInfo();
        try {
            lockMutexes();
            connection.open();
            
            // Tokens must be positive. The check runs after the locks are taken and the connection
            // is opened, so the finally block still closes and releases on this exception path.
            if (reservationToken > 0) {
                Response tlvMap = new Response();
                devPrinter.deviceReservation(reservationToken, ZMCReservation.zZMCRsrvReservePending.getValue(), tlvMap, cardError);
                CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);
                
                // When the printer echoes the same token, the reservation is held and both
                // sessionGranted and inSession are set. Otherwise the token is reported as -1 and
                // inSession keeps its default.
                if (tlvMap.reservationToken == reservationToken) {
                    info.reservationToken = tlvMap.reservationToken;
                    info.sessionGranted = true;
                    info.inSession = true;
                } else {
                    info.reservationToken = -1;
                    info.sessionGranted = false;
                }
            } else {
                throw new ZebraIllegalArgumentException(String.format("Invalid reservationToken value: %d.", reservationToken));
            }
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return info;
    }

    /**
     * <p>
     * Get a list of available test card image names
     * </p>
     *
     * @return List<String> - This returns a list of available test card image names.
     * 
     * @throws ConnectionException
     * @throws ZebraCardException
     * @throws SettingsException 
     */
    public List<String> getTestPrintImageNames() throws ConnectionException, ZebraCardException, SettingsException {
        CardError cardError = new CardError("getTestPrintImageNames");
        try {
            throwOnNonZCSeriesPrinterModel(cardError);
            lockMutexes();
            connection.open();

            return getTestCardImageNames(cardError);

        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * <p>
     * This method is called to get the current in session state of
     * the Zxp printer.
     * </p>
     *
     * @return ReservationInfo - This returns in session information.
     * @throws ConnectionException
     */
    public ReservationInfo isDeviceInSession() throws ConnectionException {
        CardError cardError = new CardError("isDeviceInSession");
        ReservationInfo info = new ReservationInfo();
        try {
            lockMutexes();
            connection.open();

            Response tlvMap = new Response();
            int reservationToken = helpers.isDeviceInSession(tlvMap, cardError);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);
            
            // A positive token from the session query means a session is active. Zero or negative
            // leaves reservationToken at its default.
            if (reservationToken > 0) {
                info.inSession = true;
                info.reservationToken = reservationToken;
            } else {
                info.inSession = false;
            }
            
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return info;
    }

    /**
     * The symbolic lock is always taken first, then the atomic one. Each public operation calls
     * this before opening the connection and pairs it with releaseMutexLocks in its finally block.
     */
    public void lockMutexes() throws ConnectionException {
        SYMBOLIC_LOCK();
        ATOMIC_OPERATION();
    }
	
    /**
     * This method is a variant of the single parameter <code>printTestCard</code> method
     * and is called to print one of the test cards stored in the printer.
     *
     * @param testType - The test print index, card must be loaded in the printer.
     * @param copies   - Number of copies to print (greater than 0)
     * @param export - Set to <code>true</code> to export the graphic to the printer. Set to <code>false
     *                 </code> otherwise.
     * @return This returns the <i>additionalInfo</i> value of the printer response.
     *
     * @throws ConnectionException
     * @throws ZebraCardException
     * @throws ZebraIllegalArgumentException
     */
	public int printTestCard(byte testType, int copies, boolean export) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException {
		CardError cardError = new CardError("printTestCard");
		try {
			// This overload is for non-ZC printers only. The model check runs before lockMutexes
			// because it releases the lock fields itself.
			throwOnZCSeriesPrinterModel(cardError);
			lockMutexes();
			connection.open();

			helpers.isDeviceInSession(cardError);			

			// copies is checked only after the connection is open and the session checked. Zero or
			// negative copies throw, and the finally block still cleans up.
			if (copies > 0) {
				Response tlvMap = new Response();
				devPrinter.testPrint(testType, copies, export, tlvMap, cardError);
				CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);
				return tlvMap.additionalInfo;
			} else {
				throw new ZebraIllegalArgumentException("Invalid [copies] value, must be greater than 0.");
			}
		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}    
    
    /**
     * <p>
     * Read the card barcode data.
     * </p>
     *
     * @return BarcodeReadInfo - This returns the barcode type, barcode data and alarm codes.
     * @throws ConnectionException
     * @throws ZebraCardException
     * @throws SettingsException
     * @throws TimeoutException
     */
    public BarcodeReadInfo readBarcodeData() throws ConnectionException, ZebraCardException, SettingsException, TimeoutException {
        CardError cardError = new CardError("readBarcodeData");
        BarcodeReadInfo barcodeReadInfo = new BarcodeReadInfo();
        int jobTicketId = 0;
        try {
            lockMutexes();
            connection.open();
            helpers.isDeviceInSession(cardError);

            // If no barcode reader is present the call fails with 65029. The finally block still
            // resets the job settings and clears graphics data.
            if (!helpers.hasBarcodeReader(cardError)) {
                throw new ZebraCardException(65029, 
                        (String)ZMTError.getErrorMap().get(Integer.valueOf(65029)));
            }
            
            // Assign the default device settings for destination and card type
            ZmotifJobControl zjc = (ZmotifJobControl)jobSettings;
            // This is the shared job settings object. The destination and data_source changes made
            // below stay in it until resetJobControlSettings runs in the finally block.
            Map<String, Setting> settings = zjc.getSettings();            
            helpers.setDefaultCardDestination(settings, cardError);
            ZmotifValidatorUtil.verifyCardDestination(settings, cardError);
            try {
                // A non-numeric card.type value is rethrown as a SettingsException.
                int cardType = Integer.parseInt(settings.get("card.type").getValue());
                helpers.setCardType(cardType, cardError);
            } catch (NumberFormatException nfe) {
                throw new SettingsException(nfe.getLocalizedMessage(), nfe);
            }
                        
            Response tlvMap = new Response();
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);            	

            // Set the barcode read job control settings.
        	zjc.setSettingById("data_source", Integer.toString(DataSource.Barcode.getValue()));
            // Builds the card job control for a single card.
            XmlJobControl.card(zjc.getSettings(), 1 /*for barcode read job ticket*/);
            
            // Build the job control and send the print job.
            SecurityInfo securityInfo = helpers.getSecurityFlags(cardError);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);            	
            byte[] jobControlData = helpers.buildJobControl(securityInfo, cardError);
            if (jobControlData == null) {
                throw new ZebraCardException(65535, "Error building job control XML.");
            }
            // The length passed to sendJob is the job control size plus 32. For example, 500 bytes
            // of job control gives 532.
            int jobLength = 32 + jobControlData.length;
            // jobTicketId is assigned before the error check so that the finally block can cancel
            // the job if any later step fails.
            jobTicketId = devPrinter.sendJob(jobLength, ZMCJobType.zZMCPrint, jobControlData, cardError);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);

            barcodeReadInfo.alarmCode = tlvMap.alarmCode;
            boolean timeout = false;
            // Waits one second after sending the job before polling starts.
            Sleeper.sleep(1000);
            
            // Wait for the job to complete, or for the barcode timeout to expire.
            final int BARCODE_READ_TIMEOUT = devPrinter.getBarcodeTimeout();
        	// The timeout is measured from after that initial second. The deadline is checked only
        	// after each 500 ms sleep, so the wait can exceed the timeout by up to one poll
        	// interval plus the query time. A 10000 ms timeout can run to about 10500 ms.
        	long startTime = System.currentTimeMillis();
            // A job ID of 0 skips the wait entirely and goes straight to reading the data.
            if (jobTicketId != 0) {
                while (!helpers.jobCompleted(jobTicketId, false, cardError)) {
                	Sleeper.sleep(500);
            		if (System.currentTimeMillis() > (startTime + BARCODE_READ_TIMEOUT)) {
                        timeout = true;
                        break;
                    }
                }
            }
            
            // Throw TimeoutException if occurred.
            if (timeout) { 
            	// After the timeout, the finally block cancels the job only if cardError carries a
            	// nonzero ID. A timeout by itself does not set that ID here.
            	throw new TimeoutException("Timeout during barcode data read operation.");
            }
            
            Map<Integer, String> map = helpers.getData(jobTicketId, EnumSet.of(DataSource.Barcode), cardError, tlvMap);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);

            barcodeReadInfo.alarmCode = tlvMap.alarmCode;

            // Key 0 holds the barcode type and key 1 the barcode data. An empty map leaves both
            // fields unset.
            if (map.size() > 0) {
                barcodeReadInfo.barcodeType = map.get(0);
                barcodeReadInfo.barcodeData = map.get(1);
            }
            
        } finally {
            // Always attempt to clean up regardless of the outcome.
            if (cardError.getID() != 0 && jobTicketId > 0) {
                // Failure, handle error and cancel job if needed.
                Response tlvMap = new Response();
                // cancelAction reports into the same cardError, and its result is not checked.
                devPrinter.cancelAction(jobTicketId, ZMCCancelType.ActionID.getValue(), tlvMap, cardError);
            }
            resetJobControlSettings();
            // Graphics data is cleared and the cleared flag is set on every exit path, including
            // timeouts and errors.
            devPrinter.clearGraphicsData();
            devPrinter.setGraphicsClearedFlag(1);
            connection.close();
            releaseMutexLocks();
        }
        return barcodeReadInfo;
    }

    /**
     * This method is called to reject the card that is currently held in the printer.
     * @throws ConnectionException
     * @throws ZebraCardException
     */
    public void reject() throws ConnectionException, ZebraCardException {
        CardError cardError = new CardError("reject");
        try {
            lockMutexes();
            connection.open();
            helpers.isDeviceInSession(cardError);

            Response tlvMap = new Response();
            devPrinter.processControlCmd(ZMCProcessControl.zZMCRejectFromHome.getValue(), tlvMap, cardError);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);

        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * <p>
     * Release the device reservation so that another host can access the printer.
     * </p>
     *
     * @param reservationToken - The <i>reservationToken</i> corresponding to the last reservation
     *              which this Host Application is releasing.
     * @throws ConnectionException
     * @throws ZebraIllegalArgumentException
     */
    public void releaseDeviceReservation(int reservationToken) throws ConnectionException, ZebraIllegalArgumentException {
        CardError cardError = new CardError("releaseDeviceReservation");
        try {
            lockMutexes();
            connection.open();
            
            // As in getReservationStatus, tokens must be positive, and the finally block still
            // cleans up on the exception path.
            if (reservationToken > 0) {
                Response tlvMap = new Response();
                devPrinter.deviceReservation(reservationToken, ZMCReservation.zZMCRsrvRelease.getValue(), tlvMap, cardError);
                // The stored token is cleared before the response is checked. It is therefore zero
                // afterwards even if the release reports an error.
                devPrinter.setReservationToken(0);
                CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);
            } else {
                throw new ZebraIllegalArgumentException(String.format("Invalid reservationToken value: %d.", reservationToken));
            }
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * <p>
     * Reserve the device so that no other host can access the printer.
     * </p>
     *
     * @param reservationType - The reservation type.
     * @return int - The <i>reservationToken</i> corresponding to this reservation request.
     * @throws ConnectionException
     */
    public int reserveDevice(ReservationType reservationType) throws ConnectionException {
        CardError cardError = new CardError("reserveDevice");
        try {
            lockMutexes();
            connection.open();
            
            Response tlvMap = new Response();
            // Token 0 requests a new reservation. The granted token comes back in additionalInfo.
            devPrinter.deviceReservation(0, reservationType.getValue(), tlvMap, cardError);
            
            // Error ID 3025 is not treated as an error here.
            if (cardError.getID() != 3025) {
                CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);
            }
            
            // The token is stored and returned even when ID 3025 was reported, because the error
            // check is skipped for that ID.
            devPrinter.setReservationToken(tlvMap.additionalInfo);
            return tlvMap.additionalInfo;
            
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * A SettingsException is swallowed because this method is called from a finally block, where
     * throwing would replace the exception already propagating.
     */
    public void resetJobControlSettings() {
        try {
            ZmotifJobControl zjc = (ZmotifJobControl)jobSettings;
            zjc.resetJobSettings();    
        } catch (SettingsException e) {} //Ignore
    }

    /**
     * <p>
     * Retries the smart card operation: a contact card is repositioned, otherwise
     * the RF field is turned on without moving the card.
     * </p>
     *
     * @param smartCardType - The smart card type.
     * @throws ConnectionException
     * @throws ZebraCardException
     * @throws ZebraIllegalArgumentException
     * @throws SettingsException
     */
    public void retrySmartCard(SmartCardType smartCardType) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException, SettingsException {
        CardError cardError = new CardError("retrySmartCard");
        try {
            lockMutexes();
            connection.open();
            helpers.isDeviceInSession(cardError);

            // None is rejected. Contact repositions the card, and every other type turns RF on
            // without moving the card.
            if (smartCardType != SmartCardType.None) {

                // The smart card check runs before the process control command is sent.
                helpers.checkForSmartCard(cardError);

                ZMCProcessControl processControl = smartCardType == SmartCardType.Contact ? ZMCProcessControl.zZMCReposContactCard : ZMCProcessControl.zZMCRFOnNoMove;
                Response tlvMap = new Response();
                devPrinter.processControlCmd(processControl.getValue(), tlvMap, cardError);
                CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);

            } else {
                throw new ZebraIllegalArgumentException("Invalid SmartCardType.");
            }
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * This method is called to print one of the test cards stored in the printer.
     *
     * @param testName - The test_print image name.
     *
     * @throws ConnectionException
     * @throws ZebraCardException
     * @throws ZebraIllegalArgumentException
     */
    public void printTestCard(String testName) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException {
        CardError cardError = new CardError("printTestCard");
        try {
            // This overload is for ZC printers only, the opposite of the byte overload.
            throwOnNonZCSeriesPrinterModel(cardError);
            lockMutexes();
            connection.open();    
            helpers.isDeviceInSession(cardError);            
            // The name must exactly match one of the printer's test_prints values. An empty list
            // rejects every name.
            if (!isValidTestCardImageName(testName, cardError)) {
                throw new ZebraIllegalArgumentException("Invalid testPrintName");
            }
            Response tlvMap = new Response();
            String requestXml = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.TestPrint, testName, 0);
            // The request XML is sent as ISO-8859-1 bytes.
            devPrinter.deviceControl(requestXml.getBytes("ISO-8859-1"), tlvMap, cardError);
            CommandHelperUtil.checkForError(cardError, tlvMap, IGNORE_ALARMS);

        } catch (SettingsException se) {
            throw new ZebraCardException(se.getLocalizedMessage(), se);
        } catch (UnsupportedEncodingException uee) {
            throw new ZebraCardException(uee.getLocalizedMessage(), uee);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

}
