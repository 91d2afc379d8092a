package com.zebra.sdk.common.card.device;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.CardCountInfo;
import com.zebra.sdk.common.card.containers.MagneticEncoderInfo;
import com.zebra.sdk.common.card.containers.MediaInfo;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.PrinterInfo;
import com.zebra.sdk.common.card.containers.PrinterStatusInfo;
import com.zebra.sdk.common.card.containers.SmartCardInfo;
import com.zebra.sdk.common.card.enumerations.TransferType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.printer.CardFirmwareUpdateHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.settings.SettingsException;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public interface DeviceUtil {
  /**
   * Gets printer information.
   *
   * @return {@link PrinterInfo} containing printer information
   * @throws ConnectionException if the communication link is not open
   */
  public PrinterInfo getPrinterInformation() throws ConnectionException;

  /**
   * Checks printer for alarm conditions.
   *
   * @return {@link AlarmInfo} containing whether or not an alarm was found, and if so what type of alarm is present
   * @throws ConnectionException if the communication link is not open
   */
  public AlarmInfo checkForAlarm() throws ConnectionException;

  /**
   * Gets the current status of the printer.
   *
   * @return {@link PrinterStatusInfo} containing the current printer status
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if printer status cannot be interpreted
   * @throws SettingsException if printer status cannot be retrieved
   */
  public PrinterStatusInfo getPrinterStatus() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Gets the current values for sensors on the printer.
   *
   * @return A map containing sensor names and their value ranges
   * @throws ConnectionException if the communication link is not open
   * @throws SettingsException if printer sensor info cannot be retrieved
   */
  public Map<String, String> getSensorValues() throws ConnectionException, SettingsException;

  /**
   * Gets basic information on sensors on the printer including current values and whether they are adjustable.
   *
   * @return A map containing sensor names and their current values
   * @throws ConnectionException if the communication link is not open
   * @throws SettingsException if printer sensor info cannot be retrieved
   */
  public Map<String, String> getSensorStates() throws ConnectionException, SettingsException;

  /**
   * Gets the state of a smart card on the printer. Determine whether the printer contains an encoder
   * supporting contact or contactless smart cards.
   *
   * @return {@link SmartCardInfo} containing contact and contactless smart card info
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if information for smart card encoder is not found
   * @throws SettingsException if the value for the smart card config is not found
   * @deprecated
   */
  @Deprecated
  public SmartCardInfo getSmartCardConfiguration() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Gets the smart card configuration values.
   *
   * @return A map with the smart card configuration types as the key, and their current values as
   *         the map value.
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if information for smart card encoder is not found
   * @throws SettingsException if the value for the smart card config is not found
   */
  public Map<String, String> getSmartCardConfigurations() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Gets information about the magnetic encoder of the connected printer.
   *
   * @return {@link MagneticEncoderInfo} indicating the status of the magnetic header as well as track parity(s)
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if information for magnetic track encoder is not found
   * @throws SettingsException if information for magnetic track encoder cannot be interpreted
   */
  public MagneticEncoderInfo getMagneticEncoderConfiguration() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Gets information about the number of cards that have passed through the printer.
   *
   * @return {@link CardCountInfo} indicating the total number of cards to pass through the printer, the number of cards printed, and the number of cards passed
   * @throws ConnectionException if the communication link is not open
   * @throws SettingsException if card count information cannot be interpreted
   */
  public CardCountInfo getCardCount() throws ConnectionException, SettingsException;

  /**
   * Gets information about the currently installed media.
   *
   * @return {@link MediaInfo} containing a list of media information
   * @throws ConnectionException if the communication link is not open
   * @throws SettingsException if media information cannot be interpreted
   */
  public List<MediaInfo> getMediaInformation() throws ConnectionException, SettingsException;

  /**
   * Gets information about the printer's OCP display.
   *
   * @return {@link OCPDisplayInfo} containing the current text displayed, text brightness and OCP
   *         display power options.
   * @throws ConnectionException if the communication link is not open
   * @throws SettingsException if OCP display information cannot be interpreted
   */
  public OCPDisplayInfo getOCPDisplay() throws ConnectionException, SettingsException;

  /**
   * Sets the values of the printer's OCP display to the supplied {@link OCPDisplayInfo}.
   * 
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if the display values cannot be set correctly
   * @throws SettingsException if display values cannot be set on the printer
   */
  public void setOCPDisplay(OCPDisplayInfo ocpDisplayInfo) throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Clears a busy condition on the OCP display.
   * 
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if an error occurs while trying to reset the printer error remotely
   * @throws SettingsException if command failed but driver attempted to interpret a printer
   *         response
   */
  public void clearOCPDisplay(boolean keepSetting) throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Gets printing capability information for the printer.
   *
   * @return {@link TransferType} containing the print capability
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if unable to determine the print capability of the printer
   * @throws SettingsException if print capability info cannot be retrieved from the printer
   */
  public TransferType getPrintCapability() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Whether or not the printer has a laminator.
   *
   * @return True if printer has a laminator, false otherwise
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if cannot determine whether printer has laminator
   * @throws SettingsException if laminator info not retrieved from printer
   */
  public boolean hasLaminator() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Whether or not the printer has a magnetic encoder.
   *
   * @return True if printer has a magnetic encoder, false otherwise
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if cannot determine whether printer has magnetic encoder
   * @throws SettingsException if magnetic encoder info not retrieved from printer
   */
  public boolean hasMagneticEncoder() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Whether or not the printer has an encoder supporting contact or contactless smart cards.
   *
   * @return True if printer has a smart card encoder, false otherwise
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if cannot determine whether printer has smart card encoder
   * @throws SettingsException if smart card encoder info not retrieved from printer
   */
  public boolean hasSmartCardEncoder() throws ConnectionException, ZebraCardException, SettingsException;

  /**
   * Performs a printer reset.
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if printer or connection returns an error
   */
  public void reset() throws ConnectionException, ZebraCardException;

  /**
   * Attempts to update the firmware on the printer from a firmware file.
   *
   * @param filePath The absolute path of a firmware file
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if firmware file cannot be parsed
   * @throws FileNotFoundException if firmware file does not exist
   */
  public void updateFirmware(String filePath) throws ConnectionException, ZebraCardException, FileNotFoundException;

  /**
   * Attempts to update the firmware on the printer from a firmware file, reporting progress to a handler.
   *
   * @param filePath The absolute path of a firmware file
   * @param handler The callback instance for firmware update methods
   * @throws ConnectionException if the communication link is not open
   * @throws ZebraCardException if firmware file cannot be parsed
   * @throws FileNotFoundException if firmware file does not exist, is empty, or cannot be read
   * @throws DiscoveryException if a printer cannot be discovered
   */
  public void updateFirmware(String filePath, CardFirmwareUpdateHandler handler) throws ConnectionException, ZebraCardException, DiscoveryException, FileNotFoundException, TimeoutException;

  /**
   * Registers an alarm handler to the callback instance.
   *
   * @param alarmHandler
   *          The alarm handler to register
   */
  public void registerAlarmHandler(AlarmHandler alarmHandler);
}
