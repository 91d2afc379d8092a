// Part of the stand-ins for the card-printer SDK's job-control classes (the SDK can't be had here): the job settings
// of one printer kept in a map, filled from the defaults the subclass loads and put back to them by resetJobSettings.
package com.zebra.sdk.common.card.job.internal;

import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MapJobControl implements JobControlProvider {
    private final Map<String, Setting> defaults;
    private Map<String, Setting> settings = new LinkedHashMap<>();

    protected MapJobControl(Map<String, Setting> defaults) {
        this.defaults = defaults;
        copyDefaults();
    }

    /** The text of a resource file under /resources/, or null when it is not shipped. */
    protected static String resourceText(Class<?> owner, String name) {
        try {
            byte[] data = FileUtils.readResourceData(owner, name);
            return data == null ? null : new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public Map<String, Setting> getSettings() {
        return settings;
    }

    public Setting getSettingById(String id) throws SettingsException {
        Setting setting = settings.get(id);
        if (setting == null) throw new SettingsException("Setting [" + id + "] not found.");
        return setting;
    }

    public void setSettingById(String id, String value) throws SettingsException {
        Setting setting = getSettingById(id);
        if (setting.isReadOnly()) throw new SettingsException("Setting [" + id + "] is read only.");
        if (!setting.isValid(value)) throw new SettingsException("Invalid value [" + value + "] for setting [" + id + "].");
        setting.setValue(value);
    }

    public void setSettingValues(Map<String, String> values) throws SettingsException {
        for (Map.Entry<String, String> entry : values.entrySet()) setSettingById(entry.getKey(), entry.getValue());
    }

    public Map<String, String> getAllSettingValues() {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, Setting> entry : settings.entrySet()) values.put(entry.getKey(), entry.getValue().getValue());
        return values;
    }

    public void resetJobSettings() throws SettingsException {
        copyDefaults();
    }

    private void copyDefaults() {
        settings = new LinkedHashMap<>();
        for (Map.Entry<String, Setting> entry : defaults.entrySet()) {
            Setting d = entry.getValue();
            Setting s = new Setting();
            s.setValue(d.getValue());
            s.setRange(d.getRange());
            s.setType(d.getType());
            s.setAccess(d.getAccess());
            s.setArchive(d.isArchive());
            settings.put(entry.getKey(), s);
        }
    }

    @Override public Set<String> getJobSettings() { return settings.keySet(); }
    @Override public Map<String, Setting> getAllJobSettings() { return settings; }
    @Override public Map<String, String> getAllJobSettingValues() { return getAllSettingValues(); }
    @Override public String getJobSettingValue(String setting) throws SettingsException { return getSettingById(setting).getValue(); }
    @Override public String getJobSettingRange(String setting) throws SettingsException { return getSettingById(setting).getRange(); }
    @Override public String getJobSettingType(String setting) throws SettingsException { return getSettingById(setting).getType(); }
    @Override public boolean isJobSettingValid(String setting, String value) throws SettingsException { return getSettingById(setting).isValid(value); }
    @Override public boolean isJobSettingReadOnly(String setting) throws SettingsException { return getSettingById(setting).isReadOnly(); }
    @Override public boolean isJobSettingWriteOnly(String setting) throws SettingsException { return getSettingById(setting).isWriteOnly(); }
    @Override public void setJobSetting(String setting, String value) throws SettingsException { setSettingById(setting, value); }
    @Override public void setJobSettings(Map<String, String> values) throws SettingsException { setSettingValues(values); }

    @Override
    public Map<String, String> getJobSettingsValues(List<String> names) throws SettingsException {
        Map<String, String> values = new LinkedHashMap<>();
        for (String name : names) values.put(name, getJobSettingValue(name));
        return values;
    }
}
