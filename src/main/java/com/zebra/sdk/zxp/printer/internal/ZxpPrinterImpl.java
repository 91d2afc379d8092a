/*
 * Adapts a ZebraCardPrinter to the ZebraPrinterZxp interface. Almost every interface method passes
 * its arguments straight to that one delegate and returns its result or exception unchanged. The
 * two helper accessors are the exception: they return job-control and settings helpers that init
 * builds from the same delegate. The Connection constructor creates a ZxpZebraPrinter and chains
 * to the delegate constructor, so both ways of building an instance run init exactly once. After
 * construction, only setConnection changes state here: it reconnects the delegate and then
 * rebuilds both helpers, so helper objects a caller fetched earlier are no longer the ones the
 * accessors return.
 */
package com.zebra.sdk.zxp.printer.internal;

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
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.TransferType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.printer.ZebraPrinterZxp;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.printer.CardFirmwareUpdateHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zxp.job.JobControlHelperUtilZxp;
import com.zebra.sdk.zxp.job.internal.ZxpJobControlUtilImpl;
import com.zebra.sdk.zxp.settings.SettingsHelperUtilZxp;
import com.zebra.sdk.zxp.settings.internal.ZxpSettingsHelperImpl;

import java.io.FileNotFoundException;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Holds no state besides the delegate and the two helpers derived from it. Any behaviour beyond
 * forwarding lives in the delegate or the helpers.
 */
public class ZxpPrinterImpl implements ZebraPrinterZxp {

    /**
     * Assigned only by init. Every forwarding method dereferences it with no null check, so it
     * must be set before any other method is called; both constructors guarantee this.
     */
    private ZebraCardPrinter printer;

    /**
     * Starts null but is replaced by init before either constructor returns. It is protected, so
     * package or subclass code may overwrite it, and jobControlHelper returns whatever is stored
     * here at call time.
     */
    protected JobControlHelperUtilZxp jobControlHelperUtil = null;

    /**
     * Same lifecycle as jobControlHelperUtil: set by init and returned as stored by
     * settingsHelper.
     */
    protected SettingsHelperUtilZxp settingsHelperUtil = null;

    /**
     * Any ConnectionException from building the ZxpZebraPrinter delegate propagates before init
     * runs, so no partly built instance escapes.
     */
    public ZxpPrinterImpl(Connection connection) throws ConnectionException {
        this(new ZxpZebraPrinter(connection));
    }

    /**
     * Both helpers are built from the same printer this class delegates to. Calls made through the
     * helpers and calls made through this class therefore reach one printer instance. The helpers
     * are created here; setConnection reruns this.
     */
    private void init(ZebraCardPrinter printer) {
        this.printer = printer;
        jobControlHelperUtil = new ZxpJobControlUtilImpl(printer);
        settingsHelperUtil = new ZxpSettingsHelperImpl(this.printer);
    }

    /**
     * The forwarding methods from here on add no validation, caching or exception translation.
     * Argument checks and the meaning of return values belong to the delegate.
     */
    @Override
    public void cancel(int jobId) throws ConnectionException, ZebraCardException {
        printer.cancel(jobId);
    }

    @Override
    public AlarmInfo checkForAlarm() throws ConnectionException {
        return printer.checkForAlarm();
    }

    @Override
    public void clearOCPDisplay(boolean clearGraphic) throws ConnectionException, ZebraCardException, SettingsException {
        printer.clearOCPDisplay(clearGraphic);
    }

    @Override
    public void destroy() {
        // This is the only guard against a null delegate; the other methods would throw
        // NullPointerException instead.
        if(printer != null) {
            printer.destroy();
        }
    }

    @Override
    public void ejectCard() throws ConnectionException, ZebraCardException {
        printer.ejectCard();
    }

    /**
     * The settings queries return whatever map or set the delegate builds. Changes to those
     * collections affect this object only if the delegate hands back its own storage.
     */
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
    public Set<String> getAvailableSettings() throws SettingsException {
        return printer.getAvailableSettings();
    }

    @Override
    public CardCountInfo getCardCount() throws ConnectionException, SettingsException {
        return printer.getCardCount();
    }

    /**
     * Reports the delegate's current connection, so after setConnection it reflects the new
     * connection and not the one given to the constructor.
     */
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
    public MagneticEncoderInfo getMagneticEncoderConfiguration() throws ConnectionException, ZebraCardException, SettingsException {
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
    public String getSettingValue(String settingName) throws ConnectionException, ZebraIllegalArgumentException, SettingsException {
        return printer.getSettingValue(settingName);
    }

    @Override
    public Map<String, String> getSettingsValues(List<String> settingNames) throws ConnectionException, ZebraIllegalArgumentException, SettingsException {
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
    public boolean isJobSettingReadOnly(String settingName) throws SettingsException {
        return printer.isJobSettingReadOnly(settingName);
    }

    @Override
    public boolean isJobSettingValid(String settingName, String settingValue) throws SettingsException {
        return printer.isJobSettingValid(settingName, settingValue);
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
    public boolean isSettingValid(String settingName, String settingValue) throws SettingsException {
        return printer.isSettingValid(settingName, settingValue);
    }

    @Override
    public boolean isSettingWriteOnly(String settingName) throws SettingsException {
        return printer.isSettingWriteOnly(settingName);
    }

    /**
     * Builds nothing. Repeated calls return the same object until setConnection reruns init.
     */
    @Override
    public JobControlHelperUtilZxp jobControlHelper() {
        return jobControlHelperUtil;
    }

    /**
     * Like print, printAndMagEncode, printTemplate, positionCard and smartCardEncode, this returns
     * the delegate's int result as is.
     */
    @Override
    public int magEncode(int jobId, String track1, String track2, String track3) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.magEncode(jobId, track1, track2, track3);
    }

    @Override
    public int positionCard() throws ConnectionException, ZebraCardException, SettingsException {
        return printer.positionCard();
    }

    @Override
    public int print(int jobId, List<GraphicsInfo> graphicsInfoList) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.print(jobId, graphicsInfoList);
    }

    @Override
    public int printAndMagEncode(int jobId, List<GraphicsInfo> graphicsInfoList, String track1, String track2, String track3) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.printAndMagEncode(jobId, graphicsInfoList, track1, track2, track3);
    }

