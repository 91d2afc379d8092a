/*
 * Adapts a ZmotifZebraPrinter to the ZebraPrinterZmotif interface by forwarding each call either
 * to the wrapped printer or to one of five util objects. Both constructors end in init. init keeps
 * the printer and builds every util either from the printer itself or from parts it exposes: its
 * connection, ZMTPrn, command helpers, job variables and job control settings. Those parts come
 * from the same ZmotifDevice the printer's internal job object was built from. setConnection has
 * the printer rebuild that device first and then reruns init, so the util fields are replaced to
 * match. Apart from init, setConnection and the null check in destroy, every method is a single
 * forwarding call.
 */
package com.zebra.sdk.zmotif.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.BarcodeReadInfo;
import com.zebra.sdk.common.card.containers.CardCountInfo;
import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.LaminatorCardCountInfo;
import com.zebra.sdk.common.card.containers.LaminatorInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.MagneticEncoderInfo;
import com.zebra.sdk.common.card.containers.MediaInfo;
import com.zebra.sdk.common.card.containers.MemoryInfo;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.PrinterInfo;
import com.zebra.sdk.common.card.containers.PrinterStatusInfo;
import com.zebra.sdk.common.card.containers.ReservationInfo;
import com.zebra.sdk.common.card.containers.SmartCardInfo;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.containers.WirelessAccessPointInfo;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.LogType;
import com.zebra.sdk.common.card.enumerations.ReservationType;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.enumerations.TransferType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.printer.ZebraPrinterZmotif;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.printer.CardFirmwareUpdateHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.device.DeviceUtilZmotif;
import com.zebra.sdk.zmotif.device.LaminatorUtilZmotif;
import com.zebra.sdk.zmotif.device.internal.ZmotifDeviceUtilImpl;
import com.zebra.sdk.zmotif.device.internal.ZmotifLaminatorUtilImpl;
import com.zebra.sdk.zmotif.job.JobControlHelperUtilZmotif;
import com.zebra.sdk.zmotif.job.JobUtilZmotif;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobControlUtilImpl;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobUtilImpl;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;
import com.zebra.sdk.zmotif.settings.SettingsHelperUtilZmotif;
import com.zebra.sdk.zmotif.settings.internal.ZmotifSettingsHelperImpl;

import java.io.FileNotFoundException;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * The target of each call is fixed per method. Settings, card counts, alarm checks, printing and
 * encoding mostly go to the wrapped printer. Reservations, barcode reads, test cards, logs,
 * wireless and laminator queries other than hasLaminator go to the utils. Moving a call from one
 * target to the other changes which object issues the command.
 */
public class ZmotifPrinterImpl implements ZebraPrinterZmotif {

    /**
     * Every method not routed to a util forwards here. init casts this to ZmotifZebraPrinter to
     * reach its parts, so in practice it must be one.
     */
    private ZebraCardPrinter printer;
    /**
     * The util fields start null and are assigned new instances only in init, which both
     * constructors and setConnection call, so none is null once construction finishes. They are
     * protected, so a subclass that replaces one also redirects every call routed to it.
     */
    protected DeviceUtilZmotif deviceUtil = null;
    protected JobUtilZmotif jobUtil = null;
    protected JobControlHelperUtilZmotif jobControlHelperUtil = null;
    protected LaminatorUtilZmotif laminatorUtil = null;
    protected SettingsHelperUtilZmotif settingsHelperUtil = null;

    /**
     * Primary constructor.  Creates a Zebra card printer.
     *
     * @param connection    the connection type with which to connect to the device.
     * @throws ConnectionException if there is a communications error when setting up the connection.
     */
    public ZmotifPrinterImpl(Connection connection) throws ConnectionException {
        // The new ZmotifZebraPrinter builds its ZmotifDevice and internal job object from the
        // connection. A ConnectionException from that setup propagates and no instance is
        // returned.
        init(new ZmotifZebraPrinter(connection));
    }

