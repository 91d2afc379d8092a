/*
 * Runs queued card jobs for one ZXP printer connection on a background daemon thread, one job and
 * one copy at a time. Client threads queue job variables with addJobToQueue or reprintLastJob;
 * processJob takes them through waitForPendingJob into jobVars, takes two named mutexes, then for
 * each copy opens the device, checks status, sets up ribbon, feed and job modes, loads the card,
 * runs the optional smart card and magnetic stages, prints panels by ribbon type, and syncs or
 * ejects the card. Every step reports into one shared CardError and is followed by a check of
 * cancelActionID, which setJobCancelFlag sets from another thread. Device errors are handed to
 * pollErrorStatus, which releases the mutexes while the printer is in alarm. Progress goes to
 * zxpPrn through updateJobStatus, and a finished job can be kept in lastJobVars for reprint or
 * retry.
 */
package com.zebra.sdk.zxp.job.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.enumerations.ATMMode;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.common.card.mutex.internal.Mutex;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.comm.internal.ZXPBase.Response;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.settings.internal.ZxpSettings;

import java.io.UnsupportedEncodingException;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance serves one printer wrapper: the public methods are called from client threads,
 * while processJob runs on the thread that startJobThread creates, so the queue is only touched
 * under this object's monitor.
 */
public class ProcessJob {
	private ZXPPrn						zxpPrn					= null;
	/**
	 * Set to 1 to ask the job loop to exit; processJob resets it to 0 on entry, and both
	 * processJob and waitForPendingJob poll it.
	 */
	private final AtomicInteger			stopThread				= new AtomicInteger();
	/**
	 * 1 while this object holds mutex, 0 otherwise; acquire and release check it so that a
	 * repeated call neither locks twice nor unlocks a mutex it does not hold.
	 */
	private final AtomicInteger			mutexLocked				= new AtomicInteger();
	/**
	 * Same as mutexLocked, for symMutex.
	 */
	private final AtomicInteger			symLocked				= new AtomicInteger();
	/**
	 * Id of the job processJob is working on, or 0 when idle; setJobCancelFlag polls it to learn
	 * when a cancelled job has ended.
	 */
	private final AtomicInteger			activeJobID				= new AtomicInteger();
	/**
	 * FIFO of jobs waiting to run; the add, poll and size calls on it sit in synchronized methods
	 * or blocks on this object.
	 */
	private final Queue<ZxpJobVariables>	jobQueue				= new LinkedList<ZxpJobVariables>();
	/**
	 * The job currently running; waitForPendingJob replaces it with a copy of the next queued
	 * entry, and processJob writes copies_completed back into it after each card.
	 */
	private ZxpJobVariables				jobVars					= new ZxpJobVariables();
	/**
	 * Copy of the last finished job, used for reprint and retry; a job_id of "0" or an empty
	 * settings map means there is nothing to reprint.
	 */
	private ZxpJobVariables				lastJobVars				= new ZxpJobVariables();
	/**
	 * When true and lastJobVars has a positive job_id, waitForPendingJob runs lastJobVars again
	 * instead of, or before, the next queued job.
	 */
	private boolean						reprintJob				= false;
	/**
	 * When true at the end of a cancelled or released-with-error job, processCanceledJob stores
	 * the job for another run and processJob turns the flag into reprintJob.
	 */
	private boolean						retryJob				= false;
	/**
	 * -1 means no cancel request, 0 means cancel whatever job is active, and any other value
	 * cancels only the job with that id; processJob resets it to -1 after every job.
	 */
	private int							cancelActionID			= -1;
	private Mutex						symMutex				= null;
	private Mutex						mutex					= null;
	/**
	 * Written by setJobResumeFlag on a client thread and read in processSmartCard's wait loop on
	 * the job thread, hence volatile.
	 */
	private volatile boolean			resumeJob				= false;
	/**
	 * True from the start of processJob until it returns; startJobThread checks it to avoid a
	 * second thread and stopJobThread waits for it to drop.
	 */
	public boolean						threadRunning			= false;
	/**
	 * Milliseconds stopJobThread waits for the job thread to finish before throwing a
	 * TimeoutException.
	 */
	private final int					MAX_THREAD_TIMEOUT		= 30000;

	/**
	 * Cast to ZxpSettings when the printer settings card.atm_mode and card.prefeed_mode are read.
	 */
	private SettingsProvider			settings;

	public ProcessJob(ZXPPrn zxpPrn, SettingsProvider settings) {
		this.zxpPrn = zxpPrn;
		this.settings = settings;
	}

	/**
	 * Synchronized so an append cannot interleave with the poll in waitForPendingJob or with
	 * cancelPendingJobs walking the queue.
	 */
	private synchronized void AddToJobQueue(ZxpJobVariables jobVars) {
		this.jobQueue.add(jobVars);
	}

	private synchronized boolean CheckJobQueueEmpty() {
		return this.jobQueue.isEmpty();
	}

	/**
	 * Takes the two mutexes over at least two calls: from an unlocked state the first call locks
	 * only symMutex and returns false, the second locks mutex and returns true, and later calls
	 * return true at once. Callers therefore loop with a 100 ms sleep until it returns true. The
	 * order is fixed, symMutex before mutex, and releaseMutexes undoes it in reverse.
	 */
	private boolean acquireMutexes() throws ConnectionException {
		boolean	acquired	= true;
		boolean	holdingAll	= (getSymMutexLockedFlag() == 1) && (getMutexLockedFlag() == 1);

		// If the mutexes are not already held, try to acquire them. A call that
		// has just locked the symMutex returns false; the mutex is then locked
		// on the next call.
		if (!holdingAll) {
			boolean symMutexAcquired;

			if (getSymMutexLockedFlag() == 0) {
				// symMutex must already exist; processJob creates both mutexes before its first
				// call here.
				this.symMutex.lock();
				setSymMutexLockedFlag(1);
				symMutexAcquired = false;
			} else {
				// The symMutex is already held.
				symMutexAcquired = true;
			}

			// If symMutex was already held, attempt to acquire the mutex.
			if (symMutexAcquired) {
				// The flag check keeps a call made while mutex is already held from locking it a
				// second time.
				if (getMutexLockedFlag() == 0) {
					this.mutex.lock();
					setMutexLockedFlag(1);
				}
			} else {
				acquired = false;
			}
		}

		return acquired;
	}

	/**
	 * Returns true only when the track has text and the load leaves error ID 0; null or empty data
	 * skips the printer call and leaves error as it was.
	 */
	private boolean bufferMagData(TrackNumber trackNumber, String trackData, CardError error) {
		boolean buffered = false;

		if ((trackData != null) && (!trackData.isEmpty())) {
			// The track number goes in front of the data, separated by a space; if getValue()
			// returned 2 and the data were "1234", the buffer would receive "2 1234".
			String newTrackData = String.format("%d %s", trackNumber.getValue(), trackData);

			this.zxpPrn.loadMagTrackBuffer(newTrackData, new Response(), error);
			if (error.getID() == 0) {
				buffered = true;
			}
		}

		return buffered;
	}

	/**
	 * Chooses the job mode from the sides to print: "JOB 0" when dual_sided is missing or not
	 * exactly "yes" (case-sensitive), "JOB 2" for a dual-sided job that isMultiFlipRequired
	 * accepts, and "JOB 1" for any other dual-sided job.
	 */
	private String buildJobCommand() {
		String	cmd			= "";
		boolean	dualSided	= false;

		if (this.jobVars.jobSettings.containsKey("dual_sided")) {
			dualSided = this.jobVars.jobSettings.get("dual_sided").equals("yes");
		}

		if (!dualSided) {
			// Single Sided card
			cmd = "JOB 0";
		} else {
			// Dual Sided card
			if (isMultiFlipRequired()) {
				cmd = "JOB 2";
			} else {
				cmd = "JOB 1";
			}
		}

		return cmd;
	}

	/**
	 * Puts the printer back into a usable state after a failed or cancelled job: reopens the
	 * device if needed, discards queued panel and magnetic data, ejects the card, then clears
	 * error so the caller's later status update and prefeed start from a clean error.
	 */
	private void cancelActiveJob(CardError error) throws ConnectionException, SettingsException {
		if (!this.zxpPrn.isOpen()) {
			// The device may be closed here, because processJob closes the stream after every
			// copy.
			openDevice(error);
		}

		// Cancel current job by sending a flush panel buffer command and eject the current card.
		// Note: All errors from this point on will be ignored.
		flushImageBuffers(error);
		// On a nonzero error this can enter pollErrorStatus, which releases and retakes the
		// mutexes and keeps waiting while the printer reports an alarm, until the printer answers
		// cleanly or the job is cancelled.
		flushMagRWBuffers(error);
		ejectCard(error);

		// Clear any errors that may have occurred while canceling the current job
		// so the app can continue normally.
		error.clear();
	}

	// Cancels all queued jobs when jobid is 0, otherwise only the queued job with that id.
	private synchronized void cancelPendingJobs(int jobid) {
		// jobId holds the id parsed from the removed entry and is distinct from the jobid
		// argument.
		int				jobId				= 0;
		boolean			isJobRemoved		= false;
		ZxpJobVariables	jobVarsToBeRemoved	= null;

		// For jobid 0, each pass polls the head and the decrement keeps the index at 0 while the
		// queue shrinks, so three queued jobs take three passes and leave the queue empty. For any
		// other id, the queue is scanned by index and only the first matching entry is removed
		// before the break.
		for (int iJobID = 0; iJobID < this.jobQueue.size(); iJobID++) {
			if (jobid == 0) {
				jobVarsToBeRemoved = this.jobQueue.poll();
				iJobID--;
			} else {
				if ((jobid == Integer.parseInt(((LinkedList<ZxpJobVariables>) this.jobQueue).get(iJobID).jobSettings.get("job_id")))) {
					jobVarsToBeRemoved = ((LinkedList<ZxpJobVariables>) this.jobQueue).get(iJobID);
					((LinkedList<ZxpJobVariables>) this.jobQueue).remove(iJobID);
					isJobRemoved = true;
				}
			}

			// Each removed job gets a cancelled_by_user status with its own copy counts; missing
			// or non-numeric fields and status failures are swallowed so the remaining removals
			// still run.
			if ((jobid == 0) || (isJobRemoved)) {
				// Put the job in CANCELED_BY_USER state
				try {
					jobId = Integer.parseInt(jobVarsToBeRemoved.jobSettings.get("job_id"));
					int copies_requested = Integer.parseInt(jobVarsToBeRemoved.jobSettings.get("copies_requested"));
					int copies_completed = Integer.parseInt(jobVarsToBeRemoved.jobSettings.get("copies_completed"));
					updateJobStatus(jobId, "cancelled_by_user", 0, copies_completed, copies_requested, "", "", "");
				} catch (Exception ex) {
					// ignore
				}
			}

			if (isJobRemoved) {
				break;
			}
		}
	}