    @Override
    public int printTemplate(int jobId, TemplateJob templateJob) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.printTemplate(jobId, templateJob);
    }

    /**
     * Both the map passed in and the map returned go through untouched; which entries are applied
     * or echoed is decided by the delegate.
     */
    @Override
    public Map<String, String> processSettingsViaMap(Map<String, String> settings) throws ConnectionException, SettingsException {
        return printer.processSettingsViaMap(settings);
    }

    /**
     * This overload does not choose an includeEncoding value itself. It calls the delegate's
     * one-argument readMagData, which may behave differently from the two-argument overload
     * further down.
     */
    @Override
    public MagTrackData readMagData(EnumSet<DataSource> dataSource) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException {
        return printer.readMagData(dataSource);
    }

    /**
     * The handler is stored only by the delegate. This class keeps no reference to it, so nothing
     * here registers it again after setConnection.
     */
    @Override
    public void registerAlarmHandler(AlarmHandler handler) {
        printer.registerAlarmHandler(handler);
    }

    @Override
    public void reprint(int jobId) throws ConnectionException, ZebraCardException {
        printer.reprint(jobId);
    }

    @Override
    public void reset() throws ConnectionException, ZebraCardException {
        printer.reset();
    }

    @Override
    public void resume() throws ConnectionException, ZebraCardException {
        printer.resume();
    }

    /**
     * The delegate is rebuilt for the new connection. init is then rerun, so the helpers are
     * rebuilt from the printer's new job control.
     */
    @Override
    public void setConnection(Connection connection) throws ConnectionException {
        // This must come first so that init builds the helpers against the reconnected delegate.
        // If it throws ConnectionException, init is skipped and the previous helpers remain in
        // place.
        printer.setConnection(connection);
        // Reassigns printer to the same object it already holds; the real effect is the two new
        // helper instances.
        init(printer);
    }

    @Override
    public void setGraphics(ZebraGraphicsI graphics) {
        printer.setGraphics(graphics);
    }

    @Override
    public void setJobSetting(String settingName, String settingValue) throws SettingsException {
        printer.setJobSetting(settingName, settingValue);
    }

    @Override
    public void setJobSettings(Map<String, String> jobSettings) throws SettingsException {
        printer.setJobSettings(jobSettings);
    }

    @Override
    public void setOCPDisplay(OCPDisplayInfo ocpDisplayInfo) throws ConnectionException, ZebraCardException, SettingsException {
        printer.setOCPDisplay(ocpDisplayInfo);
    }

    @Override
    public void setSetting(String settingName, String settingValue) throws SettingsException {
        printer.setSetting(settingName, settingValue);
    }

    @Override
    public void setSettings(Map<String, String> settings) throws SettingsException {
        printer.setSettings(settings);
    }

    /**
     * Returns the stored settings helper as is, with the same lifetime as the job-control helper.
     */
    @Override
    public SettingsHelperUtilZxp settingsHelper() {
        return settingsHelperUtil;
    }

    @Override
    public int smartCardEncode(int jobId) throws ConnectionException, ZebraCardException, SettingsException {
        return printer.smartCardEncode(jobId);
    }

    /**
     * Passes the file path through unchanged; checks such as file existence, which could raise
     * FileNotFoundException, are left to the delegate.
     */
    @Override
    public void updateFirmware(String firmwareFile) throws ConnectionException, ZebraCardException, FileNotFoundException {
        printer.updateFirmware(firmwareFile);
    }

    /**
     * Accepts any ZebraCardPrinter implementation, not only ZxpZebraPrinter, and uses whatever
     * connection it already holds. Unlike the Connection constructor, it cannot throw
     * ConnectionException, because it only stores the delegate and creates the helpers.
     */
    public ZxpPrinterImpl(ZebraCardPrinter printer) {
        init(printer);
    }

    @Override
    public MagTrackData readMagData(EnumSet<DataSource> dataSource, boolean includeEncoding) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException {
        return printer.readMagData(dataSource, includeEncoding);
    }

    /**
     * This overload adds a progress handler and can also raise DiscoveryException and
     * TimeoutException. These come straight from the delegate's matching overload.
     */
    @Override
    public void updateFirmware(String firmwareFile, CardFirmwareUpdateHandler handler) throws ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException, TimeoutException {
        printer.updateFirmware(firmwareFile, handler);
    }
}
