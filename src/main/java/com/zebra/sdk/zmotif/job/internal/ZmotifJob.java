package com.zebra.sdk.zmotif.job.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.JobSideConfigInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.FillType;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.printer.internal.JobUtilA;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.common.internal.SecurityInfo;
import com.zebra.sdk.zmotif.common.internal.ZmotifValidatorUtil;
import com.zebra.sdk.zmotif.enumerations.internal.JobType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCancelType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCJobType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCProcessControl;
import com.zebra.sdk.zmotif.xml.internal.XmlJobControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class ZmotifJob extends JobUtilA {


	/** A helper for all Zebra printers */
	private CommandHelperUtil helpers = null;

	/** The printer instance. */
	private ZMTPrn devPrinter = null;

	/** The job settings instance. */
	private JobControlProvider jobSettings = null;

	private final static boolean IGNORE_ALARMS = true;
	/**
	 * Milliseconds between job status polls while reading mag data.
	 */
	private static final int MAG_READ_INTERVAL = 500;

	/** Global mutex locks */
	private MutexLock atomic = null;
	private MutexLock atomic1 = null;

	public TrackData magTrkData = new TrackData();

	/**
	 * public class for holding mag track data from Zebra Motif printers.
	 * 
	 */
	public class TrackData {
		public String track1 = "";
		public String track2 = "";
		public String track3 = "";
	}

	/**
	 *
	 * @param connection
	 *            Connection to the printer
	 * @param devPrinter
	 *            Object representation for all Zebra Motif printers.
	 * @param helpers
	 *            Command helper for Zebra Motif printers
	 * @param jobSettings
	 *            Job settings provider
	 */
	public ZmotifJob(Connection connection, ZMTPrn devPrinter, CommandHelperUtil helpers, JobControlProvider jobSettings) {
		super(connection);
		init(devPrinter, helpers, jobSettings);
	}

	private void ATOMIC_OPERATION() throws ConnectionException {
		// The lock name comes from the connection's simple name. The other lock uses toString(),
		// so the two names can differ for the same connection.
		this.atomic = new MutexLock("Global_ZXP-AtomicOperation-" + this.connection.getSimpleConnectionName());
	}

	private void SYMBOLIC_LOCK() throws ConnectionException {
		this.atomic1 = new MutexLock("Global_ZXP-Mutex-" + this.connection.toString());
	}

	private void addJobData(final CardSide cardSide, final PrintType printType, final Map<String, Setting> settings) {

		int totalLayers = this.devPrinter.getGraphicsObjectCount();
		boolean printInfoAdded = false;
		int overridePreheat = 0;
		boolean monoKOverWrite = false;

		for (int i = 0; i < totalLayers; i++) {

			// Only print the parameters requested
			if ( (this.devPrinter.grData.get(i).side != cardSide) || (this.devPrinter.grData.get(i).printType != printType) )
				continue;

			// Only add print and fill data once for each type and side (Overlay layers excepted)
			if (!printInfoAdded) {
				printInfoAdded = true;
				int preheat = this.devPrinter.grData.get(i).preheat;

				// "monox" is matched by its string value, unlike the other two types, which are
				// compared as enum constants.
				if ( (printType == PrintType.MonoK || printType == PrintType.GrayDye || printType.getValue().equalsIgnoreCase("monox")) ) {
					// Get Mono K overwrite setting
					if (this.devPrinter.grData.get(i).side == CardSide.Front) {
						monoKOverWrite = (settings.get("image.front.monochrome_overwrite").getValue().equals("yes") ? true : false);
					} else {
						monoKOverWrite = (settings.get("image.back.monochrome_overwrite").getValue().equals("yes") ? true : false);
					}

					// -255 means no explicit preheat for the layer, so the per-side monochrome
					// preheat setting is used instead. Non-monochrome types send -1 as the
					// override.
					if (preheat == -255) {
						if (this.devPrinter.grData.get(i).side == CardSide.Front) {
							overridePreheat = Integer.parseInt(settings.get("image.front.monochrome_preheat").getValue());
						} else {
							overridePreheat = Integer.parseInt(settings.get("image.back.monochrome_preheat").getValue());
						}
					} else {
						overridePreheat = preheat;
					}
				} else {
					monoKOverWrite = false;
					overridePreheat = -1;
				}

				// Check if there is an override preheat speed for color
				if (preheat == -255) {
					preheat = Integer.parseInt(settings.get("image.color_preheat").getValue());
				}

				XmlJobControl.print(this.devPrinter.grData.get(i).side,
						this.devPrinter.grData.get(i).printType,
						this.devPrinter.grData.get(i).placement,
						this.devPrinter.grData.get(i).overprint,
						monoKOverWrite,
						preheat,
						overridePreheat);
				XmlJobControl.fill(this.devPrinter.grData.get(i).side, this.devPrinter.grData.get(i).fillColor);

				if (this.devPrinter.grData.get(i).printType == PrintType.Overlay) {
					printInfoAdded = false; // Each Overlay layer gets its own print and fill data
				}
			}

			// Add graphic
			XmlJobControl.graphic(this.devPrinter.grData.get(i).side,
					this.devPrinter.grData.get(i).printType,
					this.devPrinter.grData.get(i).graphicType,
					this.devPrinter.grData.get(i).reference,
					this.devPrinter.grData.get(i).imgOpacity,
					this.devPrinter.grData.get(i).xOffset,
					this.devPrinter.grData.get(i).yOffset);
		}
	}

	private void addSideData(final CardSide cardSide, final Map<String, Setting> settings) {
		// Any side other than Front is written as Back.
		if (cardSide == CardSide.Front)
			XmlJobControl.side(CardSide.Front, settings);
		else
			XmlJobControl.side(CardSide.Back, settings);
	}

	private void clearGraphicsLayers() {
		this.devPrinter.clearGraphicsData();
	}

	/**
	 * The field is public and may have been set to null, so it is recreated before clearing. All
	 * three tracks are reset to "", not null.
	 */
	private void clearMagTrackData() {
		if (this.magTrkData == null)
			this.magTrkData = new TrackData();

		this.magTrkData.track1 = "";
		this.magTrkData.track2 = "";
		this.magTrkData.track3 = "";
	}

	private void convertTrackData(final Map<String, Setting> settings, final String track1Data, final String track2Data, final String track3Data, final CardError pError) throws ZebraCardException
	{
		// valueOf throws IllegalArgumentException if the setting is not an exact MagEncodingType
		// constant name.
		MagEncodingType enc = MagEncodingType.valueOf(settings.get("mag.encoding_type").getValue());

		// Null or empty tracks keep the "" left by clearMagTrackData. Track 1 is upper-cased for
		// ISO and AAMVA, track 3 only for AAMVA, and track 2 is never changed.
		if (track1Data != null && !track1Data.isEmpty())
		{
			this.magTrkData.track1 = track1Data;

			if ( (enc == MagEncodingType.ISO) || (enc == MagEncodingType.AAMVA) )
				this.magTrkData.track1 = track1Data.toUpperCase();
		}

		if (track2Data != null && !track2Data.isEmpty())
			this.magTrkData.track2 = track2Data;

		if (track3Data != null && !track3Data.isEmpty())
		{
			this.magTrkData.track3 = track3Data;

			if (enc == MagEncodingType.AAMVA)
				this.magTrkData.track3 = track3Data.toUpperCase();
		}

		// Only ISO, AAMVA and JIS data is validated, and validation runs on the converted,
		// upper-cased tracks. Other encodings pass through unchecked.
		if ( (enc == MagEncodingType.ISO) || (enc == MagEncodingType.AAMVA) || (enc == MagEncodingType.JIS) )
		{
			ZmotifValidatorUtil.validateMagData(enc, this.magTrkData, pError);
			if (pError.getID() != 0)
				throw new ZebraCardException(pError.getID(), pError.getDesc());
		}

		// Set coercivity to Low if Job Type is JIS
		if (enc == MagEncodingType.JIS)
			settings.get("mag.coercivity").setValue(CoercivityType.Low.toString());
	}

	private void encryptGraphicsData(final int reference) throws ZebraCardException
	{
		byte[] encobj = this.helpers.encryptData(this.devPrinter.grData.get(reference).imageData);

		if (encobj == null)
			throw new ZebraCardException(65014, "Error encrypting graphics data.");


		this.devPrinter.grData.get(reference).imageData = encobj;
		this.devPrinter.grData.get(reference).imageSize = encobj.length;
	}

	/**
	 * Private method to build a map with settings from a TemplateJob object
	 */
	private Map<String, String> generateTemplateJobSettingsMap(final TemplateJob templateJob, final boolean bMagJob) {

		Map<String, String> settingsMap= new HashMap<String, String>();

		// card info
		settingsMap.put("card.type", templateJob.jobInfo.cardType);

		// job info
		if ( (templateJob.jobInfo.cardSource != null) && (!templateJob.jobInfo.cardSource.toString().isEmpty()) )
			settingsMap.put("card.source", templateJob.jobInfo.cardSource.toString());

		if ( (templateJob.jobInfo.cardDestination != null) && (!templateJob.jobInfo.cardDestination.toString().isEmpty()) )
			settingsMap.put("card.destination", templateJob.jobInfo.cardDestination.toString());

		settingsMap.put("card.thickness", Integer.toString(templateJob.jobInfo.cardThickness));

		if (templateJob.jobInfo.dataSource != null)
		{
			// The template's data sources are combined by bitwise OR. The key is left out when the
			// set is null, and an empty set gives "0".
			int srcVal = 0;
			Iterator<DataSource> iterDataSrc = templateJob.jobInfo.dataSource.iterator();

			while (iterDataSrc.hasNext()) {
				srcVal |= iterDataSrc.next().getValue();
			}

			settingsMap.put("data_source", Integer.toString(srcVal));
		}

		settingsMap.put("delete_after", (templateJob.jobInfo.deleteJob ? "yes" : "no"));

		// Magnetic stripe info
		if (bMagJob)
		{
			settingsMap.put("mag.coercivity", templateJob.magInfo.coercivity.toString());
			settingsMap.put("mag.encoding_type", templateJob.magInfo.encodingType.toString());
			settingsMap.put("mag.side", templateJob.magInfo.side.toString());
			settingsMap.put("mag.track1.data_format", templateJob.magInfo.track1Format.toString());
			settingsMap.put("mag.track2.data_format", templateJob.magInfo.track2Format.toString());
			settingsMap.put("mag.track3.data_format", templateJob.magInfo.track3Format.toString());
			settingsMap.put("mag.verify", (templateJob.magInfo.verify ? "yes" : "no"));
		}

		// Media info
		if (templateJob.jobSideInfo != null && templateJob.jobSideInfo.size() > 0) {
			for (Map.Entry<CardSide, JobSideConfigInfo> jobSideConfig : templateJob.jobSideInfo.entrySet())
			{
				switch (jobSideConfig.getKey())
				{
					case Front:

						settingsMap.put("image.front.orientation", jobSideConfig.getValue().orientation.toString());
						settingsMap.put("image.front.rotation", Integer.toString(jobSideConfig.getValue().rotation.getValue()));
						settingsMap.put("image.front.sharpening", jobSideConfig.getValue().sharpness.toString());
						settingsMap.put("image.front.monochrome_optimization", jobSideConfig.getValue().kMode.toString());

						break;

					case Back:

						settingsMap.put("image.back.orientation", jobSideConfig.getValue().orientation.toString());
						settingsMap.put("image.back.rotation", Integer.toString(jobSideConfig.getValue().rotation.getValue()));
						settingsMap.put("image.back.sharpening", jobSideConfig.getValue().sharpness.toString());
						settingsMap.put("image.back.monochrome_optimization", jobSideConfig.getValue().kMode.toString());
						break;
				}
			}
		}

		if (templateJob.graphicsData != null && templateJob.graphicsData.size() > 0) {
			for (GraphicsInfo graphicsInfo : templateJob.graphicsData)
			{
				// Only explicit preheats (not -255) are copied. A Color layer sets the shared
				// colour preheat whatever its side, and MonoK sets the per-side value. Later
				// layers overwrite earlier ones.
				int value = graphicsInfo.preheat;

				if (value != -255)
				{
					String preheatSpeed = String.valueOf(value);

					if (graphicsInfo.printType == PrintType.Color)
						settingsMap.put("image.color_preheat", preheatSpeed);

					switch (graphicsInfo.side)
					{
						case Front:
							if (graphicsInfo.printType == PrintType.MonoK)
								settingsMap.put("image.front.monochrome_preheat", preheatSpeed);

							break;

						case Back:
							if (graphicsInfo.printType == PrintType.MonoK)
								settingsMap.put("image.back.monochrome_preheat", preheatSpeed);
							break;
					}
				}
			} // end for
		}
		return settingsMap;
	}

	private int getFillColor(final GraphicsInfo graphicsInfo, final String ribbonType) {
		int fillColor = FillType.Fill.getValue();

		//If the PrintType is Overlay on a ZC series printer, set the fill color.
		if ( helpers.isZCSeriesPrinter() && (graphicsInfo.printType == PrintType.Overlay) ) {
			//Add in any acceptable fill colors
			if( graphicsInfo.fillColor >= FillType.Fill.getValue() && (graphicsInfo.fillColor <= FillType.FillRoundedSmartCard.getValue()))
				fillColor = graphicsInfo.fillColor;
			else
				fillColor = (ribbonType.toLowerCase(Locale.US).contains("l")) ? FillType.FillRounded.getValue() : FillType.Fill.getValue();
		}

		return fillColor;
	}

	private void init(final ZMTPrn devPrinter, final CommandHelperUtil helpers, final JobControlProvider jobSettings) {
		this.devPrinter = devPrinter;
		this.helpers = helpers;
		this.jobSettings = jobSettings;
	}

	/**
	 * True only when layers exist on both Front and Back.
	 */
	private boolean isDualSidedJob() {
		boolean frontMediaHasImageData = false;
		boolean backMediaHasImageData = false;

		Iterator<Integer> graphiciter = this.devPrinter.grData.keySet().iterator();

		while (graphiciter.hasNext()) {

			final int reference = graphiciter.next().intValue();

			if (this.devPrinter.grData.get(reference).side == CardSide.Front)
				frontMediaHasImageData = true;
			else if (this.devPrinter.grData.get(reference).side == CardSide.Back)
				backMediaHasImageData = true;
		}

		if (frontMediaHasImageData && backMediaHasImageData)
			return true;
		else
			return false;

	}

	private void populateGraphicsData(final GraphicsInfo graphicsInfo, final short placement, final CardError pError) throws ZebraCardException, SettingsException
	{
		// Wait until graphics layer is no longer being cleared.
		while (this.devPrinter.getGraphicsClearedFlag() <= 0)
			Sleeper.sleep(5);

		// Get printer info (like media description)
		String ribbonDesc = "";
		String model = graphicsInfo.printType.name();

		// Validate print type enum value
		ZmotifValidatorUtil.validatePrintType(model, graphicsInfo.printType, pError);

		if (pError.getID() == 0)
		{
			Map<String, String> mediaSettings = this.helpers.getMediaInfo(pError);

			if (pError.getID() == 0)
			{
				ribbonDesc = mediaSettings.get("ribbon.description");

				// Validate WrKr settings
				if (ribbonDesc.equalsIgnoreCase("wrkr"))
					ZmotifValidatorUtil.validateWrKrPrintConfig(this.devPrinter, graphicsInfo, pError);
			}
		}

		if (pError.getID() != 0)
			throw new ZebraCardException(pError.getID(), pError.getDesc());

		// Helper layers must not carry graphic information and always get a fill
		if (graphicsInfo.printType == PrintType.Helper)
		{
			if (graphicsInfo.graphicType != GraphicType.NA)
				throw new ZebraCardException(65008, "PrintTypeEnum(Helper) must only be used in conjunction with GraphicTypeEnum.NA.");
			else
				graphicsInfo.fillColor = 1;

		}

		// Get layer info
		this.devPrinter.initGraphicsData();

		int objectCount = this.devPrinter.getGraphicsObjectCount();
		// A new layer's reference is count + 1, or just count if any existing layer has
		// GraphicType.NA. Example: with two layers and none NA, reference is 3. If one of them is
		// NA, reference is 2. The map key used by addGraphicsJobData is objectCount, not this
		// value.
		int reference = objectCount + 1;

		// Validate print data
		if (graphicsInfo.graphicType != GraphicType.NA)
		{
			// Check image bpp
			ZmotifValidatorUtil.validateImageBpp(graphicsInfo.graphicData.getImageData(), model, graphicsInfo.printType, pError);

			if (pError.getID() != 0)
				throw new ZebraCardException(pError.getID(), pError.getDesc());
		}
		else
			// If Graphic Type is NA, then only Fill is valid (unless printer is ZC Series)
			graphicsInfo.fillColor = getFillColor(graphicsInfo, ribbonDesc);

		// If a layer without graphic data already exists, lower the reference by one
		for (int i = 0; i < objectCount; i++)
		{
			if (this.devPrinter.grData.get(i).graphicType == GraphicType.NA)
			{
				reference--;
				break;
			}
		}

		// The argument order is objectCount and then reference. This matches addGraphicsJobData,
		// which uses its third parameter as the map key and its fourth as the stored reference.
		addGraphicsJobData(graphicsInfo, placement, objectCount, reference);
	}

	/**
	 * Builds the job control data for the given job type.
	 */
	private void populateJobData(final int copies, final JobType jobType, final Map<String, Setting> settings, final CardError pError) throws ZebraCardException, SettingsException
	{
		// Set the default card destination if one is not already set
		helpers.setDefaultCardDestination(settings, pError);

		ZmotifValidatorUtil.verifyCardDestination(settings, pError);

		// Jobs on XI units are always tagged for deletion
		String oemCountry = (String) helpers.getDeviceInfo(pError).get("oem_country");
		// XI units always get delete_after set to yes, regardless of the caller's or the
		// template's setting.
		if (oemCountry.indexOf("XI") != -1)
		{
			((ZmotifJobControl) jobSettings).setSettingById("delete_after", "yes");
		}

		// Apply the card type
		int cardTypeVal = 0;
		// A non-numeric card type is reported as a SettingsException, matching positionCard.
		try
		{
			cardTypeVal = Integer.parseInt(settings.get("card.type").getValue());
			this.helpers.setCardType(cardTypeVal, pError);
		}
		catch (NumberFormatException e)
		{
			throw new SettingsException(e.getLocalizedMessage(), e);
		}

		ZMCBase.Response response = new ZMCBase.Response();

		CommandHelperUtil.checkForError(pError, response, true);

		// Check whether the printer can print on both sides
		boolean bIsTwoSideMedia = ((String) this.helpers.getCapabilitiesInfo(pError).get("print_type")).equals("2_side");

		// Since this is a dual sided job, check to see we have media that can print on both sides
		if ( (isDualSidedJob()) && (!bIsTwoSideMedia) )
			throw new ZebraCardException(65016, (String) ZMTError.getErrorMap().get(Integer.valueOf(65016)));

		// Add card, side and layers to the job
		XmlJobControl.card((Map<String, Setting>) settings, copies);

		// Add smartcard info to job
		populateSmartCardData(settings);

		int reference = this.devPrinter.getGraphicsObjectCount();
		int i = 0;

		boolean frontImageFound = false;
		boolean backImageFound = false;

		// Loop through each layer to add layers for front and back (if there are layers for them)
		for (i = 0; i < reference; i++)
		{
			CardSide cardSide = this.devPrinter.grData.get(i).side;

			if (cardSide == CardSide.Front)
			{
					if (!frontImageFound)
					{
						frontImageFound = true;
						addSideData(cardSide, (Map<String, Setting>) settings);

						// Add layers to job (this loop is so they get added in the correct order)
						for (PrintType cardType : PrintType.values())
						{
							addJobData(cardSide, cardType, (Map<String, Setting>) settings);
						}
					}
			}
			else if (cardSide == CardSide.Back)
			{
				if (!backImageFound)
				{
					backImageFound = true;
					addSideData(cardSide, (Map<String, Setting>) settings);

					// Add layers to job (this loop is so they get added in the correct order)
					for (PrintType cardType : PrintType.values())
					{
						addJobData(cardSide, cardType, (Map<String, Setting>) settings);
					}
				}
			}

			// Exit loop once front and back print data has been added
			if ( (frontImageFound) && (backImageFound) )
				break;
		}

		CardSide eFrontSmartCard = CardSide.Front;
		CardSide eBackSmartCard = CardSide.Back;
		String strFrontSmart = XmlJobControl.getSmart(eFrontSmartCard);
		String strBackSmart = XmlJobControl.getSmart(eBackSmartCard);

		// If no data for front has been provided and smartcard encoding is detected for front, create a null image for front
		if ( !frontImageFound && !strFrontSmart.equalsIgnoreCase("none") )
		{
			// Get all the "smart-card-only" settings
			XmlJobControl.setSCOnly(eFrontSmartCard, true);
			XmlJobControl.side(eFrontSmartCard, settings);
		}

		// For Mag jobs the back smart-card-only side is not added. addMagJobParameters adds the
		// mag side instead when there is no back image data.
		if (jobType != JobType.Mag)
		{
			if ( !backImageFound && !strBackSmart.equalsIgnoreCase("none") )
			{
				// Get all the "smart-card-only" settings
				XmlJobControl.setSCOnly(eBackSmartCard, true);
				XmlJobControl.side(eBackSmartCard, settings);
			}
		}
		else
			if (jobType == JobType.Mag)
				addMagJobParameters(pError, (Map<String, Setting>) settings, backImageFound);

	}

	private void populateSmartCardData(final Map<String, Setting> settings)
	{
		// Only add contact smart settings only if smartcard encoding/verification is enabled
		if (settings.containsKey("smart_card.contact"))
			if (settings.get("smart_card.contact").getValue().equalsIgnoreCase("yes"))
				XmlJobControl.smartCard(CardSide.Front, "contact", true);

		// Any contactless value other than "None" is passed, lower-cased, as the contactless type.
		// Both kinds are always attached to the Front side.
		if (settings.containsKey("smart_card.contactless"))
			if (!settings.get("smart_card.contactless").getValue().equalsIgnoreCase("None"))
				XmlJobControl.smartCard(CardSide.Front, settings.get("smart_card.contactless").getValue().toLowerCase(), true);
	}

	private void releaseMutexLocks() throws ConnectionException
	{
		// Each field is nulled before unlocking, so a second call does nothing. This lets every
		// finally block call it even if lockMutexes failed partway.
		if (this.atomic1 != null)
		{
			MutexLock held1 = this.atomic1;
			this.atomic1 = null;
			held1.unlock();
		}

		if (this.atomic != null)
		{
			MutexLock held = this.atomic;
			this.atomic = null;
			held.unlock();
		}
	}

	private void retry() throws ConnectionException, ZebraCardException
	{
		CardError pError = new CardError("retry");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Attempt to send retry to printer
			ZMCBase.Response response = new ZMCBase.Response();

			this.devPrinter.processControlCmd(ZMCProcessControl.zZMCRetry.getValue(), response, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			this.connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * Add the contents of the generic GraphicsInfo instance to the printer's graphics layer list inside of the ZMTPrn object.
	 *
	 * @param graphicsInfo the GraphicsInfo object that represents the graphics that the caller wishes to print.
	 * @param placement placement value of the layer
	 * @param reference index of the layer in the printer's graphics list
	 * @param objectCount reference number stored in the layer
	 */
	public void addGraphicsJobData(final GraphicsInfo graphicsInfo, final short placement, final int reference, final int objectCount)
	{

		ZMTPrn.GraphicsData pGraphicsData = devPrinter.new GraphicsData();

		pGraphicsData.reference = objectCount;
		pGraphicsData.side = graphicsInfo.side;
		pGraphicsData.printType = graphicsInfo.printType;
		pGraphicsData.xOffset = graphicsInfo.xOffset;
		pGraphicsData.yOffset = graphicsInfo.yOffset;
		pGraphicsData.imgOpacity = graphicsInfo.opacity;
		pGraphicsData.fillColor = graphicsInfo.fillColor;
		pGraphicsData.placement = placement;
		pGraphicsData.overprint = graphicsInfo.overprint;
		pGraphicsData.graphicType = graphicsInfo.graphicType;
		pGraphicsData.preheat = graphicsInfo.preheat;

		if (graphicsInfo.graphicType != GraphicType.NA)
		{
			// imageData is replaced on the next line by the caller's array itself, so only the
			// length taken here matters.
			pGraphicsData.imageData = new byte[graphicsInfo.graphicData.getImageData().length];
			pGraphicsData.imageSize = graphicsInfo.graphicData.getImageData().length;
			pGraphicsData.imageData = graphicsInfo.graphicData.getImageData();
		}
		else
		{
			pGraphicsData.imageSize = 0;
			pGraphicsData.imageData = null;
		}
		// The map key is the third argument, and the object count becomes key + 1. Layers are
		// therefore keyed 0..n-1 in the order they were added, which the index loops in print and
		// populateJobData rely on.
		this.devPrinter.grData.put(reference, pGraphicsData); // Add layers to map
		this.devPrinter.setGraphicsObjectCount(reference + 1);
	}

	/**
	 * Adds Mag job specific parameters to the job control to be sent via an encode job.
	 */
	public void addMagJobParameters(final CardError pError, final Map<String, Setting> jobParameters, boolean bJobHasBackData) throws ZebraCardException, SettingsException
	{
		// Apart from the ZXP Series 7 and ZC series printers, mag.side is always overwritten from
		// the printer's mag_stripe capability. Any value other than "back" selects Front.
		if (!((String) this.helpers.getDeviceInfo(pError).get("printer_model")).equalsIgnoreCase("ZXP Series 7") && !this.helpers.isZCSeriesPrinter())
		{
			// Set the mag side from the printer's mag stripe capability
			String magSide = (String) this.helpers.getCapabilitiesInfo(pError).get("mag_stripe");

			if (magSide.equalsIgnoreCase("back"))
				jobParameters.get("mag.side").setValue(CardSide.Back.toString());
			else
				jobParameters.get("mag.side").setValue(CardSide.Front.toString());
		}

		boolean bSideAdded = false;

		// If no data has been provided for back
		if (!bJobHasBackData)
		{
			XmlJobControl.side(CardSide.valueOf(jobParameters.get("mag.side").getValue()), jobParameters);
			bSideAdded = true;
		}

		XmlJobControl.magSentinel(jobParameters);
		XmlJobControl.magCharBits(jobParameters);
		XmlJobControl.magCharParity(jobParameters);
		XmlJobControl.magLeadingZeros(jobParameters);

		// If value doesn't exist in the HashMap, then the targeted device doesn't support it, so we will not add it!
		if (jobParameters.containsKey("mag.track1.offset"))
		{
			XmlJobControl.magOffset(jobParameters);
		}

		// If value doesn't exist in the HashMap, then the targeted device doesn't support it, so we will not add it!
		if (jobParameters.containsKey("mag.track1.lrcparity"))
		{
			XmlJobControl.magLrcCharParity(jobParameters);
		}

		String cardTypeErrorID = helpers.getMagCoercivityFromCardType(jobParameters, pError);
		// A non-empty result overrides mag.coercivity. An empty result leaves the setting
		// unchanged and clears pError, so a failed lookup does not fail the job.
		if (!cardTypeErrorID.isEmpty())
		{
			jobParameters.get("mag.coercivity").setValue(cardTypeErrorID);
		}
		else
		{
			pError.clear();
		}

		XmlJobControl.magData(jobParameters, this.magTrkData, bSideAdded);
	}

	/**
	 * Validate the entire list of graphics objects and add them to the job printer's print and overlay images.
	 *
	 * @param graphicsData - an ArrayList of GraphicsInfo objects that should be added to the printer job.
	 *
	 * @param pError error object for the operation
	 *
	 * @param response - A printer Response object that will contain information about the result of the queued job.
	 *
	 * @see GraphicsInfo
	 * @see ZMCBase.Response
	 */
	public void buildGraphicsData(final List<GraphicsInfo> graphicsData, final CardError pError,
			final ZMCBase.Response response) throws ZebraCardException, SettingsException {
		for (GraphicsInfo graphicsInfo : graphicsData) {
			if (graphicsInfo.graphicType == null) {
				throw new ZebraCardException("Invalid [GraphicsInfo.graphicType] value.");
			}

			// NA layers may have no graphicData. Every other type must supply one before
			// validation reads its image bytes.
			if ((graphicsInfo.graphicType != GraphicType.NA) && (graphicsInfo.graphicData == null)) {
				throw new ZebraCardException("Invalid [GraphicsInfo.graphicData] value.");
			}

			// Every layer is added with placement 0.
			this.populateGraphicsData(graphicsInfo, (short) 0, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
	}

	@Override
	public void cancel(final int jobId) throws ConnectionException, ZebraCardException
	{
		CardError pError = new CardError("cancel");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			if (jobId == 0)
				this.helpers.isDeviceInSession(pError);

			// Attempt to cancel
			int cancelType = ZMCCancelType.ActionID.getValue();

			if (jobId == 0)
				cancelType = ZMCCancelType.All.getValue();

			ZMCBase.Response response = new ZMCBase.Response();

			this.devPrinter.cancelAction(jobId, cancelType, response, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			this.connection.close();
			releaseMutexLocks();
		}
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public void ejectCard() throws ConnectionException, ZebraCardException
	{
		CardError pError = new CardError("Eject");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Attempt to send eject command to printer
			ZMCBase.Response response = new ZMCBase.Response();

			this.devPrinter.processControlCmd(ZMCProcessControl.zZMCEject.getValue(), response, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			this.connection.close();
			releaseMutexLocks();
		}
	}

	@Override
	public List<JobStatus> getJobList() throws ConnectionException, ZebraCardException {
		CardError pError = new CardError("getJobList");

		ArrayList<JobStatus> jobList = new ArrayList<JobStatus>();

		try {
			lockMutexes();
			this.connection.open();

			ZMCBase.Response response = new ZMCBase.Response();
			this.helpers.getJobList(jobList, response, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		} catch (IOException ex) {
			throw new ZebraCardException(ex.getLocalizedMessage(), ex);
		} finally {
			this.connection.close();
			releaseMutexLocks();
		}
		return jobList;
	}

	@Override
	public JobStatusInfo getJobStatus(final int jobId) throws ConnectionException, ZebraCardException
	{
		CardError pError = new CardError("jobStatus");

		JobStatusInfo jobInfo = new JobStatusInfo();

		try
		{
			lockMutexes();
			this.connection.open();

			// Validate start job id value
			if (jobId <= 0)
				throw new ZebraCardException(65008, "Invalid [jobId] value.");

			// Attempt to get job info; verifies job still exists and checks status
			ZMCBase.Response response = new ZMCBase.Response();

			Map<String, String> jobStatus = this.helpers.getJobStatus(jobId, response, pError);

			CommandHelperUtil.checkForError(pError, response, true);

			jobInfo = this.helpers.buildJobStatusInfo(jobStatus, response);
		}
		catch (NumberFormatException nfe)
		{
			throw new ZebraCardException(nfe.getLocalizedMessage(), nfe);
		}
		catch (SettingsException e)
		{
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
		finally
		{
			this.connection.close();
			releaseMutexLocks();
		}
		return jobInfo;
	}

	/**
	 * Returns true or false if encode or verify smartcard is configured to be performed on the next print job
	 *
	 * @param jobSettings - valid HashMap which contains job settings for next card to print
	 */
	public boolean isSmartcardJobConfigured(final Map<String, Setting> jobSettings)
	{
		boolean bSCConfigured = false;

		// A missing key counts as not configured. Contact must be "yes", and contactless may be
		// anything except "none", compared without regard to case.
		if (jobSettings.containsKey("smart_card.contact"))
			bSCConfigured |= (jobSettings.get("smart_card.contact").getValue().equalsIgnoreCase("yes"));

		if (jobSettings.containsKey("smart_card.contactless"))
			bSCConfigured |= (!jobSettings.get("smart_card.contactless").getValue().equalsIgnoreCase("none"));

		return bSCConfigured;
	}

	/*
	 * Locks all mutexes used in this class
	 */
	public void lockMutexes() throws ConnectionException
	{
		SYMBOLIC_LOCK();
		ATOMIC_OPERATION();
	}

	@Override
	public int magEncode(final int copyCount, final String track1, final String track2, final String track3) throws ConnectionException, ZebraCardException, SettingsException
	{
		CardError pError = new CardError("magEncode");

		// This is set before the try block so that the reset to 1 in finally always has a matching
		// set. No layers are built here, so populateGraphicsData cannot spin on this thread.
		this.devPrinter.setGraphicsClearedFlag(0); // Mark graphics as in use

		int jobId = 0;

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// At least one track must be non-null and non-empty. Tracks left empty stay empty in
			// the job.
			if ( ( (track1 == null) || track1.isEmpty() ) && ( (track2 == null) || track2.isEmpty() ) && ( (track3 == null) || track3.isEmpty() ) )
				throw new ZebraCardException(65008, "No magnetic track data to encode.");

			// Attempt to build job if initial validation passes
			if (copyCount <= 0)
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");

			// Throw exception on no encoder being present
			this.helpers.throwOnNoMagEncoder(pError);

			// Get settings from job control
			Map<String, Setting> settings = ((ZmotifJobControl)jobSettings).getSettings();

			ZMCBase.Response response = new ZMCBase.Response();

			// Validate magnetic encoder type
			ZmotifValidatorUtil.validateMagEncoderType(settings, pError);

			CommandHelperUtil.checkForError(pError, response, true);

			clearMagTrackData();
			convertTrackData(settings, track1, track2, track3, pError);
			this.populateJobData(copyCount, JobType.Mag, settings, pError);

			// Assembly Job Control = Get security settings + build job control XML
			SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

			CommandHelperUtil.checkForError(pError, response, true);

			byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
			if (jobControl == null)
				throw new ZebraCardException(65535, "Error building job control XML.");

			// Calculate size of the job and start the job with the job control
			int jobSize = 32 + jobControl.length;

			jobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			// The connection is closed before the locks are released, so the next lock holder
			// opens its own connection.
			resetJobControlSettings();

			clearGraphicsLayers();
			this.devPrinter.setGraphicsClearedFlag(1); // Increase value returned so thread can exit the while loop;
			this.connection.close();
			releaseMutexLocks();
		}
		return jobId;
	}

	@Override
	public int positionCard() throws ConnectionException, ZebraCardException, SettingsException
	{
		int StartJobId = 0;
		CardError pError = new CardError("positionCard");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			Map<String, Setting> settings = ((ZmotifJobControl)jobSettings).getSettings();

			this.helpers.setDefaultCardDestination(settings, pError);
			ZmotifValidatorUtil.verifyCardDestination(settings, pError);

			// Apply the card type
			try
			{
				int cardType = Integer.parseInt(settings.get("card.type").getValue());
				this.helpers.setCardType(cardType, pError);
			}
			catch (NumberFormatException e)
			{
				throw new SettingsException(e.getLocalizedMessage(), e);
			}

			ZMCBase.Response response = new ZMCBase.Response();
			CommandHelperUtil.checkForError(pError, response, true);

			// Add card info to the job
			XmlJobControl.card((Map<String, Setting>) settings, 1);

			// Assembly Job Control = Get security settings + build job control XML
			SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

			CommandHelperUtil.checkForError(pError, response, true);

			byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
			if (jobControl == null)
				throw new ZebraCardException(65535, "Error building job control XML.");

			// Calculate size of the job and start the job with the job control
			int jobSize = 32 + jobControl.length;

			StartJobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			resetJobControlSettings();
			this.connection.close();
			releaseMutexLocks();
		}
		return StartJobId;
	}

	@Override
	public int print(final int copyCount, final List<GraphicsInfo> graphicsData) throws ConnectionException, ZebraCardException, SettingsException
	{
		int jobId = 0;
		CardError pError = new CardError("print");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			if (graphicsData == null || graphicsData.isEmpty())
				throw new ZebraCardException(65008, "Invalid [graphicsData] value, cannot be empty or null.");

			if (copyCount <= 0)
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");

			ZMCBase.Response response = new ZMCBase.Response();

			buildGraphicsData(graphicsData, pError, response);

			// The flag is cleared only after buildGraphicsData has returned, because
			// populateGraphicsData spins while the flag is zero or less. Clearing it before
			// building would make this thread wait on itself. The matching reset to 1 in the
			// finally block lets other callers waiting in populateGraphicsData continue.
			this.devPrinter.setGraphicsClearedFlag(0); // Mark graphics as in use

			if (this.devPrinter.grData == null || this.devPrinter.grData.isEmpty() || this.devPrinter.getGraphicsObjectCount() == 0)
			{
				throw new ZebraCardException(65011, (String) ZMTError.getErrorMap().get(Integer.valueOf(65011)));
			}
			else
			{
				// Proceed to job if there are layers
				this.populateJobData(copyCount, JobType.Print, ((ZmotifJobControl)jobSettings).getSettings(), pError);

				// Assembly Job Control = Get security settings + build job control XML
				SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

				CommandHelperUtil.checkForError(pError, response, true);

				byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
				if (jobControl == null)
					throw new ZebraCardException(65535, "Error building job control XML.");

				// Encrypt data
				int i = 0;
				short nEncryptGrData = this.helpers.getGraphicsEncryptionType(securityInfo);
				int totalGraphicsSize = 0;
				int totalGraphicsObjects = this.devPrinter.getGraphicsObjectCount();
				int imageObjects = 0;

				// Encrypt graphics if required and total the size of the image data
				for (i = 0; i < totalGraphicsObjects; i++)
				{
					if (this.devPrinter.grData.get(i).graphicType != GraphicType.NA)
					{
						// Encrypt graphics?
						if (nEncryptGrData != 0) // 0 = no encryption
						{
							// Encryption replaces imageData and imageSize in place, so it must run
							// before imageSize is added to the total.
							encryptGraphicsData(i);
						}
						totalGraphicsSize += this.devPrinter.grData.get(i).imageSize;
						imageObjects++;
					}
				}

				// Calculate size of the job and start the job with the job control
				int jobSize = totalGraphicsSize + jobControl.length + ( (imageObjects + 2) * 16 );

				jobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

				CommandHelperUtil.checkForError(pError, response, true);
			}
		}
		finally
		{
			resetJobControlSettings();

			clearGraphicsLayers();
			this.devPrinter.setGraphicsClearedFlag(1); // Increase value returned so thread can exit the while loop;
			this.connection.close();
			releaseMutexLocks();
		}
		return jobId;
	}

	@Override
	public int printAndMagEncode(final int copyCount, final List<GraphicsInfo> graphicsData,
			final String track1, final String track2, final String track3) throws ConnectionException, ZebraCardException, SettingsException
	{
		int jobId = 0;
		CardError pError = new CardError("printAndMagEncode");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Attempt to build job if initial validation passes
			if (graphicsData == null || graphicsData.isEmpty())
			{
				throw new ZebraCardException(65008, "Invalid [graphicsData] value, cannot be empty or null.");
			}

			if (copyCount <= 0)
			{
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}

			ZMCBase.Response response = new ZMCBase.Response();

			// Throw exception on no encoder being present
			this.helpers.throwOnNoMagEncoder(pError);

			buildGraphicsData(graphicsData, pError, response);

			this.devPrinter.setGraphicsClearedFlag(0); // Mark graphics as in use

			int i = 0;
			int totalGraphicsObjects = this.devPrinter.getGraphicsObjectCount();

			if (this.devPrinter.grData.isEmpty() || totalGraphicsObjects == 0)
				throw new ZebraCardException(65011, (String) ZMTError.getErrorMap().get(Integer.valueOf(65011)));

			// Get settings from job control
			Map<String, Setting> settings = ((ZmotifJobControl)jobSettings).getSettings();

			// Validate magnetic encoder type
			ZmotifValidatorUtil.validateMagEncoderType(settings, pError);
			if (pError.getID() != 0)
			{
				throw new ZebraCardException((int)pError.getID(), pError.getDesc());
			}

			// Convert the data into magnetic
			clearMagTrackData();
			convertTrackData(settings, track1, track2, track3, pError);

			// Proceed to job if there are layers
			this.populateJobData(copyCount, JobType.Mag, settings, pError);

			// Assembly Job Control = Get security settings + build job control XML
			SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

			CommandHelperUtil.checkForError(pError, response, true);
			byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
			if (jobControl == null)
				throw new ZebraCardException(65535, "Error building job control XML.");

			// Encrypt data
			short nEncryptGrData = this.helpers.getGraphicsEncryptionType(securityInfo);
			int totalGraphicsSize = 0;
			int imageObjects = 0;

			// Encrypt graphics if required and total the size of the image data
			for (i = 0; i < totalGraphicsObjects; i++)
			{
				if (this.devPrinter.grData.get(i).graphicType != GraphicType.NA)
				{
					// Encrypt graphics?
					if (nEncryptGrData != 0) // 0 = no encryption
					{
						encryptGraphicsData(i);
					}
					totalGraphicsSize += this.devPrinter.grData.get(i).imageSize;
					imageObjects++;
				}
			}

			// Calculate size of the job and start the job with the job control
			int jobSize = totalGraphicsSize + jobControl.length + ( (imageObjects + 2) * 16 );

			jobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			resetJobControlSettings();
			clearGraphicsLayers();

			this.devPrinter.setGraphicsClearedFlag(1); // Increase value returned so thread can exit the while loop;
			this.connection.close();
			releaseMutexLocks();
		}
		return jobId;
	}

	@Override
	public int printTemplate(final int copyCount, final TemplateJob template) throws ConnectionException, ZebraCardException, SettingsException
	{
		int jobId = 0;
		CardError pError = new CardError("printTemplate");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Attempt to build job if initial validation passes
			if (template.graphicsData == null || template.graphicsData.isEmpty())
				throw new ZebraCardException(65008, "Invalid [graphicsData] value, cannot be empty or null.");

			if (copyCount <= 0)
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");

			boolean bHasMagData = false;

			// Verify target hardware supports mag encoding
			if ((template.magInfo != null) && (template.magData != null))
			{
				bHasMagData = true;

				// Throw exception on no encoder being present
				this.helpers.throwOnNoMagEncoder(pError);
			}

			ZMCBase.Response response = new ZMCBase.Response();

			// Add graphics data to ZMTPrn object
			buildGraphicsData(template.graphicsData, pError, response);

			// Safety check prior to starting job
			this.devPrinter.setGraphicsClearedFlag(0); // Mark graphics as in use

			int totalGraphicsObjects = this.devPrinter.getGraphicsObjectCount();

			if (this.devPrinter.grData == null || this.devPrinter.grData.isEmpty() || totalGraphicsObjects == 0)
				throw new ZebraCardException(65011, (String) ZMTError.getErrorMap().get(Integer.valueOf(65011)));

			// Apply template data to job setting control
			Map<String, String> settingsMap  = generateTemplateJobSettingsMap(template, bHasMagData);

			((ZmotifJobControl)jobSettings).setSettingValues(settingsMap);

			// Proceed to job if there are layers
			JobType jobType = JobType.Print;

			Map<String, Setting> settings = ((ZmotifJobControl)jobSettings).getSettings();

			// Add mag data
			if (bHasMagData)
			{
				// Validate magnetic encoder type
				ZmotifValidatorUtil.validateMagEncoderType(settings, pError);

				CommandHelperUtil.checkForError(pError, response, true);

				// Convert the data into magnetic
				clearMagTrackData();
				convertTrackData(settings, template.magData.track1Data, template.magData.track2Data, template.magData.track3Data, pError);

				// Reset job type if there is mag data to encode
				jobType = JobType.Mag;
			}
			this.populateJobData(copyCount, jobType, ((ZmotifJobControl)jobSettings).getSettings(), pError);

			// Assembly Job Control = Get security settings + build job control XML
			SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

			CommandHelperUtil.checkForError(pError, response, true);

			byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
			if (jobControl == null)
				throw new ZebraCardException(65535, "Error building job control XML.");

			// Encrypt graphics data (optionally)
			short nEncryptGrData = this.helpers.getGraphicsEncryptionType(securityInfo);
			int i = 0;
			int totalGraphicsSize = 0;
			int imageObjects = 0;

			// Encrypt graphics if required and total the size of the image data
			for (i = 0; i < totalGraphicsObjects; i++)
			{
				if (this.devPrinter.grData.get(i).graphicType != GraphicType.NA)
				{
					// Encrypt graphics?
					if (nEncryptGrData != 0) // 0 = no encryption
					{
						encryptGraphicsData(i);
					}
					totalGraphicsSize += this.devPrinter.grData.get(i).imageSize;
					imageObjects++;
				}
			}

			// Calculate size of the job and start the job with the job control
			int jobSize = totalGraphicsSize + jobControl.length + ( (imageObjects + 2) * 16 );
			jobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			resetJobControlSettings();

			clearGraphicsLayers();
			this.devPrinter.setGraphicsClearedFlag(1); // Increase value returned so thread can exit the while loop;
			this.connection.close();
			releaseMutexLocks();
		}
		return jobId;
	}

	@Override
	public MagTrackData readMagData(EnumSet<DataSource> trackDataSources) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException
	{
		MagTrackData trackData = readMagData(trackDataSources, false);

		return trackData;
	}

	@Override
	public void reprint(final int copyCount) throws ConnectionException, ZebraCardException
	{
		CardError pError = new CardError("reprint");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			if (copyCount <= 0)
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");

			// Attempt to send reprint
			ZMCBase.Response response = new ZMCBase.Response();

			this.devPrinter.reprint(copyCount, response, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			this.connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * Called in every job's finally block so the next job starts from reset settings. A
	 * SettingsException here is dropped so that it cannot replace the exception that ended the
	 * job.
	 */
	public void resetJobControlSettings()
	{
		try
		{
			((ZmotifJobControl)jobSettings).resetJobSettings();
		}
		catch (SettingsException e2)
		{
			// Ignored
		}
	}

	@Override
	public void resume() throws ConnectionException, ZebraCardException
	{
		CardError pError = new CardError("resume");
		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Attempt to send resume command to printer
			ZMCBase.Response response = new ZMCBase.Response();

			this.devPrinter.processControlCmd(ZMCProcessControl.zZMCResume.getValue(), response, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			this.connection.close();
			releaseMutexLocks();
		}
	}

	@Override
	public void setGraphics(ZebraGraphicsI zebraGraphicsI) {
		zebraGraphicsI.close();
	}

	@Override
	public int smartCardEncode(final int copyCount) throws ConnectionException, ZebraCardException, SettingsException
	{
		int jobId = 0;
		CardError pError = new CardError("smartCardEncode");

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Attempt to build job if initial validation passes
			if (copyCount <= 0)
			{
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}

			ZMCBase.Response response = new ZMCBase.Response();

			// Check for smartcard on printer
			this.helpers.checkForSmartCard(pError);

			CommandHelperUtil.checkForError(pError, response, true);

			// The local map shadows the field of the same name inside this method.
			Map<String, Setting> jobSettings = ((ZmotifJobControl)this.jobSettings).getSettings();

			if(!isSmartcardJobConfigured(jobSettings)) {
				throw new ZebraCardException(65008, "No smartcard job configuration settings found.");
			}

			// Build the job data
			this.populateJobData(copyCount, JobType.SmartCard, jobSettings, pError);

			// Get security flags
			SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

			CommandHelperUtil.checkForError(pError, response, true);

			byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
			if (jobControl == null)
				throw new ZebraCardException(65535, "Error building job control XML.");

			// Encryption does not apply for Smart Card jobs

			// Calculate size of the job and start the job with the job control
			int jobSize = 32 + jobControl.length;

			jobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

			CommandHelperUtil.checkForError(pError, response, true);
		}
		finally
		{
			resetJobControlSettings();
			clearGraphicsLayers();
			this.devPrinter.setGraphicsClearedFlag(1); // Increase value returned so thread can exit the while loop;
			this.connection.close();
			releaseMutexLocks();
		}
		return jobId;
	}

	@Override
	public MagTrackData readMagData(EnumSet<DataSource> trackDataSources, boolean listenerMode) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException
	{
		// Error object used to pass error information around
		CardError pError = new CardError("readMagData");

		boolean bTimeOut = false;
		int jobId = 0;
		int timeout = 0;
		long startTime = 0;

		MagTrackData trackData = new MagTrackData();

		try
		{
			lockMutexes();
			this.connection.open();

			// Check for communication errors
			this.helpers.isDeviceInSession(pError);

			// Begin by verifying target provides mag encoder
			this.helpers.throwOnNoMagEncoder(pError);

			Map<String, Setting> settings = ((ZmotifJobControl)jobSettings).getSettings();

			// Set the default card destination if one is not already set
			this.helpers.setDefaultCardDestination(settings, pError);
			ZmotifValidatorUtil.verifyCardDestination(settings, pError);

			// None is rejected even when it is combined with real tracks.
			if (trackDataSources.contains(DataSource.None))
				throw new ZebraCardException(65008, "Invalid DataSource.");

			// Calculate data source flag for job control
			int i = 0;

			for (Iterator<DataSource> itTrkSrc = trackDataSources.iterator(); itTrkSrc.hasNext();)
			{
				// The data source flag is the bitwise OR of each requested source's value. An
				// EnumSet cannot hold duplicates, so no value is counted twice.
				i |= itTrkSrc.next().getValue();
			}

			// Update data source field for job
			((ZmotifJobControl)jobSettings).setSettingById("data_source", Integer.toString(i));

			// Settings are fetched again after setSettingById so that the new data_source value is
			// used.
			settings = ((ZmotifJobControl)jobSettings).getSettings();

			ZMCBase.Response response = new ZMCBase.Response();

			this.helpers.setCardType(Integer.parseInt(settings.get("card.type").getValue()), pError);
			CommandHelperUtil.checkForError(pError, response, true);

			// Add card info to the job
			XmlJobControl.card((Map<String, Setting>) settings, 1);

			// Assembly Job Control = Get security settings + build job control XML
			SecurityInfo securityInfo = this.helpers.getSecurityFlags(pError);

			CommandHelperUtil.checkForError(pError, response, true);

			byte[] jobControl = this.helpers.buildJobControl(securityInfo, pError);
			if (jobControl == null)
				throw new ZebraCardException(65535, "Error building job control XML.");

			// Calculate size of the job, start the job with the job control, then poll until job is completed.
			int jobSize = 32 + jobControl.length;

			jobId = this.devPrinter.sendJob(jobSize, ZMCJobType.zZMCPrint, jobControl, pError);

			CommandHelperUtil.checkForError(pError, response, true);

			// Sleep for 1s
			Sleeper.sleep(1000);

			timeout = this.devPrinter.getReadMagTimeout();
			startTime = System.currentTimeMillis();

			// Keep polling job's status until it's finished
			if (jobId != 0)
			{
				while (true)
				{
					// The timeout is checked only after each 500 ms sleep. A read can therefore
					// run up to one interval past the printer's timeout before it gives up.
					if (this.helpers.jobCompleted(jobId, listenerMode, pError))
						break;

					Sleeper.sleep(MAG_READ_INTERVAL);

					if (System.currentTimeMillis() > startTime + timeout)
					{
						bTimeOut = true;
						break;
					}
				}
			}

			if (!bTimeOut)
			{
				// Throw error if one occurred
				if (pError.getID() == 0)
				{
					// Retrieve job data
					Map<Integer, String> jobData = this.helpers.getData(jobId, trackDataSources, pError, response);

					CommandHelperUtil.checkForError(pError, response, true);

					// Process job data if it was successful
					if (jobData.size() > 0)
					{
						// Add track data
						if (trackDataSources.contains(DataSource.Track1))
							trackData.track1Data = (String) jobData.get(1);
						if (trackDataSources.contains(DataSource.Track2))
							trackData.track2Data = (String) jobData.get(2);
						if (trackDataSources.contains(DataSource.Track3))
							trackData.track3Data = (String) jobData.get(3);
					}
				}
				else
					throw new ZebraCardException((int)pError.getID(), (String) ZMTError.getErrorMap().get(Integer.valueOf(pError.getID())));
			}
			else
				pError.setID(65026);
		}
		finally
		{
			try
			{
				// Cancel job on error
				if ( (pError.getID() != 0) && (jobId > 0) )
				{
					pError.clear();
					ZMCBase.Response response = new ZMCBase.Response();
					this.devPrinter.cancelAction(jobId, ZMCCancelType.ActionID.getValue(), response, pError);
				}
			}
			finally
			{
				resetJobControlSettings();

				// Clear graphics and set condition variable
				clearGraphicsLayers();
				this.devPrinter.setGraphicsClearedFlag(1); // Increase value returned so thread can exit the while loop;
				this.connection.close();
				releaseMutexLocks();
			}
		}

		// Report a timeout
		if (bTimeOut)
			throw new TimeoutException("Timeout during magnetic data read operation.");

		return trackData;
	}

}
