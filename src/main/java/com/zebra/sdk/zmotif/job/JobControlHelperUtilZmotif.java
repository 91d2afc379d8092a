package com.zebra.sdk.zmotif.job;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.JobConfigInfo;
import com.zebra.sdk.common.card.containers.MagConfigInfo;
import com.zebra.sdk.common.card.containers.MagSentinel;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataCharParity;
import com.zebra.sdk.common.card.enumerations.DataFormat;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.ImageRotation;
import com.zebra.sdk.common.card.enumerations.KOptimizationType;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.SharpeningLevel;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.settings.SettingsException;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Provides methods to send data that requires encryption to the printer.
 * 
 */
public interface JobControlHelperUtilZmotif {
	
	/**
	 * Sets the encryption key to be used by this stream when sending raw data.
	 * The key is also used for decrypting barcode and file transmissions.
	 * 
	 * @param encryptionKey
	 *            the Key as an array of bytes
	 * @throws SettingsException 
	 */
	public void setEncryptionKey(byte[] encryptionKey) throws SettingsException;

	/**
	 * Sets the host authentication key to be used to authenticate the Host and
	 * Printer during SetConfiguration command transmissions.
	 * 
	 * @param hostAuthenticationKey
	 *            the Key as an array of bytes
	 * @throws SettingsException 
	 */
	public void setHostAuthenticationKey(byte[] hostAuthenticationKey) throws SettingsException;

	/**
	 * Encrypts or turns off the encryption for barcode and file transmissions
	 * 
	 * @param encryptGraphicsData
	 *            encrypt/do not encrypt barcode/file transmissions
	 */
	public void encryptGraphicsData(boolean encryptGraphicsData);

	/**
	 * Encrypts or turns off the encryption for job control data transmissions.
	 * This option should be set if card holder information is present in job
	 * control strings.
	 * 
	 * @param encryptJobControlData
	 *            encrypt/do not encrypt job control transmissions
	 */
	public void encryptJobControlData(boolean encryptJobControlData);

	/**
	 * Sets the information of the card to be printed on.
	 * 
	 * @param cardType
	 *            the type of card being printed on
	 * @throws ConnectionException 
	 * @throws ZebraCardException 
	 * @throws SettingsException 
	 */
	public void setCardType(String cardType) throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * Gets the card type set in the printer.
	 * 
	 * @return string representing the type of card being printed on
	 * @throws ConnectionException 
	 * @throws SettingsException 
	 */
	public String getCardType() throws ConnectionException, SettingsException;

	/**
	 * Sets the type of encoding to be associated with JIS II data.
	 * 
	 * @param magEncodingType
	 *            {@link MagEncodingType} type to set as
	 * @throws SettingsException 
	 * 
	 */
	public void setMagEncodingType(MagEncodingType magEncodingType) throws SettingsException;


	/**
	 * Sets the type of encoding to be associated with JIS II data.
	 * 
	 * @param trackMagEncodingTypeMap
	 *            HashMap containing {@link TrackNumber} keys and {@link MagEncodingType} values
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException 
	 * 
	 */
	public void setMagEncodingType(Map<TrackNumber, MagEncodingType> trackMagEncodingTypeMap) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Gets the type of encoding to be associated with Mag and JIS II data.
	 * 
	 * @return {@link MagEncodingType} type set
	 * @throws SettingsException 
	 */
	public MagEncodingType getMagEncodingType() throws SettingsException;

	/**
	 * Sets the side of the card where Mag data is to be encoded.
	 * 
	 * @param magEncodeSide
	 *            {@link CardSide} to encode Mag data
	 * @throws SettingsException 
	 */
	public void setMagEncodeSide(CardSide magEncodeSide) throws SettingsException;

	/**
	 * Gets the side of the card where Mag data is to be encoded.
	 * 
	 * @return {@link CardSide} to encode Mag data
	 * @throws SettingsException 
	 */
	public CardSide getMagEncodeSide() throws SettingsException;

	/**
	 * Sets whether encoded data is to be verified
	 * 
	 * @param magVerification
	 *            whether to turn verification on or off
	 * @throws SettingsException 
	 */
	public void setMagVerification(boolean magVerification) throws SettingsException;

