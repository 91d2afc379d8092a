// Stand-in for the card-printer SDK's settings-provider interface (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.settings;

import com.zebra.sdk.comm.ConnectionException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SettingsProvider {
    Set<String> getAvailableSettings() throws SettingsException;

    Map<String, Setting> getAllSettings() throws SettingsException;

    Map<String, String> getAllSettingValues() throws SettingsException;

    String getSettingValue(String setting) throws ConnectionException, SettingsException;

    Map<String, String> getSettingsValues(List<String> settings) throws ConnectionException, SettingsException;

    String getSettingRange(String setting) throws SettingsException;

    String getSettingType(String setting) throws SettingsException;

    boolean isSettingValid(String setting, String value) throws SettingsException;

    boolean isSettingReadOnly(String setting) throws SettingsException;

    boolean isSettingWriteOnly(String setting) throws SettingsException;

    void setSetting(String setting, String value) throws SettingsException;

    void setSettings(Map<String, String> settings) throws SettingsException;

    Map<String, String> processSettingsViaMap(Map<String, String> settings) throws ConnectionException, SettingsException;
}
