package com.zebra.sdk.zmotif.settings;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.MagneticEncoderOffsetInfo;
import com.zebra.sdk.common.card.containers.NetworkInfo;
import com.zebra.sdk.common.card.containers.OCPSettings;
import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.common.card.containers.WirelessNetworkInfo;
import com.zebra.sdk.common.card.enumerations.CalibrationTable;
import com.zebra.sdk.common.card.enumerations.CapabilitiesType;
import com.zebra.sdk.common.card.enumerations.CleaningPath;
import com.zebra.sdk.common.card.enumerations.CustomCard;
import com.zebra.sdk.common.card.enumerations.ErrorControlLevel;
import com.zebra.sdk.common.card.enumerations.LaminatorOffsetType;
import com.zebra.sdk.common.card.enumerations.PanelType;
import com.zebra.sdk.common.card.enumerations.Timeout;
import com.zebra.sdk.common.card.enumerations.TransferTemperatureType;
import com.zebra.sdk.common.card.enumerations.TransferType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.settings.SettingsException;

import java.util.Map;

/**
 * SettingsHelperUtility which has the set of information which allows you to
 * query or change the printer's settings.
 */
public interface SettingsHelperUtilZmotif {

    /**
     * Enables you to retrieve the card configuration for each of the major groups
     * that define a card on a given printer object.
     *
     * @return the card information.
     * @throws ConnectionException
     */
    String getConfiguration() throws ConnectionException;

    /**
     * Enables you to set the card configuration for each of
     * the major groups that define a card on a given printer object.
     *
     * @param config - the configuration to set on the printer.
     * @throws ConnectionException
     * @throws ZebraCardException
     * @throws SettingsException
     */
    void setConfiguration(String config) throws ConnectionException, ZebraCardException, SettingsException;

    /**
     * Allows you to set the card type specific settings on a given printer
     * object.
     *
     * @param customCardInfo - the card information which needs to be set on the printer.
     * @throws ZebraCardException
     * @throws SettingsException
     */
    void setCustomCardConfiguration(CardTypeInfo customCardInfo) throws ZebraCardException, SettingsException;

    /**
     * Allows you to retrieve the card type specific settings on a given printer
     * object.
     *
     * @param type - type of the card whose information needs to be fetched from the printer.
     * @return the card information.
     * @throws SettingsException
     */
    CardTypeInfo getCustomCardConfiguration(CustomCard type) throws SettingsException;

    /**
     * Sets the interval between cleaning events.
     *
     * @param type    - the cleaning path type.
     * @param minutes - interval time in minutes.
     * @throws SettingsException
     */
    void setCleaningInterval(CleaningPath type, int minutes) throws SettingsException;

    /**
     * Allows you to retrieve the interval between cleaning events for the given cleaning path.
     *
     * @param type - the cleaning path type.
     * @return the interval between cleaning events.
     * @throws ConnectionException
     * @throws SettingsException
     */
    ParameterInfo getCleaningInterval(CleaningPath type) throws ConnectionException, SettingsException;

    /**
     * Sets the amount of remaining cleanings before a warning is given to clean the printer.
     *
     * @param threshold - warning will be given when this number of cleanings remain.
     * @throws SettingsException
     */
    void setCleanWarningThreshold(int threshold) throws SettingsException;

    /**
     * Allows you to retrieve the amount of remaining cleanings before a warning is given to clean the printer.
     *
     * @return the amount of remaining cleanings before a warning is given to clean the printer.
     * @throws ConnectionException
     * @throws SettingsException
     */
    ParameterInfo getCleanWarningThreshold() throws ConnectionException, SettingsException;

    /**
     * Sets the OCP parameters.
     *
     * @param setting - the OCP settings.
     * @throws ZebraCardException
     * @throws SettingsException
     */
    void setOCPParameters(OCPSettings setting) throws ZebraCardException, SettingsException;

    /**
     * Retrieves the OCP parameters stored in the printer.
     *
     * @return the OCP settings.
     * @throws ConnectionException
     * @throws SettingsException
     */
    OCPSettings getOCPParameters() throws ConnectionException, SettingsException;