	/**
	 * Gets whether encoded data is to be verified
	 * 
	 * @return whether to turn verification on or off
	 * @throws SettingsException 
	 */
	public boolean isMagVerification() throws SettingsException;

	/**
	 * Sets the coercivity to be associated with the Mag data.
	 * 
	 * @param coercivityType
	 *            The {@link CoercivityType} to set as.
	 * @throws SettingsException 
	 */
	public void setMagCoercivity(CoercivityType coercivityType) throws SettingsException;

	/**
	 * Gets the coercivity to be associated with the Mag data.
	 * 
	 * @return The {@link CoercivityType}
	 * @throws SettingsException 
	 */
	public CoercivityType getMagCoercivity() throws SettingsException;

	/**
	 * Sets the track density to be associated with the Mag stripe data.
	 * 
	 * @param trackMagTrackDensityMap
	 *            The HashMap containing {@link TrackNumber} keys and Integer values.
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException 
	 */
	public void setMagTrackDensity (Map<TrackNumber, Integer> trackMagTrackDensityMap) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Gets the track density to be associated with the Mag stripe data.
	 * 
	 * @return The HashMap containing {@link TrackNumber} keys and Integer values.
	 * @throws SettingsException 
	 */
	public Map<TrackNumber, Integer> getMagTrackDensity() throws SettingsException;

	/**
	 * Sets the number of bits per character to be associated with the mag data.
	 *
	 * @param trackMagBitsPerCharacterMap The HashMap containing  {@link TrackNumber} keys and Integer values.
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException
	 */
	public void setMagBitsPerCharacter(Map<TrackNumber, Integer> trackMagBitsPerCharacterMap) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Gets the number of bits per character to be associated with the mag stripe data.
	 *
	 * @return The HashMap containing {@link TrackNumber} keys and their respective character bit Integer values.
	 */
	public Map<TrackNumber, Integer> getMagBitsPerCharacter() throws SettingsException;

	/**
	 * Sets the data format be associated with the mag stripe data.
	 *
	 * @param trackFormatMap The HashMap containing {@link TrackNumber} keys and {@link DataFormat} values.
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException
	 */
	public void setMagDataFormat (Map<TrackNumber, DataFormat> trackFormatMap) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Gets the data format associated with the mag stripe data.
	 *
	 * @return The HashMap containing {@link TrackNumber} keys and {@link DataFormat} values
	 */
	public Map<TrackNumber, DataFormat> getMagDataFormat() throws SettingsException;

	/**
	 * Sets the data sentinel format be associated with the mag stripe data.
	 *
	 * @param trackSentinelFormatMap The HashMap containing {@link TrackNumber} keys and {@link MagSentinel} values
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException
	 */
	public void setMagSentinelFormat (Map<TrackNumber, MagSentinel> trackSentinelFormatMap) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Gets the data sentinel format associated with the mag stripe data.
	 *
	 * @return The HashMap containing {@link TrackNumber} keys and {@link MagSentinel} values
	 */
	public Map<TrackNumber, MagSentinel> getMagSentinelFormat() throws SettingsException;

	/**
	 * Sets the data parity format be associated with the mag stripe data.
	 *
	 * @param trackCharacterParityMap The HashMap containing {@link TrackNumber} keys and {@link DataCharParity} values.
	 * @throws SettingsException
	 */
	public void setMagDataParity(Map<TrackNumber, DataCharParity> trackCharacterParityMap) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Gets the data parity format associated with the mag stripe data.
	 *
	 * @return The HashMap containing {@link TrackNumber} keys and {@link DataCharParity} values
	 */
	public Map<TrackNumber, DataCharParity> getMagDataParity() throws SettingsException;

	/**
	 * Sets the configuration for the mag settings for encoding/ verifying mag data.
	 * 
	 * @param mgic
	 *            {@link MagConfigInfo} mag configuration settings
	 * @throws ConnectionException 
	 * @throws ZebraIllegalArgumentException 
	 * @throws SettingsException 
	 */
	public void setMagConfiguration(MagConfigInfo mgic) throws ConnectionException, ZebraIllegalArgumentException, SettingsException;
	
