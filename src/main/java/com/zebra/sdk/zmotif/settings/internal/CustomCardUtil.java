package com.zebra.sdk.zmotif.settings.internal;

import builders.ErrorMapBuilder;

import lookup.SettingLookup;

import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.LaminatorAdjustments;
import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.common.card.containers.TransferSpeeds;
import com.zebra.sdk.common.card.containers.TransferTemps;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.settings.Setting;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Converts between a CardTypeInfo and the flat setting-name maps used for a card type. Names are
 * the group path, such as "transfer_temps.top_single", joined to a caller-supplied prefix.
 */
public class CustomCardUtil {

    /**
     * Builds a map of the custom card settings.
     *
     * @param prefix   - the prefix to use for the setting names
     * @param cardInfo - the CardTypeInfo Object that contains the information for the map.
     * @return the built Map
     */
    public static Map<String, String> buildCustomCardSettingsMap(String prefix, CardTypeInfo cardInfo) {
        // A LinkedHashMap keeps insertion order, so entries come out grouped as card information,
        // transfer temperatures, transfer speeds, then laminator adjustments.
        Map<String, String> settings = new LinkedHashMap<>();
        buildCustomCardTypeInfo(prefix, cardInfo, settings);
        buildCustomCardTransferTemps(prefix, cardInfo, settings);
        buildCustomCardTransferSpeeds(prefix, cardInfo, settings);
        buildCustomCardLaminatorAdj(prefix, cardInfo, settings);
        return settings;
    }

    /**
     * Adds the card information settings to the map.
     *
     * @param prefix   - the prefix to use for the setting names
     * @param cardInfo - the CardTypeInfo Object that contains the information for the map.
     * @param settings - the map to fill
     */
    public static void buildCustomCardTypeInfo(String prefix, CardTypeInfo cardInfo, Map<String, String> settings) {
        // Null fields are left out of the map rather than sent. Empty strings are treated like
        // null, so a blank description or coercivity is never written.
        if (cardInfo.description != null && !cardInfo.description.isEmpty()) {
            settings.put(ErrorMapBuilder.withPrefix(prefix, "information.description"), cardInfo.description);
        }
        if (cardInfo.thickness != null) {
            settings.put(ErrorMapBuilder.withPrefix(prefix, "information.thickness"), Byte.toString(cardInfo.thickness));
        }
        if (cardInfo.magStripe != null) {
            // Booleans are written as "yes"/"no", the same words populateCustomCardInfo compares
            // against when reading.
            settings.put(ErrorMapBuilder.withPrefix(prefix, "information.mag_stripe"), cardInfo.magStripe ? "yes" : "no");
        }
        if (cardInfo.coercivity != null && !cardInfo.coercivity.isEmpty()) {
            settings.put(ErrorMapBuilder.withPrefix(prefix, "information.coercivity"), cardInfo.coercivity);
        }
        if (cardInfo.contactEncode != null) {
            settings.put(ErrorMapBuilder.withPrefix(prefix, "information.contact_encode"), cardInfo.contactEncode ? "yes" : "no");
        }
        if (cardInfo.contactlessEncode != null) {
            settings.put(ErrorMapBuilder.withPrefix(prefix, "information.non_contact_encode"), cardInfo.contactlessEncode ? "yes" : "no");
        }
    }

    /**
     * Adds the transfer temperature settings to the map.
     *
     * @param prefix   - the prefix to use for the setting names
     * @param cardInfo - the CardTypeInfo Object that contains the information for the map.
     * @param settings - the map to fill
     */
    public static void buildCustomCardTransferTemps(String prefix, CardTypeInfo cardInfo, Map<String, String> settings) {
        // A group is written only if both the container and the entry's value are non-null. Each
        // value is cast to Integer, so a value of another boxed type throws ClassCastException.
        if (cardInfo.transferTemps != null) {
            if (cardInfo.transferTemps.topSingle != null && cardInfo.transferTemps.topSingle.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_temps.top_single"), Integer.toString((Integer) cardInfo.transferTemps.topSingle.value));
            }
            if (cardInfo.transferTemps.bottomSingle != null && cardInfo.transferTemps.bottomSingle.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_temps.bot_single"), Integer.toString((Integer) cardInfo.transferTemps.bottomSingle.value));
            }
            if (cardInfo.transferTemps.topDouble != null && cardInfo.transferTemps.topDouble.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_temps.top_double"), Integer.toString((Integer) cardInfo.transferTemps.topDouble.value));
            }

            if (cardInfo.transferTemps.bottomDouble != null && cardInfo.transferTemps.bottomDouble.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_temps.bot_double"), Integer.toString((Integer) cardInfo.transferTemps.bottomDouble.value));
            }
        }
    }