    /**
     * Initializes internal printer object and command utility objects.
     * @param printer   the Zebra card printer
     */
    private void init(ZebraCardPrinter printer) {
        // The field is set first because the steps below cast and call this.printer. On first
        // construction it would still be null, and those calls would fail.
        this.printer = printer;

        // This reads the parameter, not the field, so a null argument fails here with a
        // NullPointerException.
        final Connection connection = printer.getConnection();
        // Each getter reads from the printer's current ZmotifDevice, so running init after the
        // printer swaps its device picks up the new parts. A printer that is not a
        // ZmotifZebraPrinter fails on this cast with a ClassCastException.
        final ZMTPrn zmtPrinter = ((ZmotifZebraPrinter) this.printer).getZmtPrinter();
        final CommandHelperUtil helpers = ((ZmotifZebraPrinter) this.printer).getHelpers();
        final ZmotifJobVariables jobVariables = ((ZmotifZebraPrinter) this.printer).getJobVariables();
        final JobControlProvider jobControlSettings = ((ZmotifZebraPrinter) this.printer).getJobControlSettings();

        // The job control and settings helpers take the printer object itself. The other three
        // utils are bound to the parts read above and must be rebuilt whenever those parts change.
        this.jobControlHelperUtil = new ZmotifJobControlUtilImpl(this.printer);
        // The device, job and laminator utils share the same connection, ZMTPrn and helpers. Only
        // the device util gets the job variables, and only the job util gets the job control
        // settings.
        this.deviceUtil = new ZmotifDeviceUtilImpl(connection, zmtPrinter, helpers, jobVariables);
        // This job util is a separate object from the printer's internal ZmotifJob. Both are built
        // from parts of the same device, so jobs started here and jobs started through the printer
        // share that device's connection and helpers.
        this.jobUtil = new ZmotifJobUtilImpl(connection, zmtPrinter, helpers, jobControlSettings);
        this.laminatorUtil = new ZmotifLaminatorUtilImpl(connection, zmtPrinter, helpers);
        this.settingsHelperUtil = new ZmotifSettingsHelperImpl(this.printer);
    }

    /**
     * abort goes to the job util, while cancel of a single job id, below, goes to the wrapped
     * printer, so the two paths use different objects.
     */
    @Override
    public void abort(boolean abortAll) throws ConnectionException, ZebraCardException {
        jobUtil.abort(abortAll);
    }

    @Override
    public void calibrateLaminate() throws ConnectionException, ZebraCardException, SettingsException {
        laminatorUtil.calibrateLaminate();
    }

    @Override
    public void cancel(int jobId) throws ConnectionException, ZebraCardException {
        printer.cancel(jobId);
    }

    @Override
    public AlarmInfo checkForAlarm() throws ConnectionException {
        return printer.checkForAlarm();
    }

    /**
     * clearError goes to the device util, although checkForAlarm above asks the wrapped printer.
     * Both return an AlarmInfo.
     */
    @Override
    public AlarmInfo clearError() throws ConnectionException, ZebraCardException {
        return deviceUtil.clearError();
    }

    @Override
    public void clearOCPDisplay(boolean clearLogo) throws ConnectionException, ZebraCardException, SettingsException {
        printer.clearOCPDisplay(clearLogo);
    }

    @Override
    public void clearRejectBinCounter() throws ConnectionException, ZebraCardException, SettingsException {
        deviceUtil.clearRejectBinCounter();
    }

    /**
     * Only the wrapped printer is torn down. The util objects receive no call of their own here.
     */
    @Override
    public void destroy() {
        if (printer != null) {
            printer.destroy();
        }
    }

    @Override
    public void ejectCard() throws ConnectionException, ZebraCardException {
        printer.ejectCard();
    }

    @Override
    public Map<String, String> getAllJobSettingValues() throws SettingsException {
        return printer.getAllJobSettingValues();
    }

