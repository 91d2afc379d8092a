package com.zebra.sdk.zxp.settings.internal;

import util.ErrorDiffusion;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.printer.internal.SettingsUtilA;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.comm.internal.ZXPBase;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.xml.internal.XmlParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Settings implementation for ZXP card printers.  Setting definitions are read from
 * an XML lookup table and merged with the values read from the device.
 */
public class ZxpSettings extends SettingsUtilA
{
	/**
	 * Constructor to create settings object.  Will load and pull
	 * all available settings from Xml Data file
	 *
	 * @param connection Zebra Printer connection to send commands via
	 * @throws ConnectionException Error connecting
	 * @throws SettingsException An error occurred during the operation.
	 */
	public ZxpSettings(Connection connection, ZXPPrn devPrinter, Helpers helper)
			throws ConnectionException, SettingsException
	{
		super(connection);
		this.devPrinter = devPrinter;
		this.helpers = helper;
		// Settings are read from the lookup table and the device during construction, over the
		// connection as passed in; this constructor does not open it.
		allSettings = getSettings(new CardError());
	}

	/**
	 * Acquires the named global mutex for atomic operations, keyed by the connection's simple name.
	 * @throws ConnectionException generic error with connection
	 */
	private void ATOMIC_OPERATION() throws ConnectionException {
		// The name depends only on the connection's simple name, so instances whose connections
		// share that name use the same lock.
		this.atomic = new MutexLock("Global_ZXP3-AtomicOperation-" + connection.getSimpleConnectionName());
	}

	/**
	 * Acquires the named global mutex keyed by the connection's toString value.
	 * @throws ConnectionException generic error with connection
	 */
	private void SYMBOLIC_LOCK() throws ConnectionException {
		// Keyed by the connection's toString, a different key from the one the atomic lock uses.
		this.atomic1 = new MutexLock("Global_ZXP3-Mutex-" + this.connection.toString());
	}

	/**
	 * Method that reads in an XML file that represents all of the possible ZXP card printer
	 * settings.  The file is looked for in the directory of the containing jar, then in the
	 * class resources, then in the resources directory next to the jar.
	 * The expected file name is ZxpS3SettingsLut.xml
	 *
	 * @throws IOException Error reading file
	 */
	private Map<String, Setting> readSettingsLut() throws IOException {
		Map<String, Setting> retval = new LinkedHashMap<>();
		try {
			byte[] dataBuffer = null;
			// Try to read in the file
			String jarPath = FileUtils.getJarFilePath(ZxpSettings.class);
			// Search order is next to the jar, then class resources, then a resources directory
			// next to the jar. Only the first location tolerates a missing file.
			if (jarPath != null) {
				String filePath = jarPath + File.separator + SETTINGS_LUT_FILENAME;
				try
				{
					dataBuffer = FileUtils.read(filePath);
				}
				catch (FileNotFoundException e)
				{
					// The file was not found at that location, so check for it in the resources.
				}
			}
			if (dataBuffer == null) {
				dataBuffer = FileUtils.readResourceData(ZxpSettings.class, SETTINGS_LUT_FILENAME);
				// As a last resort, check the jars resources directory for the file.
				if (dataBuffer == null && jarPath != null) {
					// A missing file here throws FileNotFoundException, which is an IOException,
					// instead of reaching the null check below.
					dataBuffer = FileUtils.read(jarPath + File.separator + "resources" + File.separator + SETTINGS_LUT_FILENAME);
				}
			}
			if (dataBuffer == null) {
				throw new IOException("Error reading settings resource file.");
			} else {
				// Decoded with the platform default charset.
				String xmlFileData = new String(dataBuffer);
				// Convert it into a map
				retval = XmlParser.buildSettingsLutMap(xmlFileData);
			}
		} catch (URISyntaxException e) {
			// A bad jar location URI is reported as an IOException so callers handle a single
			// failure type.
			throw new IOException(e.getLocalizedMessage(), e);
		}
		return retval;
	}

