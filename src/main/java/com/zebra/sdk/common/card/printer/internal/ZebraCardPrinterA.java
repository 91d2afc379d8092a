/*
 * Implements the card printer interface as a thin forwarding layer: apart from getConnection, each
 * method hands its arguments unchanged to one of four helper objects and passes back that helper's
 * result or exception. Job actions such as printing, encoding, cancelling, reprinting and ejecting
 * go to jobUtil; job-scoped settings go to jobControlUtil; printer-wide settings go to
 * settingsUtil; status, sensors, alarms, the OCP display, reset and firmware go to deviceUtil. The
 * constructor only stores the connection, so a subclass must assign all four helpers before any
 * forwarding method runs, or that call fails with a NullPointerException.
 */
package com.zebra.sdk.common.card.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.CardCountInfo;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.MagneticEncoderInfo;
import com.zebra.sdk.common.card.containers.MediaInfo;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.PrinterInfo;
import com.zebra.sdk.common.card.containers.PrinterStatusInfo;
import com.zebra.sdk.common.card.containers.SmartCardInfo;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.device.DeviceUtil;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.TransferType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.job.JobUtil;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.printer.CardFirmwareUpdateHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.settings.SettingsProvider;

import java.io.FileNotFoundException;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Abstract because nothing here creates the helper objects; a concrete subclass must fill the four
 * protected helper fields after this constructor returns.
 */
public abstract class ZebraCardPrinterA implements ZebraCardPrinter {

    /**
     * Set by the constructor and returned unchanged by getConnection; nothing in this class
     * reassigns it, though being protected a subclass may.
     */
    protected Connection connection;
    /**
     * Target of device queries and device actions; starts null, and no method here checks it, so
     * even registerAlarmHandler throws if a subclass never assigns it.
     */
    protected DeviceUtil deviceUtil = null;
    /**
     * Target of the printer-wide settings calls, both single-name and map or list based; starts
     * null with no null check in any caller.
     */
    protected SettingsProvider settingsUtil = null;
    /**
     * Target of every job-running call; destroy is the only method that checks this field for null
     * before use.
     */
    protected JobUtil jobUtil = null;
    /**
     * Target of the job-level settings calls, kept apart from settingsUtil so job settings and
     * printer settings are read and written through different objects.
     */
    protected JobControlProvider jobControlUtil = null;
    
    /**
     * Stores the connection without checking it for null or opening it, so the caller controls the
     * connection's lifetime and state.
     */
    public ZebraCardPrinterA(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void cancel(int jobId) throws ConnectionException, ZebraCardException {
        jobUtil.cancel(jobId);
        
    }

    @Override
    public AlarmInfo checkForAlarm() throws ConnectionException {
        return deviceUtil.checkForAlarm();
    }

    @Override
    public void clearOCPDisplay(boolean clearAll) throws ConnectionException, ZebraCardException, SettingsException {
        deviceUtil.clearOCPDisplay(clearAll);
    }

    /**
     * Only jobUtil receives teardown here; the other three helpers and the connection are left as
     * they are.
     */
    @Override
    public void destroy() {
        // The null check lets destroy run without throwing on an instance whose subclass never
        // created jobUtil.
        if (null != jobUtil)
            jobUtil.destroy();
    }

    @Override
    public void ejectCard() throws ConnectionException, ZebraCardException {
        jobUtil.ejectCard();
    }

    /**
     * Returns values only, keyed by setting name, while getAllJobSettings returns the fuller
     * Setting objects for the same job-level settings.
     */
    @Override
    public Map<String,String> getAllJobSettingValues() throws SettingsException {
        return jobControlUtil.getAllJobSettingValues();
    }

    @Override
    public Map<String, Setting> getAllJobSettings() throws SettingsException {
        return jobControlUtil.getAllJobSettings();
    }

    /**
     * Printer-wide counterpart of getAllJobSettingValues, served by settingsUtil rather than
     * jobControlUtil.
     */
    @Override
    public Map<String, String> getAllSettingValues() throws SettingsException {
        return settingsUtil.getAllSettingValues();
    }

    @Override
    public Map<String, Setting> getAllSettings() throws SettingsException {
        return settingsUtil.getAllSettings();
    }

    @Override
    public Set<String> getAvailableSettings() throws SettingsException {
        return settingsUtil.getAvailableSettings();
    }

    @Override
    public CardCountInfo getCardCount() throws ConnectionException, SettingsException {
        return deviceUtil.getCardCount();
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public List<JobStatus> getJobList() throws ConnectionException, ZebraCardException {
        return jobUtil.getJobList();
    }

    @Override
    public String getJobSettingRange(String setting) throws SettingsException {
        return jobControlUtil.getJobSettingRange(setting);
    }

    @Override
    public String getJobSettingType(String setting) throws SettingsException {
        return jobControlUtil.getJobSettingType(setting);
    }

    @Override
    public String getJobSettingValue(String setting) throws SettingsException {
        return jobControlUtil.getJobSettingValue(setting);
    }

    @Override
    public Set<String> getJobSettings() throws SettingsException {
        return jobControlUtil.getJobSettings();
    }

    /**
     * Reads only the named job settings from the given list instead of all of them; what happens
     * on an unknown name is up to jobControlUtil.
     */
    @Override
    public Map<String,String> getJobSettingsValues(List<String> lstJobSettings) throws SettingsException {
        return jobControlUtil.getJobSettingsValues(lstJobSettings);
    }

    @Override
    public JobStatusInfo getJobStatus(int jobId) throws ConnectionException, ZebraCardException {
        return jobUtil.getJobStatus(jobId);
    }

    /**
     * Device capability and configuration queries from here on all go through deviceUtil, so they
     * share whatever state that helper keeps.
     */
    @Override
    public MagneticEncoderInfo getMagneticEncoderConfiguration() throws ConnectionException, ZebraCardException,
            SettingsException {
        return deviceUtil.getMagneticEncoderConfiguration();
    }

    @Override
    public List<MediaInfo> getMediaInformation() throws ConnectionException, SettingsException {
    	return deviceUtil.getMediaInformation();
    }

    @Override
    public OCPDisplayInfo getOCPDisplay() throws ConnectionException, SettingsException {
        return deviceUtil.getOCPDisplay();
    }

    @Override
    public TransferType getPrintCapability() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.getPrintCapability();
    }

    @Override
    public PrinterInfo getPrinterInformation() throws ConnectionException {
        return deviceUtil.getPrinterInformation();
    }

    @Override
    public PrinterStatusInfo getPrinterStatus() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.getPrinterStatus();
    }