	/**
	 * The status lands in error; processJob reads error.getID() right after this call and abandons
	 * the copy when it is nonzero.
	 */
	private void checkDeviceStatus(CardError error) {
		this.zxpPrn.getDeviceStatus(new Response(), error);

		Helpers.checkForError(error, new Response());
	}

	/**
	 * With cancelActionID -1 this is false for every job; with 0 it is true for every job; with 7
	 * it is true only for job 7.
	 */
	private boolean checkForJobCancel(int jobId) {
		boolean cancelled = (this.cancelActionID == 0) || (this.cancelActionID == jobId);

		return cancelled;
	}

	private void ejectCard(CardError error) {
		this.zxpPrn.ejectCard(new Response(), error);
	}

	/**
	 * Only IDs that Helpers.isErrorCodeAlarmCode accepts go to pollErrorStatus; any other nonzero
	 * ID stays in error for the caller's check.
	 */
	private void encodeMag(CardError error, String statusPrefix) throws ConnectionException, SettingsException {
		this.zxpPrn.encodeMag(new Response(), error);

		if (error.getID() != 0) {
			if (Helpers.isErrorCodeAlarmCode(error.getID())) {
				// The prefix passed here becomes the step label in the status updates that
				// pollErrorStatus sends.
				pollErrorStatus(error, statusPrefix, "", "");
			}
		}

		return;
	}

	/**
	 * Ends the smart card stage: a contact card is unloaded, and a contactless card is synced only
	 * when magnetic or image work still follows. A None type does nothing.
	 */
	private void endSmartCard(SmartCardType smartCardType, CardError error) throws ConnectionException, SettingsException {
		switch (smartCardType) {
		case Contact:
			// Dispense and eject the contact smart card
			unloadContactCard(error, "");
			break;
		case Contactless:
			// Sync contactless smart card if mag encode/read or printing is requested!
			if (hasMagData() || hasImageData()) {
				synchCard(error, "");
			}
			break;
		}

		return;
	}