    @Override
    public Map<String, Setting> getAllJobSettings() throws SettingsException {
        return printer.getAllJobSettings();
    }

    @Override
    public Map<String, String> getAllSettingValues() throws SettingsException {
        return printer.getAllSettingValues();
    }

    @Override
    public Map<String, Setting> getAllSettings() throws SettingsException {
        return printer.getAllSettings();
    }

    @Override
    public List<String> getAvailableCardTypes() throws ConnectionException, SettingsException {
        return deviceUtil.getAvailableCardTypes();
    }

    @Override
    public MemoryInfo getAvailableMemory() throws ConnectionException, SettingsException {
        return deviceUtil.getAvailableMemory();
    }

    @Override
    public Set<String> getAvailableSettings() throws SettingsException {
        return printer.getAvailableSettings();
    }

    @Override
    public CardCountInfo getCardCount() throws ConnectionException, SettingsException {
        return printer.getCardCount();
    }

    @Override
    public CardTypeInfo getCardTypeInformation(String cardType)
    throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.getCardTypeInformation(cardType);
    }

    @Override
    public Connection getConnection() {
        return printer.getConnection();
    }

    @Override
    public List<JobStatus> getJobList() throws ConnectionException, ZebraCardException {
        return printer.getJobList();
    }

    @Override
    public String getJobSettingRange(String settingName) throws SettingsException {
        return printer.getJobSettingRange(settingName);
    }

    @Override
    public String getJobSettingType(String settingName) throws SettingsException {
        return printer.getJobSettingType(settingName);
    }

    @Override
    public String getJobSettingValue(String settingName) throws SettingsException {
        return printer.getJobSettingValue(settingName);
    }

    @Override
    public Set<String> getJobSettings() throws SettingsException {
        return printer.getJobSettings();
    }

    @Override
    public Map<String, String> getJobSettingsValues(List<String> settingNames) throws SettingsException {
        return printer.getJobSettingsValues(settingNames);
    }

    @Override
    public JobStatusInfo getJobStatus(int jobId) throws ConnectionException, ZebraCardException {
        return printer.getJobStatus(jobId);
    }

    @Override
    public LaminatorCardCountInfo getLaminatorCardCount() throws ConnectionException, ZebraCardException, SettingsException {
        return laminatorUtil.getLaminatorCardCount();
    }

    @Override
    public LaminatorInfo getLaminatorInformation() throws ConnectionException, ZebraCardException, SettingsException {
        return laminatorUtil.getLaminatorInformation();
    }

    @Override
    public Map<String, String> getLaminatorOdometerValues() throws ConnectionException, ZebraCardException, SettingsException {
        return laminatorUtil.getLaminatorOdometerValues();
    }

    @Override
    public Map<String, String> getLaminatorSensorStates() throws ConnectionException, ZebraCardException, SettingsException {
        return laminatorUtil.getLaminatorSensorStates();
    }

    @Override
    public Map<String, String> getLaminatorSensorValues() throws ConnectionException, ZebraCardException, SettingsException {
        return laminatorUtil.getLaminatorSensorValues();
    }

    @Override
    public String getLaminatorStatus() throws ConnectionException, ZebraCardException, SettingsException {
        return laminatorUtil.getLaminatorStatus();
    }

    @Override
    public String getLog(LogType logType, boolean verifyLogFileExistence)
    throws ConnectionException, ZebraCardException {
        return deviceUtil.getLog(logType, verifyLogFileExistence);
    }

    @Override
    public MagneticEncoderInfo getMagneticEncoderConfiguration()
    throws ConnectionException, ZebraCardException, SettingsException {
        return printer.getMagneticEncoderConfiguration();
    }

    @Override
    public List<MediaInfo> getMediaInformation() throws ConnectionException, SettingsException {
        return printer.getMediaInformation();
    }

    @Override
    public OCPDisplayInfo getOCPDisplay() throws ConnectionException, SettingsException {
        return printer.getOCPDisplay();
    }

    @Override
    public TransferType getPrintCapability() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.getPrintCapability();
    }

    @Override
    public PrinterInfo getPrinterInformation() throws ConnectionException, SettingsException {
        return printer.getPrinterInformation();
    }

    @Override
    public PrinterStatusInfo getPrinterStatus() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.getPrinterStatus();
    }

    /**
     * All reservation calls go to the job util: reserve, release, status and isDeviceInSession.
     * They act on the connection and ZMTPrn it was given at the last init.
     */
    @Override
    public ReservationInfo getReservationStatus(int queueNumber) throws ConnectionException, ZebraIllegalArgumentException {
        return jobUtil.getReservationStatus(queueNumber);
    }

    @Override
    public Map<String, String> getSensorStates() throws ConnectionException, SettingsException {
        return printer.getSensorStates();
    }

    @Override
    public Map<String, String> getSensorValues() throws ConnectionException, SettingsException {
        return printer.getSensorValues();
    }

    @Override
    public String getSettingRange(String settingName) throws SettingsException {
        return printer.getSettingRange(settingName);
    }

    @Override
    public String getSettingType(String settingName) throws SettingsException {
        return printer.getSettingType(settingName);
    }

    @Override
    public String getSettingValue(String settingName)
    throws ConnectionException, ZebraIllegalArgumentException, SettingsException {
        return printer.getSettingValue(settingName);
    }

    @Override
    public Map<String, String> getSettingsValues(List<String> settingNames)
    throws ConnectionException, ZebraIllegalArgumentException, SettingsException {
        return printer.getSettingsValues(settingNames);
    }

    @Override
    public SmartCardInfo getSmartCardConfiguration() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.getSmartCardConfiguration();
    }

    @Override
    public Map<String, String> getSmartCardConfigurations() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.getSmartCardConfigurations();
    }

    /**
     * Test print image names come from the job util, the same object that handles both
     * printTestCard overloads.
     */
    @Override
    public List<String> getTestPrintImageNames() throws ConnectionException, ZebraCardException, SettingsException {
        return jobUtil.getTestPrintImageNames();
    }

    @Override
    public Map<String, String> getWirelessRadioStatus() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.getWirelessRadioStatus();
    }

    /**
     * Wireless status, radio status and access point scans all go to the device util.
     */
    @Override
    public Map<String, String> getWirelessStatus() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.getWirelessStatus();
    }

    @Override
    public boolean hasBarcodeReader() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.hasBarcodeReader();
    }

    /**
     * hasLaminator asks the wrapped printer, while every other laminator call in this class goes
     * to the laminator util.
     */
    @Override
    public boolean hasLaminator() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.hasLaminator();
    }

    @Override
    public boolean hasMagneticEncoder() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.hasMagneticEncoder();
    }

    @Override
    public boolean hasSmartCardEncoder() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.hasSmartCardEncoder();
    }

    @Override
    public ReservationInfo isDeviceInSession() throws ConnectionException {
        return jobUtil.isDeviceInSession();
    }

    /**
     * The encryption and host authentication checks go to the device util and declare only
     * ConnectionException.
     */
    @Override
    public boolean isEncryptionEnabled() throws ConnectionException {
        return deviceUtil.isEncryptionEnabled();
    }

    @Override
    public boolean isHostAuthenticationEnabled() throws ConnectionException {
        return deviceUtil.isHostAuthenticationEnabled();
    }

    @Override
    public boolean isJobSettingReadOnly(String settingName) throws SettingsException {
        return printer.isJobSettingReadOnly(settingName);
    }

    @Override
    public boolean isJobSettingValid(String settingName, String value) throws SettingsException {
        return printer.isJobSettingValid(settingName, value);
    }

    @Override
    public boolean isJobSettingWriteOnly(String settingName) throws SettingsException {
        return printer.isJobSettingWriteOnly(settingName);
    }

    @Override
    public boolean isSettingReadOnly(String settingName) throws SettingsException {
        return printer.isSettingReadOnly(settingName);
    }

    @Override
    public boolean isSettingValid(String settingName, String value) throws SettingsException {
        return printer.isSettingValid(settingName, value);
    }

    @Override
    public boolean isSettingWriteOnly(String settingName) throws SettingsException {
        return printer.isSettingWriteOnly(settingName);
    }

    /**
     * Returns the current field. A caller that keeps the result across setConnection holds the
     * instance built by the earlier init, not the new one.
     */
    @Override
    public JobControlHelperUtilZmotif jobControlHelper() {
        return jobControlHelperUtil;
    }

    @Override
    public int magEncode(int format, String track1, String track2, String track3)
    throws ConnectionException, ZebraCardException, SettingsException {
        return printer.magEncode(format, track1, track2, track3);
    }

    @Override
    public int positionCard() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.positionCard();
    }

    @Override
    public int print(int count, List<GraphicsInfo> graphicsList)
    throws ConnectionException, ZebraCardException, SettingsException {
        return printer.print(count, graphicsList);
    }

    @Override
    public int printAndMagEncode(int count, List<GraphicsInfo> graphicsList, String track1, String track2, String track3)
    throws ConnectionException, ZebraCardException, SettingsException {
        return printer.printAndMagEncode(count, graphicsList, track1, track2, track3);
    }

    @Override
    public int printTemplate(int count, TemplateJob templateJob) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.printTemplate(count, templateJob);
    }

    /**
     * Both printTestCard overloads go to the job util. This one takes a type byte, a count and a
     * bar-side flag and returns an int, while the image-name overload further down returns
     * nothing.
     */
    @Override
    public int printTestCard(byte testCardType, int count, boolean barSideUp)
    throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException {
        return jobUtil.printTestCard(testCardType, count, barSideUp);
    }

    @Override
    public Map<String, String> processSettingsViaMap(Map<String, String> settings)
    throws ConnectionException, SettingsException {
        return printer.processSettingsViaMap(settings);
    }

    /**
     * Barcode reads go to the job util and can throw TimeoutException, while both magnetic read
     * overloads go to the wrapped printer.
     */
    @Override
    public BarcodeReadInfo readBarcodeData()
    throws ConnectionException, ZebraCardException, SettingsException, TimeoutException {
        return jobUtil.readBarcodeData();
    }

    /**
     * This overload passes only the enabled sources. The later overload adds the raw-data flag and
     * forwards to the printer in the same way.
     */
    @Override
    public MagTrackData readMagData(EnumSet<DataSource> sources)
    throws ConnectionException, ZebraCardException, SettingsException, TimeoutException {
        return printer.readMagData(sources);
    }

    /**
     * The handler is registered on the wrapped printer. The utils are not given it here.
     */
    @Override
    public void registerAlarmHandler(AlarmHandler alarmHandler) {
        printer.registerAlarmHandler(alarmHandler);
    }

    @Override
    public void reject() throws ConnectionException, ZebraCardException {
        jobUtil.reject();
    }

    @Override
    public void releaseDeviceReservation(int queueNumber) throws ConnectionException, ZebraIllegalArgumentException {
        jobUtil.releaseDeviceReservation(queueNumber);
    }

    @Override
    public void reprint(int jobId) throws ConnectionException, ZebraCardException {
        printer.reprint(jobId);
    }

    @Override
    public int reserveDevice(ReservationType reservationType) throws ConnectionException {
        return jobUtil.reserveDevice(reservationType);
    }

    @Override
    public void reset() throws ConnectionException, ZebraCardException {
        printer.reset();
    }

    @Override
    public void resetNetwork() throws ConnectionException, ZebraCardException {
        deviceUtil.resetNetwork();
    }

    @Override
    public void restoreLaminatorDefaultConfiguration() throws ConnectionException, ZebraCardException, SettingsException {
        laminatorUtil.restoreLaminatorDefaultConfiguration();
    }

    @Override
    public void resume() throws ConnectionException, ZebraCardException {
        printer.resume();
    }

    @Override
    public void resumeFromStandby() throws ConnectionException, ZebraCardException {
        deviceUtil.resumeFromStandby();
    }

    @Override
    public void retrySmartCard(SmartCardType door) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException, SettingsException {
        jobUtil.retrySmartCard(door);
    }

    @Override
    public List<WirelessAccessPointInfo> scanWirelessAccessPoints(int timeoutSeconds)
    throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.scanWirelessAccessPoints(timeoutSeconds);
    }

    /**
     * The wrapped printer is rebuilt for the new connection. init is then rerun, so the five
     * util fields are rebuilt from the printer's new connection, ZMTPrn and helpers.
     */
    @Override
    public void setConnection(Connection connection) throws ConnectionException {
        // This must run before init, because init reads the connection, ZMTPrn, helpers, job
        // variables and settings from the printer. Run the other way round, the rebuilt utils
        // would stay bound to the old device.
        printer.setConnection(connection);
        // init reassigns this.printer to the same object, so only the five util fields change. If
        // the call above throws, init does not run and the utils keep the parts from before.
        init(printer);
    }

    @Override
    public void setGraphics(ZebraGraphicsI zebraGraphicsI) {
        printer.setGraphics(zebraGraphicsI);
    }

    @Override
    public void setJobSetting(String tag, String value) throws SettingsException {
        printer.setJobSetting(tag, value);
    }

    @Override
    public void setJobSettings(Map<String, String> settings) throws SettingsException {
        printer.setJobSettings(settings);
    }

    @Override
    public void setOCPDisplay(OCPDisplayInfo aDisplayInfo) throws ConnectionException, ZebraCardException, SettingsException {
        printer.setOCPDisplay(aDisplayInfo);
    }

    @Override
    public void setSetting(String name, String value) throws SettingsException {
        printer.setSetting(name, value);
    }

    @Override
    public void setSettings(Map<String, String> settings) throws SettingsException {
        printer.setSettings(settings);
    }

    /**
     * Like jobControlHelper, this hands out the current field. That field is built from the
     * printer object, not from its parts.
     */
    @Override
    public SettingsHelperUtilZmotif settingsHelper() {
        return settingsHelperUtil;
    }

    @Override
    public int smartCardEncode(int format) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.smartCardEncode(format);
    }

    /**
     * Both updateFirmware overloads go to the wrapped printer. The overload with a
     * CardFirmwareUpdateHandler can also throw DiscoveryException and TimeoutException.
     */
    @Override
    public void updateFirmware(String firmwarePath) throws ConnectionException, ZebraCardException, FileNotFoundException {
        printer.updateFirmware(firmwarePath);
    }

    /**
     * Wraps an existing printer. The argument must be a non-null ZmotifZebraPrinter, because init
     * dereferences it and casts it to reach its parts. No ConnectionException is declared because
     * no connection is created here.
     */
    public ZmotifPrinterImpl(ZebraCardPrinter printer) {
        init(printer);
    }

    @Override
    public void printTestCard(String imageName)
    throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException {
        jobUtil.printTestCard(imageName);
    }

    @Override
    public MagTrackData readMagData(EnumSet<DataSource> enabledSources, boolean includeRawData)
    throws ConnectionException, ZebraCardException, SettingsException, TimeoutException {
        return printer.readMagData(enabledSources, includeRawData);
    }

    @Override
    public void updateFirmware(String firmwarePath, CardFirmwareUpdateHandler callbackHandler)
    throws ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException, TimeoutException {
        printer.updateFirmware(firmwarePath, callbackHandler);
    }

}