    /**
     * Sets the power level of the given panel type.
     *
     * @param panelType - the panel type.
     * @param value     - the percent value to adjust.
     * @throws SettingsException
     */
    void setPanelPowerLevel(PanelType panelType, byte value) throws SettingsException;

    /**
     * Allows you to retrieve the power level of the given panel type.
     *
     * @param type - the panel type.
     * @return the power level of the panel.
     * @throws ConnectionException
     * @throws SettingsException
     */
    ParameterInfo getPanelPowerLevel(PanelType type) throws ConnectionException, SettingsException;

    /**
     * Sets the network parameters.
     *
     * @param parameters - supported network parameters.
     * @throws ZebraCardException
     * @throws SettingsException
     */
    void setNetworkParameters(NetworkInfo parameters) throws ZebraCardException, SettingsException;

    /**
     * Returns the current network parameters.
     *
     * @return the current network parameters.
     * @throws SettingsException
     */
    NetworkInfo getNetworkParameters() throws SettingsException;

    /**
     * Sets the wireless parameters of the printer.
     *
     * @param parameters - supported wireless parameters.
     * @throws ZebraCardException
     * @throws SettingsException
     */
    void setWirelessParameters(WirelessNetworkInfo parameters) throws ZebraCardException, SettingsException;

    /**
     * Returns the current wireless parameters.
     *
     * @return the current wireless parameters on the printer.
     * @throws SettingsException
     */
    WirelessNetworkInfo getWirelessParameters() throws SettingsException;

    /**
     * Allows you to set the offsets of the mag encoder.
     *
     * @param offsets - contains the X offset and the individual start
     *                sentinel offsets.
     * @throws SettingsException
     */
    void setMagneticEncoderOffsets(MagneticEncoderOffsetInfo offsets) throws ConnectionException, ZebraCardException, SettingsException;

    /**
     * Returns the offsets of the mag encoder.
     *
     * @return the magnetic encoder X offset and start sentinel offsets.
     * @throws SettingsException
     */
    MagneticEncoderOffsetInfo getMagneticEncoderOffsets() throws ConnectionException, ZebraCardException, SettingsException;

    /**
     * Sets the error control level on a printer object.
     *
     * @param level - level to set as an <code>ErrorControlLevel</code> object.
     * @throws SettingsException
     */
    void setErrorControlLevel(ErrorControlLevel level) throws SettingsException;

    /**
     * Returns the error control level from the printer as an ErrorControlLevel.
     *
     * @return the current {@link ErrorControlLevel} level from the printer.
     * @throws SettingsException
     */
    ErrorControlLevel getErrorControlLevel() throws ConnectionException, SettingsException;

    /**
     * Allows to set the head resistance on a printer object.
     *
     * @param headResistance - the new head resistance.
     * @throws SettingsException
     */
    void setHeadResistance(int headResistance) throws SettingsException;

    /**
     * Allows to get the head resistance from a printer object.
     *
     * @return ParameterInfo
     */
    ParameterInfo getHeadResistance() throws ConnectionException, SettingsException;

    /**
     * Allows you to retrieve the smart card offset for the given type.
     *
     * @param type - the Contact or Contactless type
     * @return the smart card offset on the printer.
     * @throws ConnectionException
     * @throws SettingsException
     */
    ParameterInfo getContactlessSmartCardOffset(String type) throws ConnectionException, SettingsException;

    /**
     * Allows you to increase or decrease the amount of the voltage being output to the smart card
     * reader of the given type.
     *
     * @param type     - the Contact or Contactless type.
     * @param newValue - the value that will be used to adjust the smartcard reader.
     * @throws SettingsException
     */
    void setContactlessSmartCardOffset(String type, int newValue) throws ConnectionException, SettingsException;

    /**
     * Allows you to retrieve the smart card offset.
     *
     * @return the smart card offset on the printer.
     * @throws ConnectionException
     * @throws SettingsException
     */
    ParameterInfo getSmartCardOffset() throws ConnectionException, SettingsException;