	/**
	 * A nonzero error after the flip is handed to pollErrorStatus, which returns once the printer
	 * answers cleanly or the job is cancelled; loadCard, loadContactCard, loadContactlessCard and
	 * flushMagRWBuffers follow the same pattern.
	 */
	private void flipCard(CardError error) throws ConnectionException, SettingsException {
		this.zxpPrn.flipCard(new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error);
		}
	}

	/**
	 * Two flush commands with different arguments are sent in sequence; neither result is checked
	 * here, so a failure only shows in error.
	 */
	private void flushImageBuffers(CardError error) {
		this.zxpPrn.flushImageBuffer("$F", new Response(), error);
		this.zxpPrn.flushImageBuffer("F", new Response(), error);
	}

	private void flushMagRWBuffers(CardError error) throws ConnectionException, SettingsException {
		this.zxpPrn.flushMagRWBuffers(new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error);
		}
	}

	/**
	 * Reads data_source as a decimal bit mask and collects every DataSource whose value shares at
	 * least one bit with it. A constant whose value is 0 can never match, and a non-numeric
	 * setting throws NumberFormatException.
	 */
	private EnumSet<DataSource> getDataSource() {
		EnumSet<DataSource> dataSources = EnumSet.noneOf(DataSource.class);
		int dataSourceDecimalValue = Integer.parseInt(this.jobVars.jobSettings.get("data_source"));

		for (DataSource dataSource : DataSource.values()) {
			// add all bitwise flags set in data source decimal to enumset.
			if ((dataSource.getValue() & dataSourceDecimalValue) != 0) {
				dataSources.add(dataSource);
			}
		}

		return dataSources;
	}

	private int getMutexLockedFlag() {
		return this.mutexLocked.get();
	}

	private int getStopJobThreadFlag() {
		return this.stopThread.get();
	}

	private int getSymMutexLockedFlag() {
		return this.symLocked.get();
	}

	/**
	 * Seeds all three tracks with "" in track order, so tracks that are not read reach
	 * setReadMagData as empty strings rather than null.
	 */
	private Map<DataSource, String> getTrackDataMap() {
		Map<DataSource, String> trackDataMap = new LinkedHashMap<DataSource, String>();

		// Track 1
		trackDataMap.put(DataSource.Track1, "");
		// Track 2
		trackDataMap.put(DataSource.Track2, "");
		// Track 3
		trackDataMap.put(DataSource.Track3, "");

		return trackDataMap;
	}

	/**
	 * True when any of the ten panel lengths, five per side, is above 0; processJob, printCard and
	 * the mono and half-panel setup skip printing steps when it is false.
	 */
	private boolean hasImageData() {

		boolean imageData = false;
		ZxpJobVariables.JobImageData jobImageData = this.jobVars.jobImageData;

		// The non-short-circuit | evaluates every length, which has no side effects here.
		imageData = (jobImageData.frontYDataLen > 0) | (jobImageData.frontMDataLen > 0) | (jobImageData.frontCDataLen > 0) | (jobImageData.frontKDataLen > 0) | (jobImageData.frontODataLen > 0);
		imageData = imageData | (jobImageData.backYDataLen > 0) | (jobImageData.backMDataLen > 0) | (jobImageData.backCDataLen > 0) | (jobImageData.backKDataLen > 0) | (jobImageData.backODataLen > 0);

		return imageData;
	}

	/**
	 * True when any of the three track data settings is present and non-empty; any exception while
	 * reading the map leaves the result false.
	 */
	private boolean hasMagData() {
		boolean magData = false;

		try {
			magData = ((this.jobVars.jobSettings.containsKey("mag.track1.data")
					&& !this.jobVars.jobSettings.get("mag.track1.data").isEmpty())) || ((this.jobVars.jobSettings.containsKey("mag.track2.data")
					&& !this.jobVars.jobSettings.get("mag.track2.data").isEmpty())) || ((this.jobVars.jobSettings.containsKey("mag.track3.data")
					&& !this.jobVars.jobSettings.get("mag.track3.data").isEmpty()));
		} catch (Exception ex) {
			// ignore
		}

		return magData;
	}

	/**
	 * True when smart_card.contact is "yes" or smart_card.contactless is present and not "None",
	 * both compared without case; decides whether processJob runs the smart card stage and where
	 * loadCard happens.
	 */
	private boolean hasSmartcardJob() {
		boolean scJob = false;

		scJob = this.jobVars.jobSettings.containsKey("smart_card.contact") && this.jobVars.jobSettings.get("smart_card.contact").equalsIgnoreCase("yes");
		scJob = scJob | ((this.jobVars.jobSettings.containsKey("smart_card.contactless")) && !this.jobVars.jobSettings.get("smart_card.contactless").equalsIgnoreCase("None"));

		return scJob;
	}

	/**
	 * An ID of 0 or 9105 counts as a usable read; any other nonzero ID makes processMagRead store
	 * "" for that track.
	 */
	private boolean isMagReadError(CardError error) {
		if ((error.getID() != 0) && (error.getID() != 9105))
			return true;

		return false;
	}

	/**
	 * True only for a YMCKO ribbon when the front has O, the back has K, and there is no front K
	 * and no back Y, M or C. For example, front Y, M, C and O with back K gives true, so
	 * buildJobCommand sends "JOB 2" and printCard uses printYMCOK.
	 */
	private boolean isMultiFlipRequired() {
		boolean	ymcko	= this.jobVars.jobSettings.get("media_info.ribbon.description").equalsIgnoreCase("YMCKO");

		ZxpJobVariables.JobImageData jobImageData = this.jobVars.jobImageData;
		// The ternary is equivalent to all four of front K, back Y, back M and back C having
		// length 0.
		boolean	kdata	= (jobImageData.frontKDataLen == 0 && jobImageData.backYDataLen == 0 && jobImageData.backMDataLen == 0)
				? (jobImageData.backCDataLen == 0)
				: false;

		boolean	odata	= (jobImageData.frontODataLen > 0 && jobImageData.backKDataLen > 0);

		return ymcko && kdata && odata;
	}

	private void loadCard(CardError error) throws ConnectionException, SettingsException {
		this.zxpPrn.loadCard(new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error);
		}
	}

	private void loadContactCard(CardError error) throws ConnectionException, SettingsException {
		this.zxpPrn.loadContactSmartcard(new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error);
		}
	}

	private void loadContactlessCard(CardError error) throws ConnectionException, SettingsException {
		this.zxpPrn.loadContactlessSmartcard(new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error);
		}
	}

	/**
	 * Used by stopJobThread after the thread has ended: each mutex is unlocked if held and then
	 * dropped, in its own try block, so a failure on one does not skip the other.
	 */
	private void mutexCleanUp() {
		try {
			if (this.mutex != null) {
				try {
					if (getMutexLockedFlag() == 1) {
						this.mutex.unlock();
						setMutexLockedFlag(0);
					}
				} catch (Exception ex) {
					// ignore
				}
				// Dropping the reference makes the next processJob build a new Mutex for the
				// connection.
				this.mutex = null;
			}
		} catch (Exception ex) {
			// ignore
		}

		try {
			if (this.symMutex != null) {
				try {
					if (getSymMutexLockedFlag() == 1) {
						this.symMutex.unlock();
						setSymMutexLockedFlag(0);
					}
				} catch (Exception ex) {
					// ignore
				}
				this.symMutex = null;
			}
		} catch (Exception ex) {
			// ignore
		}
	}

	private void openDevice(CardError error) throws ConnectionException {
		// Opens the connection with fixed arguments; the outcome is left in error and passed to
		// Helpers.checkForError.
		this.zxpPrn.open((short) 9100, false, error, false);

		Helpers.checkForError(error, new Response());
	}

	/**
	 * Passes empty status labels, so alarm and recovery updates carry no step name.
	 */
	private void pollErrorStatus(CardError error) throws ConnectionException, SettingsException {
		pollErrorStatus(error, "", "", "");
	}

	/**
	 * Prints the C panel of one side, and does nothing when that side has no C data. Like the Y, M
	 * and O panels it sends a window command without a carriage return, then the image data, reads
	 * the printer's response, and finally sends the print command with a carriage return.
	 */
	private void printCPanel(CardSide side, CardError error) throws ConnectionException, SettingsException {
		if (((side == CardSide.Front) && (this.jobVars.jobImageData.frontCDataLen > 0)) || ((side == CardSide.Back) && (this.jobVars.jobImageData.backCDataLen > 0))) {
			// Send a WINDOW command to set the image data to print on the C panel.
			sendCommand("GS 2 32 0 0 1024 640 ", error, false);

			// Send raw image data in chunks.
			if (side == CardSide.Front) {
				sendImageData(this.jobVars.jobImageData.frontCData.array(), error);
			} else {
				sendImageData(this.jobVars.jobImageData.backCData.array(), error);
			}

			// Unlike the Y, M and O panels, which receive the id, this re-reads job_id from the
			// settings.
			int jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
			// Cancellation is checked after the data transfer and again before the print command,
			// so a cancel arriving mid-panel skips the print.
			if (!checkForJobCancel(jobId)) {
				readCmdResponse(error);

				if (!checkForJobCancel(jobId)) {
					sendCommand("IS 2", error, true);
				}
			}
		}
	}

	/**
	 * Picks the print sequence from the ribbon description: full colour ribbons, MONO, KRO or KDO,
	 * and WRKR. Any other ribbon prints nothing and leaves error untouched. Returns at once when
	 * no panel has data.
	 */
	private void printCard(CardError error) throws ConnectionException, SettingsException {
		if (!hasImageData()) {
			return;
		}
		String ribbon = this.jobVars.jobSettings.get("media_info.ribbon.description");
		int jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
		// dual_sided must be present here and is compared case-sensitively with "yes", as in
		// buildJobCommand.
		boolean dualSided = this.jobVars.jobSettings.get("dual_sided").equals("yes");

		if (ribbon.equalsIgnoreCase("YMCKO") || ribbon.equalsIgnoreCase("YMCKOK") || ribbon.equalsIgnoreCase("HALF") || ribbon.equalsIgnoreCase("HALF_YMCKOKO") || ribbon.equalsIgnoreCase("THIRD_YMCKOK")) {

			if (isMultiFlipRequired()) {
				// Front Y M C, back K, then front O
				printYMCOK(jobId, error);
			} else {
				// Full Panel Mode => Y M C K O
				printYMCKO(jobId, CardSide.Front, dualSided, error);
				// Perform flip if job NOT cancelled AND job NOT single-sided
				if ((error.getID() == 0) && (!checkForJobCancel(jobId)) && dualSided) {
					flipCard(error);
					if (!checkForJobCancel(jobId)) {
						printYMCKO(jobId, CardSide.Back, dualSided, error);
					}
				}
			}
		} else if (ribbon.equalsIgnoreCase("MONO")) {
			// The front K position is 30 for a single-sided card and 10 for a dual-sided one.
			long kPos;

			if (this.jobVars.jobImageData.frontKDataLen > 0) {
				if (!dualSided) {
					kPos = 30;
				} else {
					kPos = 10;
				}

				printKPanel(CardSide.Front, kPos, error);
			}
			// Print Back
			if (error.getID() == 0 && (this.jobVars.jobImageData.backKDataLen > 0) && (dualSided)) {
				flipCard(error);
				if (!checkForJobCancel(jobId)) {
					printKPanel(CardSide.Back, 30, error);
				}
			}
		} else if (ribbon.equalsIgnoreCase("KRO") || ribbon.equalsIgnoreCase("KDO")) {
			// kro is true for KRO and false for KDO; KRO prints K through printKPanel at position
			// 20, KDO through printKdPanel.
			boolean kro = ribbon.toUpperCase().indexOf("KRO") != -1;
			if (this.jobVars.jobImageData.frontKDataLen > 0) {
				if (kro) {
					printKPanel(CardSide.Front, 20, error);
				} else {
					printKdPanel(CardSide.Front, error);
				}

				if (error.getID() == 0 && this.jobVars.jobImageData.frontODataLen > 0) {
					// The front O position is 10 on a dual-sided job and 30 otherwise, while the
					// back O always uses 30.
					int oPos = (dualSided) ? 10 : 30;
					printOPanel(jobId, CardSide.Front, oPos, error);
				}
			}
			// Print Back
			if (error.getID() == 0 && (this.jobVars.jobImageData.backKDataLen > 0) && (dualSided)) {
				flipCard(error);
				if (!checkForJobCancel(jobId)) {
					if (kro) {
						printKPanel(CardSide.Back, 20, error);
					} else {
						printKdPanel(CardSide.Back, error);
					}

					if (error.getID() == 0 && this.jobVars.jobImageData.backODataLen > 0) {
						printOPanel(jobId, CardSide.Back, 30, error);
					}
				}
			}
		} else if (ribbon.equalsIgnoreCase("WRKR")) {
			// WRKR picks the panel command per side from that side's mono print type.
			printWrKr(jobId, dualSided, error);
		}
	}

	/**
	 * Prints one side's K panel at the given position. The K buffer is reset first, then the
	 * window is limited to the mono start and end positions of that side, so a mono image needs
	 * only the area between them.
	 */
	private void printKPanel(CardSide side, long position, CardError error) throws ConnectionException, SettingsException {
		if (((side == CardSide.Front) && (this.jobVars.jobImageData.frontKDataLen > 0)) || ((side == CardSide.Back) && (this.jobVars.jobImageData.backKDataLen > 0))) {
			// Reset the K panel buffer
			sendCommand("F", error, true);

			// Send a WINDOW command to set the image data to print on K.
			int x = 0;
			int y = 0;
			if (side == CardSide.Front) {
				x = this.jobVars.jobImageData.frontMonoStartPos;
				y = this.jobVars.jobImageData.frontMonoEndPos;
			} else {
				x = this.jobVars.jobImageData.backMonoStartPos;
				y = this.jobVars.jobImageData.backMonoEndPos;
			}

			// y holds the end position, so the width is end minus start; with start 100 and end
			// 924 the command becomes "GS 4 32 100 0 824 640 ".
			long w = y - x;
			sendCommand(String.format("GS 4 32 %d 0 %d 640 ", x, w), error, false);

			// Send raw image data in chunks.
			if (side == CardSide.Front) {
				sendImageData(this.jobVars.jobImageData.frontKData.array(), error);
			} else {
				sendImageData(this.jobVars.jobImageData.backKData.array(), error);
			}

			int jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
			if (!checkForJobCancel(jobId)) {
				readCmdResponse(error);

				if (!checkForJobCancel(jobId)) {
					// The position is formatted into the print command, for example "I 30" for a
					// single-sided mono front.
					sendCommand(String.format("I %d", position), error, true);
				}
			}
		}
	}

	/**
	 * Same sequence as printKPanel but with a fixed full window, a different panel number and no
	 * position argument.
	 */
	private void printKdPanel(CardSide side, CardError error) throws ConnectionException, SettingsException {
		if (((side == CardSide.Front) && (this.jobVars.jobImageData.frontKDataLen > 0)) || ((side == CardSide.Back) && (this.jobVars.jobImageData.backKDataLen > 0))) {
			// Reset the K panel buffer
			sendCommand("F", error, true);

			// Send a WINDOW command to set the image data to print on K.
			sendCommand("GS 3 32 0 0 1024 640 ", error, false);

			// Send raw image data in chunks.
			if (side == CardSide.Front) {
				sendImageData(this.jobVars.jobImageData.frontKData.array(), error);
			} else {
				sendImageData(this.jobVars.jobImageData.backKData.array(), error);
			}

			int jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
			if (!checkForJobCancel(jobId)) {
				readCmdResponse(error);

				if (!checkForJobCancel(jobId)) {
					sendCommand("IS 3", error, true);
				}
			}
		}
	}

	/**
	 * Prints one side's M panel with the same window, data, response and print order as the Y
	 * panel.
	 */
	private void printMPanel(int jobId, CardSide side, CardError error) throws ConnectionException, SettingsException {
		if (((side == CardSide.Front) && (this.jobVars.jobImageData.frontMDataLen > 0)) || ((side == CardSide.Back) && (this.jobVars.jobImageData.backMDataLen > 0))) {
			// Send a WINDOW command to set the image data to print on M.
			sendCommand("GS 1 32 0 0 1024 640 ", error, false);

			// Send raw image data in chunks.
			if (side == CardSide.Front) {
				sendImageData(this.jobVars.jobImageData.frontMData.array(), error);
			} else {
				sendImageData(this.jobVars.jobImageData.backMData.array(), error);
			}

			if (!checkForJobCancel(jobId)) {
				readCmdResponse(error);

				if (!checkForJobCancel(jobId)) {
					sendCommand("IS 1", error, true);
				}
			}
		}
	}

	/**
	 * Prints one side's O panel; the caller's position is formatted into the "IV" print command,
	 * for example "IV 10" for the front of a dual-sided colour job.
	 */
	private void printOPanel(int jobId, CardSide side, long position, CardError error) throws ConnectionException, SettingsException {

		if (((side == CardSide.Front) && (this.jobVars.jobImageData.frontODataLen > 0)) || ((side == CardSide.Back) && (this.jobVars.jobImageData.backODataLen > 0))) {
			sendCommand("GS 5 32 0 0 1024 640 ", error, false);

			// Send raw image data in chunks.
			if (side == CardSide.Front) {
				sendImageData(this.jobVars.jobImageData.frontOData.array(), error);
			} else {
				sendImageData(this.jobVars.jobImageData.backOData.array(), error);
			}

			if (!checkForJobCancel(jobId)) {
				readCmdResponse(error);

				if (!checkForJobCancel(jobId)) {
					sendCommand(String.format("IV %d", position), error, true);
				}
			}
		}
	}

	/**
	 * For each side, a WhiteResin mono print type uses printKdPanel and any other type uses
	 * printKPanel at position 20; the back is printed only after a clean front on a dual-sided job
	 * with back K data.
	 */
	private void printWrKr(int jobId, boolean dualSided, CardError error) throws ConnectionException, SettingsException {
		if (this.jobVars.jobImageData.frontKDataLen > 0) {
			if (this.jobVars.jobImageData.frontMonoPrintType == PrintType.WhiteResin) {
				printKdPanel(CardSide.Front, error);
			} else {
				printKPanel(CardSide.Front, 20, error);
			}
		}

		if (error.getID() == 0 && this.jobVars.jobImageData.backKDataLen > 0 && dualSided) {
			flipCard(error);
			if (!checkForJobCancel(jobId)) {
				if (this.jobVars.jobImageData.backMonoPrintType == PrintType.WhiteResin) {
					printKdPanel(CardSide.Back, error);
				} else {
					printKPanel(CardSide.Back, 20, error);
				}
			}
		}
	}

	/**
	 * Prints one side in the order Y, M, C, K, O with a cancel check between panels; each panel
	 * helper skips itself when that side has no data, so a side holding only K sends only the K
	 * sequence. Errors are not checked between panels here; printCard and processJob read error
	 * afterwards.
	 */
	private void printYMCKO(int jobId, CardSide side, boolean dualSided, CardError error) throws ConnectionException, SettingsException {
		printYPanel(jobId, side, error);

		if (!checkForJobCancel(jobId)) {
			printMPanel(jobId, side, error);

			if (!checkForJobCancel(jobId)) {
				printCPanel(side, error);
				long kPos = 30;
				// kPos stays 30 only for a single-sided job whose current side has no O data;
				// anything else uses 10. A single-sided front with O data gets K at 10 and O at
				// 30.
				if (!dualSided && !((side == CardSide.Front) && (this.jobVars.jobImageData.frontODataLen > 0)) && !((side == CardSide.Back)
						&& (this.jobVars.jobImageData.backODataLen > 0))) {
					kPos = 30;
				} else {
					kPos = 10;
				}

				if (!checkForJobCancel(jobId)) {
					printKPanel(side, kPos, error);

					long oPos = 30;
					// O goes at 10 on the front of a dual-sided job, where the back is still to
					// come, and at 30 otherwise.
					if (dualSided && side == CardSide.Front) {
						oPos = 10;
					} else {
						oPos = 30;
					}

					if (!checkForJobCancel(jobId)) {
						printOPanel(jobId, side, oPos, error);
					}
				}
			}
		}
	}

	// Y M C on the front, K on the back, then O on the front
	private void printYMCOK(int jobId, CardError error) throws ConnectionException, SettingsException {
		// The first three panels go on the front before any flip.
		CardSide side = CardSide.Front;
		printYPanel(jobId, side, error);

		if (!checkForJobCancel(jobId)) {
			printMPanel(jobId, side, error);

			if (!checkForJobCancel(jobId)) {
				printCPanel(side, error);

				if (!checkForJobCancel(jobId)) {
					// Perform flip
					flipCard(error);
					if (!checkForJobCancel(jobId)) {
						// Print K panel in back
						printKPanel(CardSide.Back, 10, error);
						if (!checkForJobCancel(jobId)) {
							// Perform second flip for printing O panel
							flipCard(error);

							// The second flip brings the front up again, so the O panel follows
							// the back K.
							if (!checkForJobCancel(jobId)) {
								// Print O panel
								printOPanel(jobId, side, 30, error);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Prints one side's Y panel; a side with no Y data sends nothing.
	 */
	private void printYPanel(int jobId, CardSide side, CardError error) throws ConnectionException, SettingsException {
		if (((side == CardSide.Front) && (this.jobVars.jobImageData.frontYDataLen > 0)) || ((side == CardSide.Back) && (this.jobVars.jobImageData.backYDataLen > 0))) {
			sendCommand("GS 0 32 0 0 1024 640 ", error, false);

			// Send raw image data in chunks.
			if (side == CardSide.Front) {
				sendImageData(this.jobVars.jobImageData.frontYData.array(), error);
			} else {
				sendImageData(this.jobVars.jobImageData.backYData.array(), error);
			}

			if (!checkForJobCancel(jobId)) {
				readCmdResponse(error);
				if (!checkForJobCancel(jobId)) {
					sendCommand("IS 0", error, true);
				}
			}
		}
	}

	/**
	 * Encoding takes priority: any non-empty track data means encode, and a read happens only for
	 * a mag-only job whose data sources do not include None.
	 */
	private void processMag(EnumSet<DataSource> dataSources, boolean magOnly, CardError error) throws ConnectionException, SettingsException {
		if (hasMagData()) {
			processMagEncode(error);
		} else if (magOnly && !dataSources.contains(DataSource.None)) {
			processMagRead(dataSources, error);
			// 9105 after a read is cleared and replaced by a fresh device status, so that code
			// alone does not abort the copy.
			if (error.getID() == 9105) {
				error.clear();
				this.zxpPrn.getDeviceStatus(new Response(), error);
			}
		}
	}

	/**
	 * Encodes the magnetic tracks: reports an encoding status, flushes the buffers, applies
	 * verify, coercivity and encoding type, sets per-track densities unless the type is JIS,
	 * buffers each non-empty track and encodes only when at least one track loaded. mag.verify,
	 * mag.coercivity and mag.encoding_type must be present, the last two naming enum constants, or
	 * valueOf throws.
	 */
	private void processMagEncode(CardError error) throws ConnectionException, SettingsException {
		int		jobId			= Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
		int		copiesRequested	= Integer.parseInt(this.jobVars.jobSettings.get("copies_requested"));
		int		copiesCompleted	= Integer.parseInt(this.jobVars.jobSettings.get("copies_completed"));
		boolean	isMagEncoded	= false;

		updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "encoding", "", "");

		boolean			isMagVerify			= this.jobVars.jobSettings.get("mag.verify").equalsIgnoreCase("yes");
		CoercivityType	coercivity			= CoercivityType.valueOf(this.jobVars.jobSettings.get("mag.coercivity"));
		MagEncodingType	magEncodeType		= MagEncodingType.valueOf(this.jobVars.jobSettings.get("mag.encoding_type"));
		boolean			isTrack1DataLoaded	= false;
		boolean			isTrack2DataLoaded	= false;
		boolean			isTrack3DataLoaded	= false;

		// Flush mag write buffer
		flushMagRWBuffers(error);

		if (!checkForJobCancel(jobId)) {

			// Set verify, coercivity and encode type
			setMagVerify(isMagVerify, error, "encoding");
			setMagCoercivity(coercivity, error, "encoding");
			setMagEncodeType(magEncodeType, error, "encoding");

			// Densities are sent for all three tracks, even those without data, whenever the type
			// is not JIS.
			if (magEncodeType != MagEncodingType.JIS) {
				String density = this.jobVars.jobSettings.get("mag.track1.density");

				setMagTrackDensity(TrackNumber.Track1, density, error, "encoding");

				density = this.jobVars.jobSettings.get("mag.track2.density");

				setMagTrackDensity(TrackNumber.Track2, density, error, "encoding");

				density = this.jobVars.jobSettings.get("mag.track3.density");

				setMagTrackDensity(TrackNumber.Track3, density, error, "encoding");
			}

			if (!checkForJobCancel(jobId)) {
				isTrack1DataLoaded = bufferMagData(TrackNumber.Track1, this.jobVars.jobSettings.get("mag.track1.data"), error);
				isTrack2DataLoaded = bufferMagData(TrackNumber.Track2, this.jobVars.jobSettings.get("mag.track2.data"), error);
				isTrack3DataLoaded = bufferMagData(TrackNumber.Track3, this.jobVars.jobSettings.get("mag.track3.data"), error);
				// Encoding starts if any single track loaded; tracks that failed to load are not
				// retried.
				isMagEncoded = isTrack1DataLoaded || isTrack2DataLoaded || isTrack3DataLoaded;
				if (isMagEncoded) {
					encodeMag(error, "encoding");

					// A 100 ms pause follows the encode command before the in_progress update that
					// clears the encoding label.
					Sleeper.sleep(100);

					if (!checkForJobCancel(jobId)) {
						updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", "", "");
					}
				}
			}
		}
	}

	/**
	 * Reads the selected tracks into a three-entry map and hands it to zxpPrn under the job id;
	 * tracks not selected, or read with an error other than 9105, are passed as "".
	 */
	private void processMagRead(EnumSet<DataSource> dataSources, CardError error) throws ConnectionException, SettingsException {
		int jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
		int copiesRequested = Integer.parseInt(this.jobVars.jobSettings.get("copies_requested"));
		int copiesCompleted = Integer.parseInt(this.jobVars.jobSettings.get("copies_completed"));

		updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "reading", "", "");

		flushMagRWBuffers(error);

		if (!checkForJobCancel(jobId)) {

			// Mode 0 is applied through setMagEreMode before any track is read.
			setEjectOnReadError(0, error, "reading");

			if (!checkForJobCancel(jobId)) {
				String trackData = "";
				Map<DataSource, String> trackDataMap = getTrackDataMap();

				for (DataSource dataSource : dataSources) {

					// Track3 requests track "3"; every other selected source sends its getValue()
					// as the track number.
					String trackNumber = Integer.toString((dataSource == DataSource.Track3) ? 3 : dataSource.getValue());

					trackData = this.zxpPrn.readMagTrack(trackNumber, new Response(), error);
					if (isMagReadError(error)) {
						trackData = "";
					}

					trackDataMap.put(dataSource, trackData);
				}

				this.zxpPrn.setReadMagData(jobId, trackDataMap.get(DataSource.Track1), trackDataMap.get(DataSource.Track2), trackDataMap.get(DataSource.Track3));
			}
		}
	}

	/**
	 * Runs the smart card stage: loads a contact or contactless card, reports it as at the
	 * station, releases the mutexes and waits until the client resumes or cancels the job, then
	 * retakes the mutexes and finishes the card. If both smart card settings are set, contactless
	 * wins because it is tested second.
	 */
	private void processSmartCard(CardError error) throws ConnectionException, SettingsException {
		try {
			SmartCardType scType = SmartCardType.None;
			int jobId = 0;
			int copiesRequested = 0;
			int copiesCompleted = 0;
			String statusPrefix = "";
			String statusSuffix = "";
			boolean magOnly = false;
			CardDestination destination = CardDestination.Eject;

			if (this.jobVars.jobSettings.get("smart_card.contact").equalsIgnoreCase("yes")) {
				scType = SmartCardType.Contact;
			}

			if (!this.jobVars.jobSettings.get("smart_card.contactless").equalsIgnoreCase("None")) {
				scType = SmartCardType.Contactless;
			}

			if (scType == SmartCardType.None) {
				return;
			}

			jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
			copiesRequested = Integer.parseInt(this.jobVars.jobSettings.get("copies_requested"));
			copiesCompleted = Integer.parseInt(this.jobVars.jobSettings.get("copies_completed"));

			// magOnly here comes from the smartcard_only setting; together with destination it
			// decides whether a contact card is flipped at the end.
			magOnly = this.jobVars.jobSettings.get("smartcard_only").equalsIgnoreCase("yes");
			destination = CardDestination.valueOf(this.jobVars.jobSettings.get("card.destination"));

			switch (scType) {
			case Contact:
				// Dispense and load the contact smart card
				if (!checkForJobCancel(jobId)) {
					loadContactCard(error);
					if (!checkForJobCancel(jobId)) {
						// "at_station" goes in the prefix slot for contact cards and in the suffix
						// slot for contactless ones, so the status shows which station holds the
						// card.
						statusPrefix = "at_station";
					}
				}
				break;
			case Contactless:
				// Load contactless smart card
				loadContactlessCard(error);
				if (!checkForJobCancel(jobId)) {
					statusSuffix = "at_station";
				}
				break;
			}

			// Perform smart card operations if the job is not cancelled
			if (!checkForJobCancel(jobId)) {

				updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", statusPrefix, statusSuffix);

				// Both mutexes are released for the whole wait, so other holders can use the
				// printer while the client works with the card.
				releaseMutexes();

				// Wait until the job is resumed or cancelled
				while (!resumeJob) {
					Sleeper.sleep(100);
					if (checkForJobCancel(jobId)) {
						this.resumeJob = true;
					}
				}

				updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", statusPrefix, statusSuffix);

				// Two or more passes are needed from an unlocked state, because acquireMutexes
				// locks one mutex per call.
				while (!acquireMutexes()) {
					Sleeper.sleep(100);
				}

				// reset resume job to false
				this.resumeJob = false;

				if (!checkForJobCancel(jobId)) {
					updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", "", "");

					endSmartCard(scType, error);

					if (!checkForJobCancel(jobId)) {
						// A contact card is flipped when the job goes on to other work (not
						// smart-card-only) or the card is to be held.
						if (scType == SmartCardType.Contact && (!magOnly || destination == CardDestination.Hold)) {
							flipCard(error);
						}
					}
				}
			}
		} finally {
			// clean up after the smartcard job
			while (!acquireMutexes()) {
				Sleeper.sleep(100);
			}
		}
	}

	/**
	 * Reads the printer's answer to the preceding data or command; a nonzero error goes into
	 * pollErrorStatus.
	 */
	private void readCmdResponse(CardError error) throws ConnectionException, SettingsException {
		this.zxpPrn.sendE2(new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error);
		}
	}

	/**
	 * Reads the answer without any alarm handling and reports whether error ID is 0;
	 * pollErrorStatus uses it so the polling does not recurse into itself.
	 */
	private boolean readCmdResponseEx(CardError error) {
		this.zxpPrn.sendE2(new Response(), error);

		return ((error.getID() == 0) ? true : false);
	}

	/**
	 * Releases mutex before symMutex, the reverse of acquisition. Each flag is cleared only after
	 * its unlock succeeds, and exceptions are swallowed so the second mutex is still attempted.
	 */
	private void releaseMutexes() {
		try {
			if (getMutexLockedFlag() == 1) {
				this.mutex.unlock();
				setMutexLockedFlag(0);
			}
		} catch (Exception ex) {
			// ignore
		}

		try {
			if (getSymMutexLockedFlag() == 1) {
				this.symMutex.unlock();
				setSymMutexLockedFlag(0);
			}
		} catch (Exception ex) {
			// ignore
		}
	}

	private void sendCommand(String cmd, CardError error, boolean responseNeeded) throws ConnectionException, SettingsException {
		// Every command starts with ESC; commands that expect a reply also end with a carriage
		// return, so "IS 2" with a reply becomes six bytes: ESC, I, S, space, 2, CR.
		String newCmd = (responseNeeded) ? String.format("\033%s\r", cmd) : String.format("\033%s", cmd);

		try {
			// ISO-8859-1 maps each char to one byte, so the string length equals the byte count
			// passed as the write length.
			this.zxpPrn.writeData(newCmd.getBytes("ISO-8859-1"), newCmd.length(), error);
		} catch (UnsupportedEncodingException ex) {
			// An unknown encoding is reported as a SettingsException, matching the other setup
			// failures.
			throw new SettingsException(ex.getLocalizedMessage(), ex);
		}

		Helpers.checkForError(error, new Response());
	}

	/**
	 * Sends the front and back half-panel offsets only when there is image data and the ribbon
	 * description contains "HALF" or "THIRD" (case-sensitive).
	 */
	private void sendHalfPanelCommand(String ribbonDescription, String offsetFront, String offsetBack, CardError error) throws ConnectionException {
		// Set the half panel offset
		if (hasImageData() && (ribbonDescription.contains("HALF") || ribbonDescription.contains("THIRD"))) {
			this.zxpPrn.setHalfPanelOffset(offsetFront, offsetBack, new Response(), error);
			Helpers.checkForError(error, new Response());
		}
	}

	/**
	 * Appends a carriage return to the image and writes it in 4096-byte packets, checking error
	 * after each. A 10,000-byte image becomes 10,001 bytes sent as 4096, 4096 and 1809; an empty
	 * image sends a single CR byte.
	 */
	private void sendImageData(byte[] imageData, CardError error) throws ConnectionException {
		int imageDataLen = imageData.length + 1; // Account for the extra Carriage return.

		byte[] tempBuffer = new byte[imageDataLen];

		System.arraycopy(imageData, 0, tempBuffer, 0, imageData.length);
		tempBuffer[imageDataLen - 1] = '\r'; // For the carriage return.

		int packetSize = 4096;
		int packetIndex = 0;

		while (imageDataLen > 0) {
			// A fresh buffer per packet; only the first packetSize bytes of it are written.
			byte[] data = new byte[packetSize];

			// Take our packets of 4K bytes from the image data
			int offset = packetIndex * packetSize;

			if (imageDataLen >= packetSize) {
				System.arraycopy(tempBuffer, offset, data, 0, packetSize);
			} else {
				System.arraycopy(tempBuffer, offset, data, 0, imageDataLen);
				// Shrinking packetSize on the last chunk makes the write length match the data,
				// and the subtraction below then brings imageDataLen to 0, ending the loop.
				packetSize = imageDataLen;
			}

			this.zxpPrn.writeData(data, packetSize, error);
			Helpers.checkForError(error, new Response());

			imageDataLen -= packetSize;
			++packetIndex;
		}

		return;
	}

	private void sendJobInitCommands(CardError error) throws ConnectionException, SettingsException {

		String jobCmd = buildJobCommand();

		if (!jobCmd.isEmpty()) {

			sendCommand(jobCmd, error, true);
		}
	}

	private void sendMasterCommand(CardError error) throws ConnectionException, SettingsException {
		sendCommand("MASTER", error, true);
	}

	/**
	 * Applies only to a MONO ribbon (any case) with image data: MonoKHigh and MonoWhiteHigh send
	 * size "1", every other print type sends "0". The result is left in error, which processJob
	 * checks next.
	 */
	private void sendMonoSizeCommand(String ribbonDescription, PrintType monoPrintType, CardError error) {
		// Set the mono size
		if (hasImageData() && (ribbonDescription.compareToIgnoreCase("MONO") == 0)) {
			String monoPrintSize = "0";

			switch (monoPrintType) {
			case MonoKHigh:
			case MonoWhiteHigh:
				monoPrintSize = "1";
				break;
			default:
				break;
			}

			this.zxpPrn.setMonoSize(monoPrintSize, new Response(), error);
		}
	}

	/**
	 * Reads the current optimization mode and writes the requested one only when the two differ
	 * ignoring case; jobs without the setting leave the printer as it is.
	 */
	private void sendPrintOptimizationCommand(CardError error) throws ConnectionException {
		// Set print optimization mode (if required)
		if (this.jobVars.jobSettings.containsKey("image.print_optimization")) {
			String mode = this.jobVars.jobSettings.get("image.print_optimization");
			String currentMode = this.zxpPrn.getPrintOptimizationMode(new Response(), error);

			// Set printOptimization mode only if it differs from current mode
			if (!currentMode.equalsIgnoreCase(mode)) {
				this.zxpPrn.setPrintOptimizationMode(mode, new Response(), error);
			}
		}
	}

	/**
	 * Brings the printer's feed mode in line with the job's card source. The printer setting is
	 * compared with 1 for ATM, 0 for Feeder and 2 for AutoDetect, and a write happens only on a
	 * mismatch; a Feeder job on a printer reporting 1, for example, gets the Feeder mode written.
	 */
	private void setATMMode(CardError error) throws ConnectionException, SettingsException {
		// card.atm_mode is read from the printer and must parse as an int, or
		// NumberFormatException propagates to processJob's generic handler.
		int atmModeValue = Integer.parseInt(((ZxpSettings) this.settings).getSettingById("card.atm_mode", error).getValue());
		ATMMode atmMode = ATMMode.fromInteger(atmModeValue);
		CardSource jobCardSource = CardSource.fromString(this.jobVars.jobSettings.get("card.source"));

		if (((jobCardSource == CardSource.ATM) && (atmMode.getValue() != 1)) || ((jobCardSource == CardSource.Feeder)
				&& (atmMode.getValue() != 0)) || ((jobCardSource == CardSource.AutoDetect) && (atmMode.getValue() != 2))) {
			// Set the job feed mode for atm
			Response response = new Response();

			if (jobCardSource == CardSource.ATM) {
				this.zxpPrn.setATMFeedMode(Integer.toString(ATMMode.ATM.getValue()), response, error);
			} else if (jobCardSource == CardSource.Feeder) {
				this.zxpPrn.setATMFeedMode(Integer.toString(ATMMode.Feeder.getValue()), response, error);
			} else if (jobCardSource == CardSource.AutoDetect) {
				this.zxpPrn.setATMFeedMode(Integer.toString(ATMMode.Auto.getValue()), response, error);
			}

			Helpers.checkForError(error, new Response());
		}
	}

	private void setActiveJob(int jobId) {
		this.activeJobID.set(jobId);
	}

	/**
	 * The mode is sent as its decimal string; processMagRead passes 0.
	 */
	private void setEjectOnReadError(int ereMode, CardError error, String statusPrefix) throws ConnectionException, SettingsException {
		this.zxpPrn.setMagEreMode(Integer.toString(ereMode), new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error, statusPrefix, "", "");
		}
	}

	private void setMagCoercivity(CoercivityType coercivity, CardError error, String statusPrefix) throws ConnectionException, SettingsException {
		// Low maps to "0" and every other coercivity to "1".
		String coercivityString = (coercivity == CoercivityType.Low) ? "0" : "1";

		this.zxpPrn.setMagCoercivity(coercivityString, new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error, statusPrefix, "", "");
		}
	}

	private void setMagEncodeType(MagEncodingType magEncodeType, CardError error, String statusPrefix) throws ConnectionException, SettingsException {
		// JIS maps to "0" and every other encoding type to "1".
		String magEncodingType = (magEncodeType == MagEncodingType.JIS) ? "0" : "1";

		Response response = new Response();

		this.zxpPrn.setMagEncodeType(magEncodingType, response, error);

		if (error.getID() != 0) {
			pollErrorStatus(error, statusPrefix, "", "");
		}
	}

	private void setMagTrackDensity(TrackNumber track, String density, CardError error, String statusPrefix) throws ConnectionException, SettingsException {
		this.zxpPrn.setMagTrackDensity(track, density, new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error, statusPrefix, "", "");
		}
	}

	private void setMagVerify(boolean isVerify, CardError error, String statusPrefix) throws ConnectionException, SettingsException {
		String verify = (isVerify) ? "1" : "0";

		this.zxpPrn.setMagVerify(verify, new Response(), error);

		if (error.getID() != 0) {
			pollErrorStatus(error, statusPrefix, "", "");
		}
	}

	private void setMutexLockedFlag(int mutexLocked) {
		this.mutexLocked.set(mutexLocked);
	}

	private void setStopJobThreadFlag(int stopThread) {
		this.stopThread.set(stopThread);
	}

	private void setSymMutexLockedFlag(int symLocked) {
		this.symLocked.set(symLocked);
	}

	private void synchCard(CardError error, String statusSuffix) throws ConnectionException, SettingsException {
		this.zxpPrn.synchCard(new Response(), error);

		if (error.getID() != 0) {
			// The suffix goes to pollErrorStatus's third label, which updateJobStatus receives as
			// its status suffix.
			pollErrorStatus(error, "", "", statusSuffix);
		}
	}

	private void unloadContactCard(CardError error, String statusSuffix) throws ConnectionException, SettingsException {
		this.zxpPrn.unloadContactSmartcard(new Response(), error);

		if (error.getID() != 0) {
			// Here the caller's value goes into the second label, which updateJobStatus receives
			// as its status prefix.
			pollErrorStatus(error, "", statusSuffix, "");
		}
	}

	/**
	 * Every status write goes through one globally named mutex, so updates from the job thread and
	 * client threads are serialized. setJobStatus reports into a local CardError that is then
	 * dropped, so a failed update never changes the job's error; the reading argument carries step
	 * labels such as "encoding" or "reading".
	 */
	private void updateJobStatus(int jobId, String statusString, int errorCode, int copiesCompleted, int copiesRequested, String reading, String statusPrefix, String statusSuffix) throws ConnectionException {
		Mutex globalMutex = new Mutex("Global_ZXP3-AtomicOperation-UpdateJobStatus");
		try {
			globalMutex.lock();
			CardError error = new CardError();
			this.zxpPrn.setJobStatus(jobId, statusString, errorCode, copiesCompleted, copiesRequested, reading, statusPrefix, statusSuffix,  error);
		} finally {
			globalMutex.unlock();
		}
	}

	/**
	 * Blocks the job thread until there is work, checking every 100 ms. It returns with jobVars
	 * loaded once the queue has an entry, or returns without loading when the stop flag is set and
	 * the queue is empty.
	 */
	private void waitForPendingJob() {
		while (true) {
			try {
				int jobStatusId = 0;
				// An empty settings map means no stored job, which is treated as id 0.
				if (this.lastJobVars.jobSettings.size() == 0) {
					jobStatusId = 0;
				} else {
					jobStatusId = Integer.parseInt(this.lastJobVars.jobSettings.get("job_id"));
				}

				if (!CheckJobQueueEmpty()) {
					// Normally the queue head is taken; when a reprint is pending and the last job
					// has a positive id, lastJobVars runs instead and the queue head waits.
					if (!this.reprintJob || jobStatusId <= 0) {
						if (this.jobVars != null) {
							this.jobVars.resetJobVars();
						} else {
							this.jobVars = new ZxpJobVariables();
						}
						ZxpJobVariables nextJobVars;
						synchronized (this) {
							nextJobVars = this.jobQueue.poll();
						}
						// jobVars is rebuilt from the queued entry with clone(), a cloned
						// jobImageData and copyJobSettingsMap instead of taking the queued
						// reference.
						this.jobVars = nextJobVars.clone();
						this.jobVars.jobImageData = nextJobVars.jobImageData.clone();
						this.jobVars.jobSettings = this.zxpPrn.copyJobSettingsMap(nextJobVars.jobSettings);
					} else {
						this.reprintJob = false;

						if (this.jobVars != null) {
							this.jobVars.resetJobVars();
						} else {
							this.jobVars = new ZxpJobVariables();
						}
						this.jobVars = this.lastJobVars.clone();
						this.jobVars.jobImageData = this.lastJobVars.jobImageData.clone();
						this.jobVars.jobSettings = this.zxpPrn.copyJobSettingsMap(this.lastJobVars.jobSettings);
					}
					break;
				}

				// Queue the last job again when a reprint was requested
				if (this.reprintJob && jobStatusId > 0) {
					this.reprintJob = false;
					this.AddToJobQueue(this.lastJobVars);
					updateJobStatus(jobStatusId, "processing", 0, 0, Integer.parseInt(this.lastJobVars.jobSettings.get("copies_requested")), "", "", "");
				}

				// The stop flag is checked only while the queue is empty; a waiting job is loaded
				// first, and processJob then checks the flag again.
				if (getStopJobThreadFlag() == 1) {
					break;
				}

				Sleeper.sleep(100);
			} catch (Exception ex) {
				// Exceptions are printed and the wait continues, so a bad queue entry does not end
				// the thread.
				System.out.println(ex.getLocalizedMessage());
			}
		}

		return;
	}

	/**
	 * Queues the job variables that zxpPrn.jobVarMap holds for the id, passing the map's own
	 * object, and marks the job as processing with 0 copies done. Unknown ids and any exception
	 * give false; once offer succeeds the result stays true even if the status update then throws.
	 */
	public synchronized boolean addJobToQueue(int jobId) {
		boolean queued = false;
		try {
			ZxpJobVariables tempJobVars = null;

			if (this.zxpPrn.jobVarMap.containsKey(jobId)) {
				tempJobVars = this.zxpPrn.jobVarMap.get(jobId);

				if (this.jobQueue.offer(tempJobVars)) {
					queued = true;
					updateJobStatus(jobId, "processing", 0, 0, Integer.parseInt(tempJobVars.jobSettings.get("copies_requested")), "", "", "");
				}
			}
		} catch (Exception ex) {
			// do nothing
		}

		return queued;
	}

	public int getActiveJob() {
		return this.activeJobID.get();
	}

	public synchronized int getPendingJobCount() {
		return this.jobQueue.size();
	}

	// Handles card prefeed after non-print card operations (smart card and mag only jobs) are complete.
	public void handlePrefeedForNonPrintJob(CardError error) throws ConnectionException, SettingsException {
		CardDestination destination = CardDestination.valueOf(this.jobVars.jobSettings.get("card.destination"));
		boolean magOnly = this.jobVars.jobSettings.get("mag_only").equalsIgnoreCase("yes");
		boolean smartcardOnly = this.jobVars.jobSettings.get("smartcard_only").equalsIgnoreCase("yes");
		EnumSet<DataSource> dataSources = getDataSource();
		// This flag requires magOnly, so the test below reduces to a mag-only or smart-card-only
		// job that ejects its card.
		boolean hasMagAndNotReadBlankTrack = (magOnly & !dataSources.contains(DataSource.None));

		if ((magOnly || hasMagAndNotReadBlankTrack || smartcardOnly) && destination == CardDestination.Eject) {
			// card.prefeed_mode is read from the printer; only the value 1 loads the next card,
			// and a non-numeric value becomes a SettingsException.
			String prefeedMode = ((ZxpSettings) this.settings).getSettingById("card.prefeed_mode", error).getValue();

			try {
				if (Integer.parseInt(prefeedMode) == 1) {
					if (!this.zxpPrn.isOpen()) {
						openDevice(error);
					}

					this.zxpPrn.loadCard(new Response(), error);
				}
			} catch (NumberFormatException ex) {
				throw new SettingsException(ex.getLocalizedMessage(), ex);
			}
		}
	}

	/**
	 * Decides the final state of a cancelled job, or of one whose card release failed. Without a
	 * retry, it returns cancelled_by_user when immediate is true and cancelled_by_error otherwise,
	 * and sets the last job id to "0" so it cannot be reprinted. With a retry, it clears error,
	 * resets copies_completed, keeps a copy of the job in lastJobVars and returns "processing".
	 */
	public String processCanceledJob(CardError error, boolean immediate) {
		String jobState = "cancelled_by_error";

		if (!this.retryJob) {
			jobState = (immediate) ? "cancelled_by_user" : "cancelled_by_error";
			this.lastJobVars.jobSettings.put("job_id", "0");
		} else {
			error.clear();
			jobVars.jobSettings.put("copies_completed", "0");

			if (this.lastJobVars != null) {
				this.lastJobVars.resetJobVars();
			} else {
				this.lastJobVars = new ZxpJobVariables();
			}
			this.lastJobVars = this.jobVars.clone();
			this.lastJobVars.jobImageData = this.jobVars.jobImageData.clone();
			this.lastJobVars.jobSettings = this.zxpPrn.copyJobSettingsMap(this.jobVars.jobSettings);
			jobState = "processing";
		}

		return jobState;
	}

	/**
	 * Body of the job thread: loops until the stop flag is set, running one queued job per pass
	 * and each copy of it through setup, smart card, magnetic, print and output steps. After each
	 * copy step the loop breaks out on cancel or error, and the outcome decides the final status,
	 * the card cleanup and whether the job is kept for reprint.
	 */
	public void processJob() throws ConnectionException {
		this.setStopJobThreadFlag(0);
		this.threadRunning = true;

		// Initialize Mutex
		if (this.symMutex == null) {
			// The mutex names come from the connection, so every holder of the same connection and
			// name shares the same two mutexes.
			this.symMutex = new Mutex("Global_ZXP3-Mutex-" + this.zxpPrn.getConnection().toString());
		}

		if (this.mutex == null) {
			this.mutex = new Mutex("Global_ZXP3-AtomicOperation-" + this.zxpPrn.getConnection().getSimpleConnectionName());
		}

		// Initialize the mutex locked flag to false.
		this.setMutexLockedFlag(0);
		this.setSymMutexLockedFlag(0);

		while (this.getStopJobThreadFlag() == 0) {
			// wait for pending job...
			waitForPendingJob();
			// waitForPendingJob also returns when stopping, in which case jobVars holds no new job
			// and the loop must end here.
			if (this.getStopJobThreadFlag() == 1) {
				break;
			}

			int jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));

			// Publishing the id lets setJobCancelFlag wait for this job; the finally block sets it
			// back to 0.
			this.setActiveJob(jobId);
			CardError error = new CardError();
			int copiesRequested = 0;
			int copiesCompleted = 0;

			try {
				try {
					// Lock the symbolic mutex before using the device.
					while (!acquireMutexes()) {
						Sleeper.sleep(100);
					}

					String ribbonDescription = this.jobVars.jobSettings.get("media_info.ribbon.description");
					String offsetFront = this.jobVars.jobSettings.get("offset_front");
					String offsetBack = this.jobVars.jobSettings.get("offset_back");

					// Jobs without print_type use Color, which sendMonoSizeCommand maps to size
					// "0".
					PrintType monoPrintType = PrintType.Color;
					if (this.jobVars.jobSettings.containsKey("print_type")) {
						monoPrintType = PrintType.valueOf(this.jobVars.jobSettings.get("print_type"));
					}

					CardSource jobCardSource = CardSource.fromString(this.jobVars.jobSettings.get("card.source"));

					CardDestination destination = CardDestination.valueOf(this.jobVars.jobSettings.get("card.destination"));

					boolean deleteAfter = (this.jobVars.jobSettings.get("delete_after").equalsIgnoreCase("yes")) ? true : false;
					boolean magOnly = (this.jobVars.jobSettings.get("mag_only").equalsIgnoreCase("yes"));
					copiesRequested = Integer.parseInt(this.jobVars.jobSettings.get("copies_requested"));
					copiesCompleted = Integer.parseInt(this.jobVars.jobSettings.get("copies_completed"));

					EnumSet<DataSource> dataSources = getDataSource();

					// Job can be cancelled while it is in wait state
					if (checkForJobCancel(jobId)) {
						// Update job to Cancelled state
						updateJobStatus(jobId, "cancelled_by_user", error.getID(), copiesCompleted, copiesRequested, "", "", "");
						// continue still runs the finally block, which clears the active job,
						// closes the stream, releases the mutexes and resets cancelActionID.
						continue;
					}

					boolean cancelled = false;
					boolean releaseFailed = false;

					// Process each requested copy
					do {
						// error is cleared per copy so a handled error from the previous card does
						// not stop this one.
						error.clear();
						cancelled = checkForJobCancel(jobId);
						if (cancelled) {
							break;
						}

						// Update job for IN_PROGRESS state
						updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", "", "");

						cancelled = checkForJobCancel(jobId);
						if (cancelled) {
							break;
						}

						// The device is opened for every copy and closed again after the card is
						// output.
						openDevice(error);

						// Check the device status
						checkDeviceStatus(error);
						if (error.getID() != 0) {
							break;
						}

						// Set the monochrome print size (only if mono ribbon)
						sendMonoSizeCommand(ribbonDescription, monoPrintType, error);

						cancelled = checkForJobCancel(jobId);
						if (cancelled || error.getID() != 0) {
							break;
						}

						// Set the print optimization (if required)
						sendPrintOptimizationCommand(error);

						cancelled = checkForJobCancel(jobId);
						if (cancelled || error.getID() != 0) {
							break;
						}

						boolean hasSmartcard = hasSmartcardJob();

						// Set the job ATM mode (if required)...skipped if source is internal
						if (jobCardSource != CardSource.Internal) {
							setATMMode(error);
							cancelled = checkForJobCancel(jobId);
							if (cancelled || error.getID() != 0) {
								break;
							}

							sendMasterCommand(error);

							if (hasSmartcard) {
								loadCard(error);
								cancelled = checkForJobCancel(jobId);
								if (cancelled || error.getID() != 0) {
									break;
								}

								// Load and dispense SC (if available)
								processSmartCard(error);
								cancelled = checkForJobCancel(jobId);
								if (cancelled || error.getID() != 0) {
									break;
								}
							}

							sendJobInitCommands(error);
							sendHalfPanelCommand(ribbonDescription, offsetFront, offsetBack, error);

							if (!hasSmartcard) {
								loadCard(error);
								cancelled = checkForJobCancel(jobId);
								if (cancelled || error.getID() != 0) {
									break;
								}
							}

							updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", "", "");
						} else {
							// An internal source skips the ATM mode and every loadCard call,
							// sending only MASTER, the smart card stage and the job setup.
							sendMasterCommand(error);

							if (hasSmartcard) {
								processSmartCard(error);
								cancelled = checkForJobCancel(jobId);
								if (cancelled || error.getID() != 0) {
									break;
								}
							}

							sendJobInitCommands(error);
							sendHalfPanelCommand(ribbonDescription, offsetFront, offsetBack, error);
						}

						cancelled = checkForJobCancel(jobId);
						if (cancelled || error.getID() != 0) {
							break;
						}

						processMag(dataSources, magOnly, error);

						cancelled = checkForJobCancel(jobId);
						if (cancelled || error.getID() != 0) {
							break;
						}

						printCard(error);

						cancelled = checkForJobCancel(jobId);
						if (cancelled || error.getID() != 0) {
							break;
						}

						pollErrorStatus(error);

						cancelled = checkForJobCancel(jobId);
						if (cancelled || error.getID() != 0) {
							break;
						}

						// The case label is an ordinal, so it depends on CardDestination's
						// declaration order: ordinal 2 syncs the card, every other destination
						// ejects it.
						switch (destination.ordinal()) {
						case 2:
							this.zxpPrn.synchCard(new Response(), error);

							if (error.getID() == 0) {
								updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", "", "");
							} else {
								pollErrorStatus(error);
								cancelled = checkForJobCancel(jobId);
								if (cancelled) {
									// This break leaves only the switch; the stream is still
									// closed and the copy count still rises, and the next pass's
									// cancel check ends the loop.
									break;
								}
								if (error.getID() != 0) {
									releaseFailed = true;
								}
							}
							break;
						default:
							updateJobStatus(jobId, "ejecting_eject", error.getID(), copiesCompleted, copiesRequested, "", "", "");

							// Eject card to outside of the printer
							ejectCard(error);

							// For an ATM source, 7039 after eject is cleared as a normal result.
							if (jobCardSource == CardSource.ATM) {
								if (error.getID() == 7039) {
									error.clear();
								}
							}

							// Any remaining error other than 7025 and 7039 is cleared and the
							// eject reported; those two codes go to pollErrorStatus, and a code
							// still set afterwards marks the release as failed. An ATM job
							// returning 7039 is cleared above and therefore takes the first
							// branch.
							if (error.getID() != 7025 && error.getID() != 7039) {
								error.clear();
								updateJobStatus(jobId, "ejecting_eject", error.getID(), copiesCompleted, copiesRequested, "", "", "");
							} else {
								pollErrorStatus(error);
								cancelled = checkForJobCancel(jobId);
								if (cancelled) {
									break;
								}
								if (error.getID() != 0) {
									releaseFailed = true;
								}
							}
							break;
						}

						this.zxpPrn.closeDeviceStream();

						// Increase the number of copies completed by 1 for each processed card
						copiesCompleted += 1;
						// Storing the count in jobVars lets pollErrorStatus and a later retry see
						// progress.
						jobVars.jobSettings.put("copies_completed", Integer.toString(copiesCompleted));
					} while (copiesCompleted < copiesRequested);

					// A plain error cancels the card and reports done_error; a cancel or failed
					// release reports in_progress and then processCanceledJob's state. Both paths
					// then run the prefeed check.
					if ((error.getID() != 0) || cancelled || releaseFailed) {
						if (!cancelled && !releaseFailed) {
							// The id is captured first because cancelActiveJob clears error.
							int errorId = error.getID();
							cancelActiveJob(error);
							updateJobStatus(jobId, "done_error", errorId, copiesCompleted, copiesRequested, "", "", "");
							// Marking the last job id "0" prevents reprinting a job that ended in
							// error.
							this.lastJobVars.jobSettings.put("job_id", "0");
						} else {
							updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, "", "", "");
							updateJobStatus(jobId, processCanceledJob(error, cancelled), error.getID(), copiesCompleted, copiesRequested, "", "", "");
							cancelActiveJob(error);
						}

						handlePrefeedForNonPrintJob(error);
					} else {
						handlePrefeedForNonPrintJob(error);

						// Only jobs without delete_after are kept for reprint; otherwise the
						// stored job is disabled.
						if (!deleteAfter) {
							this.storeLastJob(jobId, deleteAfter);
						} else {
							this.lastJobVars.jobSettings.put("job_id", "0");
						}

						if (jobCardSource == CardSource.ATM) {
							if (error.getID() == 7039) {
								error.clear();
							}
						}

						updateJobStatus(jobId, "done_ok", error.getID(), copiesCompleted, copiesRequested, "", "", "");
					}

					// The same jobVars object is reused for subsequent jobs, so reset it after each job
					if (this.retryJob) {
						this.retryJob = false;
						// A retried job is handed to waitForPendingJob as a reprint of lastJobVars
						// on the next pass.
						this.reprintJob = true;
					} else {
						jobVars.resetJobVars();
						// When the stored job is disabled, it is reset so its empty settings map
						// reads as "no job" in reprintLastJob and waitForPendingJob.
						if ("0".equals(this.lastJobVars.jobSettings.get("job_id"))) {
							this.lastJobVars.resetJobVars();
						}
					}
				} catch (ConnectionException ex) {
					// A connection failure anywhere in the job ends it as cancelled_by_error with
					// code 65004, without cancelActiveJob.
					updateJobStatus(jobId, "cancelled_by_error", 65004, copiesCompleted, copiesRequested, "", "", "");
				} catch (Exception ex) {
					String desc = ex.getMessage();

					if (desc == null)
						desc = ex.getClass().getSimpleName();

					// Other exceptions, such as missing or malformed settings, end the job with
					// the exception text in the status string.
					updateJobStatus(jobId, "done_error (" + desc + ")", error.getID(), copiesCompleted, copiesRequested, "", "", "");
				}
			} finally {
				this.setActiveJob(0);

				this.zxpPrn.closeDeviceStream();

				// Release mutex
				this.releaseMutexes();

				// Indicate that current asynchronous job is completed.
				this.cancelActionID = -1;
			}
		}

		// Release global job processing mutex
		if (getMutexLockedFlag() == 1) {
			this.mutex.unlock();
			setMutexLockedFlag(0);
		}

		if (getSymMutexLockedFlag() == 1) {
			this.symMutex.unlock();
			setSymMutexLockedFlag(0);
		}

		setActiveJob(0);
		this.threadRunning = false;

		return;
	}

	/**
	 * Queues a fresh copy of the last stored job with a new copy count and marks it processing
	 * with 0 copies done. Fails with 13003 when no job is stored or the stored id is 0.
	 * copies_requested is also written into lastJobVars itself, so later reprints start from this
	 * count.
	 */
	public synchronized void reprintLastJob(int copies, CardError error) {
		String status = "";
		int lastJobID = 0;

		if (this.lastJobVars.jobSettings.size() == 0) {
			lastJobID = 0;
		} else {
			lastJobID = Integer.parseInt(this.lastJobVars.jobSettings.get("job_id"));
		}

		if (lastJobID <= 0) {
			error.ERRSET_DESC(13003, "No job available for reprint.");
			return;
		}

		// Clone the last job
		this.lastJobVars.jobSettings.put("copies_requested", Integer.toString(copies));

		ZxpJobVariables localJobVars = new ZxpJobVariables();
		localJobVars = this.lastJobVars.clone();
		localJobVars.jobImageData = this.lastJobVars.jobImageData.clone();
		localJobVars.jobSettings = this.zxpPrn.copyJobSettingsMap(this.lastJobVars.jobSettings);

		// Add job variables to the queue
		this.jobQueue.add(localJobVars);

		try {
			status = "processing";
			updateJobStatus(lastJobID, status, 0, 0, copies, "", "", "");
		} catch (ConnectionException ex) {
			// A failed status update is reported through error, but the job stays queued.
			error.ERRSET_DESC(65535, ex.getLocalizedMessage());
		}

		return;
	}

	// setJobCancelFlag:
	//  Set the job cancellation flag. Wait until the current job is cancelled.
	public void setJobCancelFlag(int jobId) {
		int id = 0;

		// Cancel all pending jobs (if any)
		cancelPendingJobs(jobId);
		cancelActionID = jobId;
		id = getActiveJob();
		// A cancel-all with no active job is reset at once, so it does not cancel the next job to
		// start.
		if (jobId == 0 && id == 0) {
			cancelActionID = -1;
		}

		// Waits only when the target id is the active job, polling until the active id changes,
		// for example to 0 in processJob's finally. Cancelling job 5 while it runs returns once 5
		// is no longer active; a cancel-all (id 0) during a running job does not wait.
		if (jobId == id) {
			// Wait for the current job (if running) to end
			while (jobId == id) {
				if (jobId == 0 && id == 0) {
					break;
				}

				Sleeper.sleep(100); // Break every 100ms to check for job cancellation
				id = getActiveJob();
			}
		}
	}

	public void setJobResumeFlag() {
		// Ends processSmartCard's wait; processSmartCard clears it again once the wait is over.
		this.resumeJob = true;
	}

	/**
	 * Starts processJob on a daemon thread unless one is already running, so it does not keep the
	 * JVM alive. It returns true whether it started a thread or found one running, and false only
	 * if creating or starting the thread throws; an exception from processJob only resets the
	 * active job id.
	 */
	public boolean startJobThread() {
		try {
			if (!this.threadRunning) {
				final Thread jobThread = new Thread(new Runnable() {
					public void run() {
						try {
							processJob();
						} catch (Exception ex) {
							setActiveJob(0);
						}
					}
				});

				jobThread.setDaemon(true);

				// Start the job processing thread.
				jobThread.start();
			}
		} catch (Exception ex) {
			return false;
		}

		return true;
	}

	/**
	 * Sets the stop flag and waits in 100 ms steps for processJob to return, then unlocks and
	 * drops both mutexes. A running job is not interrupted, because the flag is read only between
	 * jobs and while waiting, so a long job can exceed the 30 second limit and cause a
	 * TimeoutException.
	 */
	public boolean stopJobThread() throws TimeoutException {
		setStopJobThreadFlag(1);
		long timeout = MAX_THREAD_TIMEOUT + System.currentTimeMillis();

		// Wait for thread to exit
		while (this.threadRunning) {
			Sleeper.sleep(100);

			if (System.currentTimeMillis() > timeout) {
				throw new TimeoutException("Timeout waiting for job thread to exit.");
			}
		}

		// Release the mutex
		mutexCleanUp();
		return true;
	}

	/**
	 * Replaces lastJobVars with a copy of jobVars built the same way as in waitForPendingJob; the
	 * arguments are not read.
	 */
	public void storeLastJob(int jobId, boolean deleteAfter) {
		// Save jobVariables
		if (this.lastJobVars != null) {
			this.lastJobVars.resetJobVars();
		} else {
			this.lastJobVars = new ZxpJobVariables();
		}
		this.lastJobVars = this.jobVars.clone();
		this.lastJobVars.jobImageData = this.jobVars.jobImageData.clone();
		this.lastJobVars.jobSettings = this.zxpPrn.copyJobSettingsMap(this.jobVars.jobSettings);
	}

	/**
	 * Waits out a printer alarm. Each pass re-reads the job counters, returns at once if the job
	 * is cancelled, and returns with an in_progress status once a response read leaves error 0.
	 * Otherwise it releases the mutexes, reports alarm_handling with the current error, sleeps 500
	 * ms, retakes the mutexes and tries again. An alarm that clears after two passes gives two
	 * alarm_handling updates and then in_progress, with error back to 0.
	 */
	private void pollErrorStatus(CardError error, String encodeType, String readType, String resetType) throws ConnectionException, SettingsException {
		int jobId = 0;

		try {
			do {
				jobId = Integer.parseInt(this.jobVars.jobSettings.get("job_id"));
				int copiesRequested = Integer.parseInt(this.jobVars.jobSettings.get("copies_requested"));
				int copiesCompleted = Integer.parseInt(this.jobVars.jobSettings.get("copies_completed"));

				// On a cancel, error keeps its last nonzero ID, which the caller's next check sees
				// together with the cancel.
				if (checkForJobCancel(jobId)) {
					return;
				}

				if (readCmdResponseEx(error)) {
					updateJobStatus(jobId, "in_progress", error.getID(), copiesCompleted, copiesRequested, encodeType, readType, resetType);
					return;
				}

				// Printer exhibiting alarm condition. Release mutex but
				// keep the job in an operational state.
				releaseMutexes();
				updateJobStatus(jobId, "alarm_handling", error.getID(), copiesCompleted, copiesRequested, encodeType, readType, resetType);

				// Sleep 500ms then cycle the mutexes.
				Sleeper.sleep(500);

				while (!acquireMutexes()) {
					Sleeper.sleep(100);
				}
			} while (!checkForJobCancel(jobId));
		} catch (NumberFormatException ex) {
			// Non-numeric job counters are reported as a SettingsException.
			throw new SettingsException(ex.getLocalizedMessage(), ex);
		}
	}
}
