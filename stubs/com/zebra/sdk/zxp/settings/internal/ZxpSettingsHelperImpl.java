// Stand-in for the card-printer SDK's ZXP settings helper (the SDK can't be had here): each typed call reads or
// writes the printer setting it names through the printer's settings (ranges as ParameterInfo via Utilities).
package com.zebra.sdk.zxp.settings.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.MagneticEncoderOffsetInfo;
import com.zebra.sdk.common.card.containers.NetworkInfo;
import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.common.card.enumerations.ATMMode;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zxp.settings.SettingsHelperUtilZxp;
import java.util.Locale;

public class ZxpSettingsHelperImpl implements SettingsHelperUtilZxp {
    private final ZebraCardPrinter printer;

    public ZxpSettingsHelperImpl(ZebraCardPrinter printer) {
        this.printer = printer;
    }

    private ParameterInfo param(String key) throws SettingsException {
        Setting setting = printer.getAllSettings().get(key);
        if (setting == null) throw new SettingsException("Setting [" + key + "] not found.");
        return Utilities.settingToParameterInfo(setting);
    }

    private static String side(CardSide side) {
        return side.name().toLowerCase(Locale.US);
    }

    @Override public ATMMode getATMMode() throws ConnectionException, SettingsException { return ATMMode.valueOf(printer.getSettingValue("atm_mode")); }
    @Override public void setATMMode(ATMMode mode) throws SettingsException { printer.setSetting("atm_mode", mode.name()); }
    @Override public ParameterInfo getEndCardOffset() throws ConnectionException, SettingsException { return param("mech_adjustments.end_card_offset"); }
    @Override public void setEndCardOffset(int offset) throws SettingsException { printer.setSetting("mech_adjustments.end_card_offset", Integer.toString(offset)); }
    @Override public ParameterInfo getHeadResistance() throws ConnectionException, SettingsException { return param("imaging_parameters.head_resistance"); }
    @Override public ParameterInfo getMonochromeBias() throws ConnectionException, SettingsException { return param("imaging_parameters.monochrome_bias"); }
    @Override public void setMonochromeBias(int bias) throws SettingsException { printer.setSetting("imaging_parameters.monochrome_bias", Integer.toString(bias)); }
    @Override public boolean isCardPrefeed() throws ConnectionException, SettingsException { return "yes".equals(printer.getSettingValue("card_prefeed")); }
    @Override public void setCardPrefeed(boolean enabled) throws SettingsException { printer.setSetting("card_prefeed", enabled ? "yes" : "no"); }
    @Override public ParameterInfo getXOffset(CardSide side) throws ConnectionException, SettingsException { return param("mech_adjustments.card_x_offset_" + side(side)); }
    @Override public void setXOffset(CardSide side, int offset) throws SettingsException { printer.setSetting("mech_adjustments.card_x_offset_" + side(side), Integer.toString(offset)); }
    @Override public ParameterInfo getYOffset(CardSide side) throws ConnectionException, SettingsException { return param("mech_adjustments.card_y_offset_" + side(side)); }
    @Override public void setYOffset(CardSide side, int offset) throws SettingsException { printer.setSetting("mech_adjustments.card_y_offset_" + side(side), Integer.toString(offset)); }

    @Override
    public NetworkInfo getNetworkParameters() throws SettingsException {
        NetworkInfo info = new NetworkInfo();
        NetworkParametersUtil.populateNetworkInfo(info, printer.getAllSettings());
        return info;
    }

    @Override
    public MagneticEncoderOffsetInfo getMagneticEncoderOffsets() throws ConnectionException, ZebraCardException, SettingsException {
        MagneticEncoderOffsetInfo offsets = new MagneticEncoderOffsetInfo();
        offsets.xOffset = param("mech_adjustments.card_mag_x_offset");
        return offsets;
    }
}
