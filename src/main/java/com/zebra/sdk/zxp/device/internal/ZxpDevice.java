/*
 * Gives one card-printer connection a set of device queries and actions: status, alarms, sensors,
 * counters, media and encoder info, front-panel display text, reset and firmware update. init
 * wires a DeviceStream, a ZXPPrn on top of it, a Helpers object that ties the two together,
 * ZxpSettings and ZxpJobControl, then hands helpers and job variables to ZxpValidatorUtil through
 * static setters. Most operations follow one sequence: lockMutexes, connection.open, a call into
 * devPrinter, helpers or settings, Helpers.checkForError, then close and releaseMutexLocks in
 * finally. The two MutexLock fields are shared state: lockMutexes sets them and releaseMutexLocks
 * clears them.
 */
package com.zebra.sdk.zxp.device.internal;

import com.zebra.sdk.comm.CardConnectionReestablisher;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.comm.internal.DeviceStream;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.CardCountInfo;
import com.zebra.sdk.common.card.containers.MagneticEncoderInfo;
import com.zebra.sdk.common.card.containers.MediaInfo;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.OCPLine;
import com.zebra.sdk.common.card.containers.PrinterInfo;
import com.zebra.sdk.common.card.containers.PrinterStatusInfo;
import com.zebra.sdk.common.card.containers.SmartCardInfo;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.MagEncoderType;
import com.zebra.sdk.common.card.enumerations.MediaType;
import com.zebra.sdk.common.card.enumerations.PrinterType;
import com.zebra.sdk.common.card.enumerations.SmartCardEncoderType;
import com.zebra.sdk.common.card.enumerations.TransferType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.printer.internal.DeviceUtilA;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;
import com.zebra.sdk.common.card.utilities.internal.NetworkUtils;
import com.zebra.sdk.device.ProgressMonitor;
import com.zebra.sdk.printer.CardFirmwareUpdateHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.comm.internal.ZXPBase.Response;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.common.internal.ZxpValidatorUtil;
import com.zebra.sdk.zxp.job.internal.ZxpJobControl;
import com.zebra.sdk.zxp.job.internal.ZxpJobVariables;
import com.zebra.sdk.zxp.settings.internal.ZxpSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Class for handling all ZXP Device specific settings and actions in an easy to use manner
 *
 */
public class ZxpDevice extends DeviceUtilA {

	/**
	 * Read timeout used only while checkFwUpdateStatus reads status after a transfer; the
	 * connection's own value is restored afterwards.
	 */
	private static final int POST_FW_STATUS_READ_TIMEOUT = 2000;

	/**
	 * Set by ATOMIC_OPERATION and cleared by releaseMutexLocks; its name is built from the
	 * connection's simple name.
	 */
	private MutexLock atomic                 			= null;

	/**
	 * Set by SYMBOLIC_LOCK and cleared by releaseMutexLocks; unlike atomic, its name is built from
	 * connection.toString().
	 */
	private MutexLock atomic1                			= null;
	
	/**
	 * The DeviceStream created in init; devPrinter and helpers are both built on it.
	 */
	private DeviceIO device                  			= null;
    
	private Helpers helpers							    = null;
    
	/**
	 * Protocol object that most reads and commands go through; init gives it a back reference to
	 * helpers.
	 */
	private ZXPPrn devPrinter                           = null;
	
	/**
	 * Declared as SettingsProvider but assigned only in init, to a ZxpSettings, which is why the
	 * methods below can cast it.
	 */
	private SettingsProvider settings                   = null;
	
	private ZxpJobVariables jobVariables                = null;

	private JobControlProvider jobSettings        		= null;
	
	/**
	 * The superclass stores the connection first, then init builds the helper objects; a settings
	 * or job-control setup failure is rethrown as ConnectionException.
	 */
	public ZxpDevice(Connection connection) throws ConnectionException{
		super(connection);
		init(connection);
	}