	/**
	 * Method to encapsulate unlocking the global sync objects for this instance
	 */
	private void releaseMutexLocks() throws ConnectionException {
		// Each field is set to null before unlocking, so a second call does nothing.
		if (this.atomic1 != null) {
			MutexLock held1 = this.atomic1;
			this.atomic1 = null;
			held1.unlock();
		}

		if(this.atomic != null) {
			MutexLock held = this.atomic;
			this.atomic = null;
			held.unlock();
		}
	}

	/**
	 * Method to send the settings data to the device for the associated
	 * settings map values over the current open connection object.  Calls saveData afterwards
	 * so the device stores the data.
	 *
	 * @throws ConnectionException Error communicating with the card printer
	 */
	private void sendConfiguration(Map<String, String> settings, CardError error)
			throws ConnectionException {
		for (String key : settings.keySet()) {
			// Dispatch is by key prefix and the first match wins; a key with none of these
			// prefixes is not sent, yet saveData below still runs.
			if (key.startsWith("card")) {
				this.helpers.setCardParameter(key, settings.get(key));
			} else if (key.startsWith("imaging_parameters")) {
				this.helpers.setImagingParameter(key, settings.get(key));
			} else if (key.startsWith("mech_adjustments")) {
				this.helpers.setMechAdjustmentParameter(key, settings.get(key));
			} else if (key.startsWith("lcd")) {
				this.helpers.setLcdParameter(key, settings.get(key));
			} else if (key.startsWith("cleaning_thresholds")) {
				this.helpers.setCleaningParameter(key, settings.get(key));
			} else if (key.startsWith("mag_start_sentinel_corrections")) {
				this.helpers.setMagStartSentinelParameter(key, settings.get(key));
			}
		}
		// Runs once per call, after every parameter has been sent, even when no key matched.
		this.devPrinter.saveData(new ZXPBase.Response(), error);
	}

	/**
	 * Method used to update the locally held value of a setting
	 *
	 * @param ID Setting to update
	 * @param value New value of the setting
	 * @throws SettingsException If any error occurs while updating the settings
	 */
	private void updateInternalState(String ID, String value) throws ConnectionException, SettingsException
	{
		// Throws if ID is unknown, so only known settings get past this line.
		Setting setting = getSettingById(ID, new CardError());
		if(setting != null)
		{
			if(setting.isReadOnly())
			{
				throw new SettingsException(ErrorDiffusion.concat("Setting [", ID, "] is read only."));
			}
			try
			{
				// isValid may throw NumberFormatException when the value cannot be parsed for the
				// range check; both outcomes become a SettingsException.
				if(!setting.isValid(value))
				{
					throw new SettingsException("Setting [" + ID + "] is not in range [" + setting.getRange() + "]");
				}
			}
			catch(NumberFormatException e)
			{
				throw new SettingsException("Error in range check for [" + ID + "] with value [" + value + "]");
			}
			// Write-only settings are always stored, because their cached value cannot be compared
			// with the device; otherwise an unchanged value leaves the cache alone. The value is
			// sent either way.
			if(setting.getValue() == null || !setting.getValue().equals(value) || setting.isWriteOnly())
			{
				setting.setValue(value);
				if(allSettings != null)
				{
					// The setting came from allSettings, so setValue has already changed the
					// cached object; this stores that same object again under ID.
					allSettings.remove(ID);
					allSettings.put(ID, setting);
				}
			}
		}
	}

