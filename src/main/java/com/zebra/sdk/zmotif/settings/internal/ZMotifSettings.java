package com.zebra.sdk.zmotif.settings.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.printer.internal.SettingsUtilA;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.xml.internal.XmlBuilder;
import com.zebra.sdk.zmotif.xml.internal.XmlParser;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ZMotifSettings extends SettingsUtilA
{
    private static final String SETTINGS_LUT_FILENAME = "ZxpZmotifSettingsLut.xml";
    /**
     * Passed to every checkForError call in this class.
     */
    private static final boolean IGNORE_ALARMS = true;

    /**
     * Cache of device settings. When null or empty, the next getSettings fetches it again.
     */
    private Map<String, Setting> allSettings = null;

    private MutexLock mutexAlarm = null;
    private MutexLock mutexNew = null;
    private Map<String, Setting> settingsLut = null;
    private ZMTPrn zPrinter;
    private CommandHelperUtil helpers;

    private Setting wirelessKeySetting = null;
    private Setting printTypeSetting = null;
    private Setting displayIsAvailableSetting = null;

    /**
     * Constructor for the ZMotifSettings
     *
     * @param connection A Connection instance implementation
     * @param devPrinter
     * @param helpers
     * @throws IOException
     */
    public ZMotifSettings(Connection connection, ZMTPrn devPrinter, CommandHelperUtil helpers) throws IOException
    {
        super(connection);
        this.zPrinter = devPrinter;
        this.helpers = helpers;
        this.settingsLut = readSettingsLut();

        // The same LUT Setting objects are reused on every reload, with their values overwritten.
        // Null values are replaced with "" so that getValue on them never returns null before the
        // device reports a value.
        if (this.settingsLut.containsKey("wireless.key")) {
            this.wirelessKeySetting = this.settingsLut.get("wireless.key");

            if (this.wirelessKeySetting.getValue() == null)
                this.wirelessKeySetting.setValue("");
        }

        if (this.settingsLut.containsKey("print_type")) {
            this.printTypeSetting = this.settingsLut.get("print_type");

            if (this.printTypeSetting.getValue() == null)
                this.printTypeSetting.setValue("");
        }

        if (this.settingsLut.containsKey("lcd_display_available")) {
            this.displayIsAvailableSetting = this.settingsLut.get("lcd_display_available");

            if (this.displayIsAvailableSetting.getValue() == null)
                this.displayIsAvailableSetting.setValue("");
        }

        // Reads settings from the device during construction. The LUT-backed fields must be
        // assigned first, because configureSettings reads them.
        this.allSettings = this.getSettings(new CardError());
    }

    /**
     * This method is used to acquire the global mutex Atomic_operation.
     * @throws ConnectionException
     */
    private void ATOMIC_OPERATION() throws ConnectionException
    {
        mutexAlarm = new MutexLock("Global_ZXP-AtomicOperation-" + this.connection.getSimpleConnectionName());
    }

    /**
     * This method is used to acquire the global mutex Symbolic_lock.
     * @throws ConnectionException
     */
    private void SYMBOLIC_LOCK() throws ConnectionException
    {
        mutexNew = new MutexLock("Global_ZXP-Mutex-" + this.connection.toString());
    }

    private Map<String, String> addGroupSettings(String setting) {
        Map<String, String> allSettings = new LinkedHashMap<String,String>();
        String settingGroupPrefix = getSettingGroupPrefix(setting);

        // Any id that is not a group setting gives an empty map.
        if (!settingGroupPrefix.isEmpty()) {
            allSettings.putAll(Utilities.filterMap(settingGroupPrefix, getSettingValues()));
        }

        return allSettings;
    }

    /**
     * Configure the contactless encoder setting(s).
     */
    private void configureContactlessEncoderSettings() {
        // Collapses every cached entry whose key matches "internal_encoder.contactless_encoder"
        // into one read-only enum setting stored under that key. Its value is the matched values
        // joined with commas, and its range is the same list followed by "none". For example, two
        // entries with values "a" and "b" give value "a,b" and range "a,b,none". If nothing
        // matches, the cache is left unchanged.
        try {
            ArrayList<Setting> removedSettings = new ArrayList<Setting>();
            Map<String, Setting> encoderSettings = Utilities.filterSettingsMap("internal_encoder.contactless_encoder", this.allSettings);

            if ((encoderSettings != null) && (encoderSettings.size() > 0)) {
                for (Map.Entry<String, Setting> entry : encoderSettings.entrySet()) {
                    removedSettings.add(entry.getValue());
                    this.allSettings.remove(entry.getKey());
                }

                Setting updateSetting = new Setting();

                updateSetting.setAccess("R");
                updateSetting.setArchive(false);
                updateSetting.setClone(false);
                updateSetting.setType("enum");

                StringBuilder updatedRange = new StringBuilder();

                for (Setting removedSetting: removedSettings) {
                    updatedRange.append(String.format(Locale.US, "%s,", removedSetting.getValue()));
                }

                String updatedStringRange = updatedRange.toString();

                // A trailing comma is always present when at least one entry was removed.
                // Stripping it gives the value without the separator, while the range keeps it so
                // that "none" can be appended.
                if (updatedStringRange.endsWith(",")) {
                    updateSetting.setValue(updatedStringRange.substring(0, updatedStringRange.length() - 1));
                }

                updateSetting.setRange(updatedRange.append("none").toString());

                this.allSettings.put("internal_encoder.contactless_encoder", updateSetting);
            }
        } catch (Exception ex) {
            System.out.println(ex.getLocalizedMessage());
        }
    }

    /**
     * Configure the settings after they are retrieved fresh.
     * @param errorData Contains any error data regarding the current operation.
     *
     */
    private void configureSettings(CardError errorData)
    throws ZebraCardException, SettingsException, ConnectionException {
        Map<String, String> capabilities = this.helpers.getCapabilitiesInfo(errorData);

        // wireless.key is only added for devices whose settings include wireless.ip_address.
        if (this.allSettings.containsKey("wireless.ip_address") && this.wirelessKeySetting != null) {
            this.allSettings.put("wireless.key", this.wirelessKeySetting);
        }

        String printType = capabilities.get("print_type");

        // Unlike wireless.key and lcd_display_available, print_type is used without a null check,
        // so the lookup table is expected to contain it. Its value always comes from the
        // capabilities reply.
        this.printTypeSetting.setValue(printType);

        this.allSettings.put("print_type", this.printTypeSetting);

        if (capabilities.containsKey("lcd_display_available")) {
            String displayIsAvailable = capabilities.get("lcd_display_available");

            if (this.displayIsAvailableSetting != null) {
                this.displayIsAvailableSetting.setValue(displayIsAvailable);

                this.allSettings.put("lcd_display_available", this.displayIsAvailableSetting);
            }
        }
        // Merge the contactless encoder settings into a single setting.
        this.configureContactlessEncoderSettings();

        // On ZC series printers, error_control is narrowed to "none,med" and the ethernet settings
        // have their access rewritten.
        if (this.helpers.isZCSeriesPrinter()) {
            if (allSettings.containsKey("error_control")){
                allSettings.get("error_control").setRange("none,med");
            }
            this.configureWiredNetworkSettings();
        }
    }

    private void configureWiredNetworkSettings() {
        try {
            Map<String, Setting> wiredNetworkSettings = Utilities.filterSettingsMap("ethernet", this.allSettings);
            for(String setting : wiredNetworkSettings.keySet()) {
                // Within the ethernet group, only mac_address and delay_network_reset entries are
                // read-only. Every other ethernet setting is made RW, whatever the device
                // reported.
                if (setting.contains("mac_address")
                        || setting.contains("delay_network_reset")) {
                    allSettings.get(setting).setAccess("R");
                }
                else {
                    allSettings.get(setting).setAccess("RW");
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getLocalizedMessage());
        }
    }

    private Set<String> getGroupSettingNames(String setting) {
        Set<String> allSettings = new HashSet<String>();
        String settingGroupPrefix = getSettingGroupPrefix(setting);

        if (!settingGroupPrefix.isEmpty()) {
            allSettings.addAll(Utilities.filterMap(settingGroupPrefix, getSettingValues()).keySet());
        }

        return allSettings;
    }

    private String getSettingGroupPrefix(String settingId) {
        if (isCustomCardSetting(settingId)) {
            // The prefix lengths match the group patterns exactly. "cards.card[1]." is 14
            // characters and "cal_luts.cal_lut[1]." is 20, so "cards.card[2].name" yields the
            // prefix "cards.card[2].". Any id that is not a group setting gets "", which callers
            // treat as having no group.
            return settingId.substring(0, 14);
        } else if (isCalLutSetting(settingId)) {
            return settingId.substring(0, 20);
        }

        return "";
    }

    /**
     * Returns all setting name/value pairs.
     *
     * @return all setting name/value pairs.
     * @throws SettingsException
     */
    private Map<String,String> getSettingValues() {
        Map<String, String> allSettingValues = new LinkedHashMap<String, String>();
        Map<String, Setting> allSettings = this.getSettings(new CardError());

        for(Map.Entry<String, Setting> entry : allSettings.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue().getValue();
            allSettingValues.put(name, value);
        }

        return allSettingValues;
    }

    /**
     * getSettings()
     *
     * @return a map of the setting ids and their values
     */
    @SneakyThrows
    private Map<String, Setting> getSettings(CardError errorData)
    {
        try
        {
            // The cache is the single source for all reads. It is fetched from the device only
            // when null or empty, so clearing it is how every path forces a reload.
            if (this.allSettings == null || this.allSettings.isEmpty())
            {
                ZMCBase.Response response = new ZMCBase.Response();
                this.allSettings = this.helpers.getAllSettings(response, errorData);

                CommandHelperUtil.checkForError(errorData, response, IGNORE_ALARMS);

                configureSettings(errorData);
            }
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        catch (ZebraCardException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }

        return this.allSettings;
    }

    private boolean hasLaminatorSettings(String xml) {
        // Any case-insensitive occurrence of "lamination" in the XML counts, including inside
        // values.
        String commandString = xml.toLowerCase(Locale.US);
        return commandString.contains("lamination");
    }

    @SneakyThrows
    private boolean hasNetworkSettings(String xml) {
        XmlParser parser = new XmlParser();
        return (parser.containsElement(xml, "ethernet")
                || parser.containsElement(xml, "wireless"));
    }

    private boolean isCalLutSetting(String setting) {
        return setting.startsWith("cal_luts.cal_lut[1].")
                || setting.startsWith("cal_luts.cal_lut[2].");
    }

    private boolean isCustomCardSetting(String setting) {
        return setting.startsWith("cards.card[1].")
                || setting.startsWith("cards.card[2].");
    }

    private Boolean isGroupSetting(String setting) {
        return isCalLutSetting(setting) || isCustomCardSetting(setting);
    }

    /**
     * This method is used to acquire the global mutex symbolic_lock and atomic_operation
     * @throws ConnectionException
     */
    private void lockMutexes() throws ConnectionException
    {
        // Both locks are taken in this fixed order by every public entry point that touches the
        // device.
        SYMBOLIC_LOCK();
        ATOMIC_OPERATION();
    }

    /**
     * This method is used to merge group settings into the settings map.
     * @param settingsMap Settings map to be sent to the device.
     * @param groupSettings Set of names for all group settings that are required being sent to the device.
     */
    private void mergeSettingsGroup(Map<String, String> settingsMap, Set<String> groupSettings) {
        Map<String, String> groupSettingsMap = new LinkedHashMap<String, String>();
        ArrayList<String> groupSettingsList = new ArrayList<String>(groupSettings);

        // Group members are taken out of the map and appended at the end in natural String order.
        // A member missing from the request, or mapped to null, takes its current cached value.
        // Requested members already hold their new value in the cache, because updateInternalState
        // ran first.
        if(groupSettings.size() > 0) {
            // Sort to ensure proper ordering.
            Collections.sort(groupSettingsList);
            for(String key : groupSettingsList) {
                String value;

                if(settingsMap.get(key) == null) {
                    value = getSettingValues().get(key);
                }
                else {
                    value = settingsMap.get(key);
                }

                groupSettingsMap.put(key, value);
                settingsMap.remove(key);
            }
        }
        settingsMap.putAll(groupSettingsMap);
    }

    /**
     * Read supported Settings Lookup Table
     *
     * @return Map of settings.
     * @throws IOException
     */
    private Map<String, Setting> readSettingsLut() throws IOException
    {
        // The LUT file is looked up in this order: next to the jar, then as a class resource, then
        // in a resources folder next to the jar. Only a missing first file is ignored. If all
        // three sources give no data, an IOException is thrown.
        try {
            byte[] lutData = null;
            final String jarFilePath = FileUtils.getJarFilePath(ZMotifSettings.class);

            if (jarFilePath != null) {
                final String settingsLutFilePath = jarFilePath + File.separator + SETTINGS_LUT_FILENAME;

                try {
                    lutData = FileUtils.read(settingsLutFilePath);
                } catch(FileNotFoundException ex) {
                    // Eat the exception. If file is not present revert to default.
                }
            }

            if(lutData == null) {
                lutData = FileUtils.readResourceData(ZMotifSettings.class, SETTINGS_LUT_FILENAME);

                if (null == lutData && null != jarFilePath) {
                    lutData = FileUtils.read(jarFilePath + File.separator + "resources" + File.separator + SETTINGS_LUT_FILENAME);
                }
            }

            if (null == lutData) {
                throw new IOException("Error reading settings resource file.");
            }

            // Decodes with the platform default charset.
            String lutDataString = new String(lutData);

            Map<String, Setting> lutMap = XmlParser.buildSettingsLutMap(lutDataString);

            return lutMap;
        } catch (URISyntaxException ex) {
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * This method is used to close mutex locks.
     * @throws ConnectionException
     */
    private void releaseMutexLocks() throws ConnectionException
    {
        // Fields are nulled before unlocking, so a second release is a no-op.
        if (mutexNew != null)
        {
            MutexLock heldMutexNew = mutexNew;
            mutexNew = null;
            heldMutexNew.unlock();
        }

        if (mutexAlarm != null)
        {
            MutexLock heldMutexAlarm = mutexAlarm;
            mutexAlarm = null;
            heldMutexAlarm.unlock();
        }
    }

    /**
     * Send configuration data to device.
     *
     * @param configData
     * @param errorData
     */
    @SneakyThrows
    private void sendConfiguration(String configData, CardError errorData)
    {
        ZMCBase.Response response = new ZMCBase.Response();

        try
        {
            // A null or empty payload is rejected before anything reaches the device, and this
            // also clears the cache.
            if (configData == null || configData.isEmpty()) {
                throw new SettingsException("Invalid configuration data");
            }

            // Check whether laminator settings are present.
            boolean hasLaminatorSettings = hasLaminatorSettings(configData);
            // Laminator parameters are loaded, and the diagnostic operation is allowed to finish,
            // before the configuration is sent. They are saved only after checkForError reports no
            // failure.
            if (hasLaminatorSettings) {
               this.helpers.loadLaminatorParameters();
               this.helpers.waitForDiagnosticOperationToComplete(response, errorData);
            }

            // Check whether network settings are present and
            // add the delay network reset element to configuration data.
            if (hasNetworkSettings(configData)) {
                XmlBuilder builder = new XmlBuilder();
                configData = builder.addDelayNetworkResetElement(configData);
            }

            this.helpers.sendConfiguration(configData, response, errorData);

            CommandHelperUtil.checkForError(errorData, response, IGNORE_ALARMS);

            if (hasLaminatorSettings) {
                this.helpers.saveLaminatorParameters();
            }
        }
        catch (SettingsException e)
        {
            // Any failure empties the cache so the next getSettings reloads from the device. This
            // discards the values updateInternalState wrote into the cached Setting objects before
            // the send.
            allSettings.clear();
            throw e;
        }
        catch (Exception e)
        {
            allSettings.clear();
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
    }

    /**
     * Update the setting value according to a given key (setting id)
     *
     * @param uniqueId
     * @param settingValue
     */
    @SneakyThrows
    private void updateInternalState(String uniqueId, String settingValue)
    {
        Setting setting = this.getSettingById(uniqueId, new CardError());

        if (setting == null) {
            return;
        }

        // The read-only check runs before the range check, so a read-only setting is rejected even
        // for an in-range value.
        if (setting.isReadOnly())
        {
            throw new SettingsException("Setting [" + uniqueId + "] is read only."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        try
        {
            // The value is lower-cased before the range check for this setting only.
            // isSettingValid does the same.
            if (uniqueId.equals("internal_encoder.contactless_encoder")) {
                settingValue = settingValue.toLowerCase(Locale.US);
            }
            if (setting.isValid(settingValue) == false)
            {
                throw new SettingsException(
                    "Setting [" + uniqueId + "] is not in range [" + setting.getRange() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            }
        }
        catch (NumberFormatException e)
        {
            throw new SettingsException(
                "Error in range check for [" + uniqueId + "] with value [" + settingValue + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        }

         // Writes into the cached Setting only when the value is new, differs, or the setting is
         // write-only. The cache therefore holds the requested value before it is sent, and
         // sendConfiguration clears the cache if sending fails.
         if (setting.getValue() == null || !setting.getValue().equals(settingValue) || setting.isWriteOnly())
        {
            setting.setValue(settingValue);

            if (allSettings != null)
            {
                // Removing before putting moves the key to the end if the map keeps insertion
                // order.
                allSettings.remove(uniqueId);
                allSettings.put(uniqueId, setting);
            }
        }
    }

    /**
     * Get all setting name/value pairs.
     *
     * @return Map containing all settings; key[String]=setting name, value[String]=setting value.
     * @throws SettingsException
     */
    @Override
    public Map<String, String> getAllSettingValues() throws SettingsException
    {
        CardError errorData = new CardError("getAllSettingValues"); //$NON-NLS-1$
        Map<String, String> allSettingValues = new LinkedHashMap<String, String>();

        try
        {
            lockMutexes();
            this.connection.open();

            this.getSettings(errorData);

            for(Map.Entry<String, Setting> entry : this.allSettings.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue().getValue();
                allSettingValues.put(name, value);
            }
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return allSettingValues;
    }

    /**
     * Retrieves all available settings from the printer.
     *
     * @return A Map of key value pairs that represent configurable settings on the printer.
     * @throws SettingsException
     */
    @Override
    public Map<String, Setting> getAllSettings() throws SettingsException
    {
        CardError errorData = new CardError("getAllSettings"); //$NON-NLS-1$

        try
        {
            lockMutexes();
            this.connection.open();
            this.getSettings(errorData);
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        // Returns the cache map itself, not a copy. A later refreshSettings or a failed send
        // clears the map the caller is holding.
        return allSettings;
    }

    /**
     * Returns a Set of strings containing the available settings on the printer.
     *
     * @return Set<String> containing the available settings on this printer emulation.
     * @throws SettingsException
     */
    @Override
    public Set<String> getAvailableSettings() throws SettingsException
    {
        CardError errorData = new CardError("getAvailableSettings"); //$NON-NLS-1$
        Set<String> settingNames = null;

        try
        {
            this.lockMutexes();
            this.connection.open();
            // keySet is a view backed by the cache, so a later clear() of the cache also empties
            // the set returned here.
            settingNames = this.getSettings(errorData).keySet();
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.zPrinter.closeSocket();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return settingNames;
    }

    public Setting getSettingById(String uniqueId, CardError errorData) throws SettingsException
    {
        Setting setting = getSettings(errorData).get(uniqueId);

        if (setting == null)
        {
            throw new SettingsException("Setting [" + uniqueId + "] not found."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        return setting;
    }

    /**
     * Get the range of a setting.
     *
     * @param settingName
     *            name of setting to query
     * @return range
     * @throws SettingsException
     */
    @Override
    public String getSettingRange(String settingName) throws SettingsException
    {
        CardError errorData = new CardError("getSettingRange"); //$NON-NLS-1$
        String settingRange = null;

        try
        {
            this.lockMutexes();
            this.connection.open();

            settingRange = this.getSettingById(settingName, errorData).getRange();
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return settingRange;
    }

    /**
     * Get the type of a setting.
     *
     * @param settingName
     *            name of setting to query
     * @return the type of setting
     * @throws SettingsException
     */
    @Override
    public String getSettingType(String settingName) throws SettingsException
    {
        CardError errorData = new CardError("getSettingType"); //$NON-NLS-1$
        String settingType = null;
        try
        {
            this.lockMutexes();
            this.connection.open();

            settingType = this.getSettingById(settingName, errorData).getType();
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return settingType;
    }

    /**
     * Get the setting value.
     *
     * @param settingName
     *            name of setting to query
     * @return the value of setting
     * @throws ConnectionException
     * @throws SettingsException
     */
    @Override
    public String getSettingValue(String settingName) throws ConnectionException, SettingsException
    {
        CardError errorData = new CardError("getSettingValue"); //$NON-NLS-1$

        try
        {
            this.lockMutexes();
            this.connection.open();

            Setting setting = this.getSettingById(settingName, errorData);

            if (setting.isWriteOnly())
            {
                throw new SettingsException("Setting [" + settingName + "] is write only"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }

            return setting.getValue();
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            // These close and release calls are not wrapped, so a ConnectionException from them
            // escapes as is.
            this.connection.close();
            this.releaseMutexLocks();
        }
    }

    /**
     *
     * @param settings
     * @return a linked hash map of settings
     * @throws ConnectionException
     * @throws SettingsException
     */
    @Override
    public Map<String, String> getSettingsValues(List<String> settings) throws ConnectionException, SettingsException
    {
        CardError errorData = new CardError("getSettingsValues"); //$NON-NLS-1$
        Map<String,String> settingValues = new LinkedHashMap<String, String>();

        try
        {
            this.lockMutexes();
            this.connection.open();

            this.getSettings(errorData);

            for (String setting: settings)
            {
                if (this.allSettings.containsKey(setting))
                {
                    settingValues.put(setting, this.allSettings.get(setting).getValue());
                }
                else
                {
                    // One unknown name fails the whole request, and the values gathered so far are
                    // not returned.
                    throw new SettingsException("Setting " + setting + " not available from device"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
        }
        finally
        {
            this.connection.close();
            this.releaseMutexLocks();
        }

        return settingValues;
    }

    /**
     * Check if setting is read only.
     *
     * @param settingName name of setting to query
     * @return true for read only setting
     * @throws SettingsException
     */
    @Override
    public boolean isSettingReadOnly(String settingName) throws SettingsException
    {
        CardError errorData = new CardError("isSettingReadOnly"); //$NON-NLS-1$
        boolean isReadOnly = false;

        try
        {
            this.lockMutexes();
            this.connection.open();

            isReadOnly = this.getSettingById(settingName, errorData).isReadOnly();
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return isReadOnly;
    }

    /**
     * Check if value is in valid range for setting
     *
     * @param settingName name of setting to query
     * @param value value to check against for validity
     * @return true for valid value
     * @throws SettingsException
     */
    @Override
    public boolean isSettingValid(String settingName, String value) throws SettingsException
    {
        CardError errorData = new CardError("isSettingValid"); //$NON-NLS-1$
        boolean isValid = false;

        try
        {
            this.lockMutexes();
            this.connection.open();

            String actualValue = value;

            if (settingName.equals("internal_encoder.contactless_encoder")) {
                actualValue = value.toLowerCase(Locale.US);
            }

            isValid = this.getSettingById(settingName, errorData).isValid(actualValue);
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return isValid;
    }

    /**
     * Check if setting is writeonly
     *
     * @param settingName
     *            name of setting to query
     * @return true for write only setting
     * @throws SettingsException
     */
    @Override
    public boolean isSettingWriteOnly(String settingName) throws SettingsException
    {
        CardError errorData = new CardError("isSettingWriteOnly"); //$NON-NLS-1$
        boolean isWriteOnly = false;

        try
        {
            this.lockMutexes();
            this.connection.open();

            isWriteOnly = this.getSettingById(settingName, errorData).isWriteOnly();
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }

        return isWriteOnly;
    }

    /**
     * Apply the given settings and read their values back from the device.
     *
     * @param configData Map<String,String> of setting/value pairs
     * @return results of request to be populated into a Map<String,String>
     * @throws ConnectionException
     */
    @Override
    public Map<String, String> processSettingsViaMap(Map<String, String> configData) throws ConnectionException
    {
        CardError errorData = new CardError("processSettingsViaMap"); //$NON-NLS-1$
        Map<String, String> result = new LinkedHashMap<String, String>();
        Map<String, String> settingsMap;

        try
        {
            this.lockMutexes();
            this.connection.open();

            settingsMap = new LinkedHashMap<String, String>();
            // Works on a copy because mergeSettingsGroup removes and reorders keys. The caller's
            // map keeps its keys, and the result is built from those keys.
            settingsMap.putAll(configData);

            // Every setting is validated and cached before anything is sent. An invalid or
            // read-only entry therefore stops the whole batch before it reaches the device.
            this.setSettingValues(settingsMap, errorData);

            // Clearing forces getSettings to read everything back from the device. The returned
            // values are therefore what the device reports after the send, not what was requested.
            this.allSettings.clear();
            this.getSettings(errorData);

            for (String settingId : configData.keySet())
            {
                // Keys come from the caller's original map, in the caller's order.
                result.put(settingId, this.allSettings.get(settingId).getValue());
            }
        }
        finally
        {
            this.connection.close();
            this.releaseMutexLocks();
        }

        return result;
    }

    /**
     * Refresh the Settings cache by reloading them from the printer.
     * @param errorData Contains all error data regarding the current operation.
     */
    public void refreshSettings(CardError errorData) {
        // getSettings only reloads an empty cache, so the cache must be cleared first.
        if (this.allSettings != null) {
            this.allSettings.clear();
        }

        this.allSettings = this.getSettings(errorData);
    }

    /**
     * Sets the value of an individual setting
     *
     * @param settingId
     *            Setting id
     * @param value
     *            setting value
     * @throws SettingsException
     */
    @Override
    public void setSetting(String settingId, String value) throws SettingsException
    {
        CardError errorData = new CardError("setSetting"); //$NON-NLS-1$

        try {
            this.lockMutexes();
            this.connection.open();
            this.helpers.isDeviceInSession(errorData);

            this.getSettings(errorData);

            //Verify each setting before processing occurs
            this.updateInternalState(settingId, value);

            Map<String, String> setpairs = new LinkedHashMap<String, String>();

            // Handle settings groups (CalLuts, CustomCards).
            if (isGroupSetting(settingId)) {
                setpairs.putAll(addGroupSettings(settingId));
            }
            else {
                setpairs.put(settingId, value);
            }

            // Send the setting to the device
            String configurationData = XmlBuilder.buildConfigurationXml(setpairs);
            this.sendConfiguration(configurationData, new CardError("setSetting")); //$NON-NLS-1$
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        catch (ZebraCardException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
             }
             catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }
    }

    /**
     * Set the value for the setting(s).
     * @param setpairs Contains all setting name/value pairs.
     * @param errorData Contains all error data regarding the current operation.
     */
    public void setSettingValues(Map<String, String> setpairs, CardError errorData) {
        // Takes no mutexes and does not open the connection, so the caller must already hold both.
        // mergeSettingsGroup modifies the caller's setpairs map in place.
        this.getSettings(errorData);

        Set<String> groupSettings = new HashSet<String>();

        try
        {
            for (String settingId : setpairs.keySet()) {
                this.updateInternalState(settingId, setpairs.get(settingId));

                if (isGroupSetting(settingId)) {
                    groupSettings.addAll(getGroupSettingNames(settingId));
                }
            }
        }
        catch (Exception e)
        {
            this.allSettings.clear();
            throw e;
        }

        mergeSettingsGroup(setpairs, groupSettings);

        // Send each of the settings to the device.
        String configurationData = XmlBuilder.buildConfigurationXml(setpairs);
        this.sendConfiguration(configurationData, errorData);
    }

    @Override
    public void setSettings(Map<String, String> setpairs) throws SettingsException
    {
        CardError errorData = new CardError("setSettings"); //$NON-NLS-1$

        try
        {
            this.lockMutexes();
            this.connection.open();
            this.helpers.isDeviceInSession(errorData);

            setSettingValues(setpairs, errorData);
        }
        catch (ConnectionException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        catch (ZebraCardException e)
        {
            throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
        }
        finally
        {
            try
            {
                this.connection.close();
                this.releaseMutexLocks();
            }
            catch (ConnectionException e)
            {
                throw new SettingsException(e.getLocalizedMessage(), e); //$NON-NLS-1$
            }
        }
    }

    /**
     * Set the value for the setting(s).
     * @param settings Contains all setting name/value pairs.
     * @param errorData Contains all error data regarding the current operation.
     */
    public void setSettings(Map<String, Setting> settings, CardError errorData) {
        // Takes no mutexes, does not open the connection, and does no group merging. The caller
        // must already hold the locks and connection, and must send whole groups itself.
        this.getSettings(errorData);

        Map<String,String> settingsToConfigure = new LinkedHashMap<String, String>();

        // Extract values from Setting Objects and construct Map to configure.
        for (Map.Entry<String, Setting> entry : settings.entrySet()) {
            // The raw value is sent even when updateInternalState would skip an unchanged value.
            settingsToConfigure.put(entry.getKey(), entry.getValue().getValue());

            // Cache our setting value(s)
            updateInternalState(entry.getKey(), entry.getValue().getValue());
        }

        String configurationData = XmlBuilder.buildConfigurationXml(settingsToConfigure);
        this.sendConfiguration(configurationData, errorData);
    }
}