	/**
	 * Sets configurations of smart card types and their power/protocol settings for encoding data.
	 *
	 * @param ObjectDefinitions
	 *            a list of String smart card object definitions
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException
	 */
	public void setSmartCardConfigurations(List<String> ObjectDefinitions) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Sets configurations of smart card types for encoding data (deprecated)
	 * 
	 * @param smartCards
	 *            a list of SmartCardTypes to set
	 * @throws ZebraIllegalArgumentException
	 * @throws SettingsException
	 * @deprecated
	 */
	@Deprecated
	public void setSmartCardConfiguration(List<SmartCardType> smartCards) throws ZebraIllegalArgumentException, SettingsException;

	/**
	 * Sets K Panel optimization for Disperse scheme.
	 * 
	 * @param cardSide
	 * @param kOptimizationType
	 *            {@link KOptimizationType} kOptimizationType
	 * @throws SettingsException 
	 */
	public void setKPanelOptimization(CardSide cardSide, KOptimizationType kOptimizationType) throws SettingsException;

	/**
	 * Gets K Panel optimization for Disperse scheme.
	 * 
	 * @param cardSide
	 * @return {@link KOptimizationType} kOptimizationType
	 * @throws SettingsException
	 */
	public KOptimizationType getKPanelOptimization(CardSide cardSide) throws SettingsException;

	/**
	 * Sets the preheat level of the printhead for K Panel printing.
	 * 
	 * @param cardSide
	 * @param kPreheatLevel
	 *            preheat level
	 * @throws SettingsException
	 */
	public void setKPreheatLevel(CardSide cardSide, int kPreheatLevel) throws SettingsException;

	/**
	 * Gets the preheat level of the printhead for K Panel printing.
	 * 
	 * @param cardSide
	 * @return preheat level
	 * @throws SettingsException
	 */
	public int getKPreheatLevel(CardSide cardSide) throws SettingsException;

	/**
	 * Sets the preheat level of the printhead for Color panel printing.
	 * 
	 * @param colorPreheatLevel The preheat level
	 * @throws SettingsException
	 */
	public void setColorPreheatLevel(int colorPreheatLevel) throws SettingsException;

	/**
	 * Gets the preheat level of the printhead for Color panel printing.
	 * 
	 * @return The preheat level
	 * @throws SettingsException
	 */
	public int getColorPreheatLevel() throws SettingsException;

	/**
	 * Sets the image sharpening to be applied on the next print job.
	 * 
	 * @param cardSide
	 * @param sharpeningLevel
	 *            {@link SharpeningLevel} sharpeningLevel
	 * @throws SettingsException
	 */
	public void setImageSharpening(CardSide cardSide, SharpeningLevel sharpeningLevel) throws SettingsException;

	/**
	 * Gets the image sharpening applied on the next print job.
	 * 
	 * @param cardSide
	 * @return {@link SharpeningLevel} sharpeningLevel
	 * @throws SettingsException
	 */
	public SharpeningLevel getImageSharpening(CardSide cardSide) throws SettingsException;

	/**
	 * Sets the rotation of the image for the next print job.
	 * 
	 * @param cardSide
	 * @param imageRotation
	 *            clockwise or counter clockwise
	 * @throws SettingsException 
	 */
	public void setImageRotation(CardSide cardSide, ImageRotation imageRotation) throws SettingsException;

	/**
	 * Gets the rotation of the image for the next print job.
	 * 
	 * @param cardSide
	 * @return clockwise or counter clockwise
	 * @throws SettingsException 
	 */
	public ImageRotation getImageRotation(CardSide cardSide) throws SettingsException;

	/**
	 * Sets the orientation of the image for the next print job.
	 * 
	 * @param cardSide
	 * @param orientantionType
	 *            {@link OrientationType} orientantionType
	 * @throws SettingsException 
	 */
	public void setImageOrientation(CardSide cardSide, OrientationType orientantionType) throws SettingsException;

	/**
	 * Gets the orientation of the image for the next print job.
	 * 
	 * @param cardSide
	 * @return {@link OrientationType} orientantionType
	 * @throws SettingsException 
	 */
	public OrientationType getImageOrientation(CardSide cardSide) throws SettingsException;

