package com.zebra.sdk.zxp.job.internal;

import com.zebra.sdk.common.card.containers.JobConfigInfo;
import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.MonoConversionType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.RibbonPanelType;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.utilities.internal.Utilities;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zxp.job.JobControlHelperUtilZxp;
import com.zebra.sdk.zxp.printer.internal.ZxpZebraPrinter;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes job settings on the printer by string key, converting between enum values and
 * the text the printer stores.
 */
public class ZxpJobControlUtilImpl implements JobControlHelperUtilZxp {
	private ZebraCardPrinter printer;
	private JobControlProvider jobSettings = null;
	
	public ZxpJobControlUtilImpl(ZebraCardPrinter printer){
		this.printer = printer;
		// The printer must be a ZxpZebraPrinter or this cast throws ClassCastException. The job
		// control object is fetched once here, and only getMagCoercivity reads from it.
		jobSettings = ((ZxpZebraPrinter)this.printer).getJobControlSettings();
	}

	/**
	 * Gets the destination of the printer's card output.
     * 
     * @see CardDestination
	 * 
	 * @return {@code CardDestination} value.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
	 */	
	@Override
	public CardDestination getCardDestination() throws SettingsException {
		// Enum.valueOf needs the stored text to match a constant name exactly. Other text throws
		// IllegalArgumentException and null throws NullPointerException, and neither is wrapped as
		// SettingsException.
		return CardDestination.valueOf(printer.getJobSettingValue("card.destination"));
	}

	/**
	 * Returns the source of cards for the printer.
	 * @see CardSource
	 * @return {@code CardSource} enumeration value.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
	 */	
	@Override
	public CardSource getCardSource() throws SettingsException {
		return CardSource.fromString(printer.getJobSettingValue("card.source"));
	}