	/*
	 *    Locking mechamism for atomic opertaions
	 */
	private void ATOMIC_OPERATION() throws ConnectionException {
		// The name depends only on the simple connection name, so every ZxpDevice over a
		// connection with the same simple name builds a lock with the same name.
		atomic = new MutexLock("Global_ZXP3-AtomicOperation-"+connection.getSimpleConnectionName());
	}
	
	/*
	 *    Locking mechamism for symbolic locking/waiting
	 */
	private void SYMBOLIC_LOCK() throws ConnectionException {
		 atomic1 = new MutexLock("Global_ZXP3-Mutex-"+connection.toString());
	}
	
	/**
	 * Reads device status with a shortened read timeout after a firmware transfer. A reported
	 * alarm or error is thrown.
	 */
	private void checkFwUpdateStatus(final CardError err, Response response) throws ZebraCardException {
		// Saved before the try so finally can restore it, whether getDeviceStatus fails or the
		// alarm check below throws.
		int initialTimeout = connection.getMaxTimeoutForRead();
		
		try {
			connection.setMaxTimeoutForRead(POST_FW_STATUS_READ_TIMEOUT);
			devPrinter.getDeviceStatus(response, err);
			int errorCode = 0;
			
			// An alarm code wins over an error code: alarm 0 with error 5 throws 5, alarm 3 with
			// error 5 throws 3, and both 0 returns normally.
			if (response.alarmCode > 0 || response.errorCode > 0) {
				errorCode = response.alarmCode > 0 ? response.alarmCode : response.errorCode;
				throw new ZebraCardException(errorCode, ZMTError.getErrorMap().get(errorCode));
			}
		}
		finally {
			connection.setMaxTimeoutForRead(initialTimeout);
		}
	}
	
	/*
	 *    Initialize some sub classes needed for operation and create the device.
	 */
	private void init(Connection conn) throws ConnectionException{

		// Construction order matters: devPrinter needs the stream, helpers needs both, ZxpSettings
		// needs helpers, and helpers only gets settings once they exist.
		this.device = new DeviceStream(conn, PrinterType.ZXP);
		
		devPrinter  = new ZXPPrn(device);

		jobVariables = new ZxpJobVariables();

		helpers = new Helpers(device, devPrinter);
		                     
		devPrinter.setHelpers(this.helpers);

		try {
			this.settings = new ZxpSettings(conn, devPrinter, this.helpers);
		} catch (SettingsException e) {
			throw new ConnectionException(e.getLocalizedMessage(), e);
		}
		
		// The cast holds because settings was assigned a ZxpSettings just above.
		this.helpers.setSettings((ZxpSettings) settings);
		
		try {
			jobSettings  = new ZxpJobControl(conn, devPrinter, this.helpers);
		} catch (IOException e) {
			throw new ConnectionException(e.getLocalizedMessage(), e);
		}
		
		// These are static calls, so what they set is not tied to this instance.
		ZxpValidatorUtil.setHelpers(helpers);
		ZxpValidatorUtil.setJobVariables(jobVariables);

	}
	
	/**
	 * Each field is nulled before unlocking, so a second call does not unlock again. updateFirmware
	 * relies on this when it releases early and then again in finally. If lockMutexes threw
	 * partway, only the lock that was created gets unlocked.
	 */
	private void releaseMutexLocks() throws ConnectionException {
		// atomic1 is released before atomic, the same order in which lockMutexes creates them.
		if (null != atomic1) {
			MutexLock held1 = atomic1;
			atomic1 = null;
			held1.unlock();
		}
		if (null != atomic) {
			MutexLock held = atomic;
			atomic = null;
			held.unlock();
		}
	}
	