    @Override
    public Map<String, String> getSensorStates() throws ConnectionException, SettingsException {
        return deviceUtil.getSensorStates();
    }

    @Override
    public Map<String, String> getSensorValues() throws ConnectionException, SettingsException {
        return deviceUtil.getSensorValues();
    }

    @Override
    public String getSettingRange(String setting) throws SettingsException {
        return settingsUtil.getSettingRange(setting);
    }

    @Override
    public String getSettingType(String setting) throws SettingsException {
        return settingsUtil.getSettingType(setting);
    }

    /**
     * Unlike the job-level getter, this one also declares ConnectionException and
     * ZebraIllegalArgumentException, so callers must handle device and bad-name failures
     * separately.
     */
    @Override
    public String getSettingValue(String setting) throws ConnectionException, ZebraIllegalArgumentException,
            SettingsException {
        return settingsUtil.getSettingValue(setting);
    }

    @Override
    public Map<String,String> getSettingsValues(List<String> lstSettings) throws ConnectionException,
            ZebraIllegalArgumentException, SettingsException {
        return settingsUtil.getSettingsValues(lstSettings);
    }

    @Override
    public SmartCardInfo getSmartCardConfiguration() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.getSmartCardConfiguration();
    }

    @Override
    public Map<String,String> getSmartCardConfigurations() throws ConnectionException, ZebraCardException,
            SettingsException {
        return deviceUtil.getSmartCardConfigurations();
    }

    /**
     * hasLaminator, hasMagneticEncoder and hasSmartCardEncoder are answered by deviceUtil rather
     * than by reading a setting here.
     */
    @Override
    public boolean hasLaminator() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.hasLaminator();
    }

    @Override
    public boolean hasMagneticEncoder() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.hasMagneticEncoder();
    }

    @Override
    public boolean hasSmartCardEncoder() throws ConnectionException, ZebraCardException, SettingsException {
        return deviceUtil.hasSmartCardEncoder();
    }

    /**
     * The read-only, write-only and validity checks for job settings go to jobControlUtil; the
     * printer-wide equivalents further down go to settingsUtil.
     */
    @Override
    public boolean isJobSettingReadOnly(String setting) throws SettingsException {
        return jobControlUtil.isJobSettingReadOnly(setting);
    }

    @Override
    public boolean isJobSettingValid(String setting, String settingValue) throws SettingsException {
        return jobControlUtil.isJobSettingValid(setting, settingValue);
    }

    @Override
    public boolean isJobSettingWriteOnly(String setting) throws SettingsException {
        return jobControlUtil.isJobSettingWriteOnly(setting);
    }

    @Override
    public boolean isSettingReadOnly(String setting) throws SettingsException {
        return settingsUtil.isSettingReadOnly(setting);
    }

    @Override
    public boolean isSettingValid(String setting, String settingValue) throws SettingsException {
        return settingsUtil.isSettingValid(setting, settingValue);
    }

    @Override
    public boolean isSettingWriteOnly(String setting) throws SettingsException {
        return settingsUtil.isSettingWriteOnly(setting);
    }

    /**
     * Returns the int produced by jobUtil unchanged; the track strings are passed as given, with
     * no null or length check at this level.
     */
    @Override
    public int magEncode(int copies, String track1, String track2, String track3) throws ConnectionException,
            ZebraCardException, SettingsException {
        return jobUtil.magEncode(copies, track1, track2, track3);
    }

    @Override
    public int positionCard() throws ConnectionException, ZebraCardException, SettingsException{
        return jobUtil.positionCard();
    }

    /**
     * The graphics list and copy count are forwarded as given; any check on an empty list or a
     * zero count belongs to jobUtil.
     */
    @Override
    public int print(int copies, List<GraphicsInfo> lstGraphicsInfo) throws ConnectionException, ZebraCardException, SettingsException {
        return jobUtil.print(copies, lstGraphicsInfo);
    }

    @Override
    public int printAndMagEncode(int copies, List<GraphicsInfo> lstGraphicsInfo, String track1, String track2, String track3)
            throws ConnectionException, ZebraCardException, SettingsException {
        return jobUtil.printAndMagEncode(copies, lstGraphicsInfo, track1, track2, track3);
    }

    @Override
    public int printTemplate(int numberOfCopies, TemplateJob templateJob) throws ConnectionException,
            ZebraCardException, SettingsException {
        return jobUtil.printTemplate(numberOfCopies, templateJob);
    }

    /**
     * Unlike setSettings, which returns nothing, this batch call returns a map from settingsUtil
     * to the caller.
     */
    @Override
    public Map<String,String> processSettingsViaMap(Map<String,String> settingsMap) throws ConnectionException, SettingsException {
        return settingsUtil.processSettingsViaMap(settingsMap);
    }

    /**
     * Overload without an eject flag; the two-argument form further down passes the caller's
     * choice of ejecting the card to jobUtil.
     */
    @Override
    public MagTrackData readMagData(EnumSet<DataSource> tracks) throws ConnectionException,
            ZebraCardException, SettingsException, TimeoutException {
        return jobUtil.readMagData(tracks);
    }

    /**
     * Registration goes to deviceUtil, the same helper that serves checkForAlarm, so both alarm
     * paths share one object.
     */
    @Override
    public void registerAlarmHandler(AlarmHandler alarmHandler) {
        deviceUtil.registerAlarmHandler(alarmHandler);
        
    }

    @Override
    public void reprint(int jobId) throws ConnectionException, ZebraCardException {
        jobUtil.reprint(jobId);
    }

    @Override
    public void reset() throws ConnectionException, ZebraCardException {
        deviceUtil.reset();
    }

    @Override
    public void resume() throws ConnectionException, ZebraCardException {
        jobUtil.resume();
    }

    /**
     * The image is handed to jobUtil, the same object that later runs the print jobs, and no
     * connection or settings exception is declared here.
     */
    @Override
    public void setGraphics(ZebraGraphicsI imgToPrint) {
        jobUtil.setGraphics(imgToPrint);   
    }

    /**
     * Single-setting write; setJobSettings below writes a whole map through the same helper.
     */
    @Override
    public void setJobSetting(String setting, String settingValue) throws SettingsException {
        jobControlUtil.setJobSetting(setting, settingValue);
    }

    @Override
    public void setJobSettings(Map<String,String> jobSettingSettingsMap) throws SettingsException {
        jobControlUtil.setJobSettings(jobSettingSettingsMap);
    }

    @Override
    public void setOCPDisplay(OCPDisplayInfo displayData) throws ConnectionException, ZebraCardException, SettingsException {
        deviceUtil.setOCPDisplay(displayData);
    }

    @Override
    public void setSetting(String setting, String settingValue) throws SettingsException {
        settingsUtil.setSetting(setting, settingValue);
    }

    @Override
    public void setSettings(Map<String,String> settingsSettingsMap) throws SettingsException {
        settingsUtil.setSettings(settingsSettingsMap);
    }

    /**
     * Returns jobUtil's int result unchanged; the copy count gets no range check here.
     */
    @Override
    public int smartCardEncode(int numberOfCopies) throws ConnectionException, ZebraCardException, SettingsException {
        return jobUtil.smartCardEncode(numberOfCopies);

    }

    /**
     * Single-argument firmware update; the overload at the end also takes a progress handler and
     * declares DiscoveryException and TimeoutException as well.
     */
    @Override
    public void updateFirmware(String firmwarePathAndFile) throws ConnectionException, ZebraCardException,
            FileNotFoundException {
        deviceUtil.updateFirmware(firmwarePathAndFile);
    }


	/**
	 * Same path as the one-argument readMagData, with the eject flag also passed to jobUtil, which
	 * then chooses whether the card leaves the printer after reading.
	 */
	@Override
	public MagTrackData readMagData(EnumSet<DataSource> tracks,
			boolean isEjectCard) throws ConnectionException,
			ZebraCardException, SettingsException, TimeoutException {
		return jobUtil.readMagData(tracks, isEjectCard);
	}

    /**
     * Forwards the handler to deviceUtil, which decides when to call it; this class neither keeps
     * the handler nor calls it.
     */
    @Override
    public void updateFirmware(String firmwarePathAndFile, CardFirmwareUpdateHandler firmwareUpdateHandler) throws
            ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException, TimeoutException {
        deviceUtil.updateFirmware(firmwarePathAndFile, firmwareUpdateHandler);
    }

}