    /**
     * Adds the transfer speed settings to the map.
     *
     * @param prefix   - the prefix to use for the setting names
     * @param cardInfo - the CardTypeInfo Object that contains the information for the map.
     * @param settings - the map to fill
     */
    public static void buildCustomCardTransferSpeeds(String prefix, CardTypeInfo cardInfo, Map<String, String> settings) {
        if (cardInfo.transferSpeeds != null) {
            if (cardInfo.transferSpeeds.inputSingle != null && cardInfo.transferSpeeds.inputSingle.value != null) {
                // Locale.US keeps '.' as the decimal separator whatever the default locale is. Two
                // places are always written, so 1.5 becomes "1.50". Values must be Doubles,
                // because an Integer here throws ClassCastException.
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.input_single"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.inputSingle.value));
            }
            if (cardInfo.transferSpeeds.outputSingle != null && cardInfo.transferSpeeds.outputSingle.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.output_single"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.outputSingle.value));
            }
            if (cardInfo.transferSpeeds.inputDouble != null && cardInfo.transferSpeeds.inputDouble.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.input_double"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.inputDouble.value));
            }
            if (cardInfo.transferSpeeds.outputDouble != null && cardInfo.transferSpeeds.outputDouble.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.output_double"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.outputDouble.value));
            }
            if (cardInfo.transferSpeeds.inputSingleUV != null && cardInfo.transferSpeeds.inputSingleUV.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.input_single_uv"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.inputSingleUV.value));
            }
            if (cardInfo.transferSpeeds.outputSingleUV != null && cardInfo.transferSpeeds.outputSingleUV.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.output_single_uv"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.outputSingleUV.value));
            }
            if (cardInfo.transferSpeeds.inputDoubleUV != null && cardInfo.transferSpeeds.inputDoubleUV.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.input_double_uv"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.inputDoubleUV.value));
            }
            if (cardInfo.transferSpeeds.outputDoubleUV != null && cardInfo.transferSpeeds.outputDoubleUV.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "transfer_speeds.output_double_uv"), String.format(Locale.US, "%.2f", (Double) cardInfo.transferSpeeds.outputDoubleUV.value));
            }
        }
    }

    /**
     * Adds the laminator adjustment settings to the map.
     *
     * @param prefix   - the prefix to use for the setting names
     * @param cardInfo - the CardTypeInfo Object that contains the information for the map.
     * @param settings - the map to fill
     */
    public static void buildCustomCardLaminatorAdj(String prefix, CardTypeInfo cardInfo, Map<String, String> settings) {
        if (cardInfo.laminatorAdjustments != null) {
            if (cardInfo.laminatorAdjustments.topTemp != null && cardInfo.laminatorAdjustments.topTemp.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "laminator_adjustments.top_temp_adjust"), Integer.toString((Integer) cardInfo.laminatorAdjustments.topTemp.value));
            }
            if (cardInfo.laminatorAdjustments.bottomTemp != null && cardInfo.laminatorAdjustments.bottomTemp.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "laminator_adjustments.bot_temp_adjust"), Integer.toString((Integer) cardInfo.laminatorAdjustments.bottomTemp.value));
            }
            if (cardInfo.laminatorAdjustments.speed != null && cardInfo.laminatorAdjustments.speed.value != null) {
                settings.put(ErrorMapBuilder.withPrefix(prefix, "laminator_adjustments.speed_adjust"), Integer.toString((Integer) cardInfo.laminatorAdjustments.speed.value));
            }
        }
    }

    /**
     * Builds the CardTypeInfo container with a collection map of settings.
     *
     * @param prefix   - the prefix to use for the setting names
     * @param settings the list of the settings
     * @return the CardTypeInfo container from the printer
     */
    public static CardTypeInfo populateCustomCardInfo(Map<String, Setting> settings, String prefix) {
        // The result is never null. Any group whose marker key is missing stays null on the
        // returned object.
        CardTypeInfo cardInfo = new CardTypeInfo();

        // the information.type setting is present if this card has any card information
        if (settings.containsKey(prefix + "information.type")) {

            // Once information.type is present, the other information keys are read without checks
            // and getValue() is called on each lookup directly, so they are expected to exist
            // alongside it.
            cardInfo.coercivity = SettingLookup.find(prefix, "information.coercivity", settings).getValue();
            // Only an exact "yes" reads as true. Any other value, including "Yes", reads as false.
            cardInfo.contactEncode = SettingLookup.find(prefix, "information.contact_encode", settings).getValue().equals("yes");
            cardInfo.contactlessEncode = SettingLookup.find(prefix, "information.non_contact_encode", settings).getValue().equals("yes");
            cardInfo.description = SettingLookup.find(prefix, "information.description", settings).getValue();
            cardInfo.magStripe = SettingLookup.find(prefix, "information.mag_stripe", settings).getValue().equals("yes");
            // Byte.parseByte throws NumberFormatException for non-numeric text or values outside
            // -128..127.
            cardInfo.thickness = Byte.parseByte(SettingLookup.find(prefix, "information.thickness", settings).getValue());
            // type is read here but buildCustomCardTypeInfo never writes it.
            cardInfo.type = Byte.parseByte(SettingLookup.find(prefix, "information.type", settings).getValue());

            // the part number is only read if it is available
            if(settings.containsKey(prefix + "information.zebra_part_number")) {
                // partNumber stays null when the key is absent.
                cardInfo.partNumber = SettingLookup.find(prefix, "information.zebra_part_number", settings).getValue();
            }
        }



        // the transfer_temps.top_single setting is present if this card has any transfer temperature settings
        if (settings.containsKey(prefix + "transfer_temps.top_single")) {

            // The whole group is created once its first key exists. The remaining keys in the
            // group are looked up without a presence check.
            cardInfo.transferTemps = new TransferTemps();
            cardInfo.transferTemps.topSingle = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_temps.top_single", settings));
            cardInfo.transferTemps.bottomSingle = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_temps.bot_single", settings));
            cardInfo.transferTemps.topDouble = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_temps.top_double", settings));
            cardInfo.transferTemps.bottomDouble = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_temps.bot_double", settings));
        }


        // the transfer_speeds.input_single setting is present if this card has any transfer speed settings
        if (settings.containsKey(prefix + "transfer_speeds.input_single")) {

            cardInfo.transferSpeeds = new TransferSpeeds();
            cardInfo.transferSpeeds.inputSingle = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.input_single", settings));
            cardInfo.transferSpeeds.outputSingle = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.output_single", settings));
            cardInfo.transferSpeeds.inputDouble = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.input_double", settings));
            cardInfo.transferSpeeds.outputDouble = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.output_double", settings));
            cardInfo.transferSpeeds.inputSingleUV = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.input_single_uv", settings));
            cardInfo.transferSpeeds.outputSingleUV = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.output_single_uv", settings));
            cardInfo.transferSpeeds.inputDoubleUV = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.input_double_uv", settings));
            cardInfo.transferSpeeds.outputDoubleUV = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "transfer_speeds.output_double_uv", settings));
        }

        // the laminator_adjustments.top_temp_adjust setting is present if this card has any laminator adjustments
        if (settings.containsKey(prefix + "laminator_adjustments.top_temp_adjust")) {
            cardInfo.laminatorAdjustments = new LaminatorAdjustments();
            cardInfo.laminatorAdjustments.topTemp = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "laminator_adjustments.top_temp_adjust", settings));
            cardInfo.laminatorAdjustments.bottomTemp = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "laminator_adjustments.bot_temp_adjust", settings));
            cardInfo.laminatorAdjustments.speed = Utilities.settingToParameterInfo(SettingLookup.find(prefix, "laminator_adjustments.speed_adjust", settings));
        }

        return cardInfo;
    }
}