	/**
	 * Method used to get all available settings and their values
	 *
	 * @return All available settings and their values
	 * @throws SettingsException If any error occurs while getting the settings
	 */
	@Override
	public Map<String, String> getAllSettingValues() throws SettingsException
	{
		CardError error = new CardError("getAllSettingValues");
		Map<String, String> retval = new LinkedHashMap<>();
		try
		{
			lockMutexes();
			connection.open();
			Map<String, Setting> settings = getSettings(error);
			for(Map.Entry<String, Setting> entry : settings.entrySet())
			{
				retval.put(entry.getKey(), entry.getValue().getValue());
			}
			return retval;
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			// The connection is closed while both locks are still held.
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method used to get all available settings
	 *
	 * @return All available settings
	 * @throws SettingsException If any error occurs while getting the settings
	 */
	@Override
	public Map<String, Setting> getAllSettings() throws SettingsException
	{
		CardError error = new CardError("getAllSettings");
		try
		{
			lockMutexes();
			connection.open();
			// Returns the cached map itself, so changes the caller makes alter this object's
			// state.
			return getSettings(error);
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method used to get all available settings names
	 *
	 * @return All available settings names
	 * @throws SettingsException If any error occurs while getting the settings
	 */
	@Override
	public Set<String> getAvailableSettings() throws SettingsException
	{
		CardError error = new CardError("getAvailableSettings");
		try
		{
			lockMutexes();
			connection.open();
			// The key set is a live view of the cached map; a later clear in processSettingsViaMap
			// empties it.
			return getSettings(error).keySet();
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Get the {@link Setting} associated with the supplied <code>settingId</code>.  If no settings
	 * have been loaded yet, this method loads them first.
	 *
	 * @param settingId Setting to return
	 * @param error Error object
	 * @return The setting requested
	 * @throws SettingsException If the setting is not found or any error occurs while getting it
	 */
	public Setting getSettingById(String settingId, CardError error) throws ConnectionException, SettingsException
	{
		Map<String, Setting> settings = getSettings(error);
		Setting setting = settings.get(settingId);
		if (setting == null)
		{
			// Throws instead of returning null, so callers never receive a missing setting.
			throw new SettingsException(ErrorDiffusion.concat("Setting [", settingId, "] not found."));
		}

		return setting;
	}

	/**
	 * Method used to get setting range
	 *
	 * @param setting Setting in question
	 * @return The setting range
	 * @throws SettingsException If any error occurs while getting the range
	 */
	@Override
	public String getSettingRange(String setting) throws SettingsException
	{
		CardError error = new CardError("getSettingRange");
		try
		{
			lockMutexes();
			connection.open();
			return getSettingById(setting, error).getRange();
		} catch (ConnectionException e)
		{
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try
			{
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			}
			catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method used to get setting type
	 *
	 * @param setting Setting to query
	 * @return The setting object type
	 * @throws SettingsException If any error occurs while getting the type
	 */
	@Override
	public String getSettingType(String setting) throws SettingsException
	{
		CardError error = new CardError("getSettingType");
		try
		{
			lockMutexes();
			connection.open();
			return getSettingById(setting, error).getType().toString();
		} catch (ConnectionException e)
		{
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method to get the value of a particular setting
	 *
	 * @param setting Setting in question
	 * @return The setting value
	 * @throws SettingsException If any error occurs while getting the setting
	 */
	@Override
	public String getSettingValue(String setting) throws ConnectionException, SettingsException
	{
		CardError error = new CardError("getSettingValue");
		// Unlike the other getters, a ConnectionException is not wrapped here and reaches the
		// caller unchanged.
		try {
			lockMutexes();
			connection.open();
			Setting currentSetting = getSettingById(setting, error);
			// Write-only settings have no readable value, so asking for one is an error.
			if (currentSetting.isWriteOnly()) {
				throw new SettingsException("Setting [" + setting + "] is write only");
			}
			return currentSetting.getValue();
		} finally {
			try {
				connection.close();
			} finally {
				releaseMutexLocks();
			}
		}
	}

	/**
	 * Method to call to get the settings.  If the 'allSettings' map has not been
	 * read in yet, this method reads in all settings model information
	 * from the xml file and merges it with the values from the hardware.
	 *
	 * @return Map of settings
	 * @throws SettingsException If any error occurs while getting the settings
	 */
	public Map<String, Setting> getSettings(CardError error) throws ConnectionException, SettingsException
	{
		try
		{
			// The device is queried only while the cache is null or empty; every later call
			// returns the same map until something clears it, as processSettingsViaMap does after
			// a write.
			if (allSettings == null || allSettings.isEmpty()) {
				// Read in all available print engine settings from the ZxpS3SettingsLut.xml configuration file.
				settingsLut = readSettingsLut();

				// Get all Device Settings Values
				ZXPBase.Response resp = new ZXPBase.Response();
				allSettings = this.helpers.mergeSettings(settingsLut, resp, error);
				// Any ZebraCardException from the merge or this check is rethrown below as a
				// SettingsException.
				Helpers.checkForError(error, resp);
			}

		}
		catch (IOException e)
		{
			throw new SettingsException(e.getLocalizedMessage(), e);
		}
		return allSettings;
	}

	/**
	 * Method used to get multiple settings
	 *
	 * @param settings Settings in question
	 * @return The setting values
	 * @throws ConnectionException If any connection issue occurs while getting the settings
	 * @throws SettingsException If any settings issue occurs while getting the settings
	 */
	@Override
	public Map<String, String> getSettingsValues(List<String> settings)
			throws ConnectionException, SettingsException
	{
		CardError error = new CardError("getSettingsValues");
		Map<String, String> results = new LinkedHashMap<>();
		try
		{
			lockMutexes();
			connection.open();
			getSettings(error);
			// The first name not reported by the device throws, and no partial results are
			// returned.
			for (String setting : settings) {
				if (allSettings.containsKey(setting)) {
					results.put(setting, allSettings.get(setting).getValue());
				} else {
					throw new SettingsException("Setting " + setting + " not available from device");
				}
			}
		} finally {
			try {
				connection.close();
			} finally {
				releaseMutexLocks();
			}
		}

		return results;
	}

	/**
	 * Method used to verify if setting is read only
	 *
	 * @param setting Setting to query
	 * @return True if setting is read only.  False otherwise
	 * @throws SettingsException If any error occurs while getting the setting mode
	 */
	@Override
	public boolean isSettingReadOnly(String setting) throws SettingsException
	{
		CardError error = new CardError("isSettingReadOnly");
		try
		{
			lockMutexes();
			connection.open();
			return getSettingById(setting, error).isReadOnly();
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method used to check if setting and value is valid or not
	 *
	 * @param setting Setting in question
	 * @param value Value in question
	 * @return True if setting and value is valid.  False otherwise
	 * @throws SettingsException If any error occurs while checking the setting
	 */
	@Override
	public boolean isSettingValid(String setting, String value) throws SettingsException
	{
		CardError error = new CardError("isSettingValid");
		try
		{
			lockMutexes();
			connection.open();
			return getSettingById(setting, error).isValid(value);
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method used to verify if setting is write only
	 *
	 * @param setting Setting to query
	 * @return True if setting is write only.  False otherwise
	 * @throws SettingsException If any error occurs while getting the setting mode
	 */
	@Override
	public boolean isSettingWriteOnly(String setting) throws SettingsException
	{
		CardError error = new CardError("isSettingWriteOnly");
		try
		{
			lockMutexes();
			connection.open();
			return getSettingById(setting, error).isWriteOnly();
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method used to lock the global sync objects for this instance.
	 *
	 * @throws ConnectionException If any generic connection error occurs such as IO Exception, SocketException, etc.
	 */
	public void lockMutexes() throws ConnectionException
	{
		// Every public entry point takes both locks in this order: symbolic first, then atomic.
		SYMBOLIC_LOCK();
		ATOMIC_OPERATION();
	}

	/**
	 * Method used to process a map of settings.
	 *
	 * @param settingsToSet Settings to set
	 * @return The resulting setting values for the requested settings
	 * @throws ConnectionException If any generic connection error occurs such as IO Exception, SocketException, etc.
	 * @throws SettingsException If a setting is not available from the device or cannot be set.
	 */
	@Override
	public Map<String, String> processSettingsViaMap(Map<String, String> settingsToSet)
			throws ConnectionException, SettingsException
	{
		CardError error = new CardError("processSettingsViaMap");
		Map<String, String> results = new LinkedHashMap<>();
		// The copy is iterated in hash order, so settings are validated and sent in no fixed
		// order; the results below follow the caller's map order instead.
		Map<String, String> settings = new HashMap<>();

		try {
			lockMutexes();
			connection.open();
			settings.putAll(settingsToSet);
			// Every entry is validated before anything is sent. The first failure stops the batch
			// before sendConfiguration, and the cached values are discarded so they are read
			// again from the device.
			setSettingValues(settings, error);
			// Clearing the cache makes the next getSettings read every value back from the device,
			// so the results show what the device holds after the save rather than the values just
			// cached.
			allSettings.clear();
			getSettings(error);
			for (String setting : settingsToSet.keySet()) {
				results.put(setting, allSettings.get(setting).getValue());
			}
		} finally {
			try {
				connection.close();
			} finally {
				releaseMutexLocks();
			}
		}
		return results;
	}

	/**
	 * Method used to set settings
	 *
	 * @param setting Setting to set
	 * @param value Value associated with setting
	 * @throws SettingsException If any error occurs while setting the value
	 */
	@Override
	public void setSetting(String setting, String value) throws SettingsException
	{
		CardError error = new CardError("setSetting");
		try
		{
			lockMutexes();
			connection.open();
			getSettings(error);
			updateInternalState(setting, value);
			Map<String, String> settings = new LinkedHashMap<>();
			settings.put(setting, value);
			sendConfiguration(settings, new CardError("setSetting"));
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Method to update and/or set particular setting value associated with particular value
	 *
	 * @param name Setting
	 * @param value Value associated with setting
	 * @throws ConnectionException If any connection issue occurs while setting the new setting or value
	 * @throws SettingsException If user attempts to set a setting that is not available or valid for this model or is read only
	 */
	public void setSettingValue(String name, String value, CardError error) throws ConnectionException, SettingsException
	{
		// No locks are taken and the connection is not opened here; the caller must do both, as
		// setSettings does.
		getSettings(error);
		updateInternalState(name, value);
		Map<String, String> settings = new LinkedHashMap<>();
		settings.put(name, value);
		sendConfiguration(settings, error);
	}

	/**
	 * Method to set the values of the settings inside inMap
	 *
	 * @param inMap Map of settings to store
	 * @param error Error object
	 * @throws ConnectionException If any connection issue occurs while getting the settings
	 * @throws SettingsException If user attempts to set a setting that is not available or valid for this model or is read only
	 */
	public void setSettingValues(Map<String, String> inMap, CardError error)
			throws ConnectionException, SettingsException
	{
		// Like setSettingValue, this expects the caller to hold the locks and have the connection
		// open. Values are sent in inMap's iteration order.
		getSettings(error);
		try {
			for (String setting : inMap.keySet()) {
				updateInternalState(setting, inMap.get(setting));
			}
			sendConfiguration(inMap, error);
		} catch (ConnectionException | SettingsException e) {
			allSettings.clear();
			throw e;
		}
	}

	/**
	 * Method used to set multiple settings
	 *
	 * @param settings Map of setting values
	 * @throws SettingsException If user attempts to set a setting that is not available or valid for this model or is read only
	 */
	@Override
	public void setSettings(Map<String, String> settings) throws SettingsException
	{
		CardError error = new CardError("setSettings");
		try
		{
			lockMutexes();
			connection.open();
			setSettingValues(settings, error);
		} catch (ConnectionException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally
		{
			try {
				try {
					connection.close();
				} finally {
					releaseMutexLocks();
				}
			} catch (ConnectionException e) {
				throw new SettingsException(e.getLocalizedMessage(), e);
			}
		}
	}

	/** Printer used to save the configuration on the device. */
	private ZXPPrn devPrinter;
	private Helpers helpers;
	private MutexLock atomic = null;
	private MutexLock atomic1 = null;
	private static final String SETTINGS_LUT_FILENAME = "ZxpS3SettingsLut.xml";
	private Map<String, Setting> settingsLut = null;
	/** Map holding all available settings. */
	private Map<String, Setting> allSettings = null;
}
