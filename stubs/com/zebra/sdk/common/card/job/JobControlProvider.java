// Stand-in for the card-printer SDK's job-settings provider interface (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.job;

import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface JobControlProvider {
    Set<String> getJobSettings() throws SettingsException;

    Map<String, Setting> getAllJobSettings() throws SettingsException;

    Map<String, String> getAllJobSettingValues() throws SettingsException;

    String getJobSettingValue(String setting) throws SettingsException;

    Map<String, String> getJobSettingsValues(List<String> settings) throws SettingsException;

    String getJobSettingRange(String setting) throws SettingsException;

    String getJobSettingType(String setting) throws SettingsException;

    boolean isJobSettingValid(String setting, String value) throws SettingsException;

    boolean isJobSettingReadOnly(String setting) throws SettingsException;

    boolean isJobSettingWriteOnly(String setting) throws SettingsException;

    void setJobSetting(String setting, String value) throws SettingsException;

    void setJobSettings(Map<String, String> settings) throws SettingsException;
}
