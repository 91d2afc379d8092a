package com.zebra.sdk.zxp.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.JobStatusInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.device.ProgressMonitor;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.util.internal.Sleeper;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zxp.enumeration.internal.OCPDisplayMode;
import com.zebra.sdk.zxp.job.internal.ProcessJob;
import com.zebra.sdk.zxp.job.internal.ZxpJobVariables;
import com.zebra.sdk.zxp.settings.internal.ZxpSettings;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZXPPrn extends ZXPBase
{
    /** The minimum supported ZXP firmware version. **/
    final static String MIN_SUPPORTED_FW_VERSION = "01.99.00";

    /** Main door is open mask. **/
    final static int MAIN_DOOR = 0x01;

    /** Camera sensor A mask. **/
    final static int CAM_SENSOR_A = 0x02;

    /** Camera sensor B mask. **/
    final static int CAM_SENSOR_B = 0x04;

    /** Ribbon sensor mask. **/
    final static int RIBBON_SENSOR = 0x08;

    /** ATM sensor mask. **/
    final static int ATM_SENSOR = 0x10;

    /** Print Synchronization mask. **/
    final static int PRINT_SYNCH = 0x20;

    /** Feeder door mask. **/
    final static int FEEDER_DOOR = 0x40;

    /** Flipper position mask. **/
    final static int FLIPPER_POSITION = 0x80;

    /** Card in flipper sensor mask. **/        
    final static int CARD_IN_FLIPPER = 0x100;

    /** Magnetic sensor mask. **/
    final static int MAG_SENSOR = 0x200;

    /** External smart card sensor mask. **/
    final static int SC_EXTERNAL = 0x20;

    /** Internal smart card sensor mask. **/
    final static int SC_INTERNAL = 0x08;

    /** The current number of objects in the graphics collection. */
    private int objectCount;

    /** The read magnetic strip variables. */
    ReadMagData readMagData;

    /** The flag indicating if the graphics collection should be re-initialized. */
    private int graphicsCleared;

    /**
     * Stores the image for a print job, its type and other variables.
     */
    public class GraphicsData
    {
        public CardSide     side;           // Front/Back side of card to print
        public PrintType    printType;      // Type of graphic to print
        public GraphicType  graphicType;    // Type of graphic component to manipulate
        public int          imageWidth;        // DPI image width 
        public int          imageHeight;    // DPI image height
        public int          imageSize;      // Size of image data to write to printer
        public byte[]       imageData;      // The actual image to write to printer     
    }

    /**
     * Class used to store the job id, status, error info, magnetic status,
     * contact status and contact less status in a Map.
     */
    public class JobInfo
    {
        int actionID;
        String status;
        int error;
        int copiesCompleted;
        int copiesRequested;
        String magStatus;
        String contactStatus;
        String contactlessStatus;
    }

    /**
     * Helper class used to store the track 1, 2 and 3 read magnetic data.
     */
    public class ReadMagData
    {
        String track1Data;
        String track2Data;
        String track3Data;
    }

    /** To store graphics data */
    public Map<Integer, GraphicsData> grData;

    /** To store the job id, status and error of each job */
    Map<Integer, JobInfo> jobStatusMap;

    /** To store ZXPJobVariables of jobs in queue */
    public Map<Integer, ZxpJobVariables> jobVarMap;

    /** To store track data read from the magnetic strip */
    Map<Integer, ReadMagData> readMagDataMap;

    /** Timeout used when reading the magnetic strip */
    private static int readMagTimeout = 70000; // ms

    /** Helpers object used to access model-specific fields */
    private Helpers helpers;
    private ProcessJob processJob;

    /** DeviceIO object used to communicate with the printer */
    private DeviceIO devIO = null;

    /** Job status information by job id */
    Map<Integer, JobStatusInfo> jobStatusPair;

    private final int reservationToken = 0;
    
    /**
     * ZXP device keys, used to separate the device information
     * from the settings information.
     */ 
    private final String[] deviceKeys = { 
        "lcd.text", 
        "printer_model", 
        "oem_country", 
        "firmware_version", 
        "mab_fw_version",
        "vendor",
        "printer_serial", 
        "printhead_serial", 
        "device.sensors", 
        "mag.coercivity",
        "mag.encoding_type"
    };

    /** Constructor */
    public ZXPPrn(DeviceIO devIO)
    {
        super(devIO);
        objectCount = 0;
        // The graphics-cleared flag starts at 1.
        graphicsCleared = 1;
        grData = new HashMap<Integer, GraphicsData>();
        // A LinkedHashMap keeps jobs in creation order, which getJobList and the count methods
        // iterate over.
        jobStatusMap = new LinkedHashMap<Integer, JobInfo>();
        jobVarMap = new HashMap<Integer, ZxpJobVariables>();
        readMagData = new ReadMagData();
        readMagDataMap = new HashMap<Integer, ReadMagData>();
        this.devIO = devIO;
    }

    public void setProcessJob(ProcessJob job)
    {
        this.processJob = job;
    }

    /**
     * Adds the job to the job queue if the job is known.
     *
     * @param jobID The job number of the job.
     * @param error The cause of the last error.
     */
    public void addJobToQueue(int jobID, CardError error)
    {
        // Only ids registered through initJobStatusMap can be queued; unknown ids set 13003 and
        // nothing is queued.
        if (jobStatusMap.containsKey(jobID))
        {
            processJob.addJobToQueue(jobID);
        }
        else
        {
            error.ERRSET_ID(13003);
        }
    }

    /**
     *  Method called to store the track 1, 2 and 3 read magnetic data.
     *
     * @param jobID The job number of the read magnetic job.
     * @param track1 The track 1 magnetic data.
     * @param track2 The track 2 magnetic data.
     * @param track3 The track 3 magnetic data.
     */
    public void setReadMagData(int jobID, String track1, String track2, String track3)
    {
        readMagData = new ReadMagData();
        readMagData.track1Data = track1;
        readMagData.track2Data = track2;
        readMagData.track3Data = track3;
        readMagDataMap.put(jobID, readMagData);
    }

    /**
     * Gets the magnetic track data for the read magnetic job.
     *
     * @param jobID The job number of the read magnetic job.
     * @param trackData The magnetic track data.
     * @param error The cause of the last error.
     */
    public void getReadMagData(int jobID, MagTrackData trackData, CardError error)
    {
        if(!readMagDataMap.containsKey(jobID))
        {
            error.ERRSET_ID(13003);
        }
        else
        {
            trackData.track1Data = readMagDataMap.get(jobID).track1Data;
            trackData.track2Data = readMagDataMap.get(jobID).track2Data;
            trackData.track3Data = readMagDataMap.get(jobID).track3Data;
            // The entry is removed after it is read, so a second call for the same job reports
            // 13003.
            readMagDataMap.remove(jobID);
        }
    }

    /**
     * Adds the job's id, status, error, copies completed, copies requested, mag status,
     * contact status and contactless status to jobStatusMap.
     *
     * @param jobID The job number of the job.
     * @param status The status of the job.
     * @param error The error code of the job.
     * @param copiesCompleted The number of copies completed.
     * @param copiesRequested The number of copies requested.
     * @param magStatus The magnetic encoding status
     * @param contactStatus The card contact status
     * @param contactlessStatus The contactless card status
     * @param cardError The cause of the last error.
     */
    public void setJobStatus(int jobID, String status, int error, int copiesCompleted, int copiesRequested,
            String magStatus, String contactStatus, String contactlessStatus,
            CardError cardError)
    {
        if (jobStatusMap.containsKey(jobID))
        {
            jobStatusMap.get(jobID).status= status;
            jobStatusMap.get(jobID).error = error;
            jobStatusMap.get(jobID).copiesCompleted = copiesCompleted;
            jobStatusMap.get(jobID).copiesRequested = copiesRequested;
            jobStatusMap.get(jobID).magStatus = magStatus;
            jobStatusMap.get(jobID).contactStatus = contactStatus; 
            jobStatusMap.get(jobID).contactlessStatus = contactlessStatus;
        }
        else
        {
            cardError.ERRSET_ID(13003);
        }
    }

    /**
     * Adds the jobID, status, actionID of the job to jobStatusMap
     *
     * @param actionID The job number of the job.
     */
    public void initJobStatusMap(int actionID)
    {
        JobInfo jobInfo = new JobInfo();
        jobInfo.actionID = actionID;
        jobInfo.status = "receive_ok";
        // Every job starts as "receive_ok". Re-initialising an existing id replaces its JobInfo
        // but keeps its original position in the map.
        jobStatusMap.put(actionID, jobInfo);
    }

    /**
     * Initializes the graphics collection and sets the current number of object in the graphics collection to 0.
     */
    public void initGraphicsData()
    {
        // A fresh map and a zero count are set only when no map exists. An existing collection is
        // left as is, count included.
        if (grData == null)
        {   grData = new HashMap<Integer, GraphicsData>();
            setGraphicsObjectCount(0);
        }
    }

    /**
     * Method used to clear the graphics data map and set the image count to zero.
     */
    public void clearGraphicsData()
    {
        // The count is reset even when there is no map to clear.
        if (grData != null) { grData.clear(); }
        setGraphicsObjectCount(0);
    }

    /** Create copy of ZxpJobVariabes and Image Data byte[] */
    public void initJobDataMap(ZxpJobVariables jobVar)
    {
        ZxpJobVariables temp = new ZxpJobVariables();
        temp = jobVar.clone();
        // The image bytes and the settings map are copied, so changes the caller makes after
        // queueing do not reach the stored job.
        temp.jobImageData = jobVar.jobImageData.clone();
        temp.jobSettings = copyJobSettingsMap(jobVar.jobSettings);
        // The job id comes from the "job_id" setting and must parse as an int. A missing or
        // non-numeric value throws, and nothing is stored. A repeated id replaces the earlier
        // stored job.
        int jobID = Integer.parseInt(temp.jobSettings.get("job_id"));
        jobVarMap.put(jobID, temp);
    }

    /**
     * Method used to make a deep copy of the map jobSettings.
     */
    public Map<String, String> copyJobSettingsMap(Map<String, String> jobSettings)
    {
        // A LinkedHashMap keeps the original key order. Keys and values are Strings, so sharing
        // them with the source is enough for an independent copy.
        Map<String, String> newMap = new LinkedHashMap<String, String>();
        for(Map.Entry<String, String> entry: jobSettings.entrySet())
        {
            newMap.put(entry.getKey(), entry.getValue());
        }
        return newMap; 
    }

    /**
     * Method used to set the alarm handler with one implemented by printer driver.
     */   
    @Override
    public void setAlarmHandler(AlarmHandler alarmHandler)
    {
        super.setAlarmHandler(alarmHandler);
    }

    /**
     * Method used to get the current number of jobs in the queue job.
     */
    public int getActiveJobCount()
    {
        // This is always 0 or 1, however many jobs processJob reports as active.
        return (processJob.getActiveJob() > 0) ? 1 : 0;
    }

    /**
     * Method used to get the communication type from the connection, i.e. USB OR ENET.
     */
    public String getComType()
    {
        return devIO.getComType();
    }

    /**
     * Method used to get the Connection object.
     */
    public Connection getConnection()
    {
        return devIO.getConnection();
    }

    /**
     * Method used to set the port for connecting to the printer using http.
     */
    @Override
    public void setHttpPort(short port)
    {
        super.setHttpPort (port);
    }

    /**
     * Method used to check whether the current printer connection
     * is using HTTP to send ZXP commands.
     */
    public boolean isPort80Active()
    {
        return ZXPBase.isPort80Active;
    }

    /**
    * Returns a map of all device information (keys and values).
    */
    public Map<String, String> getDeviceInfo(Response r, CardError c, boolean disconnect)
    {
        Map<String, String> deviceInfo = new LinkedHashMap<String, String>();

        // Device information includes Extended Information and network information
        Map<String, String> extDevInfo = getExtendedDeviceInfo(r, c);
        Helpers.checkForError(c, r);
        deviceInfo.putAll(extDevInfo);

        String tempVendor = (String)deviceInfo.get("vendor");
        // The vendor value is cut at its first space. For example, "Abc Def" becomes "Abc". The
        // "vendor" key must be present, or indexOf throws NullPointerException.
        int vendorSpaceIndex = tempVendor.indexOf(" "); // Reflects text before space from vendor.
        if (vendorSpaceIndex != -1)
        {
            deviceInfo.put("vendor", tempVendor.substring(0, vendorSpaceIndex));
        }

        // Network information contains the Physical address used for network.
        Map<String, String> networkInfo = getNetworkParams(r, c);
        Helpers.checkForError(c, r);
        // Only physical_address is taken from the network parameters; the other network keys are
        // dropped.
        if (networkInfo.containsKey("physical_address"))
        { deviceInfo.put("physical_address", networkInfo.get("physical_address")); }
        Helpers.checkForError(c, r);

        return deviceInfo;
    }

    /** GetConfiguration Map Based SGD command Helper */
    public Map<String, String> getConfiguration(Response r, CardError c ) throws ConnectionException
    {
        Map<String, String> configInfo = new LinkedHashMap<String, String>();

        // The connection is closed both on this failure path and after a successful read. Callers
        // must reopen before the next command.
        if (!isOpen())
        {   devIO.close();
            throw new ConnectionException("The connection is not open");
        }

        configInfo.putAll(getExtendedSettingsInfo(r, c));
        Helpers.checkForError(c, r);

        configInfo.putAll(getSmartcardSerialNumber(r, c));
        Helpers.checkForError(c, r);

        configInfo.putAll(getNetworkParams(r, c));
        Helpers.checkForError(c, r);

        configInfo.putAll(getOCPParams(r, c));
        Helpers.checkForError(c, r);

        configInfo.putAll(getCleaningParams(r, c));
        Helpers.checkForError(c, r);

        // Magnetic encoder parameters are added only on models that have the encoder, so their
        // keys may be missing from the result.
        if (helpers.hasMagEncoder(c))         
        {   configInfo.putAll(getMagEncoderParams(r, c));
        }
        devIO.close(); /* Connection Closed after getting configuration info */
        return configInfo;
    }

    /** Returns the ZXPPrn's helpers reference */
    public Helpers getHelpersRef()
    {
        return this.helpers;
    }

    /** Returns the count of jobs in error(jobs that have the status done_error) */    
    public int getJobErrorsCount()
    {
        int jobErrorCount = 0;
        for (Map.Entry<Integer, JobInfo> jobInfo: jobStatusMap.entrySet())
        {
            // This counts any status containing "done_error".
            if (jobInfo.getValue().status.contains("done_error"))
                jobErrorCount++;
        }
        return jobErrorCount;
    }

    /** Returns the list of all jobs with their id and print status */
    public List<JobStatus> getJobList(CardError actionErr)
    {
        List<JobStatus> jobList = new ArrayList<JobStatus>();
        JobStatus jobConfig;

        try
        {
            for (Map.Entry<Integer, JobInfo> jobInfo: jobStatusMap.entrySet())
            {
                jobConfig = new JobStatus();
                jobConfig.jobId = jobInfo.getValue().actionID;
                jobConfig.printStatus = jobInfo.getValue().status;
                jobList.add(jobConfig);
            }
        }
        catch (Exception e)
        {
            if(actionErr.getID() == 0)
            {
                actionErr.ERRSET_DESC(65535, e.getLocalizedMessage());
            }
            return jobList;
        }
        return jobList;
    }

    /**
     * Returns the total jobs in the queue, reflecting the jobs in error jobs completed or in the Queue job.
     */
    public int getTotalJobCount()
    {
        return jobStatusMap.size();
    }

    /**
     * Returns the total number of jobs completed successfully.
     */
    public int getJobsCompleteCount()
    {
        int completedJobCount = 0;
        for (Map.Entry<Integer, JobInfo> jobInfo: jobStatusMap.entrySet()) 
        {
            // Any status containing "done" is counted, except "done_error".
            if (jobInfo.getValue().status.contains("done") && !jobInfo.getValue().status.contains("done_error")) 
                completedJobCount++;
        }
        return completedJobCount;
    }

    /** Sends the firmware to the printer after checking the connection and the firmware data **/
    public void updateFirmware
    (
            byte[] firmware, 
            Response resp, 
            CardError error, 
            ProgressMonitor progressMonitor
    ) throws ConnectionException
    {
        int errorCode = 0; 

        // isOpen never returns false; it throws ConnectionException when the connection cannot be
        // opened. So 65001 is never set here in practice.
        if (!isOpen())
        { errorCode = 65001; }
        else if (firmware == null || firmware.length <= 0)
        { errorCode = 65007; }

        if (errorCode != 0)
        {   error.ERRSET_ID(errorCode); }
        else
        {
            // Over Ethernet, the firmware goes through a fresh raw socket on port 9100 instead of
            // the current channel. USB connections write directly.
            if (devIO.getComType().contentEquals("ENET"))
            {   super.open((short)9100, false, error, false);  // Raw socket port
            }
            sendFirmwareData(firmware, error, progressMonitor);
        }
    }

    /**
     * Sends the firmware header with the data length, the firmware data in blocks
     * and finally the XOR checksum of the data.
     */
    private void sendFirmwareData(byte[] firmware, CardError error, ProgressMonitor progressMonitor)
    {
        try
        {
            int fileLength = firmware.length;
            // The header is four fixed prefix bytes followed by the firmware length as a 32-bit
            // big-endian value, most significant byte first. For example, 70000 bytes is
            // 0x00011170, sent as 0x00 0x01 0x11 0x70. The header must go out before any data
            // block.
            byte[] header = { 27, 68, 67, 32, (byte) ((fileLength >> 24) & 0xff), (byte) ((fileLength >> 16) & 0xff),
                    (byte) ((fileLength >> 8) & 0xff), (byte) (fileLength & 0xff) };
            super.writeData(header, 8, error);
            if (error.getID() == 0)
            {
                int blockSize = 4096;
                int remaining = fileLength;
                int blockIndex = 0;
                int checksum = 0;
                // The firmware is sent in 4096-byte blocks, and only the last block shrinks to the
                // remainder. For example, 10000 bytes go as 4096, 4096 and 1808. The offset still
                // uses blockIndex * 4096 because the shrink happens only on the final pass.
                while (remaining > 0)
                {
                    byte[] block = new byte[blockSize];
                    int offset = blockIndex * blockSize;
                    if (remaining >= blockSize)
                    {   System.arraycopy(firmware, offset, block, 0, blockSize); }
                    else
                    {   System.arraycopy(firmware, offset, block, 0, remaining);
                        blockSize = remaining;
                    }
                    blockIndex++;
                    super.writeData(block, blockSize, error);
                    if (error.getID() > 0)
                    {   break; }
                    // A 20 ms pause follows each block, so a large image adds noticeable time. For
                    // example, 1 MiB is 256 blocks, or at least about 5 s of sleeping.
                    Sleeper.sleep(20L);
                    remaining -= blockSize;
                    if (progressMonitor != null)
                    {   progressMonitor.updateProgress(fileLength - remaining, fileLength); }
                    // The checksum is the XOR of every firmware byte, taken only over the bytes
                    // actually copied into this block. Bytes past blockSize are never included.
                    for (int i = 0; i < blockSize; i++)
                    {   checksum ^= block[i]; }
                }
                // The trailer is the low 8 bits of the XOR checksum followed by byte 13.
                super.writeData(new byte[] { (byte) checksum, 13 }, 2, error);
            }
        }
        catch (Exception e)
        {
            // An error code already set by writeData is kept. Only an unreported exception is
            // turned into 65535.
            if (error.getID() == 0)
            {   error.ERRSET_DESC(65535, e.getLocalizedMessage()); }
        }
    }

    /** Moves the card by the given distance; forward selects direction 1, otherwise direction 0. */
    public void moveCard(boolean forward, int mm, Response r, CardError c )
    {
        String cmd_m = forward ? "MMM x 1 0" : "MMM x 0 0";
        // The mm value replaces the placeholder "x". For example, forward with mm 25 gives "MMM 25
        // 1 0", and backward gives "MMM 25 0 0".
        String cardMoveCmd = cmd_m.replace("x", Integer.toString(mm)); // mm being first arg
        super.moveCard(cardMoveCmd, r, c);        
    }

    /** Clears the OCP message. */
    public void clearOCP(Response r, CardError c)
    {
        super.clearOCPMessage(r, c);
    }

    /** 
     * This Method displays the first line of the OCP message, the string is formed from OCPDisplayInfo 
     **/
    public void displayOCPMessage(OCPDisplayInfo displayInfo, Response r, CardError c)
    {
        String ocpString = "%d 1 %d %s";

        // Only the first display line is used, and at least one line is required. Scroll wins over
        // toggle when both are set, and neither gives Normal.
        OCPDisplayMode displayMode = displayInfo.line.get(0).scroll 
            ? OCPDisplayMode.Scroll 
                    : displayInfo.line.get(0).toggle 
                        ? OCPDisplayMode.Blink
                                : OCPDisplayMode.Normal;

        // The format is mode value, the constant 1, the message length, then the message. For
        // example, Normal mode with "HELLO" is "<Normal value> 1 5 HELLO".
        ocpString = String.format(ocpString, displayMode.getValue(), displayInfo.line.get(0).message.length(), displayInfo.line.get(0).message);
        super.setOCPMessage(ocpString, r, c);
    }

    /** 
     * Helper method to Parse the response data from Extended status and device info commands (?XS and ?DI)
     */
    public Map<String, String> parseExtCommandResponseData(String printerModel, boolean devInfo, Response r, CardError c ) throws ConnectionException
    {
        Map<String, String> outCfg = new LinkedHashMap<String, String>(); // Output config parsed.
        byte[] inBuff = new byte[1024];
        // At most 1024 bytes are read; anything longer is cut off before parsing.
        int inLength = super.readData(inBuff, c);
        if (c.getID() == 0 && inLength > 0) // Response is available
        {
            /* Parse ?di response */
            if (devInfo && inLength >= 184) 
            {   outCfg.putAll(helpers.parseExtDevInfo(inBuff, inLength, r, c));   
            }
            /* Parse ?xs status response */
            else if (!devInfo && inLength >= 122)
            {   outCfg.putAll(helpers.parseExtStatusInfo(printerModel, inBuff, inLength, r, c));
            }
            /* parse Error  [0] is 0x15 */
            else if (inLength > 1 && inBuff[0] == 0x15)
            {   getErrorFromResponseData(inBuff, inLength, r);
            }
            else 
            {   c.ERRSET_ID(65006);
                // Any other short or unrecognised reply is reported as 65006 and returns an empty
                // map.
                r.errorCode = 65006;
                r.dataLength = 0;
            }
        }
        return outCfg;
    }

    /** Method to extract the Error Code from response data buffer
     * and set the values in the response object
     */
    public void getErrorFromResponseData(byte[] inBuff, int len, Response r )
    {
        // Only the single character at index 1 is used as the alarm code. For example, a reply of
        // 0x15 followed by "7.." gives alarmCode 7. A non-digit there throws
        // NumberFormatException. Replies of 3 bytes or fewer give errorCode 65535 instead.
        if (len > 3)
        {
            String data = new String(inBuff, 0, len); // convert the bytes to string
            r.alarmCode = Integer.parseInt(data.substring(1,2)); // Error Code
        }
        else
        {   r.errorCode = 65535;
        }
        r.dataLength = 0;
    }

    /** 
     * This Method gets the Device status through Extended Status command '?xs'.
     */
    @Override
    public String getDeviceStatus(Response r, CardError c)
    {
        String device_status = super.getDeviceStatus(r, c); // Gets the Extended Status Data.
        String result = device_status;
        if (c.getID() == 0)
        { result = helpers.parseStatusResponse(device_status, r, c); }
        return result;
    }

    /**
     * Method used to query the current sensor states.
     */
    public Map<String, String> getDeviceSensorStates(Response r, CardError c) throws SettingsException
    {
        Map<String, String> deviceSensorStates = new LinkedHashMap<String, String>();
        String sensorConfig = super.getSensorStates(r, c);
        if (c.getID() == 0)
        {
            deviceSensorStates = helpers.parseSensorStates(sensorConfig, c);
            if (helpers.hasSmartCard(c))
            {  
                // This key is added only on models with a smart card encoder. It reads "yes" when
                // the sensor reports "0" and "no" otherwise, including when that query fails.
                deviceSensorStates.put("SmartCardSensorBlocked", smartCardSensorBlocked(r, c) ? "yes" : "no");
            }
        }
        return deviceSensorStates;
    }

    /** Returns true if the smart card sensor reports "0". */
    private boolean smartCardSensorBlocked(Response r, CardError c)
    {
        String sensor = super.getSmartCardSensor(r, c);
        // A failed query counts as not blocked. The value is trimmed, so "0" surrounded by
        // whitespace or a line ending still matches.
        return c.getID() == 0 && sensor.trim().equalsIgnoreCase("0");
    }

    /**
     * Returns the current sensor values in a map with string values.
     */
    public Map<String, String> getDeviceSensorValues(Response r, CardError c)
    {   String sensorValue = "";
    Map<String, String> deviceSensorVal = new LinkedHashMap<String, String>();
    sensorValue = super.getSensorValues(r, c);
    if(c.getID() == 0 )
    {   deviceSensorVal = helpers.parseSensorValues(sensorValue, c); }
    return deviceSensorVal;
    }

    /** Returns the current magnetic encoder format. */
    public Map<String, String> getMagEncoderConfig(Response r, CardError c, boolean sgdDisplay) throws SettingsException
    {
        Map<String, String> magEnc = new LinkedHashMap<String, String>();

        try
        {
            /* Get magnetic format */
            if (helpers.hasMagEncoder(c)) 
            {
                String form = super.getMagEncodingFormat(r, c);
                if (c.getID() == 0)
                {
                    // Each query runs only if the one before succeeded. A 0 maps to jis, Low or
                    // back, and any other number maps to iso, High or front.
                    magEnc.put("mag.encoding_type", (Integer.parseInt(form.trim()) == 0) ? "jis" : "iso");
                    /* Get magnetic coercivity */
                    form = super.getMagCoercivity(r, c);
                    if (c.getID() == 0)
                    {
                        magEnc.put("mag.coercivity", (Integer.parseInt(form.trim()) == 0) ? "Low" : "High");
                        /* Stripe info */
                        form = super.getMagHeadPlacement(r, c);
                        if (c.getID() == 0)
                        {
                            magEnc.put("mag.stripe", (Integer.parseInt(form.trim()) == 0) ? "back" : "front");
                        }
                    }
                }
            }
        }
        catch (NumberFormatException e)
        {
            // A non-numeric printer reply becomes a SettingsException.
            throw new SettingsException(e.getLocalizedMessage(), e);
        }

        return magEnc;
    }

    /*
     * Returns the monochrome bias, the first item of the printer's response.
     */
    @Override
    public String getMonoBias(Response r, CardError c )
    {
        String bias = super.getMonoBias(r, c);

        if(c.getID() == 0)
        {
            // Only the first space-separated token is kept. For example, "12 3" gives "12". A
            // reply made only of spaces splits to no items and gives "".
            String[] items = bias.split(" ");
            if (items.length >= 1)
            {   // 0 is the bias
                bias = items[0].trim();
            }
            else
            {
                bias = "";
            }
        }
        return bias;
    }

    /**
     * Returns the current print optimization setting.
     */
    @Override
    public String getPrintOptimizationMode(Response r, CardError c )
    {
        String mode = super.getPrintOptimizationMode(r, c);
        if (c.getID() == 0)
        {   mode = PrintOptimizationMode.fromInteger(Integer.parseInt(mode.trim())).toString();
        }
        else
        {   mode = "";
        }
        return mode;
    }

    /**
     * Sets the print optimization mode, 
     * calls the Monochrome Bias command after Setting print Optimization Command
     */
    @Override
    public void setPrintOptimizationMode(String optimizationMode, Response r, CardError c) throws ConnectionException
    {
        super.setPrintOptimizationMode(Integer.toString(PrintOptimizationMode.fromString(optimizationMode).getValue()), r, c);
        if(c.getID() == 0)
        {
            // After the mode is set, the printer's monochrome bias is read back and stored in the
            // settings, so the cached setting matches what the printer reports.
            String monoBias = getMonoBias(r, c);
            if(c.getID() == 0)
            {
                try
                {
                    ((ZxpSettings) helpers.getSettings()).setSettingValue("imaging_parameters.monochrome_bias", monoBias, c);
                }
                catch (SettingsException e)
                {
                    c.ERRSET_DESC(65535, e.getLocalizedMessage());
                }
            }
        }
    }

    /** Fills in the status information of the given job.*/
    public void getJobStatus(int jobId, JobStatusInfo jobStatus, CardError c)
    {
        int error = 0;
        if (jobStatusMap.containsKey(jobId))
        {
            error = jobStatusMap.get(jobId).error;

            /* With an ATM card source, a card on time out error is
             * reported as an alarm only, the error value is 0.
             */
            jobStatus.alarmInfo.value = 0;
            jobStatus.errorInfo.value = error;
            // Error codes below 65001 are also reported as the alarm; codes of 65001 and above
            // leave the alarm at 0. For example, 4001 gives alarm 4001, while 65006 gives alarm 0
            // and error 65006.
            if (error < 65001)
            {
                if (error == 4001)
                {
                    // For 4001, the job's saved variables must exist in jobVarMap and contain
                    // "card.source". Otherwise this throws NullPointerException.
                    String printerSource = jobVarMap.get(jobId).jobSettings.get("card.source");
                    if (printerSource.equalsIgnoreCase("atm"))
                    {
                        jobStatus.errorInfo.value = 0;
                    }
                }
                jobStatus.alarmInfo.value = error;
            }
            jobStatus.alarmInfo.description = CommandHelperUtil.getStatusMessageString(jobStatus.alarmInfo.value);
            jobStatus.errorInfo.description = CommandHelperUtil.getStatusMessageString(jobStatus.errorInfo.value);
            jobStatus.printStatus   = jobStatusMap.get(jobId).status;
            jobStatus.copiesCompleted   = jobStatusMap.get(jobId).copiesCompleted;
            jobStatus.copiesRequested   = jobStatusMap.get(jobId).copiesRequested;
            jobStatus.magneticEncoding  = jobStatusMap.get(jobId).magStatus;
            jobStatus.contactSmartCard  = jobStatusMap.get(jobId).contactStatus;
            jobStatus.contactlessSmartCard  = jobStatusMap.get(jobId).contactlessStatus;
            jobStatus.cardPosition = "";
        }
        else
        {
            c.ERRSET_ID(13003);
        }
    }

    /** Returns the network parameters */
    public Map<String, String> getNetworkParams(Response r, CardError c)
    {
        String response = "";
        Map<String, String> cfg = new LinkedHashMap<String, String>();
        response = super.getNetParams(r, c);
        if (c.getID() == 0)
        { cfg.putAll(helpers.parseUsbNetResponse(response, c)); }
        Helpers.checkForError(c, r);
        return cfg;
    }

    /** This method returns the OCP Display information lcd.text captured from Device info */
    public String getOCPDisplay(Response r, CardError c)
    {
        String firstLine = "";
        Map<String, String> cfg = new HashMap<String, String>();

        // retrieve extended device information
        cfg = getExtendedDeviceInfo(r, c);

        // Check to see if there was an error in the response or it's command processing
        if (c.getID() == 0)
        {  firstLine = cfg.get("lcd.text"); }
        // Returns null when the device info has no "lcd.text" key, and "" when the query failed.
        Helpers.checkForError(c, r);
        return firstLine;
    }

    private Map<String, String> getExtendedDeviceInfo(Response r, CardError c )
    {
        Map<String, String> cfg = new LinkedHashMap<String, String>();
        /* Read the dv information first */
        cfg.putAll(getExtCmdData("", true, r, c));
        if (c.getID() == 0)
        {
            String mod = "";
            if (cfg.containsKey("printer_model"))
            {   mod = cfg.get("printer_model"); }

            /* Read printer stats */
            cfg.putAll(getExtCmdData(mod, false, r, c));
            if (c.getID() == 0)
            {   return filterDeviceInfo(cfg); }
        }
        return cfg;
    }

    private Map<String, String> getExtendedSettingsInfo(Response r, CardError c )
    {
        Map<String, String> cfg = new LinkedHashMap<String, String>();        
        /* Read Extended dv information first */
        cfg.putAll(getExtCmdData("", true, r, c));
        if (c.getID() == 0)
        {
            String mod = "";
            if (cfg.containsKey("printer_model"))
            {   mod = cfg.get("printer_model"); 
            }

            /* Read Extended printer status */
            cfg.putAll(getExtCmdData(mod, false, r, c));
            if (c.getID() == 0)
            {   return filterSettingInfo(cfg); 
            }
        }
        return cfg;
    }

    /**
     * Sends ?xs or ?di command; checked exceptions are passed on unchanged.
     **/
    private Map<String, String> getExtCmdData(String mod, boolean devOnly, Response r, CardError c )
    {
        try
        {
            Map<String, String> cfg = new LinkedHashMap<String, String>();        
            String cmd = "";
            if (c.getID() == 0)
            {
                if (devOnly)
                {   cmd = String.format("%s?DI\r", "\u001b");  }
                else            
                {   cmd = String.format("%s?XS\r", "\u001b");  }
                // Every ?DI or ?XS query is followed by the "ESC E 2" command in the same write,
                // and the reply is parsed as one read.
                cmd += "\u001bE 2\r";
                try 
                {   super.writeData(cmd.getBytes("ISO-8859-1"), cmd.length(), c);   
                } catch (UnsupportedEncodingException e)
                {   throw new SettingsException(e.getLocalizedMessage(), e); 
                }
                if (c.getID() == 0)
                {   cfg.putAll(parseExtCommandResponseData(mod, devOnly, r, c));        }
            }
            return cfg;
        }
        catch (Throwable t)
        {
            // Checked exceptions such as SettingsException leave this method unwrapped, even
            // though the signature declares none. Callers must not assume only runtime exceptions
            // arrive.
            throw sneakyThrow(t);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable is rethrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /** Helper method to Send Smart card Serial Number command 
     * Strips off Ack from the Response. Helper returns the Card Serial/id key. 
     * @return a map containing the smart card command results 
     **/
    public Map<String, String> getSmartcardSerialNumber(Response r, CardError c )
    {
        Map<String, String> cfg = new LinkedHashMap<String, String>();
        /* Smart Card Serial number */
        String resp = super.getSmartCardSerialNumber(r, c);
        Helpers.checkForError(c, r);
        cfg.put("internal_encoder.SerialNumber", stripAckCommandFromResponse(resp));

        return cfg;
    }

    /** Strips off ACK characters from the response */
    private String stripAckCommandFromResponse(String cmdString)                                  
    {
        char[] buffer =  new char[cmdString.length()];
        cmdString.getChars(0, cmdString.length(), buffer, 0);
        char[] formattedResponse = new char[cmdString.length()];
        int fCounter = 0;
        for (int i = 0; i < cmdString.length(); i++)
        {
            if (buffer[i] != 0x06)
            {   formattedResponse[fCounter] = buffer[i]; fCounter++; }
        }        
        return new String(formattedResponse, 0, fCounter);
    }

    /** Closes Connection**/ 
    public void closeDeviceStream()
    {
        // Only Ethernet connections are closed here; USB connections stay open.
        if (devIO.getComType().contentEquals("ENET"))
        {   devIO.close();
        }
    }

    /*
     * Reads the OCP Contrast and Brightness.
     */
    private Map<String, String> getOCPParams(Response r, CardError c)
    {
        Map<String, String> ocpParams = new LinkedHashMap<String, String>();
        String ocpVal = super.getContrast(r, c);
        if (c.getID() == 0)
        {
            ocpParams.put("lcd_contrast", ocpVal.trim());
            ocpVal = super.getBrightness(r, c);
            if (c.getID() == 0)
            { ocpParams.put("lcd_brightness", ocpVal.trim());}
        }
        Helpers.checkForError(c, r);
        return ocpParams;
    }

    /**
     * Returns the card cleaning parameters
     */
    private Map<String, String> getCleaningParams(Response r, CardError c)
    {
        Map<String, String> cleanParams = new LinkedHashMap<String, String>();
        String clean = super.getCleanInterval(r, c);
        if (c.getID() == 0)
        { cleanParams.put("cleaning_thresholds.x_direction_card_path", clean.trim()); }
        Helpers.checkForError(c, r);
        return cleanParams;
    }

    /**
     * Retrieves the required magnetic encoder parameters
     */
    private Map<String, String> getMagEncoderParams(Response r, CardError c)
    {
        Map<String, String> magParam = new LinkedHashMap<String, String>();

        /** Magnetic Encoder head alignment adjustments */
        String param = super.getMagSensorOffset(r, c);
        // Each value is stored even if its query failed; the error is checked only once, after all
        // five reads.
        magParam.put("mech_adjustments.card_mag_x_offset", param);
        param = super.getMagQuietZone(r, c);
        magParam.put("mech_adjustments.card_mag_quiet_zone", param);
        param = super.getMagStartSentinelValue(1, r, c);
        magParam.put("mag_start_sentinel_corrections.track1", param);
        param = super.getMagStartSentinelValue(2, r, c);
        magParam.put("mag_start_sentinel_corrections.track2",param);
        param = super.getMagStartSentinelValue(3, r, c);
        magParam.put("mag_start_sentinel_corrections.track3", param);
        Helpers.checkForError(c, r);

        return magParam;
    }

    private Map<String, String> filterDeviceInfo(Map<String, String> cfg)
    {
        Map<String, String> rv = new LinkedHashMap<String, String>();

        for (int i=0; i < deviceKeys.length; i++)
        {
            if (cfg.containsKey(deviceKeys[i]))
            {   rv.put(deviceKeys[i], cfg.get(deviceKeys[i])); }
        }
        return rv;
    }

    private Map<String, String> filterSettingInfo(Map<String, String> cfg)
    {
        // This removes keys from the caller's map in place and returns that same map, not a copy.
        for (int i=0; i < deviceKeys.length; i++)
        {
            if (cfg.containsKey(deviceKeys[i]))
            {   cfg.remove(deviceKeys[i]); }
        }
        return cfg;
    }

    public int getPendingJobCount()
    {
        // When no ProcessJob has been set, this reports 0 pending jobs instead of failing.
        if (processJob != null)
        {   return processJob.getPendingJobCount(); }
        else
        {   return 0; }
    }

    /** Returns the ribbon description for the ribbon type. */
    public String getRibbonDesc(int type)
    {
        switch (type)
        {
        case 0:                                   return "";
        // Several type numbers map to the same ribbon name, and 0 gives "" while unknown numbers
        // give "Unknown".
        case 1: case 57: case 58: case 62: case 63: return "MONO";
        case 2: case 50: case 65: case 70:        return "YMCKO";
        case 5: case 51: case 66:                 return "YMCKOK";
        case 30: case 52: case 64: case 71:       return "HALF";
        case 16: case 54: case 68:                return "KDO";
        case 17: case 53: case 67:                return "KRO";
        case 32:                                  return "HALF_YMCKOKO";
        case 33:                                  return "THIRD_YMCKOK";
        case 34:                                  return "WRKR";
        default:                                  return "Unknown";
        }
    }

    public short getRibbonInitialSize(int type, String fullPartial)
    {
        // A "11" anywhere in fullPartial selects the smaller size for these ribbon types. Unlisted
        // types give 0.
        switch (type)
        {
        case 5:
        case 51:             return 165;
        case 16:
        case 17:
        case 53:
        case 54:             return 500;
        case 2:
        case 50:
        case 70:             return (short) (fullPartial.contains("11") ? 100 : 200);
        case 30:
        case 52:
        case 64:
        case 71:             return (short) (fullPartial.contains("11") ? 400 : 500);
        case 32:             return 250;
        case 33:             return 310;
        case 65:             return 280;
        case 66:             return 230;
        case 67:
        case 68:             return 700;
        default: return 0;
        }
    }

    public int getReservationToken()
    {
        // The token is a final field set to 0, so this always returns 0.
        return reservationToken;
    }

    public void setJobCancelFlag(int jobID, CardError error)
    {
        // Ids of 0 or below skip the existence check and go straight to processJob. An error
        // already set by the caller also stops the cancel from being sent.
        if (jobID > 0)
        {
            if(!jobStatusMap.containsKey(jobID))
            {
                error.ERRSET_ID(13003);
            }
        }
        if (error.getID() == 0)
        {           
            processJob.setJobCancelFlag(jobID);
        }
    }

    public void setJobResumeFlag()
    {
        processJob.setJobResumeFlag();
    }

    public void setJobReprintFlag(int jobID, CardError error)
    {
        processJob.reprintLastJob(jobID, error);
    }

    public void setHalfPanelOffset(String xOffset, String yOffset, Response r, CardError c) throws ConnectionException
    {
        if (isOpen())
        {   super.setHalfPanelOffsets(String.format("%s %s", xOffset, yOffset), r, c);     
        }
        else
        { 
            c.ERRSET_ID(65001); 
        }
    }

    @Override
    public void setMagStartSentinelOffset(TrackNumber track, String start, Response r, CardError c) throws ConnectionException
    {
        if (isOpen())
        {   super.setMagStartSentinelOffset(track, start, r, c);
        }
        else
        { c.ERRSET_ID(65001); 
        }
    }

    @Override
    public void setMagTrackDensity(TrackNumber track, String density, Response r, CardError c) throws ConnectionException
    {
        if (isOpen())
        {   super.setMagTrackDensity(track, density, r, c);
        }
        else
        {   c.ERRSET_ID(65001); 
        }
    }

    public int getReadTimeout()
    {
        return devIO.getReadTimeout();
    }

    public void setReadTimeout(int timeout)
    {
        devIO.setReadTimeout(timeout);
    }

    public int getGraphicsClearedFlag()
    {
        return graphicsCleared;
    }

    public void setGraphicsClearedFlag(int value)
    {
        graphicsCleared = value;
    }

    public int getGraphicsObjectCount()
    {
        return objectCount;
    }

    public int getReadMagTimeout()
    {
        return readMagTimeout;
    }

    public void setReadMagTimeout(int timeout)
    {
        readMagTimeout = timeout;
    }

    public void setGraphicsObjectCount(int count)
    {
        objectCount = count;
    }

    public boolean isOpen() throws ConnectionException
    {
        // This opens the connection on every call and returns true only when that succeeds. A
        // failure propagates as ConnectionException rather than returning false.
        devIO.getConnection().open();
        return true;
    }

    public void closeSocket()
    {
        devIO.close();
    }

    @Override
    public void usePort80(boolean usePort80)
    {
        super.usePort80(usePort80);
    }

    public void setHelpers(Helpers helperRef)
    {
        this.helpers = helperRef;
    }

}// end of class ZXPPrn
