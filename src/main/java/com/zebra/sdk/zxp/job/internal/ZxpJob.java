package com.zebra.sdk.zxp.job.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.MonoConversionType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.mutex.internal.Mutex;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.printer.internal.JobUtilA;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.comm.internal.ZXPBase;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.common.internal.ZxpValidatorUtil;
import com.zebra.sdk.zxp.settings.internal.ZxpSettings;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class ZxpJob extends JobUtilA {
	private static final long MAX_WAIT_FOR_JOBS_TIMEOUT = 15000;	// 15 seconds in milliseconds
	private OnShuttingDown onShuttingDown;							// Handler for shutdown hook
	private static final int MAG_READ_INTERVAL = 500;				// Time between magnetic read operation
	private Helpers helpers = null;
	private ZXPPrn zxpPrinter = null;
	private ZxpJobVariables jobVariables = null;
	private JobControlProvider jobSettings = null;
	private ImageRaster imageRaster = null;
	private ProcessJob processJob = null;
	private MutexLock atomic = null;
	private MutexLock atomic1= null;
	public TrackData magTrkData = new TrackData();

	/**
	 * The destructor for all ZxpJob objects. Cleans up the printer's job queue to ensure
	 * empty/orphaned jobs aren't left behind in the firmware.
	 */
	@Override
	public void destroy() {
		// No point if a ZxpPrn object wasn't constructed.
		if (zxpPrinter != null) {
			// Cancel ALL jobs (executing, pending, and on-hold) ...
			this.cancel(0);

			// Wait for the job thread to finish before closing the connection for clean up.
			long maxEndTime = System.currentTimeMillis() + MAX_WAIT_FOR_JOBS_TIMEOUT;
			// Waits for the job thread to drain both the pending queue and the active job, polling
			// every 10 ms and giving up after 15 s. Teardown continues either way.
			while ((this.processJob.getPendingJobCount() > 0) || (this.processJob.getActiveJob() > 0)) {
				Sleeper.sleep(10);

				// Wait for a maximum of 15 seconds for ALL pending jobs to cancel ...
				if (System.currentTimeMillis() > maxEndTime) {
					System.out.println("Timeout waiting for jobs to cancel." );
					break;
				}
			}

			// The map is cleared only after the wait, so it is not emptied while a job is still
			// being processed.
			zxpPrinter.jobVarMap.clear();
		}

		// Stop thread and clean up any graphics data
		if (processJob != null) {

			try {
				// The thread is stopped before graphics and job variables are released below, so
				// it is no longer using them. A stop timeout is printed and teardown continues.
				processJob.stopJobThread();
			} catch (TimeoutException e) {
				e.printStackTrace();
			}
		}

		if (imageRaster != null) {
			imageRaster.cleanUpGraphics();
		}

		if (jobVariables != null) {
			jobVariables.resetJobVars();
		}

		// The job thread is stopped above, so this job's shutdown hook is no longer needed
		if (onShuttingDown != null) {
			try {
				Runtime.getRuntime().removeShutdownHook(onShuttingDown);
			} catch (IllegalStateException e) {
				// The JVM is already shutting down; the hook runs anyway
			}
			onShuttingDown = null;
		}
	}

	public ZxpJob(Connection connection, ZXPPrn printer, Helpers helpers, ZxpJobVariables jobVariables, JobControlProvider jobSettings)
	{
		super(connection);
		this.init(printer, helpers, jobVariables, jobSettings);
	}

	private void init(ZXPPrn printer, Helpers helpers, ZxpJobVariables jobVariables, JobControlProvider jobSettings)
	{
		setGraphicsClearedFlag(1);

		this.zxpPrinter = printer;
		this.helpers = helpers;
		this.jobVariables = jobVariables;
		this.jobSettings = jobSettings;
		this.imageRaster = new ImageRaster(this.zxpPrinter);
		this.processJob = new ProcessJob(this.zxpPrinter, helpers.getSettings());	// Thread for processing job queue
		this.zxpPrinter.setProcessJob(this.processJob);

		// Start the thread and wait for its execution ...
		this.processJob.startJobThread();
		// No timeout: the constructor blocks until the job thread reports it is running.
		while (this.processJob.threadRunning == false) {
			Sleeper.sleep(100);
		}

		// Register a shutdown hook that stops the job thread when the application closes
		onShuttingDown = new OnShuttingDown();
		onShuttingDown.setJob(this);
		// Each ZxpJob registers its own hook, which holds a reference to this job.
		Runtime.getRuntime().addShutdownHook(onShuttingDown);
	}

	public void lockMutexes() throws ConnectionException {
		// The connection-name lock is taken first and released last by releaseMutexLocks.
		ATOMIC_OPERATION();
		SYMBOLIC_LOCK();
	}
	private void releaseMutexLocks() throws ConnectionException {
		// Each field is nulled before unlocking, so a second release does nothing. If the second
		// lock throws, the first is still released by the caller's finally block.
		if(atomic1 != null) {
			MutexLock held1 = atomic1;
			atomic1 = null;
			held1.unlock();
		}
		if(atomic != null) {
			MutexLock held = atomic;
			atomic = null;
			held.unlock();
		}			
	}
	
	private void ATOMIC_OPERATION() throws ConnectionException
	{		
		atomic = new MutexLock("Global_ZXP3-AtomicOperation-"+connection.getSimpleConnectionName());
	}
	
	private void SYMBOLIC_LOCK() throws ConnectionException
	{
		atomic1 = new MutexLock("Global_ZXP3-Mutex-"+connection.toString());
	}

	/**
	 * Initializes and builds a job using the specified parameters.
	 * 
	 * @param numCopies Number of copies to print.
	 * @param magOnlyJob The type of job to build: R/W operation. Value can be true or false.
	 *                   True if is a mag-only-job, false otherwise.
	 * @param dataSource The data source for the magnetic encoding job.
	 * @param smartCardOnly Specifies whether to configure the job as a smartcard only job or not
	 * @param cardError The error object to set.
	 * @return The new job's actionID.
	 */
	private int buildJob(int numCopies, boolean magOnlyJob, EnumSet<DataSource> dataSource, boolean smartCardOnly, CardError cardError)
	{
		int actionID = helpers.getNextActionId();
		// All job keys are written before initJobDataMap so the printer's job data includes them.
		// copies_completed always starts at "0".
		jobVariables.jobSettings.put("job_id", Integer.toString(actionID));
		jobVariables.jobSettings.put("copies_requested", Integer.toString(numCopies));		// Save the number of copies requested
		jobVariables.jobSettings.put("copies_completed", "0");

		// Flag as a mag only job
		if (magOnlyJob == true) {
			jobVariables.jobSettings.put("mag_only", "yes");

			// Set the data source
			if (dataSource != null) {
				// The chosen sources are ORed into one bit mask. Example: sources with values 1
				// and 4 give "5", and an empty set gives "0". When dataSource is null,
				// "data_source" keeps the value copied from the job settings.
				int temp = 0;
				for (DataSource i : dataSource) {
					temp |= i.getValue();
				}
				jobVariables.jobSettings.put("data_source", Integer.toString(temp));
			}
		}
		else {
			jobVariables.jobSettings.put("mag_only", "no");
		}
		
		if (smartCardOnly == true) {
			jobVariables.jobSettings.put("smartcard_only", "yes");
		}
		else {
			jobVariables.jobSettings.put("smartcard_only", "no");
		}

		// Initialize the information for this job in the printer
		zxpPrinter.initJobDataMap(jobVariables);
		// Status and data maps are initialized before the job is queued, so the job thread never
		// sees a queued job without them.
		zxpPrinter.initJobStatusMap(actionID);
		zxpPrinter.addJobToQueue(actionID, cardError);
		Helpers.checkForError(cardError, new ZXPBase.Response());
		// The action ID is recorded only after queuing succeeds.
		helpers.setActionId(actionID);
		
		return actionID;
	}

	/**
	 * Clears any graphics data on the printer's graphics layers.
	 * This should be done before building a new job to ensure it has no instructions
	 * to draw on the previous job's graphics layers.
	 * @throws ConnectionException 
	 */
	private void clearGraphicsLayers() throws ConnectionException
	{
		// Graphics are cleared under a fixed-name mutex, separate from the per-job mutex.
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-BuildGraphicsLayers");
		try {
			mutex.lock();
			zxpPrinter.clearGraphicsData();
			jobVariables.initJobImageDataInfo();		// Make values in ZXPImageData struct match power on defaults
		} finally {
			mutex.unlock();
		}
	}
	/**
	 * Clears any existing magnetic data to ensure old data isn't included in
	 * the new job.
	 */
	private void clearMagTrackData()
	{
		if (magTrkData == null) {
			magTrkData = new TrackData();
		}

		magTrkData.track1 = "";
		magTrkData.track2 = "";
		magTrkData.track3 = "";
	}	
	
	private void convertTrackData(String track1, String track2, String track3, CardError cardError) throws ZebraCardException {

		// valueOf needs the setting to match an enum name exactly. A null value or an unknown
		// value throws before any track is copied.
		MagEncodingType encoderType = MagEncodingType.valueOf(this.jobVariables.jobSettings.get("mag.encoding_type"));
		// Copy track data to object, converting the data if needed
		if (track1 != null && track1.isEmpty() == false) {
			// Only non-empty tracks are copied. Tracks left out keep the "" set by
			// clearMagTrackData, so clearMagTrackData must run first or the previous job's data is
			// encoded again.
			magTrkData.track1 = track1;
			
			if (encoderType == MagEncodingType.ISO) {
				// ISO track 1 is upper-cased before validation, so lower-case input is accepted
				// and encoded as upper case.
				magTrkData.track1 = track1.toUpperCase();
			}	
		}
		
		if (track2 != null && track2.isEmpty() == false) {
			magTrkData.track2 = track2;
		}
		
		if (track3 != null && track3.isEmpty() == false) {
			magTrkData.track3 = track3;
		}
		
		if (encoderType == MagEncodingType.ISO || encoderType == MagEncodingType.JIS) {
			// Validation runs only for ISO and JIS. Other encoding types are sent without checks.
			ZxpValidatorUtil.validateMagData(magTrkData, cardError);
			
			if (cardError.getID() != 0) {
				throw new ZebraCardException(cardError.getID(), cardError.getDesc());
			}
		}

		// Set coercivity ...
		if (encoderType == MagEncodingType.JIS) {
			// JIS always forces low coercivity and overrides any coercivity in the job settings.
			jobVariables.jobSettings.put("mag.coercivity", CoercivityType.Low.toString());
		}
	}

	/**
	 * Generates the appropriate key and values used for adjusting job settings in response 
	 * to a template being used. Only the settings specified in the template are "returned"
	 * by this method.
	 * @param job
	 * @param magDataPresent
	 * @return Map of setting keys to their new values.
	 */
	private Map<String, String> generateTemplateJobSettingsMap(TemplateJob job, boolean magDataPresent)
	{
		Map<String, String> settingsToChange = new HashMap<String, String>();

		// Set the appropriate job setting values based on the contents of the retrieved template job object ...
		if (job.jobInfo.cardSource != null && job.jobInfo.cardSource.toString().isEmpty() == false) {
			settingsToChange.put("card.source", job.jobInfo.cardSource.toString());
		}
		if (job.jobInfo.cardDestination != null && job.jobInfo.cardDestination.toString().isEmpty() == false) {
			settingsToChange.put("card.destination", job.jobInfo.cardDestination.toString());
		}
		if (job.jobInfo.dataSource != null) {
			int temp = 0;
			for (DataSource i : job.jobInfo.dataSource) {
				temp |= i.getValue();
			}
			settingsToChange.put("data_source", Integer.toString(temp));
		}
		// delete_after is always present in the result. The mag keys are present only when
		// magDataPresent is true, and then every magInfo field must be non-null.
		settingsToChange.put("delete_after", ((job.jobInfo.deleteJob == true) ? "yes" : "no"));

		if (magDataPresent == true) {
			settingsToChange.put("mag.coercivity", job.magInfo.coercivity.toString());
			settingsToChange.put("mag.encoding_type", job.magInfo.encodingType.toString());
			settingsToChange.put("mag.side", job.magInfo.side.toString());
			settingsToChange.put("mag.verify", (job.magInfo.verify == true) ? "yes" : "no"); 
		}

		return settingsToChange;
	}
	
	private long getGraphicsClearedFlag() {
		return grClearedFlag.get();
	}

	/**
	 * Checks a returned printer status and throws an exception if
	 * an error condition is present.
	 * @param actionID
	 * @param verboseMode
	 * @return True if the job finished successfully, false otherwise.
	 */
	private boolean pollJobStatus(int actionID, boolean verboseMode, CardError cardError) throws ZebraCardException {
		JobStatusInfo jobStatus = new JobStatusInfo();
		jobStatus.alarmInfo = new AlarmInfo();
		jobStatus.errorInfo = new AlarmInfo();
		String msg ="";

		zxpPrinter.getJobStatus(actionID, jobStatus, cardError);

		// If no errors occurred, print the returned status to stdout if in verbose mode ...
		if (cardError.getID() == 0 && verboseMode == true) {
			System.out.format("Job %d: status:%s, position:%s, mag:%s, alarm:%d, error:%d%n",
					actionID, jobStatus.printStatus, jobStatus.cardPosition, jobStatus.magneticEncoding, jobStatus.alarmInfo.value, jobStatus.errorInfo.value);
		}

		Helpers.checkForError(cardError, new ZXPBase.Response());

		// Set error to trigger exception ...
		if(jobStatus.errorInfo.value != 0) {
			// A nonzero firmware error overrides the print status. Its ID is copied into cardError
			// so the caller's cleanup can see it.
			cardError.setID(jobStatus.errorInfo.value);
			throw new ZebraCardException(jobStatus.errorInfo.value, (String) ZMTError.getErrorMap().get(jobStatus.errorInfo.value));
		}
		
		if (cardError.getID() == 0) {
			// Check for any bad statuses ...
			if (jobStatus.printStatus.contains("done_error") == true) {
				// The job finished with some sort of problem that isn't an alarm or an error ...
				msg = String.format("ActionID %d: done_error", actionID);
			}
			else if (jobStatus.printStatus.contains("cancelled_by_user") == true) {
				// The job was cancelled by the user ...
				msg = String.format("ActionID %d: cancelled_by_user", actionID);
			}
			else if (jobStatus.printStatus.contains("cancelled_by_error") == true) {
				// The job was cancelled due to an error ...
				msg = String.format("ActionID %d: cancelled_by_error", actionID);				
			}
			else if (jobStatus.printStatus.contains("done_ok") == true) {
				// All is OK, continue if the job is fully complete ...
				return true;
			}
			else { 
				// Any status other than done_ok or the three failure strings means the job is
				// still running. Returning false makes the caller keep polling.
				return false;
			}
		}
		
		if (msg.isEmpty() == false) {
			// 65015 covers done_error and both cancelled states. cardError is not set for these,
			// so its ID stays 0.
			throw new ZebraCardException(65015, msg);	
		}
		
		return false;
	}	

	private void populateGraphicsDataStruct(List<GraphicsInfo> graphicsData , CardError cardError) throws ConnectionException, ZebraCardException, SettingsException {
		// Wait for the graphics layers to be cleared and the struct for it to be zeroed-out
		while (getGraphicsClearedFlag() <= 0) {
			Sleeper.sleep(5);
		}

		// Each element is validated before it is stored, so the first invalid element stops the
		// loop. Elements already stored stay counted.
		for(GraphicsInfo graphicsDataElement : graphicsData)
		{
			// Validate Data
			if(graphicsDataElement.graphicType == null)
			{
				throw new SettingsException("Invalid [GraphicsInfo.graphicType] value.");
			}
			if((graphicsDataElement.graphicType != GraphicType.NA) &&  (graphicsDataElement.graphicData == null))
			{
				throw new SettingsException("Invalid [GraphicsInfo.graphicData] value.");
			}

			ZXPBase.Response response = new ZXPBase.Response();
			helpers.checkDuplicatePrintTypes(graphicsDataElement.side, graphicsDataElement.printType, cardError);
			Helpers.checkForError(cardError, response);

			// Name of the requested print type
			String requestedPrintType = graphicsDataElement.printType.name();

			// The ribbon description is lower-cased only for this check.
			String ribbonDescription = ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue().toLowerCase();
			ZxpValidatorUtil.validatePrintType(ribbonDescription, requestedPrintType, graphicsDataElement.printType, cardError);

			if(cardError.getID() != 0)
			{
				throw new ZebraCardException(cardError.getID(), cardError.getDesc());
			}

			// White Resin not available for, for DAMU printers
			if((this.helpers.isDamuPrinter() == true) && (graphicsDataElement.printType == PrintType.WhiteResin))
			{
				throw new ZebraCardException(65008, "WhiteResin is not valid with ZXP3C printers.");
			}

			// The graphics element is initialized before the count is read, because the count
			// gives the new element's index.
			zxpPrinter.initGraphicsData();								// Initialize the new graphics element
			// The new element's index equals the current object count, so indices run 0 to 259.
			// Example: with 259 elements present, index 259 is accepted and the count becomes 260;
			// the next element is rejected.
			int newGraphicsElement = zxpPrinter.getGraphicsObjectCount();	// Get the next graphics data element index in the struct

			// Make sure the maximum number of graphics objects hasn't been reached
			if(newGraphicsElement >= 260)		
			{
				throw new ZebraCardException(65012, "Maximum number of graphics objects have been added.");
			}
			
			// Check image type BPP against selected print_type.
			if (graphicsDataElement.graphicType != GraphicType.NA)
			{
				// Check image type BPP against selected print_type.
				ZxpValidatorUtil.validateImageBpp(graphicsDataElement.graphicData.getImageData(),requestedPrintType, graphicsDataElement.printType, cardError);	
				if(cardError.getID() != 0)
				{
					throw new ZebraCardException(cardError.getID(), cardError.getDesc());
				}
			}

			// Create new data struct element and set values
			ZXPPrn.GraphicsData grData = zxpPrinter.new GraphicsData();

			grData.side = graphicsDataElement.side;
			grData.printType = graphicsDataElement.printType;

			// Copy image info
			grData.graphicType = graphicsDataElement.graphicType;

			//	if image data is passed in set the GraphicsDataElement image fields with data passed in 
			if(graphicsDataElement.graphicType != GraphicType.NA)
			{
				grData.imageSize = graphicsDataElement.graphicData.getImageData().length;
				grData.imageData = new byte[grData.imageSize];

				grData.imageData = graphicsDataElement.graphicData.getImageData();

				// Get the bitmap width & height from the BMP header (offsets 18 and 22)
				ByteBuffer byteBuffer = ByteBuffer.wrap(grData.imageData);
				// Reads the width at byte 18 and the height at byte 22 of the BMP info header, as
				// little-endian ints. Example: bytes 00 04 00 00 at offset 18 give a width of
				// 1024. Image data shorter than 26 bytes throws IndexOutOfBoundsException here. A
				// top-down BMP stores a negative height, which is copied as it is.
				grData.imageWidth = byteBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt(18);
				grData.imageHeight = byteBuffer.order(ByteOrder.LITTLE_ENDIAN).getInt(22);

				// Place the new data element in the data struct and format raw RGB data to buffered BGR
				zxpPrinter.grData.put(newGraphicsElement, grData);
				imageRaster.formatImage(newGraphicsElement, cardError);
				if(cardError.getID() != 0)
				{
					// Clean up the image struct
					zxpPrinter.grData.get(newGraphicsElement).imageSize = 0;
					zxpPrinter.grData.get(newGraphicsElement).imageWidth = 0;
					zxpPrinter.grData.get(newGraphicsElement).imageHeight = 0;
					zxpPrinter.grData.get(newGraphicsElement).imageData = null;
					throw new ZebraCardException(cardError.getID(), cardError.getDesc());
				}
			}
			else
			{
				// Place the new data element in the data struct
				zxpPrinter.grData.put(newGraphicsElement, grData);
				// Elements with GraphicType.NA are stored with no image data.
				grData.imageSize = 0;
				grData.imageData = null;
			}

			zxpPrinter.setGraphicsObjectCount(++newGraphicsElement);
		}

	}

	/**
	 * Processes the filtered image data and rasterizes it for the job.
	 * @throws ConnectionException 
	 */
	private void rasterizeImageData(CardError cardError) throws  ConnectionException, ZebraCardException, SettingsException{				
		try
		{
			// Perform lookups for Ribbon raster and params files ...
			String ribbon = ((ZxpSettings) helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue();
			boolean isDamuPrinter = helpers.isDamuPrinter();
			// Only printers for which isDamuPrinter is true read the optimization setting; all
			// others use Speed.
			PrintOptimizationMode optimization = PrintOptimizationMode.Speed;

			if (isDamuPrinter) {
				optimization = PrintOptimizationMode.fromString(this.jobVariables.jobSettings.get("image.print_optimization"));
			}

			// Load all necessary param files ...
			this.imageRaster.loadImageParameterFiles(ribbon, isDamuPrinter, optimization);
			this.imageRaster.resetUserScaleBiases();

			int numImageObjects = zxpPrinter.getGraphicsObjectCount();	// Get the number of graphics objects to process
			boolean dualSidedConfigured = ((ZxpSettings)helpers.getSettings()).getSettingById("print_type", cardError).getValue().equals("2_side");
			
			boolean frontProcessed = false;
			boolean backProcessed = false;

			for (int i = 0; i < numImageObjects; i++)
			{
				CardSide side = zxpPrinter.grData.get(i).side;

				// This rejects only jobs that have both front and back elements. A back-only job
				// passes even when the printer is not set to 2_side.
				if ((isDualSidedJob() == true) && (dualSidedConfigured == false)) {
					String msg = ZMTError.errorMap.get(65016);
					throw new ZebraCardException(65016, msg);
				}

				if (side == CardSide.Front)
				{
					if (frontProcessed == false) {
						frontProcessed = true;
					}

					// Front (obverse) Y offset
					this.imageRaster.imageParams.yOffset = Integer.parseInt(((ZxpSettings)helpers.getSettings()).getSettingById("mech_adjustments.card_y_offset_front", cardError).getValue());
				}
				if (side == CardSide.Back)
				{
					if (backProcessed == false) {
						backProcessed = true;
					}

					// Back (reverse) Y offset
					this.imageRaster.imageParams.yOffset = Integer.parseInt(((ZxpSettings)helpers.getSettings()).getSettingById("mech_adjustments.card_y_offset_back", cardError).getValue());					
				}

				switch (zxpPrinter.grData.get(i).printType) 
				{
				case Color:
				{
					// Half and third panel ribbons get an explicit Y offset of 0
					Integer yOffset = null;
					// The match is case-sensitive on the unmodified ribbon description. Half and
					// third panel ribbons pass an explicit offset of 0; all other ribbons pass
					// null.
					if (ribbon.contains("HALF") || ribbon.contains("THIRD")) {
						yOffset = 0;
					}

					double usbValue = 0.0;
					if (side == CardSide.Front) {
						// Each value is parsed as an int and passed as the bias. A missing or
						// non-numeric setting throws NumberFormatException. Every side that is not
						// Front uses the back values.
						usbValue = Integer.parseInt(jobVariables.jobSettings.get("imaging_parameters.user_power_adjustments.front.yellow"));
						this.imageRaster.setUserScaleBias(Raster.PanelTypes.eY, 0.0, usbValue);

						usbValue = Integer.parseInt(jobVariables.jobSettings.get("imaging_parameters.user_power_adjustments.front.magenta"));
						this.imageRaster.setUserScaleBias(Raster.PanelTypes.eM, 0.0, usbValue);

						usbValue = Integer.parseInt(jobVariables.jobSettings.get("imaging_parameters.user_power_adjustments.front.cyan"));
						this.imageRaster.setUserScaleBias(Raster.PanelTypes.eC, 0.0, usbValue);
					}
					else {
						usbValue = Integer.parseInt(jobVariables.jobSettings.get("imaging_parameters.user_power_adjustments.back.yellow"));
						this.imageRaster.setUserScaleBias(Raster.PanelTypes.eY, 0.0, usbValue);

						usbValue = Integer.parseInt(jobVariables.jobSettings.get("imaging_parameters.user_power_adjustments.back.magenta"));
						this.imageRaster.setUserScaleBias(Raster.PanelTypes.eM, 0.0, usbValue);

						usbValue = Integer.parseInt(jobVariables.jobSettings.get("imaging_parameters.user_power_adjustments.back.cyan"));
						this.imageRaster.setUserScaleBias(Raster.PanelTypes.eC, 0.0, usbValue);
					}

					// The returned offset is stored per side only when it is non-null and no error
					// occurred.
					Integer newYOffset = this.imageRaster.color(i, side, (int)this.imageRaster.imageParams.yOffset, jobVariables, yOffset, cardError);					
					if (cardError.getID() == 0) {
						// Set the new yOffset value being used by Raster for half/third panel ribbon types ...
						if ((newYOffset != null)) {
							if (side == CardSide.Front) {
								this.jobVariables.jobSettings.put("offset_front", Integer.toString(newYOffset));
							}
							else {
								this.jobVariables.jobSettings.put("offset_back", Integer.toString(newYOffset));
							}
						}
					}
				}
				break;
				case MonoK:
				case GrayDye:
				case MonoKHigh:
				case MonoWhite:
				case MonoWhiteHigh:
				case WhiteResin:
				{
					PrintType printType = zxpPrinter.grData.get(i).printType;
					// The job-level print_type is overwritten with the mono type. When several
					// mono elements are present, the last one processed wins.
					jobVariables.jobSettings.put("print_type", printType.toString());

					// White print types use the text monochrome optimization
					if (printType == PrintType.MonoWhite || printType == PrintType.MonoWhiteHigh || printType == PrintType.WhiteResin) {
						// White print types always get Text monochrome optimization, whatever the
						// caller set.
						if (side == CardSide.Front) {
							this.jobVariables.jobSettings.put("image.front.monochrome_optimization", MonoConversionType.Text.toString());
						}
						else {
							this.jobVariables.jobSettings.put("image.back.monochrome_optimization", MonoConversionType.Text.toString());
						}
					}

					if (side == CardSide.Front) {
						jobVariables.jobImageData.frontMonoPrintType = printType;
					}
					else {
						jobVariables.jobImageData.backMonoPrintType = printType;
					}

					int monoBias = Integer.parseInt(((ZxpSettings) helpers.getSettings()).getSettingById("imaging_parameters.monochrome_bias", cardError).getValue());
					this.imageRaster.mono(i, side, (int)this.imageRaster.imageParams.yOffset, jobVariables, monoBias, cardError);
				}
				break;
				case Overlay:
				{
					this.imageRaster.overlay(i, side, (int)this.imageRaster.imageParams.yOffset, jobVariables, cardError);
				}
				break;

				default:
					throw new ZebraCardException(65008, "Invalid print type.");
				}
			}
			
			// Indicate if the job is dual-sided or not. A job with only back-side graphics data
			// is also marked as dual-sided ...
			if ((frontProcessed == true && backProcessed == true) || backProcessed == true) {
				jobVariables.jobSettings.put("dual_sided", "yes");
			}
			else {
				jobVariables.jobSettings.put("dual_sided", "no");
			}
		}
		catch(IOException ex)
		{
			String msg = ex.getLocalizedMessage();
			// The original IOException is kept as the cause.
			throw new SettingsException(msg, ex);
		}
	}

	/**
	 * Resets the job settings to their power-on defaults.
	 * @throws SettingsException 
	 */
	private void resetJobSettings() throws SettingsException
	{
		((ZxpJobControl)jobSettings).resetJobSettings();
	}
	
	private boolean isDualSidedJob() {
		boolean isFrontSidePresent = false;
		boolean isBackSidePresent = false;

		for (Map.Entry<Integer, ZXPPrn.GraphicsData> i : zxpPrinter.grData.entrySet()) {
			if (i.getValue().side == CardSide.Front) {
				isFrontSidePresent = true;
			}
			else if (i.getValue().side == CardSide.Back) {
				isBackSidePresent = true;
			}
		}

		if (isFrontSidePresent == true && isBackSidePresent == true) {
			return true;
		}

		return false;
	}

	public void cleanUpJobData() throws ConnectionException, SettingsException
	{
		// Order: job variables, then job settings, then the graphics layers, and only then the
		// flag, so waiting jobs resume only after the layers are cleared.
		this.jobVariables.resetJobVars();
		this.resetJobSettings();
		this.clearGraphicsLayers();
		setGraphicsClearedFlag(1);
	}

	/**
	 * Sends an ejectCard command to the printer. Ejects the card from the printer.
	 */
	@Override
	public void ejectCard() throws ConnectionException
	{
		CardError cardError = new CardError("ejectCard");

		try{
			this.lockMutexes();

			connection.open();
			helpers.checkForAlarm(cardError);
			ZXPBase.Response response = new ZXPBase.Response();
			Helpers.checkForError(cardError,response);
			zxpPrinter.ejectCard(response, cardError);
			Helpers.checkForError(cardError,response);
		} finally {
			releaseMutexLocks();
		}
	}

	/**
	 *
	 * Sends a feedCard command to the printer. Loads card from input hopper into the printer.
	 */
	public int feedCard() throws ConnectionException
	{
		CardError cardError = new CardError("feedCard");

		try{
			this.lockMutexes();

			connection.open();
			helpers.checkForAlarm(cardError);
			ZXPBase.Response response = new ZXPBase.Response();
			Helpers.checkForError(cardError,response);
			zxpPrinter.loadCard(response, cardError);
			Helpers.checkForError(cardError,response);

			// Negative alarm codes are reported as 0, so any positive value means an alarm.
			return (response.alarmCode <= 0) ? 0 : response.alarmCode;
		} finally {
			releaseMutexLocks();
		}
	}

	/**
	 * Sends a flipCard command to the printer.
	 */
	public int flipCard() throws ConnectionException
	{
		CardError cardError = new CardError("flipCard");

		try{
			this.lockMutexes();

			connection.open();
			helpers.checkForAlarm(cardError);
			ZXPBase.Response response = new ZXPBase.Response();
			Helpers.checkForError(cardError,response);
			zxpPrinter.flipCard(response, cardError);
			Helpers.checkForError(cardError,response);

			// Negative alarm codes are reported as 0, as in feedCard.
			return (response.alarmCode <= 0) ? 0 : response.alarmCode;
		} finally {
			releaseMutexLocks();
		}
	}

	/**
	 * Cancels jobs based on what was specified.
	 * @param actionID Job to cancel.
	 */
	@Override
	public void cancel(int actionID)
	{	
		CardError cardError = new CardError("cancel");		
		// An actionID of 0 cancels all jobs.
		zxpPrinter.setJobCancelFlag(actionID, cardError);
		Helpers.checkForError(cardError, new ZXPBase.Response());
	}

	/**
	 * Resumes a job.
	 */
	@Override
	public void resume()
	{
		zxpPrinter.setJobResumeFlag();
	}

	/**
	 * Gets the status information for the specified job.
	 * @param ActionID ActionID for the job you want to get the status information for.
	 */
	@Override
	public JobStatusInfo getJobStatus(int ActionID) throws ConnectionException, ZebraCardException
	{
		CardError cardError = new CardError("getJobStatus");

		JobStatusInfo jobStatus = new JobStatusInfo();
		jobStatus.alarmInfo = new AlarmInfo();
		jobStatus.errorInfo = new AlarmInfo();
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-UpdateJobStatus");

		try
		{
			mutex.lock();
			//Let's make sure ActionID is valid (> 0).
			if(ActionID <= 0) {
				// The check runs after the lock is taken; finally still unlocks.
				throw new ZebraCardException(65008, "Invalid [jobID] value.");
			}			
			ZXPBase.Response response = new ZXPBase.Response();			
			zxpPrinter.getJobStatus(ActionID, jobStatus, cardError);
			Helpers.checkForError(cardError, response);
		}
		finally{
			mutex.unlock();
		}

		return jobStatus;
	}

	
	/**
	 * Gets a list of all jobs in the queue.
	 */
	@Override
	public List<JobStatus> getJobList() throws ConnectionException
	{
		List<JobStatus> jobList = new ArrayList<JobStatus>();		
		CardError cardError = new CardError("jobList");
		// Status reads share one mutex name with getJobStatus, separate from the job-building
		// mutex.
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-UpdateJobStatus");

		try
		{
			mutex.lock();
			ZXPBase.Response response = new ZXPBase.Response();
			jobList = zxpPrinter.getJobList(cardError);
			Helpers.checkForError(cardError, response);	
		}
		finally{
			mutex.unlock();
		}

		return jobList;
	}

	/**
	 * Magnetically encodes data to the card.
	 * @param copies Number of copies to encode.
	 * @param track1Data Track 1 data that will be encoded to the card.
	 * @param track2Data Track 2 data that will be encoded to the card.
	 * @param track3Data Track 3 data that will be encoded to the card.
	 * @return The actionID for the mag-encode job.
	 * @exception ZebraCardException Thrown if a card-specific error occurs.
	 * @exception ConnectionException Thrown if communications fail.
	 * @see printAndMagEncode
	 */
	@Override
	public int magEncode(int copies, String track1Data, String track2Data, String track3Data) throws ConnectionException, ZebraCardException, SettingsException {
		
		CardError cardError = new CardError("magEncode");

		//Set the atomic clear flag to false before locking
		zxpPrinter.setGraphicsClearedFlag(0);
				
		// All job-building calls use this same mutex name.
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		try {
			mutex.lock();
			helpers.checkForMag(cardError);

			// Settings are copied before validation so the encoding type checked below is the
			// current one.
			jobVariables.jobSettings.putAll(((ZxpJobControl)jobSettings).getAllSettingValues());

			//Set the ribbon description in the jobSettings hash table.
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());

			// Check parameters ...
			if ((track1Data == null || track1Data.isEmpty() == true) && (track2Data == null || track2Data.isEmpty() == true) && (track3Data == null || track3Data.isEmpty() == true)) {
				// At least one track must be non-empty. Null and "" are treated the same.
				throw new ZebraCardException(65008, "No magnetic track data to encode.");
			}			

			if (copies <= 0)
			{
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}
			
			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true) {
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}

			ZXPBase.Response response = new ZXPBase.Response();
			// Encoder type is validated before any track data is touched.
			ZxpValidatorUtil.validateMagEncoderType(MagEncodingType.valueOf(jobVariables.jobSettings.get("mag.encoding_type")),cardError);
			Helpers.checkForError(cardError,response);

			// Set the track data
			clearMagTrackData();
			convertTrackData(track1Data, track2Data, track3Data, cardError);

			// Initialize the jobImageData structure (make sure starting values are set to where they would be at power on)
			this.jobVariables.initJobImageDataInfo();
			
			return buildJob(copies, true, null, false,  cardError);
		}
		finally 
		{
			// cleanUpJobData runs on success and on failure. It resets the job control settings,
			// so settings made on jobSettings before a call apply to exactly one job.
			cleanUpJobData();
			mutex.unlock();
		}
	}
	
	/**
	 * Moves the card to printable position if the card is not at the print position and prints the card.
	 * @param copies Number of copies to print.
	 * @param graphicsData Image elements to set on the job. This includes image type, data, side to print on and print type.
	 * @exception ConnectionException Thrown if communications fail.
	 * @exception ZebraCardException Thrown if a card-specific error occurs.
	 * @exception SettingsException Thrown if setting was invalid or not found.
	 */
	@Override
	public int print(int copies, List<GraphicsInfo> graphicsData) throws ConnectionException, ZebraCardException, SettingsException
	{	
		CardError cardError = new CardError("print");

		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		try {
			mutex.lock();

			if (graphicsData == null || graphicsData.isEmpty() == true) {
				throw new ZebraCardException(65008, "Invalid [graphicsData] value, cannot be empty or null.");		
			}
			if (copies <= 0) {
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}
			
			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true) {
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}
			
			// Settings are copied after the argument checks, so a rejected call never reads them.
			jobVariables.jobSettings.putAll(((ZxpJobControl)this.jobSettings).getAllSettingValues());
			//Set the ribbon description in the jobSettings hash table.
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());		

			//Process the image algorithm using the image data and printer settings
			populateGraphicsDataStruct(graphicsData, cardError);

			setGraphicsClearedFlag(0);	// Set the atomic clear flag to false
			
			// Initialize the jobImageData structure (make sure starting values are set to where they would be at power on)
			this.jobVariables.initJobImageDataInfo();
			// Rasterizing needs populateGraphicsDataStruct and initJobImageDataInfo to have run
			// first.
			rasterizeImageData(cardError);
			Helpers.checkForError(cardError, new ZXPBase.Response());

			return buildJob(copies, false, null, false, cardError);
		}
		finally 
		{
			//clear member variables and reset whatever else needs to be reset
			cleanUpJobData();
			mutex.unlock();
		}
	}

	/**
	 * Moves the card to the printable position, prints the card, and encodes the card.
	 * @param copies Number of copies to print.
	 * @param graphicsData Image elements to set on the job. This includes image type, data, side to print on and print type.
	 * @param track1Data Track 1 data that will be encoded to the card.
	 * @param track2Data Track 2 data that will be encoded to the card.
	 * @param track3Data Track 3 data that will be encoded to the card.
	 * @exception ConnectionException Thrown if communications fail.
	 * @exception ZebraCardException Thrown if a card-specific error occurs.
	 * @exception SettingsException Thrown if setting was invalid or not found.
	 * @see magEncode
	 */
	@Override
	public int printAndMagEncode(int copies, List<GraphicsInfo> graphicsData, String track1Data, String track2Data, String track3Data) throws ConnectionException, ZebraCardException, SettingsException
	{	
		CardError cardError = new CardError("printAndMagEncode");	

		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		try {
			mutex.lock();
			
			// The mag check comes before the argument checks, so a printer without mag support
			// fails first.
			helpers.checkForMag(cardError);

			if (graphicsData == null || graphicsData.isEmpty() == true) {
				throw new ZebraCardException(65008, "Invalid [graphicsData] value, cannot be empty or null.");
			}		

			if ((track1Data == null || track1Data.isEmpty() == true) && (track2Data == null || track2Data.isEmpty() == true) && (track3Data == null || track3Data.isEmpty() == true)) {
				throw new ZebraCardException(65008, "No magnetic track data to encode.");
			}

			// Check parameters ...
			if (copies <= 0)
			{
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}

			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true) {
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}

			jobVariables.jobSettings.putAll(((ZxpJobControl)jobSettings).getAllSettingValues());
			// Set the ribbon description in the jobSettings hash table.
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());	
			// Process the image algorithm using the image data and printer settings
			populateGraphicsDataStruct(graphicsData, cardError);
			setGraphicsClearedFlag(0);  // Set the atomic clear flag to false
			// Initialize the jobImageData structure (make sure starting values are set to where they would be at power on)
			this.jobVariables.initJobImageDataInfo();

			ZXPBase.Response response = new ZXPBase.Response();
			rasterizeImageData(cardError);
			Helpers.checkForError(cardError, response);

			// The mag validation runs after rasterizing, so an encoder error is reported only
			// after imaging has been done.
			ZxpValidatorUtil.validateMagEncoderType(MagEncodingType.valueOf(jobVariables.jobSettings.get("mag.encoding_type")),cardError);
			Helpers.checkForError(cardError, response);

			// Set the track data - copy data to local object
			clearMagTrackData();
			convertTrackData(track1Data, track2Data, track3Data, cardError);
			// The print-and-encode job is built like a print-only job; buildJob receives false for
			// mag-only.
			return buildJob(copies, false, null, false, cardError);
		} 	
		finally 
		{
			cleanUpJobData();
			mutex.unlock();
		}
	}

	/**
	 * Prints a template job, magnetically encoding the card if the template contains mag data.
	 * @param copies Number of copies to print.
	 * @param templateJob The template job to print.
	 * @exception ConnectionException Thrown if communications fail.
	 * @exception ZebraCardException Thrown if a card-specific error occurs.
	 * @exception SettingsException Thrown if setting was invalid or not found.
	 */
	@Override
	public int printTemplate(int copies, TemplateJob templateJob) throws ConnectionException, ZebraCardException, SettingsException
	{
		CardError cardError = new CardError("printTemplate");

		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		boolean templateGraphicsSet = false;
		try {
			mutex.lock();

			// templateJob must be non-null, or this throws NullPointerException.
			if (templateJob.graphicsData == null || templateJob.graphicsData.isEmpty() == true) {
				throw new ZebraCardException(65008, "Invalid [graphicsData] value, cannot be empty or null.");
			}
			if (copies <= 0) {
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}

			// Only encode if the template contains mag info and mag data
			boolean magDataPresent = false;
			// Both magInfo and magData must be present. With only one of them, the template prints
			// without encoding and without the mag capability check.
			if (templateJob.magInfo != null && templateJob.magData != null) {
				helpers.checkForMag(cardError);
				magDataPresent = true;
			}

			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true) {
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}

			// Use the template's graphics if none have been set
			if (imageRaster.getGraphics() == null) {
				// The template's graphics are used only when none are set, and only those are
				// released in the finally block. Graphics set by the caller are left in place.
				setGraphics(templateJob.zebraCardGraphics);
				templateGraphicsSet = true;
			}

			// The template values are written into the job control first, so the putAll below
			// picks them up together with the untouched settings.
			Map<String, String> templateSettings = generateTemplateJobSettingsMap(templateJob, magDataPresent);
			((ZxpJobControl)jobSettings).setSettingValues(templateSettings);

			jobVariables.jobSettings.putAll(((ZxpJobControl)jobSettings).getAllSettingValues());
			// Set the ribbon description in the jobSettings hash table.
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());
			// Process the image algorithm using the image data and printer settings
			populateGraphicsDataStruct(templateJob.graphicsData, cardError);
			setGraphicsClearedFlag(0);  // Set the atomic clear flag to false
			// Initialize the jobImageData structure (make sure starting values are set to where they would be at power on)
			this.jobVariables.initJobImageDataInfo();

			ZXPBase.Response response = new ZXPBase.Response();
			rasterizeImageData(cardError);
			Helpers.checkForError(cardError, response);

			if (magDataPresent == true) {
				ZxpValidatorUtil.validateMagEncoderType(MagEncodingType.valueOf(jobVariables.jobSettings.get("mag.encoding_type")),cardError);
				Helpers.checkForError(cardError, response);

				// Set the track data - copy data to local object
				clearMagTrackData();
				convertTrackData(templateJob.magData.track1Data, templateJob.magData.track2Data, templateJob.magData.track3Data, cardError);
			}
			return buildJob(copies, false, null, false, cardError);
		}
		finally
		{
			// Release the template's graphics if they were set for this job
			if (templateGraphicsSet == true) {
				imageRaster.cleanUpGraphics();
			}
			cleanUpJobData();
			mutex.unlock();
		}
	}

	@Override
	public int positionCard() throws ConnectionException, ZebraCardException, SettingsException {
		CardError cardError = new CardError("positionCard");

		//Set the atomic clear flag to false before locking
		setGraphicsClearedFlag(0);
				
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		try {
			mutex.lock();

			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true)
			{
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}

			jobVariables.jobSettings.putAll(((ZxpJobControl)jobSettings).getAllSettingValues());
			//Set the ribbon description in the jobSettings hash table.
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());

			// Positioning is always a one-copy job.
			return buildJob(1, false, null, false, cardError);	
		} finally {
			cleanUpJobData();
			mutex.unlock();
		}	
	}
	
	/**
	 * Moves the card to the printable position and reads the magnetic data encoded on the card.<br>
	 *
	 * @throws SettingsException 
	 * @see magEncode
	 */
	@Override
	public MagTrackData readMagData(EnumSet<DataSource> dataSource) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException
	{
		return readMagData(dataSource, false);
	}

	/**
	 * Moves the card to the printable position and reads the magnetic data encoded on the card.
	 * @param dataSource Specifies which stripe to read.
	 * @param verboseMode Specifies to use verbose mode or not
	 * @exception ConnectionException Thrown if communications fail.
	 * @exception ZebraCardException Thrown if a card-specific error occurs.
	 * @exception SettingsException Thrown if setting was invalid or not found.
	 * @exception TimeoutException Thrown if the read operation times out.
	 * @see magEncode
	 */
	@Override
	public MagTrackData readMagData(EnumSet<DataSource> dataSource, boolean verboseMode) throws ConnectionException, ZebraCardException, SettingsException, TimeoutException
	{
		CardError cardError = new CardError("readMagData");
		int actionID = 0;
		MagTrackData magData = new MagTrackData();			

		//Set the atomic clear flag to false before locking
		zxpPrinter.setGraphicsClearedFlag(0);
		
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		try {
			mutex.lock();
			helpers.checkForMag(cardError);

			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true)
			{
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}

			// Set the data source
			if (dataSource.contains(DataSource.None)) {
				// DataSource.None cannot be combined with other sources.
				throw new ZebraCardException(65008, "Invalid DataSource.");
			}
			else {
				// An empty set passes the None check and stores "0". A null set throws
				// NullPointerException at the contains call.
				int temp = 0;

				for (DataSource i : dataSource) {
					temp |= i.getValue();
				}

				((ZxpJobControl)jobSettings).setSettingById("data_source", Integer.toString(temp));
			}

			// The read snapshot is taken after data_source is written so the mask is included.
			Map<String, String> settings = ((ZxpJobControl)jobSettings).getAllSettingValues();			

			// Initialize the jobImageData structure (make sure starting values are set to where they would be at power on)
			this.jobVariables.initJobImageDataInfo();

			//Place the job settings into the ZXPJobVariables struct
			jobVariables.jobSettings.putAll(settings);
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());

			// A read is always a one-copy, mag-only job; buildJob writes the same data_source mask
			// again.
			actionID = buildJob(1, true, dataSource, false, cardError);

			int timeOut = zxpPrinter.getReadMagTimeout();
			// The timeout from getReadMagTimeout is treated as milliseconds.
			long maxEndTime = System.currentTimeMillis() + timeOut;
			boolean timedOut = false;

			// Polling and reading run only for a nonzero action ID; otherwise an empty
			// MagTrackData is returned.
			if (actionID != 0)
			{
				while (true) 	// Wait for the job to complete or timeout whichever is sooner ...			
				{
					cardError.clear();
					boolean jobResult = pollJobStatus(actionID, verboseMode, cardError);
					// Job complete?
					if(jobResult == true || cardError.getID() != 0)
					{
						break;
					}
					// The loop sleeps before checking the deadline, so it can run up to one
					// MAG_READ_INTERVAL past the timeout. Example: with a 2000 ms timeout, the
					// status is polled about five times.
					Sleeper.sleep(MAG_READ_INTERVAL);
					if (System.currentTimeMillis() > maxEndTime) {
						timedOut = true;
						break;
					}
				}			

				if (timedOut == true)
				{
					// Setting a nonzero ID here is what makes the finally block cancel the queued
					// job. An exception thrown while cardError is still 0, such as the 65015
					// status exception, leaves the job in the queue.
					cardError.setID(65026);
					throw new TimeoutException("Timeout during magnetic data read operation.");
				}
				
				if (cardError.getID() != 0) {
					// The message comes from the error map, so an unknown ID gives a null message.
					throw new ZebraCardException(cardError.getID(), (String) ZMTError.getErrorMap().get(cardError.getID()));
				}

				zxpPrinter.getReadMagData(actionID, magData, cardError);
				Helpers.checkForError(cardError, new ZXPBase.Response());
			}
		}
		finally
		{
			// If an exception occurred while executing the job, then attempt to cancel the job in the queue ...
			if ((cardError.getID() != 0) && (actionID > 0))
			{
				// cardError is cleared so the cancel's own result can be seen on its own.
				cardError.clear();
				zxpPrinter.setJobCancelFlag(actionID, cardError);
			}

			cleanUpJobData();
			mutex.unlock();
		}

		return magData;
	}

	/**
	 * Checks if a smartcard job is properly configured before starting it.
	 * @param settings
	 * @return True if properly configured, false otherwise.
	 */
	public boolean isSmartcardJobConfigured(Map<String,String> settings) {

		// Contact "yes" (any case) is enough. Otherwise any contactless value except "none"
		// counts. A missing key throws NullPointerException.
		if (settings.get("smart_card.contact").equalsIgnoreCase("yes")) {
			return true;
		}
		else if (settings.get("smart_card.contactless").equalsIgnoreCase("none") == false) {
			return true;
		}

		return false;
	}

	@Override
	public int smartCardEncode(int numberOfCopies) throws ConnectionException, ZebraCardException, SettingsException {

		CardError cardError = new CardError("smartCardEncode");
		
		//Set the atomic clear flag to false before locking
		setGraphicsClearedFlag(0);
		
		Mutex mutex = createMutex("Global_ZXP3-AtomicOperation-Job");
		try
		{
			mutex.lock();

			try {
				// The connection is open only for the smartcard capability check.
				connection.open();

				helpers.checkForSmartCard(cardError);
			}
			finally {
				connection.close();
			}			

			jobVariables.jobSettings.putAll(((ZxpJobControl)jobSettings).getAllSettingValues());
			//Set the ribbon description in the jobSettings hash table.
			jobVariables.jobSettings.put("media_info.ribbon.description", ((ZxpSettings)helpers.getSettings()).getSettingById("media_info.ribbon.description", cardError).getValue());

			// Check parameters ...
			if (numberOfCopies <= 0)
			{
				throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
			}

			// Make sure a contact or contactless smartcard job is properly configured ...
			if (isSmartcardJobConfigured(this.jobVariables.jobSettings) == false) {
				// The check uses the settings just copied, including the ribbon description.
				throw new ZebraCardException(65008, "No smartcard job configuration settings found.");
			}

			//Make sure the job buffer is not full
			if (helpers.isJobBufferFull() == true)
			{
				throw new ZebraCardException(13008, ZMTError.errorMap.get(13008));
			}

			// Initialize the jobImageData structure (make sure starting values are set to where they would be at power on)
			this.jobVariables.initJobImageDataInfo();

			// Smartcard jobs are built as non-mag jobs with the smartcard-only flag set.
			return buildJob(numberOfCopies, false, null, true, cardError);
		}
		finally
		{
			//clear member variables and reset whatever else needs to be reset
			cleanUpJobData();
			mutex.unlock();
		}
	}

	/**
	 * Reprints the last printed card.
	 * @param copies Number of copies to reprint.
	 * @exception ZebraCardException Thrown if a card-specific error occurs.
	 * @see magEncode
	 */
	@Override
	public void reprint(int copies) throws ZebraCardException
	{	
		CardError cardError = new CardError("reprint");

		if (copies <= 0)
		{
			throw new ZebraCardException(65008, "Invalid [copies] value, must be greater than 0.");
		}

		// Reprinting takes no job mutex and builds no new job.
		zxpPrinter.setJobReprintFlag(copies,cardError);
		Helpers.checkForError(cardError, new ZXPBase.Response());
	}

	@Override
	public void setGraphics(ZebraGraphicsI graphics) {

		this.imageRaster.setGraphics(graphics);
	}

	/**
	 * Creates a named mutex.
	 * @param name Name of the mutex.
	 * @return The new mutex.
	 */
	public synchronized Mutex createMutex(String name) {
		// A new Mutex object is made on each call; only the name links callers.
		return new Mutex(name);
	}
	
	/**
	 * Gets the state of the job thread running.
	 * @return If the job thread is running (i.e. waiting for a new job) returns true, otherwise false.
	 */
	public boolean isJobThreadRunning()
	{
		// Before init or after a failed init this returns false.
		if (processJob != null)
		{
			return processJob.threadRunning;
		}
		return false;
	}
	
	/**
	 * Moves card forward or backward a discrete number of steps
	 * @param forward If true move the card forward otherwise move the card backward.
	 * @param moveIncrement The discrete amount to move the card.
	 * @throws ConnectionException
	 */
	public void moveCard(boolean forward, int moveIncrement) throws ConnectionException {

		CardError cardError = new CardError("moveCard");

		try {

		this.lockMutexes();

		connection.open();
		helpers.checkForAlarm(cardError);
		ZXPBase.Response response = new ZXPBase.Response();
		Helpers.checkForError(cardError,response);
		zxpPrinter.moveCard(forward, moveIncrement, response, cardError );
		Helpers.checkForError(cardError,response);
	
		} finally {
			// The connection is closed before the locks are released.
			connection.close();
			this.releaseMutexLocks();
		}
	}

	/**
	 * Shutdown hook that stops the job thread of the referenced job.
	 */
	public class OnShuttingDown extends Thread {

		private ZxpJob job = null;

		private OnShuttingDown() {}

		public void run() {
			try {
				// The stop timeout is ignored so shutdown continues.
				if ((job != null) && (job.processJob != null)) {
					job.processJob.stopJobThread();
				}
			} catch (TimeoutException e) {
				// Ignored during shutdown
			}
		}

		public void setJob(ZxpJob job) {
			this.job = job;
		}
	}

	/**
	 * Helper structure for holding magnetic encoding data
	 */
	public class TrackData {
		/**
		 * Empty strings mean "no data" for a track.
		 */
		public String track1 = "";
		public String track2 = "";
		public String track3 = "";
	}

	/**
	 * Starts at 0 because AtomicInteger() starts there, so init sets it to 1 before the
	 * constructor returns. It is read from another thread while waiting, which is why it is an
	 * AtomicInteger and not a plain field.
	 */
	private final AtomicInteger grClearedFlag = new AtomicInteger();

	public void setImageRaster(ImageRaster imageRaster) {
		// This replaces the raster created in init, which the job methods use from then on.
		this.imageRaster = imageRaster;
	}	

	private void setGraphicsClearedFlag(int value) {
		grClearedFlag.set(value);
	}

}
