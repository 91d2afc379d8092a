package com.zebra.sdk.zxp.settings;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.MagneticEncoderOffsetInfo;
import com.zebra.sdk.common.card.containers.NetworkInfo;
import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.common.card.enumerations.ATMMode;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.settings.SettingsException;

/**
 * Helper for reading and writing ZXP print engine settings.
 */
public interface SettingsHelperUtilZxp
{
	/**
	 * Gets the ATM mode for this print engine.
	 * 
	 * @return The ATM mode.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public ATMMode getATMMode() throws ConnectionException, SettingsException;
	
	
	/**
	 * Gets the end card offset for this print engine.
	 * 
	 * @return The end card offset.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public ParameterInfo getEndCardOffset() throws ConnectionException, SettingsException;
	
	
	/**
	 * Gets the print head resistance for this print engine.
	 * 
	 * @return The print head resistance.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public ParameterInfo getHeadResistance() throws ConnectionException, SettingsException;
	
	
	/**
	 * Gets the magnetic encoder offset information for this print engine.
	 * 
	 * @return The magnetic encoder offset information.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws ZebraCardException Thrown if an error occurs.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public MagneticEncoderOffsetInfo getMagneticEncoderOffsets() throws ConnectionException,
	ZebraCardException, SettingsException;
	
	
	/**
	 * Gets the monochrome bias setting for this print engine.
	 * 
	 * @return The monochrome bias.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public ParameterInfo getMonochromeBias() throws ConnectionException, SettingsException;
	
	
	/**
	 * Method that returns the network parameters for the printer.
	 *
	 * @return Network info for the printer
	 * @throws SettingsException Settings exception(s)
	 */
	public NetworkInfo getNetworkParameters() throws SettingsException;
	
	
	/**
	 * Gets the x-axis offset on either the front or the back of the card.
	 * 
	 * @param cardSide The side of the card to query (CardSide.FRONT, CardSide.BACK)
	 * @return A representation of the current front/back x-axis offset.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public ParameterInfo getXOffset(CardSide cardSide) throws ConnectionException, SettingsException;
	
	
	/**
	 * Gets the y-axis offset on either the front or the back of the card.
	 * 
	 * @param cardSide The side of the card to query (CardSide.FRONT, CardSide.BACK)
	 * @return A representation of the current front/back y-axis offset.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public ParameterInfo getYOffset(CardSide cardSide) throws ConnectionException, SettingsException;
	
	
	/**
	 * Checks if the card prefeed is enabled for this print engine.
	 * 
	 * @return True if the card prefeed is enabled for this print engine; False otherwise.
	 * @throws ConnectionException Thrown if an error occurs while sending commands to the printer.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public boolean isCardPrefeed() throws ConnectionException, SettingsException;
	
	
	/**
	 * Sets the ATM mode for this print engine.
	 *
	 * @param mode	ATM mode for this print engine.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public void setATMMode(ATMMode mode) throws SettingsException;
	
	
	/**
	 * Sets the end card offset for this print engine.
	 *
	 * @param endCardOffset The new end card offset.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public void setEndCardOffset(int endCardOffset) throws SettingsException;
	
	
	/**
	 * Sets the monochrome bias setting for this print engine.
	 *
	 * @param bias The monochrome bias setting for this print engine. 
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public void setMonochromeBias(int bias) throws SettingsException;
	
	
	/**
	 * Sets card prefeed for this print engine.
	 *
	 * @param enabled	Whether card prefeed is enabled or disabled.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public void setCardPrefeed(boolean enabled) throws SettingsException;
	
	
	/**
	 * Sets the x-axis offset on either the front or the back of the card.
	 * 
	 * @param cardSide The side of the card to store offset for (CardSide.FRONT, CardSide.BACK).
	 * @param Xoffset The new x-axis offset for the front/back of the card.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public void setXOffset(CardSide cardSide, int Xoffset) throws SettingsException;
	
	
	/**
	 * Sets the y-axis offset on either the front or the back of the card.
	 * 
	 * @param cardSide The side of the card to store offset for (CardSide.FRONT, CardSide.BACK).
	 * @param YOffset The new y-axis offset for the front/back of the card.
	 * @throws SettingsException Thrown if an error occurs.
	 */
	public void setYOffset(CardSide cardSide, int YOffset) throws SettingsException;
}
