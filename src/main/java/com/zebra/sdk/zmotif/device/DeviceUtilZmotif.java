package com.zebra.sdk.zmotif.device;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.MemoryInfo;
import com.zebra.sdk.common.card.containers.WirelessAccessPointInfo;
import com.zebra.sdk.common.card.enumerations.LogType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.settings.SettingsException;

import java.util.List;
import java.util.Map;

/**
 * The DeviceUtilZmotif interface provides methods to allow a caller to customize the operating parameters of the device.
 * It provides configuration methods that manipulate the saved configuration values, immediate function methods that execute actions at the device that are immediate in effect,
 * and information methods to provide current operating parameters.
 */
public interface DeviceUtilZmotif
{
	/**
	 * This method clears the current error from the error manager.
	 * @return An {@link AlarmInfo} object containing the alarm code and its description.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException Internal library error
	 */
	AlarmInfo clearError() throws ConnectionException, ZebraCardException;

	/**
	 * This method clears the reject bin counter on the printer.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred on the printer while executing the requested command
	 * @throws SettingsException An internal server error occurred while attempting to clear the reject bin counter
	 */
	void clearRejectBinCounter() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This method returns a list of names of supported cards.
	 * @return A list of supported cards.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws SettingsException An internal server error occurred while attempting to retrieved the available card types
	 */
	List<String> getAvailableCardTypes() throws ConnectionException, SettingsException;

	/**
	 * Returns memory on the device available for storing sent work i.e. card types, fonts, images, etc.
	 *
	 * @return {@link MemoryInfo MemoryInfo} object containing integer values that represent the number of bytes available.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws SettingsException An internal server error occurred while attempting to retrieved the available memory
	 */
	MemoryInfo getAvailableMemory() throws ConnectionException, SettingsException;

	/**
	 * This method returns an object containing information about the card.
	 * @param cardType The name of the card for which to retrieve information.
	 * @return A {@link CardTypeInfo} object containing information about the card.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred on the printer while executing the requested command
	 * @throws SettingsException An internal server error occurred while attempting to get the card information
	 */
	CardTypeInfo getCardTypeInformation(String cardType) throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This method allows a caller to download device log files maintained by the printer, optionally clearing the log files.
	 * The format of the log file is specific to the implementation and typically beyond the scope of this API to interpret.
	 * Multiple logs may be returned, and are returned as a single string. The caller must inspect the contents of the string to
	 * determine the logs delimited within the string.
	 * @param logType The type of log that is to be retrieved.
	 * @param clearLog True if the device should clear the log file after it is copied, false otherwise.
	 * @return {@link String} Returns a string of log data.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred on the printer while executing the requested command
	 */
	String getLog(LogType logType, boolean clearLog) throws ConnectionException, ZebraCardException;

	/**
	 * This method retrieves and returns the current values for the wireless radio in the printer.
	 * @return A Map containing the values associated with various wireless statuses.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An internal API error occurred while attempting to get the wireless status
	 * @throws SettingsException A printer error occurred while attempting to retrieve the wireless status
	 */
	Map<String, String> getWirelessRadioStatus() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This method retrieves and returns the current wireless errors and warnings in the printer.
	 * @return A Map containing the values associated with various errors and warnings.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An internal API error occurred while attempting to get the wireless status
	 * @throws SettingsException A printer error occurred while attempting to retrieve the wireless status
	 */
	Map<String, String> getWirelessStatus() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This method determines if the printer has an onboard barcode reader.
	 * @return True if the device has a barcode reader, false otherwise.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An internal API error occurred while attempting to check the status of the barcode reader
	 * @throws SettingsException An error occurred on the printer while attempting to check the status of the barcode reader
	 */
	boolean hasBarcodeReader() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This method is used to query the system to determine if the "encryption enabled" flag is set in the printer.
	 *
	 * @return True if encryption is enabled, false otherwise
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 */
	boolean isEncryptionEnabled() throws ConnectionException;

	/**
	 * This method is used to query the system to see if host cryptographic authentication is enabled.
	 *
	 * @return True if host authentication is enabled, false otherwise
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 */
	boolean isHostAuthenticationEnabled() throws ConnectionException;

	/**
	 * This method resets the network hardware of the printer.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred on the printer while executing the requested command
	 */
	void resetNetwork() throws ConnectionException, ZebraCardException;

	/**
	 * This method resumes printer from current idle mode to the printing mode.
	 *
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred on the printer while executing the requested command
	 */
	void resumeFromStandby() throws ConnectionException, ZebraCardException;

	/**
	 * This is a blocking method to scan the wireless access points available
	 * to the printer.  This will send a message and then wait for results.
	 *
	 * @param timeout The duration of time, in seconds, to wait for the printer
	 * @return A list of {@link WirelessAccessPointInfo} objects
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred on the printer while executing the requested command
	 * @throws SettingsException An internal server error occurred while attempting to scan wireless access points
	 */
	List<WirelessAccessPointInfo> scanWirelessAccessPoints(int timeout) throws ConnectionException, ZebraCardException, SettingsException;
}