	@Override
	public AlarmInfo checkForAlarm() throws ConnectionException {
		final CardError err = new CardError("checkForAlarm");
		AlarmInfo alarmInfo = new AlarmInfo();

		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			// The alarm code comes from helpers; Helpers.checkForError then inspects err with a
			// fresh, empty Response.
			int errorCode = helpers.checkForAlarm(err);
			Helpers.checkForError(err, response);
			
			alarmInfo.value = errorCode;
			alarmInfo.description = Helpers.getStatusMessageString(errorCode);
		} finally {
			// Every shown method that locks closes the connection first and then releases the
			// locks, even when an exception is leaving the try.
			connection.close();
			releaseMutexLocks();
		}
		
		return alarmInfo;
	}
	
	@Override
	public void clearOCPDisplay(boolean color) throws ConnectionException {
		final CardError err = new CardError("clearOCPDisplay");
		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			devPrinter.clearOCP(response, err);
			Helpers.checkForError(err, response);
		} finally {
			connection.close();
			releaseMutexLocks();
		}	
	}

	@Override
	public CardCountInfo getCardCount() throws ConnectionException, SettingsException {
		
		final CardError err = new CardError("getCardCount");
		CardCountInfo cardCountInfo = new CardCountInfo();
		try {
			lockMutexes();
			connection.open();		
			// Both counters arrive as strings; a non-numeric value raises NumberFormatException,
			// which is rethrown below as SettingsException.
			cardCountInfo.totalCards = Integer.parseInt(((ZxpSettings)settings).getSettingById("usage_counters.num_cards_printed", err).getValue());
			int totalPanels = Integer.parseInt(((ZxpSettings)settings).getSettingById("usage_counters.num_panels_printed", err).getValue());
			cardCountInfo.cardCounterInfo = new HashMap<String, Integer>();
			// The map keys are the same setting ids that were read, so the total card count
			// appears both in totalCards and in the map.
			cardCountInfo.cardCounterInfo.put("usage_counters.num_cards_printed", cardCountInfo.totalCards);
			cardCountInfo.cardCounterInfo.put("usage_counters.num_panels_printed", totalPanels);
		} catch (NumberFormatException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
		return cardCountInfo;
	}

	public Helpers getHelpers(){
		return this.helpers;
	}

	public JobControlProvider getJobControlSettings() {
		return jobSettings;
	}
	
	public ZxpJobVariables getJobVariables(){
		return jobVariables;
	}

	@Override
	public MagneticEncoderInfo getMagneticEncoderConfiguration() throws ConnectionException, SettingsException {
		final CardError err = new CardError("getMagneticEncoderConfiguration");
		MagneticEncoderInfo magEncoderInfo = new MagneticEncoderInfo();
		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			// The returned map is keyed by setting names; the encoder type and stripe side are
			// parsed from their string values.
			Map<String, String> action_data = devPrinter.getMagEncoderConfig(response, err, true);
			Helpers.checkForError(err, response);
			magEncoderInfo.headType = MagEncoderType.fromString(action_data.get("mag.encoding_type"));
			magEncoderInfo.stripeLocation = CardSide.fromString(action_data.get("mag.stripe"));
		} catch (NumberFormatException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
		return magEncoderInfo;
	}
	
	@Override
	public List<MediaInfo> getMediaInformation() throws ConnectionException, SettingsException {
		final CardError err = new CardError("getMediaInformation");
		List<MediaInfo> mediaInfoList = new ArrayList<MediaInfo>();
		try {
			lockMutexes();
			connection.open();							
			// The list always holds exactly one ribbon entry on success, and partNumber is left
			// empty because no setting supplies it.
			MediaInfo mediaInfo = new MediaInfo();
			mediaInfo.oemCode = ((ZxpSettings)settings).getSettingById("media_info.ribbon.oem_country", err).getValue();
			mediaInfo.type = MediaType.Ribbon;
			mediaInfo.description = ((ZxpSettings)settings).getSettingById("media_info.ribbon.description", err).getValue();
			mediaInfo.initialSize = Integer.parseInt(((ZxpSettings)settings).getSettingById("media_info.ribbon.initial_size", err).getValue());
			mediaInfo.panelsRemaining = Integer.parseInt(((ZxpSettings)settings).getSettingById("media_info.ribbon.panels_remaining", err).getValue());
			mediaInfo.partNumber = "";
			mediaInfoList.add(mediaInfo);
		} catch (NumberFormatException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
		return mediaInfoList;
	}

	@Override
	public OCPDisplayInfo getOCPDisplay() throws ConnectionException {
		final CardError err = new CardError("getOCPDisplay");	
		OCPDisplayInfo ocpDisplayInfo = new OCPDisplayInfo();
		OCPLine ocpLine = new OCPLine();
		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			// The message is stored under line key 0; the error check runs after the map is built
			// but before the return, so a device error still throws.
			ocpLine.message = devPrinter.getOCPDisplay(response, err);
			ocpDisplayInfo.line = new HashMap<Integer, OCPLine>();
			ocpDisplayInfo.line.put(0, ocpLine);
			Helpers.checkForError(err, response);
		} finally {
			connection.close();
			releaseMutexLocks();
		}	
		return ocpDisplayInfo;
	}

	@Override
	public TransferType getPrintCapability() throws ConnectionException, SettingsException {
		final CardError err = new CardError("getPrintCapability");
		try {
			lockMutexes();
			connection.open();
			String print_type = ((ZxpSettings)settings).getSettingById("print_type", err).getValue();
			// Only the exact value "2_side" maps to DualSided; any other value reports
			// SingleSided.
			if(print_type.equals("2_side")){
				return TransferType.DualSided;
			} else {
				return TransferType.SingleSided;
			}
		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}

	@Override
	public PrinterInfo getPrinterInformation() throws ConnectionException {
		final CardError err = new CardError("getPrinterInformation");
		PrinterInfo printerInfo = new PrinterInfo();		
		boolean connectionOpen = false;
		try {			
			// When helpers already holds cached device info, no lock is taken and the connection
			// is not opened.
			Map<String, String> info = helpers.getCachedDeviceInfo();
			
			if(info == null || info.isEmpty()){
				// The flag is set before locking, so a failure inside lockMutexes or open still
				// reaches the close and release in finally.
				connectionOpen = true;
				lockMutexes();
				connection.open();
				info = helpers.getDeviceInfo(err);
			}
			
			// A missing key becomes an empty string, so every string field except macAddress is
			// non-null when info has no entry for it.
			printerInfo.vendor = info.get("vendor") == null ? "" : info.get("vendor");
			printerInfo.model = info.get("printer_model") == null ? "" : info.get("printer_model");
			printerInfo.serialNumber = info.get("printer_serial") == null ? "" : info.get("printer_serial");
			printerInfo.printheadSerialNumber = info.get("printhead_serial") == null ? "" : info.get("printhead_serial");
			printerInfo.oemCode = info.get("oem_country") == null ? "" : info.get("oem_country");
			printerInfo.firmwareVersion = info.get("firmware_version") == null ? "" : info.get("firmware_version");
			printerInfo.mediaVersion = info.get("mab_fw_version") == null ? "" : info.get("mab_fw_version");
			printerInfo.macAddress = "";
			if(info.containsKey("physical_address")){
				printerInfo.macAddress = info.get("physical_address");
			} 
			printerInfo.heaterVersion = "";
			printerInfo.zmotifVersion = "";
			
		} finally {
			if(connectionOpen){
				connection.close();
				releaseMutexLocks();
			}
		}
		return printerInfo;
	}

	@Override
	public PrinterStatusInfo getPrinterStatus() throws ConnectionException, ZebraCardException {
		final CardError err = new CardError("getPrinterStatus");
		PrinterStatusInfo printerStatusInfo = new PrinterStatusInfo();
		printerStatusInfo.alarmInfo = new AlarmInfo();
		printerStatusInfo.errorInfo = new AlarmInfo();

		try {				
			// These job counters and the next action id are read before the lock is taken and the
			// connection is opened.
			printerStatusInfo.jobsPending = devPrinter.getPendingJobCount();
			printerStatusInfo.jobsActive = devPrinter.getActiveJobCount();
			printerStatusInfo.jobsTotal = devPrinter.getTotalJobCount();
			printerStatusInfo.jobErrors = devPrinter.getJobErrorsCount();
			printerStatusInfo.jobsComplete = devPrinter.getJobsCompleteCount();
			printerStatusInfo.nextJobID = this.helpers.getNextActionId();
			Response response = new Response();
			lockMutexes();
			connection.open();

			// err is checked before status is read: with ID 0 the device status string is used. ID
			// 65017 yields "printing" when jobs are active and "busy" otherwise, and any other ID
			// is thrown with its mapped message.
			if (err.getID() == 0) {
				String status = devPrinter.getDeviceStatus(response, err);
				Helpers.checkForError(err, response);
				printerStatusInfo.status = status;
			} else {
				if (err.getID() == 65017) {
					if(printerStatusInfo.jobsActive > 0){
						printerStatusInfo.status = "printing";
					} else {
						printerStatusInfo.status = "busy";
					}
				} else {
					throw new ZebraCardException(err.getID(), ZMTError.errorMap.get(err.getID()));
				}
			}

			// If the 65017 branch was taken, response was never filled, so these codes are
			// whatever a new Response holds.
			printerStatusInfo.errorInfo.value = response.errorCode;
			printerStatusInfo.errorInfo.description = Helpers.getStatusMessageString(printerStatusInfo.errorInfo.value);
			printerStatusInfo.alarmInfo.value = response.alarmCode;
			printerStatusInfo.alarmInfo.description = Helpers.getStatusMessageString(printerStatusInfo.alarmInfo.value);


		} finally {
			connection.close();
			releaseMutexLocks();
		}
		return printerStatusInfo;		
	}

	@Override
	public Map<String, String> getSensorStates() throws ConnectionException {
		final CardError err = new CardError("getSensorStates");
		Map<String, String> status = new LinkedHashMap<String, String>();

		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			status = devPrinter.getDeviceSensorStates(response, err);
			Helpers.checkForError(err, response);
		} catch (SettingsException e) {
			throw new ConnectionException(e.getLocalizedMessage(), e);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
		return status;
	}

	@Override
	public Map<String, String> getSensorValues() throws ConnectionException {
		final CardError err = new CardError("getSensorValues");
		Map<String, String> values = new LinkedHashMap<String, String>();
		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			values = devPrinter.getDeviceSensorValues(response, err);
			Helpers.checkForError(err, response);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
		return values;
	}

	public SettingsProvider getSettings() {
		return this.settings;
	}
	
	@Override
	public SmartCardInfo getSmartCardConfiguration() throws ConnectionException, SettingsException {
		final CardError err = new CardError("getSmartCardConfiguration");
		SmartCardInfo smartCardInfo = new SmartCardInfo();

		try {
			lockMutexes();	
			connection.open();

			// Once the key exists the encoder defaults to Unknown, then the value is matched
			// case-insensitively against each enum constant's toString; a value such as "abc" with
			// no match stays Unknown.
			if(((ZxpSettings)settings).getSettings(err).containsKey("internal_encoder.contactless_encoder")){		
				smartCardInfo.contactlessEncoder = SmartCardEncoderType.Unknown;				
				for(SmartCardEncoderType sct : SmartCardEncoderType.values()){
					if(sct.toString().equalsIgnoreCase(((ZxpSettings)settings).getSettingById("internal_encoder.contactless_encoder",err).getValue())){
						smartCardInfo.contactlessEncoder = sct;
						break;
					}
				}				
			}
			// The internal contact setting takes priority: contact_station is consulted only when
			// internal_encoder.contact_encoding is absent, and both need the exact, case-sensitive
			// value "yes".
			if(((ZxpSettings)settings).getSettings(err).containsKey("internal_encoder.contact_encoding")){
				if(((ZxpSettings)settings).getSettingById("internal_encoder.contact_encoding",err).getValue().equals(("yes"))){
					smartCardInfo.contactEncoder = SmartCardEncoderType.InternalContact;
				}
			} else if(((ZxpSettings)settings).getSettings(err).containsKey("contact_station")){
				if(((ZxpSettings)settings).getSettingById("contact_station",err).getValue().equals(("yes"))){
					smartCardInfo.contactEncoder = SmartCardEncoderType.ExternalContact;
				}
			}
			
			// serialNumber stays unset when the printer reports no encoder serial setting.
			if(((ZxpSettings)settings).getSettings(err).containsKey("internal_encoder.SerialNumber")){						
				smartCardInfo.serialNumber = ((ZxpSettings)settings).getSettingById("internal_encoder.SerialNumber",err).getValue();
			}	
		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return smartCardInfo;
	}

	@Override
	public Map<String, String> getSmartCardConfigurations() throws ConnectionException, SettingsException {
		final CardError err = new CardError("getSmartCardConfigurations");
		Map<String, String> config = null;

		try {
			lockMutexes();
			connection.open();		

			String serialNumber = "";

			// The serial number defaults to an empty string, so a "contact" entry can carry ""
			// when no serial is reported.
			if(((ZxpSettings)settings).getSettings(err).containsKey("internal_encoder.SerialNumber")){						
				serialNumber = ((ZxpSettings)settings).getSettingById("internal_encoder.SerialNumber", err).getValue();
			}	

			// The map ends up empty when neither contact setting is "yes", holds "contact" for an
			// internal encoder, or holds "contact_station" with an empty value for an external
			// one.
			config = new HashMap<String, String>();
			if(((ZxpSettings)settings).getSettings(err).containsKey("internal_encoder.contact_encoding")){
				if(((ZxpSettings)settings).getSettingById("internal_encoder.contact_encoding",err).getValue().equals(("yes"))){
					config.put("contact", serialNumber);
				}
			} else if(((ZxpSettings)settings).getSettings(err).containsKey("contact_station")){
				if(((ZxpSettings)settings).getSettingById("contact_station",err).getValue().equals(("yes"))){
					config.put("contact_station", "");
				}
			}
		} finally {
			connection.close();
			// Keeps both locks held for 50 ms after the connection closes, before they are
			// released.
			Sleeper.sleep(50);
			releaseMutexLocks();	
		}
		return config;
	}
	
	public ZXPPrn getZxpPrinter(){
		return this.devPrinter;
	}

	@Override
	public boolean hasLaminator() {
		/**
		 * ZXP Series 3 printers contain no laminator.
		 */
		return false;
	}

	@Override
	public boolean hasMagneticEncoder() throws ConnectionException {
		final CardError err = new CardError("hasMagneticEncoder");
		try {
			lockMutexes();
			connection.open();
			// The return happens inside try, so finally still closes the connection and releases
			// the locks once the answer is read.
			return helpers.hasMagEncoder(err);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}
	
	@Override
	public boolean hasSmartCardEncoder() throws ConnectionException, SettingsException {
		final CardError err = new CardError("hasSmartCardEncoder");
		try {
			lockMutexes();
			connection.open();
			return helpers.hasSmartCard(err);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * atomic1 is created before atomic; if the second step throws, releaseMutexLocks unlocks only
	 * the one that was set.
	 */
	public void lockMutexes() throws ConnectionException {
		SYMBOLIC_LOCK();
		ATOMIC_OPERATION();
	}

	@Override
	public void registerAlarmHandler(AlarmHandler handler) {
		// Only passes the handler to devPrinter; no lock is taken and the connection is not
		// opened.
		devPrinter.setAlarmHandler(handler);
	}

	@Override
	public void reset() throws ConnectionException {
		final CardError err = new CardError("reset");
		try {
			lockMutexes();
			connection.open();
			Response response = new Response();
			devPrinter.reset(response, err);
			Helpers.checkForError(err, response);
		} finally {
			connection.close();
			releaseMutexLocks();
		}	
	}

	@Override
	public void setOCPDisplay(OCPDisplayInfo displayInfo) throws ConnectionException, ZebraCardException {
		final CardError err = new CardError("setOCPDisplay");
		try {
			lockMutexes();
			connection.open();
			// The null checks run after locking and opening, so a rejected argument still goes
			// through the finally block; 65008 is the same code updateFirmware uses for a bad
			// path.
			if(displayInfo == null){
				throw new ZebraCardException(65008, "OCPDisplay cannot be null.");
			}
			if(displayInfo.line == null){
				throw new ZebraCardException(65008, "OCPDisplay.Line cannot be null.");
			}
			
			Response response = new Response();		
			devPrinter.displayOCPMessage(displayInfo, response,err);
			Helpers.checkForError(err, response);
		} finally {
			connection.close();
			releaseMutexLocks();
		}		
	}

	@Override
	public void updateFirmware(String firmwareFilePath) throws ConnectionException, ZebraCardException, FileNotFoundException {
		try {
			updateFirmware(firmwareFilePath, null);
		}
		catch (DiscoveryException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
		catch (TimeoutException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void updateFirmware(
			String firmwareFilePath,
			final CardFirmwareUpdateHandler updateHandler) 
			throws ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException, TimeoutException {
		
		// The sequence is lock, open, validate the path, read the whole file, transfer, check the
		// transfer error, wait, check device status, and then, only with a handler, reconnect.
		final CardError err = new CardError("updateFirmware");
		try {
			lockMutexes();
			connection.open();
			
			byte[] firmwareData = null;
			
			if(firmwareFilePath == null || firmwareFilePath.isEmpty()){
				throw new ZebraCardException(65008, "Invalid [firmwareFilePath] value.");
			}
			
			File fwFile = new File(firmwareFilePath);
	        // A missing file gives FileNotFoundException before any read; a read failure after
	        // that is rethrown as ZebraCardException.
	        if (!fwFile.exists()) {
	            throw new FileNotFoundException(firmwareFilePath.concat(" does not exist."));
	        }
	        
	        try {
	        	firmwareData = FileUtils.read(firmwareFilePath);	        
	        } catch (IOException e) {
	            throw new ZebraCardException(e.getLocalizedMessage(), e);
	        }
			
			Response response = new Response();
					
			if (updateHandler != null) {
	            // The anonymous monitor forwards each (progress, total) pair unchanged to the
	            // caller's handler.
	            devPrinter.updateFirmware(firmwareData, response, err, new ProgressMonitor() {
	                @Override
	                public void updateProgress(int progress, int total) {
	                    updateHandler.progressUpdate(progress, total);
	                }
	            });
	        } else {
	            devPrinter.updateFirmware(firmwareData, response, err, null);
	        }
			
			// The transfer's own error is checked before the wait, so a failed transfer never
			// reaches the status read.
			Helpers.checkForError(err, response);
			
			// wait 1.5s before reading the printer status after the firmware transfer
			Sleeper.sleep(1500);
			
			// report any error the printer raised for the firmware update
			checkFwUpdateStatus(err, response);
			
			// With a handler, the locks are released before waiting, and the later release in
			// finally does nothing because the fields are already null. The offline deadline is
			// now plus 600000 ms, ten minutes. The connection is closed before
			// reestablishReconnection runs, and finally closes it again.
			if (updateHandler != null) {
		        updateHandler.firmwareDownloadComplete();
		        releaseMutexLocks();
		        CardConnectionReestablisher connectionReestablisher = (CardConnectionReestablisher) connection.getConnectionReestablisher(180000);
		        long timeoutMillis = System.currentTimeMillis() + 600000;
		        NetworkUtils.waitForPrinterToGoOffline(connection, timeoutMillis);
		        connection.close();
		        connectionReestablisher.reestablishConnection(updateHandler);
    		}
		} finally {
			connection.close();
			releaseMutexLocks();
		}
		
	}

}
