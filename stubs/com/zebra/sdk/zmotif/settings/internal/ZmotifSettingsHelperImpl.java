// Stand-in for the card-printer SDK's ZMotif settings helper (the SDK can't be had here): each typed call reads or
// writes the printer settings it names through the printer's settings, using the project's CustomCardUtil,
// NetworkParametersUtil, WirelessParametersUtil and MagEncoderParametersUtil for the grouped ones, and the ZMotif
// command helpers for the configuration document, capabilities and calibration tables.
package com.zebra.sdk.zmotif.settings.internal;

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
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.util.internal.JacksonObjectMapperFactory;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.printer.internal.ZmotifZebraPrinter;
import com.zebra.sdk.zmotif.settings.SettingsHelperUtilZmotif;
import com.zebra.sdk.zmotif.xml.internal.XmlBuilder;
import com.zebra.sdk.zmotif.xml.internal.XmlParser;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ZmotifSettingsHelperImpl implements SettingsHelperUtilZmotif {
    private final ZebraCardPrinter printer;

    public ZmotifSettingsHelperImpl(ZebraCardPrinter printer) {
        this.printer = printer;
    }

    private ParameterInfo param(String key) throws SettingsException {
        Setting setting = printer.getAllSettings().get(key);
        if (setting == null) throw new SettingsException("Setting [" + key + "] not found.");
        return Utilities.settingToParameterInfo(setting);
    }

    private void set(String key, Object value) throws SettingsException {
        printer.setSetting(key, String.valueOf(value));
    }

    private static String name(Enum<?> value) {
        return value.name().toLowerCase(Locale.US);
    }

    private CommandHelperUtil helpers() {
        return ((ZmotifZebraPrinter) printer).getHelpers();
    }

    private Map<String, String> values() throws SettingsException {
        return printer.getAllSettingValues();
    }

    @Override
    public String getConfiguration() throws ConnectionException {
        try {
            return XmlBuilder.buildXmlFromMap("config", values(), false);
        } catch (SettingsException e) {
            throw new ConnectionException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void setConfiguration(String config) throws ConnectionException, ZebraCardException, SettingsException {
        try {
            printer.setSettings(XmlParser.buildMapFromXmlDocument(config));
        } catch (IOException e) {
            throw new ZebraCardException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void setCustomCardConfiguration(CardTypeInfo info) throws ZebraCardException, SettingsException {
        printer.setSettings(CustomCardUtil.buildCustomCardSettingsMap("custom_cards.custom" + info.type + ".", info));
    }

    @Override
    public CardTypeInfo getCustomCardConfiguration(CustomCard type) throws SettingsException {
        return CustomCardUtil.populateCustomCardInfo(printer.getAllSettings(), "custom_cards." + name(type) + ".");
    }

    @Override public void setCleaningInterval(CleaningPath type, int minutes) throws SettingsException { set("cleaning." + name(type) + ".interval", minutes); }
    @Override public ParameterInfo getCleaningInterval(CleaningPath type) throws ConnectionException, SettingsException { return param("cleaning." + name(type) + ".interval"); }
    @Override public void setCleanWarningThreshold(int threshold) throws SettingsException { set("cleaning.warning_threshold", threshold); }
    @Override public ParameterInfo getCleanWarningThreshold() throws ConnectionException, SettingsException { return param("cleaning.warning_threshold"); }

    @Override
    public void setOCPParameters(OCPSettings settings) throws ZebraCardException, SettingsException {
        printer.setSettings(settings.values);
    }

    @Override
    public OCPSettings getOCPParameters() throws ConnectionException, SettingsException {
        OCPSettings settings = new OCPSettings();
        settings.values.putAll(Utilities.filterMap("ocp", values()));
        return settings;
    }

    @Override public void setPanelPowerLevel(PanelType type, byte value) throws SettingsException { set("power." + name(type), value); }
    @Override public ParameterInfo getPanelPowerLevel(PanelType type) throws ConnectionException, SettingsException { return param("power." + name(type)); }

    @Override
    public void setNetworkParameters(NetworkInfo parameters) throws ZebraCardException, SettingsException {
        printer.setSettings(NetworkParametersUtil.buildNetworkParametersMap(parameters));
    }

    @Override
    public NetworkInfo getNetworkParameters() throws SettingsException {
        NetworkInfo info = new NetworkInfo();
        NetworkParametersUtil.populateNetworkInfo(info, values());
        return info;
    }

    @Override
    public void setWirelessParameters(WirelessNetworkInfo parameters) throws ZebraCardException, SettingsException {
        printer.setSettings(WirelessParametersUtil.buildWirelessParametersMap(parameters));
    }

    @Override
    public WirelessNetworkInfo getWirelessParameters() throws SettingsException {
        WirelessNetworkInfo info = new WirelessNetworkInfo();
        WirelessParametersUtil.populateWirelessNetworkInfo(info, values());
        return info;
    }

    @Override
    public void setMagneticEncoderOffsets(MagneticEncoderOffsetInfo offsets) throws ConnectionException, ZebraCardException, SettingsException {
        printer.setSettings(MagEncoderParametersUtil.buildMagOffsetsMap(offsets));
    }

    @Override
    public MagneticEncoderOffsetInfo getMagneticEncoderOffsets() throws ConnectionException, ZebraCardException, SettingsException {
        MagneticEncoderOffsetInfo offsets = new MagneticEncoderOffsetInfo();
        offsets.xOffset = param("mech_adjustments.card_mag_x_offset");
        for (TrackNumber track : TrackNumber.values()) {
            offsets.startSentinel.put(track, param("mag_start_sentinel_corrections." + name(track)));
        }
        return offsets;
    }

    @Override public void setErrorControlLevel(ErrorControlLevel level) throws SettingsException { set("error_control", name(level)); }

    @Override
    public ErrorControlLevel getErrorControlLevel() throws ConnectionException, SettingsException {
        String value = printer.getSettingValue("error_control");
        for (ErrorControlLevel level : ErrorControlLevel.values()) if (level.name().equalsIgnoreCase(value)) return level;
        throw new SettingsException("Unknown error control level [" + value + "].");
    }

    @Override public void setHeadResistance(int headResistance) throws SettingsException { set("head_resistance", headResistance); }
    @Override public ParameterInfo getHeadResistance() throws ConnectionException, SettingsException { return param("head_resistance"); }
    @Override public ParameterInfo getContactlessSmartCardOffset(String type) throws ConnectionException, SettingsException { return param("mech_adjustments.contactless_offset." + type.toLowerCase(Locale.US)); }
    @Override public void setContactlessSmartCardOffset(String type, int value) throws ConnectionException, SettingsException { set("mech_adjustments.contactless_offset." + type.toLowerCase(Locale.US), value); }
    @Override public ParameterInfo getSmartCardOffset() throws ConnectionException, SettingsException { return param("mech_adjustments.contact_offset"); }
    @Override public void setSmartCardOffset(int value) throws SettingsException { set("mech_adjustments.contact_offset", value); }

    @Override
    public Timeout getStandbyTimeout() throws ConnectionException, SettingsException {
        String value = printer.getSettingValue("standby_timeout");
        for (Timeout timeout : Timeout.values()) if (timeout.name().equalsIgnoreCase(value)) return timeout;
        throw new SettingsException("Unknown standby timeout [" + value + "].");
    }

    @Override public void setStandbyTimeout(Timeout value) throws SettingsException { set("standby_timeout", name(value)); }

    /** The printer's capabilities as an XML document; Media keeps only the media entries. */
    @Override
    public String getCapabilities(CapabilitiesType type) throws ConnectionException {
        try {
            Map<String, String> capabilities = helpers().getCapabilities(new ZMCBase.Response(), new CardError("getCapabilities"));
            if (type == CapabilitiesType.Media) capabilities = Utilities.filterMap("media", capabilities);
            return XmlBuilder.buildXmlFromMap("capabilities", capabilities, false);
        } catch (ZebraCardException | IOException e) {
            throw new ConnectionException(e.getLocalizedMessage(), e);
        }
    }

    @Override public void setLaminatorOffset(LaminatorOffsetType type, int value) throws SettingsException { set("laminator.offset." + name(type), value); }
    @Override public ParameterInfo getLaminatorOffset(LaminatorOffsetType type) throws ConnectionException, SettingsException { return param("laminator.offset." + name(type)); }
    @Override public void setTransferTemperatureOffset(TransferTemperatureType type, int value) throws SettingsException { set("transfer_temperature_offset." + name(type), value); }
    @Override public ParameterInfo getTransferTemperatureOffset(TransferTemperatureType type) throws ConnectionException, SettingsException { return param("transfer_temperature_offset." + name(type)); }

    @Override
    public String getCalibrationTableData(CalibrationTable table) throws ConnectionException, ZebraCardException {
        CardError error = new CardError("getCalibrationTableData");
        String data = helpers().getCalibrationLutData(table, new ZMCBase.Response(), error);
        if (error.getID() != 0) throw new ZebraCardException(error.getID(), error.getDesc());
        return data;
    }

    /** lutSettingsJSON is a JSON object of setting names and values. */
    @Override
    @SuppressWarnings("unchecked")
    public void loadCalibrationTableData(String lutSettingsJSON) throws ConnectionException, ZebraCardException {
        try {
            Map<String, Object> json = JacksonObjectMapperFactory.getInstance().readValue(lutSettingsJSON, Map.class);
            Map<String, String> settings = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : json.entrySet()) settings.put(entry.getKey(), String.valueOf(entry.getValue()));
            printer.setSettings(settings);
        } catch (IOException | SettingsException e) {
            throw new ZebraCardException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public Map<CalibrationTable, String> getCalibrationTableNames() throws ConnectionException, SettingsException {
        Map<CalibrationTable, String> names = new LinkedHashMap<>();
        for (CalibrationTable table : CalibrationTable.values()) names.put(table, printer.getSettingValue("lut." + name(table) + ".name"));
        return names;
    }

    @Override public void setActiveLUTTable(CalibrationTable table) throws SettingsException { set("lut.active", name(table)); }

    @Override
    public CalibrationTable getActiveLUTTable() throws ConnectionException, SettingsException {
        String value = printer.getSettingValue("lut.active");
        for (CalibrationTable table : CalibrationTable.values()) if (table.name().equalsIgnoreCase(value)) return table;
        throw new SettingsException("Unknown calibration table [" + value + "].");
    }
}