	/**
	 * Sets the source card feeder bin.
	 * 
	 * @param cardSource
	 *            {@link CardSource} type
	 * @throws SettingsException 
	 */
	public void setCardSource(CardSource cardSource) throws SettingsException;

	/**
	 * Gets the source card feeder bin.
	 * 
	 * @return {@link CardSource} denoting the card source
	 * @throws SettingsException 
	 */

	public CardSource getCardSource() throws SettingsException;

	/**
	 * Sets the data source(s). The argument is an EnumSet, so several DataSource values can be
	 * passed together in one call instead of one at a time. getDataSource reads the current
	 * selection back as an EnumSet of the same type. Failures while applying the setting are
	 * reported as a SettingsException.
	 */
	public void setDataSource(EnumSet<DataSource> dataSource) throws SettingsException;

	/**
	 * Gets the data source(s).
	 * 
	 * @return EnumSet<DataSource> denoting the data source(s)
	 * @throws SettingsException 
	 */
	public EnumSet<DataSource> getDataSource() throws SettingsException;

	/**
	 * Sets the card thickness as a plain int. This interface fixes no unit and no allowed range,
	 * so the value passed should be in the form the printer expects. getCardThickness reads the
	 * setting back as an int. Failures while applying the setting are reported as a
	 * SettingsException.
	 */
	public void setCardThickness(int cardThickness) throws SettingsException;

	/**
	 * Gets the card thickness.
	 * 
	 * @return int denoting the card thickness
	 * @throws SettingsException 
	 */
	public int getCardThickness() throws SettingsException;

	/**
	 * Sets the magnetic base job configuration settings
	 * 
	 * @param JCInfo
	 *            {@link JobConfigInfo}
	 * @throws ConnectionException 
	 * @throws ZebraCardException 
	 * @throws SettingsException 
	 */
	public void setJobConfiguration(JobConfigInfo JCInfo) throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * Sets whether to delete the file that was downloaded for OCP.
	 * 
	 * @param deleteFile
	 *            true/false
	 * @throws SettingsException 
	 */
	public void setDeleteAfter(boolean deleteFile) throws SettingsException;

	/**
	 * Gets whether to delete the file that was downloaded for OCP.
	 * 
	 * @return deleteAfter true/false
	 * @throws SettingsException 
	 */
	public boolean isDeleteAfter() throws SettingsException;

	/**
	 * Determines whether to allow OCP reprint jobs.
	 * 
	 * @param enableOCPReprint
	 *            true/false
	 * @throws SettingsException 
	 */
	public void setEnableOCPReprint(boolean enableOCPReprint) throws SettingsException;

	/**
	 * Gets whether to allow/disallow OCP reprint jobs.
	 * 
	 * @return enableOCPReprint true/false
	 * @throws SettingsException 
	 */
	public boolean isEnableOCPReprint() throws SettingsException;

	/**
	 * Sets whether to overwrite the K panel data previously printed.
	 * 
	 * @param cardSide
	 * @param overwriteKPanel true/false
	 * @throws SettingsException 
	 */
	public void setKPanelOverwrite(CardSide cardSide, boolean overwriteKPanel) throws SettingsException;

	/**
	 * Determines whether the K panel data previously printed is to be
	 * overwritten.
	 * 
	 * @param cardSide
	 * @return true/false
	 * @throws SettingsException 
	 */
	public boolean isKPanelOverwrite(CardSide cardSide) throws SettingsException;

	/**
	 * Sets print optimization mode.
	 * 
	 * @param printOptimization
	 * @throws SettingsException 
	 */
	public void setPrintOptimizationMode(PrintOptimizationMode printOptimization) throws SettingsException;

	/**
	 * Gets print optimization mode.
	 * 
	 * @return the printOptimization
	 * @throws SettingsException 
	 */
	public PrintOptimizationMode getPrintOptimizationMode() throws SettingsException;

	/**
	 * Sets the destination card feeder bin.
	 *
	 * @param cardDestination  {@link CardDestination} type
	 * @throws SettingsException
	 */
	public void setCardDestination(CardDestination cardDestination) throws SettingsException;

	/**
	 * Gets the destination card feeder bin.
	 *
	 * @return {@link CardDestination} denoting the card destination
	 * @throws SettingsException
	 */

	public CardDestination getCardDestination() throws SettingsException;

}