    /**
     * Allows you to increase or decrease the amount of the voltage being output to the
     * smart card readers.
     *
     * @param newValue - the value that will be used to adjust the smartcard reader.
     * @throws SettingsException
     */
    void setSmartCardOffset(int newValue) throws SettingsException;

    /**
     * Allows you to retrieve the duration before the printer goes
     * into standby.
     *
     * @return the standby timeout on the printer represented as an enum.
     * @throws SettingsException
     * @throws ConnectionException
     */
    Timeout getStandbyTimeout() throws ConnectionException, SettingsException;

    /**
     * Allows you to set the duration before the printer goes
     * into standby.
     *
     * @param newValue - new standby timeout to set to the printer represented as an enum.
     * @throws SettingsException
     */
    void setStandbyTimeout(Timeout newValue) throws SettingsException;

    /**
     * Returns the printer capabilities of the given type.
     *
     * @param type - A value from the CapabilitiesType enum.
     * @return the capabilities of the printer.
     * @throws ConnectionException
     */
    String getCapabilities(CapabilitiesType type) throws ConnectionException;

    /**
     * Allows you to set the laminator offset in the printer.
     *
     * @param laminatorOffsetType - {@link LaminatorOffsetType} whose value needs to be set.
     * @param newValue            - to set to the printer.
     * @throws SettingsException
     */
    void setLaminatorOffset(LaminatorOffsetType laminatorOffsetType, int newValue) throws SettingsException;

    /**
     * Allows you to retrieve the value of the laminator offset.
     *
     * @param laminatorOffsetType - the {@link LaminatorOffsetType} to query the offset for.
     * @return the laminator offset.
     * @throws SettingsException
     */
    ParameterInfo getLaminatorOffset(LaminatorOffsetType laminatorOffsetType) throws ConnectionException, SettingsException;

    /**
     * Allows you to set the temperature offset that may be set.
     *
     * @param transferTemperatureType - {@link TransferTemperatureType} whose value needs to be set.
     * @param newValue                - value to set to the printer.
     * @throws SettingsException
     */
    void setTransferTemperatureOffset(TransferTemperatureType transferTemperatureType, int newValue) throws SettingsException;

    /**
     * Allows you to retrieve the values of the temperature offset that may be set.
     *
     * @param transferTemperatureType - {@link TransferTemperatureType} to query the temperature offsets for.
     * @return the temperature offset that may be set.
     * @throws SettingsException
     */
    ParameterInfo getTransferTemperatureOffset(TransferTemperatureType transferTemperatureType) throws ConnectionException, SettingsException;

    /**
     * Allows you to retrieve the calibration data from the Zmotif given a calibration table {@link CalibrationTable}.
     *
     * @param table - the {@link CalibrationTable} to get the settings from.
     * @return the configuration for a given calibration table.
     * @throws ConnectionException
     * @throws ZebraCardException
     */
    String getCalibrationTableData(CalibrationTable table) throws ConnectionException, ZebraCardException;

    /**
     * Allows you to Load the specified calibration table data to the printer.
     *
     * @param lutSettingsJSON - the JSON containing the LUT settings to be transferred to the printer.
     * @throws ConnectionException
     * @throws ZebraCardException
     */
    void loadCalibrationTableData(String lutSettingsJSON) throws ConnectionException, ZebraCardException;

    /**
     * Returns the names of the LUT tables.
     *
     * @return a map of the LUT table names.
     * @throws ConnectionException
     * @throws SettingsException
     */
    Map<CalibrationTable, String> getCalibrationTableNames() throws ConnectionException, SettingsException;

    /**
     * Sets the active LUT table in the printer.
     *
     * @param calibrationTable - the new {@link CalibrationTable} that will be active.
     * @throws SettingsException
     */
    void setActiveLUTTable(CalibrationTable calibrationTable) throws SettingsException;

    /**
     * Retrieves the active LUT table off the printer.
     *
     * @return the currently active {@link CalibrationTable} in use by the printer.
     * @throws ConnectionException
     * @throws SettingsException
     */
    CalibrationTable getActiveLUTTable() throws ConnectionException, SettingsException;

}
