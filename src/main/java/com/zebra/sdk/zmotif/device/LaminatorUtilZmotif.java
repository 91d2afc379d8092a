package com.zebra.sdk.zmotif.device;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.LaminatorCardCountInfo;
import com.zebra.sdk.common.card.containers.LaminatorInfo;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.settings.SettingsException;

import java.util.Map;

/**
 * Operations on the laminator attached to the printer: calibration, card count, odometer values,
 * sensor states and values, status, and restoring its default configuration. ConnectionException
 * always means the connection to the printer could not be opened. Which failures surface as
 * ZebraCardException and which as SettingsException varies by method, so callers should handle
 * both. Map results are keyed by name, and the interface fixes no key set, so callers must not
 * assume a particular key is present. getLaminatorInformation describes a status only if a
 * laminator is attached.
 */
public interface LaminatorUtilZmotif
{
	/**
	 * This function causes the Laminator to cycle through a calibration cycle.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An internal library error occurred
	 * @throws SettingsException A printer error occurred while attempting to calibrate the laminator
	 */
	void calibrateLaminate() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This function will retrieve an object containing information about the number of cards that have passed through the laminator.
	 * @return Object containing information about laminator card count
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException Internal library error
	 * @throws SettingsException A printer error occurred while attempting to retrieve the laminator card count
	 */
	LaminatorCardCountInfo getLaminatorCardCount() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * Fetches various status code and error messages from the onboard Laminator.
	 * @return  A LaminatorInfo object containing laminator status (value and message), if one is attached.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException Internal library error
	 * @throws SettingsException A printer error occurred while attempting to retrieve the laminator status
	 */
	LaminatorInfo getLaminatorInformation() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This function requests the odometer information from the Laminator.
	 * @return Contains the odometer values
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException Internal library error
	 * @throws SettingsException A printer error occurred while attempting to retrieve the laminator odometer values
	 */
	Map<String, String> getLaminatorOdometerValues() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This function requests the laminator sensors from the Laminator.
	 * @return Contains the sensor definitions and states
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred retrieving the laminator sensor status
	 * @throws SettingsException An internal error occurred while attempting to retrieve the laminator sensor status
	 */
	Map<String, String> getLaminatorSensorStates() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This function requests the laminator sensor values from the Laminator.
	 * @return Contains the sensor definitions and values.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred retrieving the laminator sensor values
	 * @throws SettingsException An internal error occurred while attempting to retrieve the laminator sensor values
	 */
	Map<String, String> getLaminatorSensorValues() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This function requests the laminator status.
	 * @return The status message
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException An error occurred retrieving the laminator status
	 * @throws SettingsException An internal error occurred while attempting to retrieve the laminator status
	 */
	String getLaminatorStatus() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * This function restores the laminator default configuration.
	 * @throws ConnectionException An error occurred while attempting to open connection to the printer
	 * @throws ZebraCardException Internal library error
	 * @throws SettingsException A printer error occurred while attempting to restore the laminator configuration
	 */
	void restoreLaminatorDefaultConfiguration() throws ConnectionException, ZebraCardException, SettingsException;
}