    /**
     * Returns the data source of the printer.
     * @see DataSource
     * @return {@code DataSource} enumeration set.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
     */
	@Override
	public EnumSet<DataSource> getDataSource() throws SettingsException {
		EnumSet<DataSource> source = EnumSet.noneOf(DataSource.class);
		try {
			// Every DataSource whose bits overlap the stored integer is added, so members with
			// values 1 and 2 are both returned for a stored 3. Non-numeric or null text makes
			// parseInt throw, and that is rewrapped below.
			int dataSource = Integer.parseInt(printer.getJobSettingValue("data_source"));
			
			for(DataSource select:DataSource.values()){
				if((select.getValue() & dataSource) != 0){
					source.add(select);
				}
			} 
			// A value matching no member comes back as the set holding only None, so callers never
			// receive an empty set.
			if (source.isEmpty()) {
				source = EnumSet.of(DataSource.None);
			}
			return source;
		} catch (NumberFormatException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Gets the coercivity value for the magnetic card encoder.
	 * @see CoercivityType
	 * @return Value of the {@code CoercivityType} for the printer.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
	 */
	@Override
	public CoercivityType getMagCoercivity() throws SettingsException {
		// Unlike the other getters, this reads through the job control object fetched in the
		// constructor, not through the printer's job settings.
		return CoercivityType.valueOf(((ZxpJobControl) jobSettings).getSettingById(
				"mag.coercivity").getValue());
	}

	/**
	 * Gets the magnetic encoding type.
	 * @see MagEncodingType
	 * @return {@code MagEncodingType} value.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
	 */
	@Override
	public MagEncodingType getMagEncodingType() throws SettingsException {
		return MagEncodingType.valueOf(printer.getJobSettingValue("mag.encoding_type"));
	}

	/**
	 * Gets the value for monochrome conversions.
     * @see MonoConversionType
	 * @param side {@code CardSide} to return the mono setting.
     * @return A {@code MonoConversionType} value.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
	 */
	@Override
	public MonoConversionType getMonochromeConversion(CardSide side) throws SettingsException {
		String jBkey = " ";

		// Any side other than Front, including null, selects the back key.
		if (side == CardSide.Front) {
			jBkey = "image.front.monochrome_optimization";
		} else {
			jBkey = "image.back.monochrome_optimization";
		}

		return MonoConversionType.valueOf(printer.getJobSettingValue(jBkey));
	}

	/**
	 * Gets the print optimization mode.
	 * @see PrintOptimizationMode 
	 * @return {@code PrintOptimizationMode} value.
     * @throws SettingsException Can throw a {@code SettingsException} when the job control setting
     * value is incorrect.
	 */	
	@Override
	public PrintOptimizationMode getPrintOptimizationMode()
			throws SettingsException {
		return PrintOptimizationMode.fromString(printer.getJobSettingValue("image.print_optimization"));
	}

    /**
     * Gets the value for intensity of a ribbon panel.
     * @see ParameterInfo For information about valid intensity values
     * @see RibbonPanelType
     * @param side {@code CardSide} value.
     * @param panel {@code RibbonPanelType} value.
     * @return {@code ParameterInfo} object, which contains the intensity for the given ribbon panel
     * and card side and the valid min and max values.
     * @throws SettingsException Can throw a {@code SettingsException}
     */
	@Override
	public ParameterInfo getRibbonPanelIntensity(CardSide side, RibbonPanelType panel)
			throws SettingsException {
		Setting setting = null;
		ParameterInfo pi = new ParameterInfo();
		String panelKey = "";

		Map<String, Setting> settings = printer.getAllJobSettings();

		// A null panel throws NullPointerException at the switch. Panels other than these four
		// return an empty ParameterInfo without reading any setting. Black maps to the k-resin
		// key.
		switch (panel) {
		case Yellow:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.yellow" : "imaging_parameters.user_power_adjustments.back.yellow";
			break;
		case Magenta:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.magenta" : "imaging_parameters.user_power_adjustments.back.magenta";
			break;
		case Cyan:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.cyan" : "imaging_parameters.user_power_adjustments.back.cyan";
			break;
		case Black:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.k-resin" : "imaging_parameters.user_power_adjustments.back.k-resin";
			break;
		default:
			return pi;
		}

		// The whole job settings map is fetched only to pick this one entry.
		setting = settings.get(panelKey);

		pi = Utilities.settingToParameterInfo(setting);

		return pi;
	}

	/**
	 * Tests if the current print job is set to delete following completion.
	 * @return A boolean set to true when the job is set to delete after printing and false when set to not delete after printing.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public boolean isDeleteAfter() throws SettingsException {
		// Only the exact lowercase text "yes" counts as true, and a null value throws
		// NullPointerException.
		return printer.getJobSettingValue("delete_after").equals("yes");
	}

	/**
	 * Tests if magnetic verification is set.
	 * @return boolean set to true when magnetic encoding verification is set and set to false when it is not set.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public boolean isMagVerification() throws SettingsException {
		return printer.getJobSettingValue("mag.verify").equals("yes");
	}

	/**
	 * Sets the location for the printer to output cards to.
	 * @see CardDestination
	 * @param destination That specifies the {@code CardDestination} value.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */	
	@Override
	public void setCardDestination(CardDestination destination) throws SettingsException {
		// Written with toString() while getCardDestination parses with valueOf, so the round trip
		// depends on the two agreeing.
		printer.setJobSetting("card.destination", destination.toString());
	}

	/**
	 * Sets the source that the printer will get cards from during print operations.	
	 * @see CardSource
	 * @param source A {@code CardSource} value.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public void setCardSource(CardSource source) throws SettingsException {
		printer.setJobSetting("card.source", source.toString());
	}

	/**
	 * Set default data source for the current job.
	 * 
	 * @see DataSource
	 * @param dataSource A set of {@code DataSource} that enumerates the data sources used for the current job.
	 * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public void setDataSource(EnumSet<DataSource> dataSource) throws SettingsException {	
		int dataSrc = 0;
		
		for (DataSource src:dataSource){
			// The set is packed into one integer by OR-ing member values, so values 1 and 4 give
			// "5". An empty set writes "0", which getDataSource reads back as only None.
			dataSrc |= src.getValue();
		} 

		printer.setJobSetting("data_source", Integer.toString(dataSrc));
	}

	/**
	 * Sets whether to delete a job after printing is complete.
	 * @param delete {@code Boolean.true} to delete after printing, and {@code Boolean.false} otherwise.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */	
	@Override
	public void setDeleteAfter(boolean delete) throws SettingsException {
		printer.setJobSetting("delete_after", delete ? "yes" : "no");
	}

	/**
	 * Sets what card source, card destination, and data source is used for the current job.
	 * 
	 * @see JobConfigInfo
	 * @see DataSource
	 * @see CardSource
	 * @see CardDestination
	 * 
	 * @param info {@code JobConfigInfo} that contains all the relevant values.
	 * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public void setJobConfiguration(JobConfigInfo info) throws SettingsException {
		// The LinkedHashMap keeps insertion order, so the four settings reach setJobSettings in
		// the order put here, in one call rather than four.
		Map<String, String> settingsMap = new LinkedHashMap<>();

		int dataSrc = 0;

		settingsMap.put("card.source", info.cardSource.toString());
		settingsMap.put("card.destination", info.cardDestination.toString());
		
		// Uses the same bit packing as setDataSource.
		for (DataSource src:info.dataSource){
			dataSrc |= src.getValue();
		} 
		
		settingsMap.put("data_source", Integer.toString(dataSrc));
		settingsMap.put("delete_after", info.deleteJob ? "yes" : "no");

		printer.setJobSettings(settingsMap);
	}
	
	/**
	 * Set the coercivity value for the magnetic card encoder.
	 * 
	 * @see CoercivityType
	 * @param coercivity {@code CoercivityType} value. 
     * @throws SettingsException Can throw a {@code SettingsException}
	 */	
	@Override
	public void setMagCoercivity(CoercivityType coercivity) throws SettingsException {
		printer.setJobSetting("mag.coercivity", coercivity.toString());
	}

	/**
	 * Set the magnetic encoding type.
	 * 
	 * @see MagEncodingType
	 * @param type Magnetic {@code MagEncodingType} type
     * @throws SettingsException Can throw a {@code SettingsException}
	 */		
	@Override
	public void setMagEncodingType(MagEncodingType type) throws SettingsException {
		printer.setJobSetting("mag.encoding_type", type.toString());
	}

	/**
	 * Sets whether magnetic encoding verification should be performed.
	 * @param verify boolean indicating whether verification should be performed.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */	
	@Override
	public void setMagVerification(boolean verify) throws SettingsException {
		printer.setJobSetting("mag.verify", verify ? "yes" : "no");
	}

	/**
	 * Sets the value for monochrome optimization.	
	 * @param side Card side identifier.
	 * @param type {@code MonoConversionType} value to set.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */	
	@Override
	public void setMonochromeConversion(CardSide side, MonoConversionType type) throws SettingsException {
		String jBkey = "";

		if (side == CardSide.Front) {
			jBkey = "image.front.monochrome_optimization";
		} else {
			jBkey = "image.back.monochrome_optimization";
		}

		printer.setJobSetting(jBkey, type.toString());
	}

	/**
	 * Sets the print optimization mode.
	 * @param type {@code PrintOptimizationMode} value.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */	
	@Override
	public void setPrintOptimizationMode(PrintOptimizationMode type) throws SettingsException {
		printer.setJobSetting("image.print_optimization", type.toString());
	}

	/**
	 * Sets the intensity for a ribbon panel.
	 * 
	 * @param side Front or back of the card.
	 * @param panel Ribbon panel type.
	 * @param intensity Value. See the {@code ParameterInfo} for valid values.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public void setRibbonPanelIntensity(CardSide side, RibbonPanelType panel, int intensity) throws SettingsException {
		String panelKey = "";

		switch (panel) {
		case Yellow:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.yellow" : "imaging_parameters.user_power_adjustments.back.yellow";
			break;
		case Magenta:
			panelKey = (side == CardSide.Front) ? 
					"imaging_parameters.user_power_adjustments.front.magenta" : "imaging_parameters.user_power_adjustments.back.magenta";
			break;
		case Cyan:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.cyan" : "imaging_parameters.user_power_adjustments.back.cyan";
			break;
		case Black:
			panelKey = (side == CardSide.Front) ?
					"imaging_parameters.user_power_adjustments.front.k-resin" : "imaging_parameters.user_power_adjustments.back.k-resin";
			break;
		// Panels other than these four are ignored silently: nothing is written and no error is
		// raised.
		default:
			return;
		}

		// The intensity is written as given, with no range check here.
		printer.setJobSetting(panelKey, Integer.toString(intensity));
	}

	/**
	 * Sets job specific smart card configuration for the printer.
	 * 
	 * @see SmartCardType
	 * @param scConfig List of {@code SmartCardType} values from the user.
	 * @throws ZebraIllegalArgumentException This is thrown when [scConfig] value is invalid.
     * @throws SettingsException Can throw a {@code SettingsException}
	 */
	@Override
	public void setSmartCardConfiguration(List<SmartCardType> scConfig) throws ZebraIllegalArgumentException, SettingsException {
		// A null or empty list is rejected before any setting is written.
		if( scConfig == null || scConfig.size() == 0 ) {
		    throw new ZebraIllegalArgumentException( "Invalid [scConfig] value, must contain at least one entry." );
        }

		// Settings are written one at a time, so an unsupported entry later in the list throws
		// after earlier entries were already applied. Duplicates rewrite the same value. Nothing
		// here writes "no", so a type left out keeps whatever the printer already held.
		for( SmartCardType type : scConfig ) {
            switch( type ) {
                // None writes nothing, so a list holding only None passes the empty check yet
                // changes no setting.
                case None:
                    break;
                case Contact:
                    printer.setJobSetting( "smart_card.contact", "yes" );
                    break;
                case Contactless:
                    // Contactless is always set to the single value MIFARE.
                    printer.setJobSetting( "smart_card.contactless", "MIFARE" );
                    break;
                default:
                    throw new ZebraIllegalArgumentException( "Invalid smartcard type [" + type.toString() + "]" );
            }
        }
	}
}
