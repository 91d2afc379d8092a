package com.zebra.sdk.common.card.job;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.settings.SettingsException;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Every method can fail with ConnectionException or ZebraCardException. The encode, position and
 * print methods can also throw SettingsException, and readMagData can throw TimeoutException, so
 * callers must handle these too. The int returned by magEncode, positionCard, print,
 * printAndMagEncode and smartCardEncode is a result code, not a job id. printTemplate is the one
 * method whose int is a job id. cancel and getJobStatus take a job id, but reprint takes a job
 * group id, so the two kinds of id should not be mixed. destroy drops the internal comm lock
 * without going through a normal job, which is why it is meant for SDK-internal use. readMagData
 * comes in two forms: one takes an explicit eject flag and the other does not. Each data source in
 * the EnumSet asks for one more part of the returned MagTrackData.
 */
public interface JobUtil {

	/**
	 * Cancels a print job in the queue
	 * @param pJobId who's print job is it?
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	void cancel(int pJobId)throws ConnectionException,ZebraCardException;
 
	/**
	 * Clears the internal comm lock on the card printer (SDK internal use only)
	 */
	void destroy();

	/**
	 * Eject a card from the printer
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	void ejectCard()throws ConnectionException,ZebraCardException;

	/**
	 * Get a list of jobs that are currently in queue
	 * @return	list of jobs
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	List<JobStatus> getJobList()throws ConnectionException,ZebraCardException;

	/**
	 * Get information about a specific job
	 * @param pJobId who's print job is it?
	 * @return information about the job
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	JobStatusInfo getJobStatus(int pJobId)throws ConnectionException,ZebraCardException;

	/**
	 * Performs magnetic encoding on a card
	 * @param pEncodeDirection 	single or dual sided
	 * @param pTrack1 			track one's data
	 * @param pTrack2 			track two's data
	 * @param pTrack3 			track three's data
	 * @return command's return value: failed, success or if the card is not present in the printer.
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	int magEncode(int pEncodeDirection , String pTrack1 , String pTrack2 , String pTrack3 ) throws ConnectionException,ZebraCardException, SettingsException;
    
    /**
     * Positions the card in the printer
     * @return command's return value: failed, success or if the card is not present in the printer.
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
     */
	int positionCard() throws ConnectionException, ZebraCardException, SettingsException;

	/**
	 * Send one card to print
	 * @param pCopyCount    how many should it print?
	 * @param pPrintFrames  what to print?
	 * @return command's return value: failed, success or if the card is not present in the printer.
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	int print(int pCopyCount, List<GraphicsInfo> pPrintFrames)throws ConnectionException,ZebraCardException, SettingsException;

	/**
	 * Prints and magnetically encodes a card
	 * @param pCopyCount	how many should it print?
	 * @param pPrintFrames	what to print?
	 * @param pTrack1		track one's data
	 * @param pTrack2		track two's data
	 * @param pTrack3		track three's data     
	 * @return command's return value: failed, success or if the card is not present in the printer.
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	int printAndMagEncode(int pCopyCount, List<GraphicsInfo> pPrintFrames, String pTrack1, String pTrack2, String pTrack3)throws ConnectionException,ZebraCardException, SettingsException;
	
	/**
	* Creates and sends a print job using the specified template and copy count
	 * @param pCopies  The copy count for this job.
	 * @param pTemplate Template used for this job.
	 * @return jobid print job id
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	int printTemplate(int pCopies, TemplateJob pTemplate)throws ConnectionException,ZebraCardException, SettingsException;

	/**
	 * Read back the magnetic data from a card.
	 * @param pDataSources data source to read from
	 * @return              magnetic data from the card
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	MagTrackData readMagData(EnumSet<DataSource> pDataSources) throws ConnectionException,ZebraCardException, SettingsException,TimeoutException;

	/**
	 * Read back the magnetic data from a card.
	 * @param pDataSources data source to read from
	 * @param pEjectAfterRead should the card be ejected after reading?
	 * @return              magnetic data from the card
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	MagTrackData readMagData(EnumSet<DataSource> pDataSources,boolean pEjectAfterRead) throws ConnectionException,ZebraCardException, SettingsException,TimeoutException;
	
	/**
	 * It will reprint the previous executed job data
	 * @param pJobGroupID who's print job is it?
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	void reprint (int pJobGroupID)throws ConnectionException,ZebraCardException;

	/**
	 * Resumes any paused jobs by restoring the print state. Also moves the
	 * card being printed to the reject bin.
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	void resume()throws ConnectionException,ZebraCardException;

	/**
	 * Use your own "Graphics Implemented" object
	 * @param pGraphics implemented object
	 */
	void setGraphics(ZebraGraphicsI pGraphics);

	/**
	 * Performs encoding on a card
	 * @param pSmartCardResetMode how to access the chip
	 * @return command's return value: failed, success or if the card is not present in the printer.
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 */
	int smartCardEncode(int pSmartCardResetMode) throws ConnectionException, ZebraCardException, SettingsException;
}
