/*
 * Exposes a ZMotif card printer reached over one Connection as a device object: it answers queries
 * about media, status, encoders, sensors, card counts and the operator panel display, resets the
 * printer and loads new firmware. The constructor wires a DeviceStream, a ZMTPrn command layer and
 * a per-instance CommandHelperUtil together, then opens the connection once to cache capability,
 * device and media data and to build the settings provider. Most public operations follow one
 * sequence: lockMutexes, open the connection, send commands through the helpers or ZMTPrn, check
 * the CardError and response, then close the connection and call releaseMutexLocks in a finally
 * block. The two MutexLock fields are the state those operations share, so each lock must be
 * paired with one release.
 */
package com.zebra.sdk.zmotif.device.internal;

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
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.device.ProgressMonitor;
import com.zebra.sdk.printer.CardFirmwareUpdateHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.common.internal.ZmotifValidatorUtil;
import com.zebra.sdk.zmotif.enumerations.internal.ResetType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCBackup;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCancelType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCGetStatus;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCJobType;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobControl;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;
import com.zebra.sdk.zmotif.settings.internal.ZMotifSettings;
import com.zebra.sdk.zmotif.xml.internal.XmlJobControl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class ZmotifDevice extends DeviceUtilA {

	/**
	 * Command layer over the device stream; init gives it the same helpers and job variables as
	 * the rest of this object, and getZmtPrinter hands it out.
	 */
	private ZMTPrn devPrinter = null;
	/**
	 * Built in init as a ZMotifSettings and also passed to the helpers, so the helpers and
	 * getSettings work with the same object.
	 */
	private SettingsProvider settings = null;
	/**
	 * Per instance, so each ZmotifDevice uses the helpers bound to its own connection.
	 */
	private CommandHelperUtil helpers = null;
	/**
	 * The DeviceStream that every other command object built in init sits on.
	 */
	private DeviceIO device = null;
	
	private JobControlProvider		jobSettings = null;
	/**
	 * One instance is handed to the helpers, to devPrinter and to ZmotifValidatorUtil.
	 */
	private ZmotifJobVariables jobVariables = null;
	/**
	 * 0x50 is 80 in decimal.
	 */
	private final short zmtHttpPort = 0x50;						//HTTP FW port
	/**
	 * 0x5034 is 20532 in decimal, below the 32767 limit of a signed short, so the cast keeps the
	 * value.
	 */
	private final short prnMgrHttpPort = (short)0x5034;		//HTTP Printer Manager port
	private XmlJobControl xmlJobCntrl = null;

	/**
	 * Hold the locks built by lockMutexes: atomic is named from the simple connection name and
	 * atomic1 from connection.toString(). Both are null when no lock is held. Because each name is
	 * a fixed prefix plus the connection, two ZmotifDevice objects over the same connection build
	 * locks with the same names.
	 */
	private MutexLock atomic = null, atomic1 = null;

	private static final boolean IGNORE_ALARMS = true;

	/**
	 * Replaces the field on every call, so calling it twice before releaseMutexLocks leaves only
	 * the newer lock to be released.
	 */
	private void ATOMIC_OPERATION() throws ConnectionException
	{
		atomic = new MutexLock("Global_ZXP-AtomicOperation-" + connection.getSimpleConnectionName());
	}
	
	/**
	 * Builds the lock named from connection.toString(). Both lockMutexes and
	 * throwOnZCSeriesPrinterModel call it before ATOMIC_OPERATION.
	 */
	private void SYMBOLIC_LOCK() throws ConnectionException
	{
		atomic1 = new MutexLock("Global_ZXP-Mutex-" + connection.toString());
	}

	
	/**
	 * Confirms that a firmware job sent by updateFirmware did not fail. It reads the job's status
	 * map, parses status_printing.error_code and, for any value above zero, cancels the job by
	 * action id and throws error 7 from the ZMTError map. A missing code reaches Integer.parseInt
	 * as null, which throws NumberFormatException, so it surfaces as ZebraCardException just like
	 * a non-numeric code.
	 */
	private void checkFwUpdateStatus(int jobId) throws ZebraCardException
	{
		try {
			CardError e = new CardError();
			ZMCBase.Response response = new ZMCBase.Response();
			
			Map<String, String> errorInfo = helpers.getJobStatus(jobId, response, e);
			CommandHelperUtil.checkForError(e, response, true);
			int errorCode = Integer.parseInt(errorInfo.get("status_printing.error_code"));
		
			if(errorCode > 0) {
				// The failed job is cancelled on the printer before the exception leaves this
				// method.
				this.devPrinter.cancelAction(jobId, ZMCCancelType.ActionID.getValue(), response, e);
				throw new ZebraCardException(7, (String) ZMTError.getErrorMap().get(Integer.valueOf(7)));
			}
			
		} catch (SettingsException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		} catch (NumberFormatException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Maps each contactless encoder model named in the capabilities to the given serial number.
	 * When the exact key internal_encoder.contactless_encoder is present, only its value is used;
	 * otherwise every entry filterMap returns for that key is added. For example, capabilities
	 * holding internal_encoder.contactless_encoder=X with serial S yield {X=S}. Any exception is
	 * swallowed, so the caller gets whatever was added before it, possibly an empty map but never
	 * null.
	 */
	private Map<String, String> getContactlessEncoderInfo(String serialNumber, Map<String, String> capabilities) {
		Map<String, String> ret = new HashMap<String, String>();

		try {
			if (capabilities.containsKey("internal_encoder.contactless_encoder")) {
				ret.put(capabilities.get("internal_encoder.contactless_encoder"), serialNumber);
			} else {
				Map<String, String> modelMap = Utilities.filterMap("internal_encoder.contactless_encoder", capabilities);
				for (Map.Entry<String, String> model : modelMap.entrySet()) {
					ret.put(model.getValue(), serialNumber);
				}				
			}
		} catch (Exception e) {
			// If we can't resolve the contactless encoder, so be it.
		}

		return ret;
	}

	public class ValidDevice
	{
		boolean isEthernetDevice = false;
		String tmpDeviceName = "";
	}
	
	/**
	 * All setup happens in init, so a ConnectionException here means the object was never built.
	 */
	public ZmotifDevice(Connection connection) throws ConnectionException {
		super(connection);
		init(connection);
	}
	
	/**
	 * Initialize the container object with printer attributes
	 * @param connection
	 * @throws ConnectionException
	 */
	private void init( Connection connection ) throws ConnectionException {

		// Builds the objects in dependency order: stream, printer layer and job variables, then
		// the helpers that take all three.
		device = new DeviceStream(connection, PrinterType.ZMOTIF);
		devPrinter = new ZMTPrn(device);
		
		jobVariables = new ZmotifJobVariables();
		
		// Builds this instance's own helpers. ZmotifValidatorUtil is pointed at this
		// instance's helpers and job variables further down.
		helpers = new CommandHelperUtil(device, devPrinter, jobVariables);
		// devPrinter gets the same helpers and job variables, so commands issued through either
		// side work on the same objects.
		devPrinter.setHelpers(helpers);
		devPrinter.setJobVariables(jobVariables);
		xmlJobCntrl = new XmlJobControl();
		
		try {
			// The connection is opened only for these initial reads and closed again below; later
			// operations open and close it themselves.
			connection.open();
			// Capabilities, device info and media info are read up front. getPrinterInformation
			// later checks helpers.getCachedDeviceInfo before asking the printer again.
			helpers.getCapabilitiesInfo(new CardError()); 
			helpers.getDeviceInfo(new CardError());
			helpers.getMediaInfo(new CardError());
			
			// Settings need the open connection, devPrinter and helpers, and are then handed back
			// to the helpers, so this must follow the helper construction above.
			settings = new ZMotifSettings(connection, devPrinter, helpers);
			helpers.setSettings((ZMotifSettings) settings);
			helpers.setCurrentTime(new CardError());	

			connection.close();
			
			// These static setters point ZmotifValidatorUtil at this instance's helpers and job
			// variables.
			ZmotifValidatorUtil.setHelpers(helpers);
			ZmotifValidatorUtil.setJobVariables(jobVariables);
			
			// Job control is created after the connection is closed and receives the same
			// connection, devPrinter and helpers.
			jobSettings = new ZmotifJobControl(connection, devPrinter, helpers);
		} catch (Exception e) {
			try {
				connection.close();
			} catch (Exception closeErr) { }
			throw new ConnectionException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Builds one MediaInfo from the flat media map. It keeps the keys filterMap returns for the
	 * type's prefix P and reads P.name entries, returning null when nothing matches;
	 * getMediaInformation relies on that null to skip a type. Several fields accept alternate keys
	 * in order: initial_size then initial_length, and panels_remaining, then ribbon_remaining,
	 * then length_remaining. For example, with no P.panels_remaining and P.ribbon_remaining=250,
	 * panelsRemaining becomes 250. A non-numeric count becomes a SettingsException.
	 */
	public MediaInfo buildMediaInfo(MediaType type, Map<String, String> info) 
			throws SettingsException {
		
		MediaInfo mediaInfo = null;
		Map<String, String> mediaInfoMap = Utilities.filterMap(type.getValue(), info);

		try {
			if (mediaInfoMap != null && mediaInfoMap.size() > 0) {
				mediaInfo = new MediaInfo();
				mediaInfo.oemCode = mediaInfoMap.get(type.getValue() + ".oem_country");
				mediaInfo.type = type;
				
				if (mediaInfoMap.containsKey(type.getValue() + ".description")) {
					mediaInfo.description = mediaInfoMap.get(type.getValue() + ".description");
				}
	
				if (mediaInfoMap.containsKey(type.getValue() + ".initial_size")) {
					mediaInfo.initialSize = Integer.parseInt(mediaInfoMap.get(type.getValue() + ".initial_size"));
				} else if (mediaInfoMap.containsKey(type.getValue() + ".initial_length")) {
					mediaInfo.initialSize = Integer.parseInt(mediaInfoMap.get(type.getValue() + ".initial_length"));
				}
	
				if (mediaInfoMap.containsKey(type.getValue() + ".panels_remaining")) {
					mediaInfo.panelsRemaining = Integer.parseInt(mediaInfoMap.get(type.getValue() + ".panels_remaining"));
				} else if (mediaInfoMap.containsKey(type.getValue() + ".ribbon_remaining")) {
					mediaInfo.panelsRemaining = Integer.parseInt(mediaInfoMap.get(type.getValue() + ".ribbon_remaining"));
				} else if (mediaInfoMap.containsKey(type.getValue() + ".length_remaining")) {
					mediaInfo.panelsRemaining = Integer.parseInt(mediaInfoMap.get(type.getValue() + ".length_remaining"));
				}
	
				if (mediaInfoMap.containsKey(type.getValue() + ".zebra_part_number")) {
					mediaInfo.partNumber = mediaInfoMap.get(type.getValue() + ".zebra_part_number");
				} else if (mediaInfoMap.containsKey(type.getValue() + ".part_number")) {
					mediaInfo.partNumber = mediaInfoMap.get(type.getValue() + ".part_number");
				}
	
				// If neither part-number key is present, or the value is empty, the field becomes
				// "NA" rather than null or "".
				if ((mediaInfo.partNumber == null) || mediaInfo.partNumber.isEmpty()) {
					mediaInfo.partNumber = "NA";
				}
	
				if (mediaInfoMap.containsKey(type.getValue() + ".mfg_date")) {
					mediaInfo.manufactureDate = mediaInfoMap.get(type.getValue() + ".mfg_date");
				}
			}
		} catch (NumberFormatException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		}
		
		return mediaInfo;
	}

	/**
	 * The alarm comes from a reservation-status query read into a 4096-byte buffer. Only
	 * response.alarmCode and its message string are kept.
	 */
	@Override
	public AlarmInfo checkForAlarm() throws ConnectionException {
		
		CardError e = new CardError("CheckForAlarm");
		byte[] statusBuffer = new byte[4096];
		ZMCBase.Response response = new ZMCBase.Response();
		AlarmInfo ret = new AlarmInfo();
		
		try {
			lockMutexes();
			connection.open();
			
			devPrinter.getStatus(0, ZMCGetStatus.zZMCReservationStatus.getValue(), 
					statusBuffer, 4096, response, e);
			
			CommandHelperUtil.checkForError(e, response, true);
		
			ret.value = response.alarmCode;
			ret.description = CommandHelperUtil.getStatusMessageString(ret.value);

		} finally {
			connection.close();
			releaseMutexLocks();
		}
		
		return ret;
	}
	
	/**
	 * Clears the operator panel display by sending an OCPDisplayInfo with an empty line map and
	 * the flag true; persist travels in its lock field. throwOnZCSeriesPrinterModel runs its own
	 * lock, open, close and release cycle first, so a ZC-series printer is rejected with
	 * SettingsException before this method takes its locks.
	 */
	@Override
	public void clearOCPDisplay(boolean persist) throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("clearOCPDisplay");
		
		try {
			throwOnZCSeriesPrinterModel(e);
			
			lockMutexes();
			connection.open();
			
			helpers.isDeviceInSession(e);
			
			OCPDisplayInfo tempOcp = new OCPDisplayInfo();
			tempOcp.line = new HashMap<>();
			tempOcp.lock = persist;
			
			ZMCBase.Response response = new ZMCBase.Response();
			helpers.buildOCPDisplay(tempOcp, true, response, e);
			
			CommandHelperUtil.checkForError(e, response, true);
		
		} catch(UnsupportedEncodingException err){
			throw new SettingsException(err.getLocalizedMessage(), err);
		} finally {
			connection.close();
			releaseMutexLocks();
		}		
	}

	/**
	 * Parses three counters into named fields and copies every entry into cardCounterInfo, in the
	 * source map's iteration order. A missing named key gives Integer.parseInt(null), and any
	 * non-numeric value in any entry fails the whole call; both become SettingsException.
	 */
	@Override
	public CardCountInfo getCardCount() throws ConnectionException, SettingsException{
		CardError e = new CardError("getCardCount");
		ZMCBase.Response response = new ZMCBase.Response();
		CardCountInfo cardCountInfo = new CardCountInfo();
		
		try {
			lockMutexes();
			connection.open();
			
			Map<String, String> deviceInfo = helpers.getTotalCardCount(response, e);
			CommandHelperUtil.checkForError(e, response, true);
			
			try{
				cardCountInfo.cardsInRejectBin = Integer.parseInt(deviceInfo.get("num_cards_in_reject_bin"));
				cardCountInfo.cardsRejected = Integer.parseInt(deviceInfo.get("total_cards_rejected"));
				cardCountInfo.totalCards = Integer.parseInt(deviceInfo.get("total_cards_done"));
				
				cardCountInfo.cardCounterInfo = new LinkedHashMap<String, Integer>();
				for(Map.Entry<String, String> entry : deviceInfo.entrySet()){
					cardCountInfo.cardCounterInfo.put(entry.getKey(), Integer.parseInt(entry.getValue()));
				}
			}
			catch(NumberFormatException err){
				throw new SettingsException(err.getLocalizedMessage(), err);
			}
		}
		finally{
			connection.close();
			releaseMutexLocks();
		}
		
		return cardCountInfo;
	}
	
	/**
	 * Used to get helpers
	 * @return
	 */
	public CommandHelperUtil getHelpers(){
		return helpers;
	}

	public JobControlProvider getJobControlSettings(){
		return jobSettings;
	}
	
	public ZmotifJobVariables getJobVariables(){
		return jobVariables;
	}
	
	/**
	 * Fills the head type and stripe side from the capabilities map. mag_stripe is read only when
	 * mag_encoder is present; otherwise the returned object keeps its default fields.
	 */
	@Override
	public MagneticEncoderInfo getMagneticEncoderConfiguration()
			throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("getMagneticEncoderConfiguration");
		ZMCBase.Response response = new ZMCBase.Response();
		MagneticEncoderInfo info = new MagneticEncoderInfo();
		
		try {
			lockMutexes();
			connection.open();
			
			Map<String, String> deviceInfo = helpers.getCapabilitiesInfo(e);
			CommandHelperUtil.checkForError(e, response, true);

			if (deviceInfo.containsKey("mag_encoder")) {				
				info.headType = MagEncoderType.fromString(deviceInfo.get("mag_encoder"));
				info.stripeLocation = CardSide.fromString(deviceInfo.get("mag_stripe"));
			}
		} 
		finally {
			connection.close();
			releaseMutexLocks();
		}
		
		return info;		
	}

	/**
	 * Returns media in a fixed order: ribbon, film, top laminate, bottom laminate. Any type for
	 * which buildMediaInfo returns null is left out, so an empty list means no media entries
	 * matched. After closing, the method waits 50 ms before releasing the locks.
	 */
	@Override
	public List<MediaInfo> getMediaInformation() throws ConnectionException, SettingsException {

		CardError e = new CardError("getMediaInformation");
		ZMCBase.Response response = new ZMCBase.Response();
		MediaInfo ribbonInfo = null;
		MediaInfo topFilmInfo = null;
		MediaInfo bottomFilmInfo = null;
		List<MediaInfo> returnInfo = new ArrayList<MediaInfo>();
		
		try {
			lockMutexes();
			connection.open();
			
			Map<String, String> deviceInfo = helpers.getMediaInfo(e);
			
			CommandHelperUtil.checkForError(e, response, true);
			
			ribbonInfo = buildMediaInfo(MediaType.Ribbon, deviceInfo);
			if(ribbonInfo != null) { returnInfo.add(ribbonInfo); }
		
			topFilmInfo = buildMediaInfo(MediaType.Film, deviceInfo);
			if(topFilmInfo != null) { returnInfo.add(topFilmInfo); }
			
			topFilmInfo = buildMediaInfo(MediaType.TopLaminate, deviceInfo);
			if(topFilmInfo != null) { returnInfo.add(topFilmInfo); }
			
			bottomFilmInfo = buildMediaInfo(MediaType.BottomLaminate, deviceInfo);
			if(bottomFilmInfo != null) { returnInfo.add(bottomFilmInfo); }
			
		} finally {
			connection.close();
			Sleeper.sleep(50);
			releaseMutexLocks();
		}
		
		return returnInfo;		
	}

 	/**
 	 * Fills a fresh OCPDisplayInfo whose line map starts empty. ZC-series printers are rejected
 	 * first by throwOnZCSeriesPrinterModel.
 	 */
 	@Override
	public OCPDisplayInfo getOCPDisplay() throws ConnectionException, SettingsException {
		CardError e = new CardError("getOCPDisplay");
		ZMCBase.Response response = new ZMCBase.Response();
		OCPDisplayInfo ocpDisplayInfo = new OCPDisplayInfo();
		ocpDisplayInfo.line = new HashMap<>();

		try {
			throwOnZCSeriesPrinterModel(e);
			
			lockMutexes();
			connection.open();
			
			helpers.getOCPDisplay(ocpDisplayInfo, response, e);
			
			CommandHelperUtil.checkForError(e, response, true);

		}
		finally{
			connection.close();
			releaseMutexLocks();
		}
		
		return ocpDisplayInfo;
	}
	
	/**
	 * Returns DualSided only when print_type equals "2_side" ignoring case (for example "2_SIDE");
	 * any other value gives SingleSided.
	 */
	@Override
	public TransferType getPrintCapability() throws ConnectionException, ZebraCardException, SettingsException {	
		CardError e = new CardError("getPrintCapability");
		TransferType returnValue = TransferType.SingleSided;
		
		try {
			lockMutexes();
			connection.open();
			
			Map<String, String>deviceInfo = helpers.getCapabilitiesInfo(e);
			if(deviceInfo.get("print_type").equalsIgnoreCase("2_side")){
				returnValue = TransferType.DualSided;
			}
		} 
		finally {
			connection.close();
			releaseMutexLocks();
		}
		
		return returnValue;
	}

	/**
	 * Prefers the helpers' cached device info and only locks and opens the connection when that
	 * cache is null or empty. isNeedToUnlock records this, so the finally block closes and
	 * releases only what this call took; a cache hit never touches the connection. Each missing
	 * key becomes an empty string, and the serial number is passed through decodeSerialNumber.
	 */
	@Override
	public PrinterInfo getPrinterInformation() throws ConnectionException {
		
		CardError e = new CardError("getPrinterInformation");
		PrinterInfo printerInfo = new PrinterInfo();

		Map<String, String> deviceInfo;
		
		boolean isNeedToUnlock = false;
		try {
			deviceInfo = helpers.getCachedDeviceInfo();
			if(deviceInfo == null || deviceInfo.isEmpty()){
				lockMutexes();
				isNeedToUnlock = true;
				connection.open();
				
				ZMCBase.Response response = new ZMCBase.Response();
				deviceInfo = helpers.getDeviceInfo(response, e, true, false);
				CommandHelperUtil.checkForError(e, response, true);
			}
			
			printerInfo.vendor = (deviceInfo.get("vendor") == null)? "" :deviceInfo.get("vendor");
			printerInfo.model = (deviceInfo.get("printer_model") == null)? "" : deviceInfo.get("printer_model");
			printerInfo.serialNumber = (deviceInfo.get("printer_serial") == null)? "" : CommandHelperUtil.decodeSerialNumber(deviceInfo.get("printer_serial"));
			printerInfo.macAddress = (deviceInfo.get("physical_address") == null)? "" : deviceInfo.get("physical_address");
			printerInfo.printheadSerialNumber = (deviceInfo.get("printhead_serial") == null)? "" : deviceInfo.get("printhead_serial");
			printerInfo.oemCode = (deviceInfo.get("oem_country") == null)? "" : deviceInfo.get("oem_country");
			printerInfo.firmwareVersion = (deviceInfo.get("firmware_version") == null)? "" : deviceInfo.get("firmware_version");
			printerInfo.heaterVersion = (deviceInfo.get("hcb_fw_version") == null)? "" : deviceInfo.get("hcb_fw_version");
			printerInfo.mediaVersion = (deviceInfo.get("mab_fw_version") == null)? "" : deviceInfo.get("mab_fw_version");
			printerInfo.zmotifVersion = (deviceInfo.get("zmotif_version") == null)? "" : deviceInfo.get("zmotif_version");
			printerInfo.feederVersion = (deviceInfo.get("fui_fw_version") == null)? "" : deviceInfo.get("fui_fw_version");		
			printerInfo.flipperVersion = (deviceInfo.get("flipper_fw_version") == null)? "" : deviceInfo.get("flipper_fw_version");
			printerInfo.optionsVersion = (deviceInfo.get("options_fw_version") == null)? "" : deviceInfo.get("options_fw_version");
			printerInfo.sensorVersion = (deviceInfo.get("sensor_fw_version") == null)? "" : deviceInfo.get("sensor_fw_version");			
		
		} finally {
			if(isNeedToUnlock){
				connection.close();
				releaseMutexLocks();
			}
		}
			
		return printerInfo;
	}

	/**
	 * The alarm value comes from the response. The error code and job counters are read from
	 * helpers.generalStatus after getGeneralStatus has run on this connection. Both codes get
	 * their text from getStatusMessageString.
	 */
	@Override
	public PrinterStatusInfo getPrinterStatus() throws ConnectionException, SettingsException {
		CardError e = new CardError("getPrinterStatus");
		PrinterStatusInfo printerStatusInfo = new PrinterStatusInfo();
		printerStatusInfo.alarmInfo = new AlarmInfo();
		printerStatusInfo.errorInfo = new AlarmInfo();
		ZMCBase.Response response = new ZMCBase.Response();
		
		try {
			lockMutexes();
			connection.open();
			
			helpers.getGeneralStatus(response, e);
			
			CommandHelperUtil.checkForError(e, response, true);
		
			printerStatusInfo.alarmInfo.value = response.alarmCode;
			printerStatusInfo.alarmInfo.description = CommandHelperUtil.getStatusMessageString(printerStatusInfo.alarmInfo.value);
			
			printerStatusInfo.errorInfo.value = helpers.generalStatus.errorCode;
			printerStatusInfo.errorInfo.description = CommandHelperUtil.getStatusMessageString(printerStatusInfo.errorInfo.value);
			
			printerStatusInfo.jobErrors = helpers.generalStatus.jobErrors;
			printerStatusInfo.jobsActive = helpers.generalStatus.jobsActive;
			printerStatusInfo.jobsComplete = helpers.generalStatus.jobsComplete;
			printerStatusInfo.jobsPending = helpers.generalStatus.jobsPending;
			printerStatusInfo.jobsTotal = helpers.generalStatus.jobsTotal;
			printerStatusInfo.nextJobID = helpers.generalStatus.nextActionId;
			printerStatusInfo.status = helpers.generalStatus.prnStatus;
		}
		finally {
			connection.close();
			releaseMutexLocks();
		}
		
		return printerStatusInfo;
	}

	/**
	 * The empty map is replaced by the helper's result once the error check passes; if the check
	 * throws, nothing is returned.
	 */
	@Override
	public Map<String, String> getSensorStates() throws ConnectionException, SettingsException {
		CardError e = new CardError("getSensorStates");
		Map<String, String> sensorStatesMap = new HashMap<String, String>();
		
		try {
			lockMutexes();
			connection.open();
			ZMCBase.Response response = new ZMCBase.Response();
			
			sensorStatesMap = helpers.getDeviceSensorStates(response, e);
			CommandHelperUtil.checkForError(e, response, true);
		}
		finally {
			connection.close();
			releaseMutexLocks();
		}
		
		return sensorStatesMap;
	}

	/**
	 * Follows the same sequence as getSensorStates, for sensor values.
	 */
	@Override
	public Map<String, String> getSensorValues() throws ConnectionException, SettingsException {
		CardError e = new CardError("getSensorValues");
		Map<String, String> sensorValuesMap = new HashMap<String, String>();
		
		try {
			lockMutexes();
			connection.open();
			ZMCBase.Response response = new ZMCBase.Response();

			sensorValuesMap = helpers.getDeviceSensorValues(response, e);
			CommandHelperUtil.checkForError(e, response, true);
		}
		finally{
			connection.close();
			releaseMutexLocks();
		}
		return sensorValuesMap;
	}
	
	public SettingsProvider getSettings(){
		return settings;
	}
	
	/**
	 * Rejects ZC-series printers with error 65019 after the locks are taken, so the finally block
	 * still closes and releases. Contact detection runs in order: internal contact encoding of yes
	 * sets InternalContact, then a contact_station of yes sets ExternalContact, so a printer
	 * reporting both ends up with ExternalContact.
	 */
	@Override
	public SmartCardInfo getSmartCardConfiguration() throws ConnectionException, ZebraCardException, SettingsException {	
		CardError e = new CardError("getSmartCardConfiguration");
		ZMCBase.Response response = new ZMCBase.Response();
		SmartCardInfo info = new SmartCardInfo();

		try {
			lockMutexes();
			connection.open();
			
			if(helpers.isZCSeriesPrinter()){ throw new ZebraCardException(65019, ZMTError.errorMap.get(Integer.valueOf(65019)));}
			
			Map<String, String> deviceInfo = helpers.getCapabilitiesInfo(e);
			CommandHelperUtil.checkForError(e, response, true);
			
			// get the contactless encoder info
			getContactlessEncoderInfo(info, deviceInfo);

			// determine if device has a contact encoder module
			if(deviceInfo.containsKey("internal_encoder.contact_encoding") && deviceInfo.get("internal_encoder.contact_encoding").equalsIgnoreCase("yes")){
				info.contactEncoder = SmartCardEncoderType.InternalContact;
			}
			
			// determine if the printer has a contact station
			if(deviceInfo.containsKey("contact_station") && deviceInfo.get("contact_station").equalsIgnoreCase("yes")){
				info.contactEncoder = SmartCardEncoderType.ExternalContact;
			}
				
			//get the contactless encoder serial info
			if(deviceInfo.containsKey("internal_encoder.SerialNumber")){
				info.serialNumber = deviceInfo.get("internal_encoder.SerialNumber");
			}
		} 
		finally {
			connection.close();
			Sleeper.sleep(50);
			releaseMutexLocks();
		}
		
		return info;
	}

	/**
	 * Returns a map instead of a SmartCardInfo. Each contactless encoder model maps to the serial
	 * from internal_encoder.SerialNumber (empty when absent). "contact" maps to that same serial
	 * when contact encoding is yes, and "contact_station" maps to "" when a contact station is
	 * reported. For example, model X, serial S and both flags set to yes give {X=S, contact=S,
	 * contact_station=""}. Unlike getSmartCardConfiguration, this method makes no ZC-series check.
	 */
	@Override
	public Map<String, String> getSmartCardConfigurations() throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("getSmartCardConfigurations");
		ZMCBase.Response response = new ZMCBase.Response();
		Map<String, String> info = null;

		try {
			lockMutexes();
			connection.open();
			
			Map<String, String> deviceInfo = helpers.getCapabilitiesInfo(e);
			CommandHelperUtil.checkForError(e, response, true);
			
			//get the contactless encoder serial info
			String serial = (deviceInfo.containsKey("internal_encoder.SerialNumber"))
					? deviceInfo.get("internal_encoder.SerialNumber") : "";

			// get the contactless encoder info
			info = getContactlessEncoderInfo(serial, deviceInfo);

			// determine if device has a contact encoder module
			if(deviceInfo.containsKey("internal_encoder.contact_encoding") && deviceInfo.get("internal_encoder.contact_encoding").equalsIgnoreCase("yes")){
				info.put("contact", serial);	//Place contact encoder serial number
			}
			
			// determine if the printer has a contact station
			if(deviceInfo.containsKey("contact_station") && deviceInfo.get("contact_station").equalsIgnoreCase("yes")){
				info.put("contact_station", "");
			}
		} 
		finally {
			connection.close();
			Sleeper.sleep(50);
			releaseMutexLocks();
		}
		
		return info;
	}

	public XmlJobControl getXmlJobControl(){
		return xmlJobCntrl;
	}
	
	/**
	 * Used to get actual printer
	 * @return
	 */
	public ZMTPrn getZmtPrinter(){
		return devPrinter;
	}

	/**
	 * The result is computed inside try, but the finally block still closes, waits 50 ms and
	 * releases before the caller receives it.
	 */
	@Override
	public boolean hasLaminator() throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("hasLaminator");
		
		try {
			lockMutexes();
			connection.open();
			
			return helpers.hasLaminator(e);
		} 
		finally {
			connection.close();
			Sleeper.sleep(50);
			releaseMutexLocks();
		}
	}

	@Override
	public boolean hasMagneticEncoder() throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("hasMagneticEncoder");
		
		try {
			lockMutexes();
			connection.open();
			
			return helpers.hasMagneticEncoder(e);
		} 
		finally {
			connection.close();
			Sleeper.sleep(50);
			releaseMutexLocks();
		}
	}

	/**
	 * Both encoder queries run before the results are combined, and either one being true makes
	 * the result true.
	 */
	@Override	
	public boolean hasSmartCardEncoder() throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("hasSmartCardEncoder");
		boolean contactEncoding = false;
		boolean contactlessEncoding = false;
		
		try {
			// determine if any type of smart card encoder is present
			lockMutexes();
			connection.open();
			
			contactEncoding = helpers.hasContactEncoder(e);
			contactlessEncoding = helpers.hasContactlessEncoder(e);
		}
		finally {
			connection.close();
			releaseMutexLocks();
		}
		
		return contactlessEncoding | contactEncoding;
	}
	
	/**
	 * Both locks are rebuilt on each call. Each lockMutexes must be matched by one
	 * releaseMutexLocks, as every public operation here does in its finally block.
	 */
	public void lockMutexes() throws ConnectionException {
		// Ordering is important! You must ALWAYS lock SYMBOLIC_LOCK first, THEN lock
		// ATOMIC_OPERATION.
		SYMBOLIC_LOCK();
		ATOMIC_OPERATION();
	}
	
	/**
	 * Used to register alarm handler 
	 */
	@Override
	public void registerAlarmHandler(AlarmHandler alarmHandler) {
		devPrinter.setAlarmHandler(alarmHandler);
	}
	
	/**
	 * Releases atomic1 and then atomic, the same order lockMutexes built them. Each field is
	 * cleared before unlock is called, so a second call does nothing; this covers the finally
	 * block in updateFirmware after an early release.
	 */
	private void releaseMutexLocks() throws ConnectionException {
		if (atomic1 != null) {
			MutexLock held1 = atomic1;
			atomic1 = null;
			held1.unlock();
		}
		
		if (atomic != null) {
			MutexLock held = atomic;
			atomic = null;
			held.unlock();
		}
	}

	/**
	 * Runs the helpers' session check, then sends a full reset and checks the response.
	 */
	@Override
	public void reset() throws ConnectionException, ZebraCardException {
		CardError e = new CardError("reset");
		
		try {
			lockMutexes();
			connection.open();
			helpers.isDeviceInSession(e);
			
			ZMCBase.Response response = new ZMCBase.Response();
			devPrinter.reset(ResetType.Full.getValue(), response, e);
			CommandHelperUtil.checkForError(e, response, true);
		}
		finally {
			connection.close();
			releaseMutexLocks();
		}
	}	
	
	/**
	 * Throws SettingsException with the 65019 message on a ZC-series printer. It takes and
	 * releases both locks and opens and closes the connection itself, swallowing close and release
	 * errors. Callers must therefore call it before their own lockMutexes; called while holding
	 * locks, it would replace and then clear the caller's lock fields and close the connection.
	 * Connection errors here are rethrown as SettingsException.
	 */
	private void throwOnZCSeriesPrinterModel(CardError e) throws SettingsException {
		try {
			SYMBOLIC_LOCK();
			ATOMIC_OPERATION();
			connection.open();
			
			if(helpers.isZCSeriesPrinter()) {
				throw new SettingsException(ZMTError.errorMap.get(Integer.valueOf(65019)));
			}
		}
		catch (ConnectionException e1) {
			throw new SettingsException(e1.getLocalizedMessage(), e1);
		} finally {
			try {
				connection.close();
			} catch (Exception e1) { }
			
			try {
				releaseMutexLocks();
			}
			catch (Exception e2) { }
		}
	}

	/**
	 * Validates after taking the locks, so a null ocpDisplay or a null line map throws error 65008
	 * inside the try, and the connection is still closed and the locks released. The false flag
	 * sets this call apart from the one in clearOCPDisplay.
	 */
	@Override
	public void setOCPDisplay(OCPDisplayInfo ocpDisplay) throws ConnectionException, ZebraCardException, SettingsException {
		CardError e = new CardError("setOCPDisplay");
		
		try {
			throwOnZCSeriesPrinterModel(e);
			
			lockMutexes();
			connection.open();
			
			helpers.isDeviceInSession(e);
			
			if (ocpDisplay == null) {
				throw new ZebraCardException(65008, "Invalid [ocpDisplay] value.");
			}
			else if (ocpDisplay.line == null) {
				throw new ZebraCardException(65008, "Invalid [ocpDisplay.line] value.");
			}
			
			ZMCBase.Response response = new ZMCBase.Response();
			helpers.buildOCPDisplay(ocpDisplay, false, response, e);
			
			CommandHelperUtil.checkForError(e, response, true);
		}
		catch(UnsupportedEncodingException err){
			throw new SettingsException(err.getLocalizedMessage(), err);
		}
		finally {
			connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * Runs the full update without a progress handler, so none of the restart and reconnection
	 * waiting happens. DiscoveryException and TimeoutException from the two-argument version
	 * become ZebraCardException.
	 */
	@Override
	public void updateFirmware(String firmwareFilePath) throws ConnectionException, ZebraCardException, FileNotFoundException {
		try {
			this.updateFirmware(firmwareFilePath, null);
		} catch (DiscoveryException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		} catch (TimeoutException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Sets contactlessEncoder to the SmartCardEncoderType whose name matches the capability value
	 * ignoring case, or to Unknown when the key exists but nothing matches. The field is left
	 * untouched when the key is absent.
	 */
	private void getContactlessEncoderInfo(SmartCardInfo info, Map<String, String> capabilities) {
		if(capabilities.containsKey("internal_encoder.contactless_encoder")){
			info.contactlessEncoder = SmartCardEncoderType.Unknown;
			for(SmartCardEncoderType encoder : SmartCardEncoderType.values()){
				if(encoder.toString().equalsIgnoreCase(capabilities.get("internal_encoder.contactless_encoder"))){
					info.contactlessEncoder = encoder;
					break;
				}
			}
		}	
	}

	/**
	 * Loads firmware: it checks the path, records the printer model, clears errors, saves a new
	 * NVM backup, reads the file, sends it as an upgrade-firmware job, checks the job status, and
	 * then clears the helpers' cached info. With a handler, it also reports progress, releases the
	 * locks early and waits for the printer to restart before reconnecting. Without a handler, it
	 * returns as soon as the job status has been checked and the cache cleared.
	 */
	@Override
	public void updateFirmware(String filePath, CardFirmwareUpdateHandler firmwareUpdateHandler)
			throws ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException,
			TimeoutException {
		CardError e = new CardError("updateFirmware");
		ZMCBase.Response response = new ZMCBase.Response();
		
		String printerModel = "";

		try {
			lockMutexes();
			connection.open();
			
			helpers.isDeviceInSession(e);
			
			// A null or empty path fails with 65008, and a missing file gives
			// FileNotFoundException, both before the file is read or any backup or job command is
			// sent.
			if ((filePath == null) || filePath.isEmpty()) {
				throw new ZebraCardException(65008, "Invalid [firmwareFilePath] value.");
			} else {
				File fwFile = new File(filePath);
				if (!fwFile.exists()) {
					throw new FileNotFoundException(filePath + " does not exist.");
				}
			}
			
			// The model is kept for the post-update wait, which picks its strategy by whether the
			// model starts with "zc".
			Map<String, String> deviceInfo = helpers.getDeviceInfo(e);
			printerModel = deviceInfo.get("printer_model");
			CommandHelperUtil.checkForError(e, response, true);
			
			devPrinter.clearError(response, e);
			devPrinter.nvmBackup(ZMCBackup.zZMCSaveNewBackup.getValue(), null, 0, response, e);
			
			byte[] firmwareData = null;
			int jobId = 0;
			
			try {
				firmwareData = FileUtils.read(filePath);
			}
			catch (IOException err) {
				throw new ZebraCardException(err.getLocalizedMessage(), err);
			}
			
			// The anonymous ProgressMonitor uses the handler parameter directly, which Java allows
			// because the parameter is never reassigned. Each progress callback is forwarded
			// unchanged.
			if (firmwareUpdateHandler != null) {
				jobId = devPrinter.sendJob(firmwareData.length, ZMCJobType.zZMCUpgradeFirmware, firmwareData, e, new ProgressMonitor() {

					@Override
					public void updateProgress(int value, int total) {
						firmwareUpdateHandler.progressUpdate(value, total);
					}
				});
			}
			else {
				jobId = devPrinter.sendJob(firmwareData.length, ZMCJobType.zZMCUpgradeFirmware, firmwareData, e);
			}

			CommandHelperUtil.checkForError(e, response, true);
			// Runs after the send's error check, so a failed transfer and a failed job are
			// reported separately.
			checkFwUpdateStatus(jobId);
			
			helpers.clearAllCachedInfo();
		
			if (firmwareUpdateHandler != null) {
				firmwareUpdateHandler.firmwareDownloadComplete();

				// Locks are released here while the printer restarts, so the finally block's
				// releaseMutexLocks later finds null fields and does nothing. The reestablisher
				// built next gets 3 * 60 * 1000 = 180000 ms.
				releaseMutexLocks();
				
				//Get a connection reestablisher to be used to reconnect to the printer
				CardConnectionReestablisher connectionReestablisher = 
						(CardConnectionReestablisher)connection.getConnectionReestablisher(3 * 60 * 1000);
				
				/*
				 * ZC series printers get a fixed 12 second wait after receiving new firmware.
				 * Other printers are polled until the firmware load has completed.
				 */
				if(printerModel.toLowerCase(Locale.US).startsWith("zc")) {
					Sleeper.sleep(12 * 1000);
				}
				else {
					helpers.waitForZmotifFwLoadToComplete(connection, firmwareUpdateHandler);
				}
				
				long start = System.currentTimeMillis();
				// The offline wait's deadline is now plus 10 * 60 * 1000 = 600000 ms, counted from
				// after the firmware-load wait rather than from the start of the update.
				long limit = start + (10 * 60 * 1000);
				
				NetworkUtils.waitForPrinterToGoOffline(connection, limit);

				// Closed before reestablishConnection, and closed again by the finally block.
				connection.close();
				
				connectionReestablisher.reestablishConnection(firmwareUpdateHandler);
			}
		}
		finally {
			connection.close();
			releaseMutexLocks();
		}
	}
}
