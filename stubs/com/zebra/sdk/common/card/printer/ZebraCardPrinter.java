// Stand-in for the card-printer SDK's card-printer interface (the SDK can't be had here): the methods the project's ZebraCardPrinterA implements.
package com.zebra.sdk.common.card.printer;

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

public interface ZebraCardPrinter {
    void cancel(int jobId) throws ConnectionException, ZebraCardException;

    AlarmInfo checkForAlarm() throws ConnectionException;

    void clearOCPDisplay(boolean clearAll) throws ConnectionException, ZebraCardException, SettingsException;

    void destroy();

    void ejectCard() throws ConnectionException, ZebraCardException;

    Map<String,String> getAllJobSettingValues() throws SettingsException;

    Map<String, Setting> getAllJobSettings() throws SettingsException;

    Map<String, String> getAllSettingValues() throws SettingsException;

    Map<String, Setting> getAllSettings() throws SettingsException;

    Set<String> getAvailableSettings() throws SettingsException;

    CardCountInfo getCardCount() throws ConnectionException, SettingsException;

    Connection getConnection();

    List<JobStatus> getJobList() throws ConnectionException, ZebraCardException;

    String getJobSettingRange(String setting) throws SettingsException;

    String getJobSettingType(String setting) throws SettingsException;

    String getJobSettingValue(String setting) throws SettingsException;

    Set<String> getJobSettings() throws SettingsException;

    Map<String,String> getJobSettingsValues(List<String> lstJobSettings) throws SettingsException;

    JobStatusInfo getJobStatus(int jobId) throws ConnectionException, ZebraCardException;

    MagneticEncoderInfo getMagneticEncoderConfiguration() throws ConnectionException, ZebraCardException, SettingsException;

    List<MediaInfo> getMediaInformation() throws ConnectionException, SettingsException;

    OCPDisplayInfo getOCPDisplay() throws ConnectionException, SettingsException;

    TransferType getPrintCapability() throws ConnectionException, ZebraCardException, SettingsException;

    PrinterInfo getPrinterInformation() throws ConnectionException, SettingsException;

    PrinterStatusInfo getPrinterStatus() throws ConnectionException, ZebraCardException, SettingsException;

    Map<String, String> getSensorStates() throws ConnectionException, SettingsException;

    Map<String, String> getSensorValues() throws ConnectionException, SettingsException;

    String getSettingRange(String setting) throws SettingsException;

    String getSettingType(String setting) throws SettingsException;

    String getSettingValue(String setting) throws ConnectionException, ZebraIllegalArgumentException, SettingsException;

    Map<String,String> getSettingsValues(List<String> lstSettings) throws ConnectionException, ZebraIllegalArgumentException, SettingsException;

    SmartCardInfo getSmartCardConfiguration() throws ConnectionException, ZebraCardException, SettingsException;

    Map<String,String> getSmartCardConfigurations() throws ConnectionException, ZebraCardException, SettingsException;

    boolean hasLaminator() throws ConnectionException, ZebraCardException, SettingsException;

    boolean hasMagneticEncoder() throws ConnectionException, ZebraCardException, SettingsException;

    boolean hasSmartCardEncoder() throws ConnectionException, ZebraCardException, SettingsException;

    boolean isJobSettingReadOnly(String setting) throws SettingsException;

    boolean isJobSettingValid(String setting, String settingValue) throws SettingsException;

    boolean isJobSettingWriteOnly(String setting) throws SettingsException;

    boolean isSettingReadOnly(String setting) throws SettingsException;

    boolean isSettingValid(String setting, String settingValue) throws SettingsException;

    boolean isSettingWriteOnly(String setting) throws SettingsException;

    int magEncode(int copies, String track1, String track2, String track3) throws ConnectionException, ZebraCardException, SettingsException;

    int positionCard() throws ConnectionException, ZebraCardException, SettingsException;

    int print(int copies, List<GraphicsInfo> lstGraphicsInfo) throws ConnectionException, ZebraCardException, SettingsException;

    int printAndMagEncode(int copies, List<GraphicsInfo> lstGraphicsInfo, String track1, String track2, String track3) throws ConnectionException, ZebraCardException, SettingsException;

    int printTemplate(int numberOfCopies, TemplateJob templateJob) throws ConnectionException, ZebraCardException, SettingsException;

    Map<String,String> processSettingsViaMap(Map<String,String> settingsMap) throws ConnectionException, SettingsException;

    MagTrackData readMagData(EnumSet<DataSource> tracks) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException;

    void registerAlarmHandler(AlarmHandler alarmHandler);

    void reprint(int jobId) throws ConnectionException, ZebraCardException;

    void reset() throws ConnectionException, ZebraCardException;

    void resume() throws ConnectionException, ZebraCardException;

    void setGraphics(ZebraGraphicsI imgToPrint);

    void setJobSetting(String setting, String settingValue) throws SettingsException;

    void setJobSettings(Map<String,String> jobSettingSettingsMap) throws SettingsException;

    void setOCPDisplay(OCPDisplayInfo displayData) throws ConnectionException, ZebraCardException, SettingsException;

    void setSetting(String setting, String settingValue) throws SettingsException;

    void setSettings(Map<String,String> settingsSettingsMap) throws SettingsException;

    int smartCardEncode(int numberOfCopies) throws ConnectionException, ZebraCardException, SettingsException;

    void updateFirmware(String firmwarePathAndFile) throws ConnectionException, ZebraCardException, FileNotFoundException;

    void updateFirmware(String firmwarePathAndFile, CardFirmwareUpdateHandler handler) throws ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException, TimeoutException;

    void setConnection(Connection connection) throws ConnectionException;

    MagTrackData readMagData(EnumSet<DataSource> tracks, boolean isEjectCard) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException;
}
