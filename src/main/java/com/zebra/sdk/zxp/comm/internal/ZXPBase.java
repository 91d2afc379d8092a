/*
 * Sends EPCL command strings to a card printer over a DeviceIO link and turns the replies into
 * text plus error codes. The public command methods pass a command name and argument to
 * sendCmdAndReadBuffer. It frames them with an escape prefix, a terminator and a trailing ESC E 2
 * sequence, writes the bytes and reads one reply. A local reply is checked for a trailing 0x06
 * acknowledgment or a leading 0x15 refusal with a two-digit code; mapErrorResponse turns that code
 * into an SDK code, which travels back through DevRespHdr, Response and CardError. HTTP requests
 * skip the framing; their read checks the status text and then reads the body by its content
 * length.
 */
package com.zebra.sdk.zxp.comm.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.util.internal.Sleeper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZXPBase 
{
	/* Default maximum size for 1 transmission with the printer */
	static int maxPacketSize = 512000;

	public static ZMTError zmtErr = new ZMTError();	
	
	/* Default HTTP port */
	static short httpPort = 80;
	
	/* Flag to indicate whether port 80 is in use */
	static boolean isPort80Active = false;

	/**
	 * Created once per instance and overwritten in place by notifyAlarmHandler, so a handler that
	 * keeps this reference sees the values of later alarms.
	 */
	public AlarmInfo alarmInfo = null;
	/**
	 * When null, alarms are still recorded in alarmInfo but no callback is made.
	 */
	private AlarmHandler alarmHandler = null;
	
	DeviceIO devIO;
	
	/**
	 * Stores devIO as given without opening it; open connects it.
	 */
	public ZXPBase(DeviceIO devIO)
	{
		this.devIO = devIO;
		this.alarmInfo = new AlarmInfo();
	}
	
	/* Command device response object and associated data structures.
     */
    public static class Response
    {
    	public int errorCode;		/* Error code */
    	public int alarmCode;		/* Alarm code */

        /**
         * Set after each read to the length of the returned text; it is 0 after an empty read or a
         * refused command.
         */
        int dataLength;				/* Response buffer length */
         
        boolean initializingFlag;	/* Printer is initializing */
        boolean cancelingFlag;		/* Printer is canceling */
        
        boolean busyExecutingFlag;	/* If the device is currently executing and not finished */
        boolean offline;			/* True if a device is offline; False if the device is online */
        int additionalInfo;			/* Mechanism and other data */
    }

    /** Header values of a device response */
    public class DevRespHdr
    {
    	/* errorCodeLSB and errorCodeMSB - low and high byte of the error code. */
        byte errorCodeLSB;
        /**
         * mapErrorResponse writes the high and low bytes of the code here and MAKE_ERR joins them
         * again, so any code from 0 to 65535 survives the round trip.
         */
        byte errorCodeMSB;
        
        int alarmCode;				/* Alarm code */

        int dataLength;				/* Length of the response data */
    }
	
	/**
	 * Reads the two bytes as a little-endian short, low byte first. getShort sign-extends, so ls
	 * 0xFF with ms 0xFF gives -1, and callers mask with 0xffff to get 65535; ls 0x89 with ms 0x13
	 * gives 0x1389, which is 5001.
	 */
	private int MAKE_ERR(byte ls, byte ms)
	{
		ByteBuffer bb = ByteBuffer.wrap(new byte[]{ ls, ms });
		bb.order(ByteOrder.LITTLE_ENDIAN);
		return bb.getShort();
	}
	
    /**
     * Build command string followed by the E 2 terminator.
     */
    private String buildEpclCmd(String escapeSeq, String epclCmd, String arg, String termSeq) 
    {
    	// Commands built through this overload always get the ESC E 2 suffix.
    	return buildEpclCmd(escapeSeq, epclCmd, arg, termSeq, true);
    }
    
    /**
     *  Builds the EPCL command with or without the E 2 terminator.
     */
    private String buildEpclCmd(String escapeSeq, String epclCmd, String arg, String termSeq, boolean b) 
    {
    	// arg must not be null, because isEmpty is called on it. An empty arg adds no space: ESC,
    	// "!V", "20" and "\r" give ESC!V 20\r followed by ESC E 2\r, while arg "" gives ESC!V\r
    	// followed by the same suffix.
    	String cmd = String.format("%s%s",escapeSeq, epclCmd);
    	if (!arg.isEmpty())
    		cmd = cmd.concat(" ").concat(arg);
    	
    	cmd = cmd.concat(termSeq);
    	
    	if(b)
    		cmd = cmd.concat("\u001BE 2\r"); 
    	
    	return cmd;
    }
    
    /**
     *Convert Device Response Header Values 
     */
    private void convertDeviceResponse( DevRespHdr respHdr, Response resp, CardError errID) 
    {	
		// Joins the header bytes set by mapErrorResponse. A header with no error keeps both bytes
		// at 0, so err is 0 and errID stays as sendCmd cleared it.
		int err = MAKE_ERR(respHdr.errorCodeLSB, respHdr.errorCodeMSB) & 0xffff;
		if(err != 0)
			errID.ERRSET_ID(err);
    	
		// errorCode holds the code after mapping, masked to 0..65535 so it is never negative.
		resp.errorCode  = err;
		resp.alarmCode = respHdr.alarmCode;
		resp.dataLength = respHdr.dataLength;
    }

	/**
	 * The response is already lower-cased. The number is the text between the 16-character
	 * "content-length: " label and the end of that line, so "content-length:
	 * 42\r\naccept-ranges" gives 42. Without the label the length is 0.
	 */
	private int getHttpContentLength(String response)
	{
		int length = 0;
		int index = response.indexOf("content-length: ");
		
		if (index != -1)
		{
			index += 16;
			// The value runs to the next newline, or to the end of the text on the last line. trim
			// removes the \r of a CRLF ending, and parseInt throws NumberFormatException if what
			// remains is not a number.
			int endIndex = response.indexOf("\n", index);
			if (endIndex == -1)
				endIndex = response.length();
			length = Integer.parseInt(response.substring(index, endIndex).trim());
		}
		
		return length;
	}
    
    /* Maps a device error number to an SDK error code and stores it in the header. */
    public static int mapErrorResponse(int error, DevRespHdr respHdr) 
    {	
        // Only codes from -1 to 57, other than 0, are translated. A listed code becomes its SDK
        // number: 2 becomes 7005, and both 48 and 51 become 7028. Unlisted codes in that range,
        // such as 5, and codes outside it, such as 65535, pass through unchanged.
        if ( ( error != 0 ) && ( error >= -1 ) && ( error < 58 ) ) 
        {
	        switch ( error )
	        {
	            case 1:
	                error = 5001;
	                break;
	
	            case 2:
	                error = 7005;
	                break;
	
	            case 3:
	                error = 7025;
	                break;
	
	            case 4:
	                error = 4001;
	                break;
	
	            case 7:
	                error = 7008;
	                break;
	
	            case 8:
	                error = 5001;
	                break;
	
	            case 9:
	                error = 5002;
	                break;
	
	            case 10:
	                error = 3005;
	                break;
	
	            case 14:
	                error = 3003;
	                break;
	
	            case 16:
	                error = 7039;
	                break;
	
	            case 20:
	                error = 7;
	                break;
	
	            case 34:
	                error = 3012;
	                break;
	
	            case 35:
	                error = 5002;
	                break;
	
	            case 40:
	                error = 3008;
	                break;
	
	            case 41:
	                error = 9002;
	                break;
	
	            case 42:
	                error = 9001;
	                break;
	
	            case 45:
	                error = 9105;
	                break;
	
	            case 47:
	                error = 7026;
	                break;
	
	            case 48:
	            case 51:
	                error = 7028;
	                break;
	
	            case 52:
	                error = 4014;
	                break;
	
	            default:
	                break;
	        }
        }

        // A zero result leaves the header untouched. Otherwise only the low 16 bits are split:
        // 5001 is 0x1389, so MSB is 0x13 and LSB is 0x89, stored as byte -119. A -1 becomes 0xFF
        // 0xFF and is read back as 65535.
        if (error != 0)
        {
	        respHdr.errorCodeMSB = (byte) ( ( error & 0xFF00) >> 8 );
	        respHdr.errorCodeLSB = (byte) ( error & 0x00FF );
        }
        // verifyResponseData treats any nonzero return as a refusal and returns no text.
        return error;
    }
    
    /**
     * Sends ESC DMSG \r followed by ESC E 2\r. The other methods that pass ESC and \r frame
     * commands the same way, except sendE2, and report the outcome through resp and errID. Getters
     * return the reply text with a trailing 0x06 removed, or an empty string when the printer
     * refused or nothing was read.
     */
    public void clearOCPMessage( Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "DMSG", "", "\r", resp, errID);
    }
    
    public void ejectCard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "ME", "", "\r", resp, errID);
    }
    
    public void encodeMag(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&E*", "", "\r", resp, errID);   	
    }
   
    public void flipCard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MF", "", "\r", resp, errID);
    }
    
    /**
     * pos is sent as the command name itself, with no argument.
     */
    public void flushImageBuffer(String pos, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", pos, "", "\r", resp, errID);
    }
    
    public void flushMagRWBuffers(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&R", "", "\r", resp, errID);
    }
    
    public String getATMFeedMode(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "ATM", "", "\r", resp, errID);
    }
    
    public String getBrightness(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+BLCD", "", "\r", resp, errID);
    }
    
    public String getCardCount(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!CC", "", "\r", resp, errID);
    }
    
    public String getCleanInterval(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "CLNCARD", "", "\r", resp, errID);
    }
    
    public String getCleanParams(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "%CLN", "", "\r", resp, errID);
    }
    
    public String getContrast(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+CLCD", "", "\r", resp, errID);
    }
    
    public String getDeviceOem(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+RIBOE", "", "\r", resp, errID);
    }
    
    public String getDeviceSerialNumber(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "%SERIE", "", "\r", resp, errID);
    }
    
    public String getDeviceStatus(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "?STAT", "", "\r", resp, errID);
    }
    
    public String getHardwareOptions(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+OPTION", "", "\r", resp, errID);
    }

    public String getHeadSerialNumber(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "%HEAD", "", "\r", resp, errID);
    }
    
    public String getMagCoercivity(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "&C", "", "\r", resp, errID);
    }
    
    public String getMagEncoderPresence(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!V", "20", "\r", resp, errID);
    }
    
    public String getMagEncodingFormat(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!V", "22", "\r", resp, errID);
    }
    
    public String getMagHeadPlacement(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!V", "23", "\r", resp, errID);
    }
    
    public String getMagQuietZone(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "&CQ", "", "\r", resp, errID);
    }
    
    public String getMagSensorOffset(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "&SO", "", "\r", resp, errID);
    }
    
    public String getMagStartSentinelValue(int trackNumber, Response resp, CardError errID)
    {
		// The track number is sent as decimal text, so 2 gives ESC&CSI 2\r.
		return sendCmdAndReadBuffer("\u001b", "&CSI", Integer.toString(trackNumber), "\r", resp, errID);
    }

    public String getMediaVersion(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "RIB_VER", "", "\r", resp, errID);
    }
    
    public String getMonoBias(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+MONO", "", "\r", resp, errID);
    }
    
    public String getNetParams(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "$WIP", "", "\r", resp, errID);
    }
    
    public String getPreFeedState(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+PRF", "", "\r", resp, errID);
    }
    
    public String getPrintCount(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!NL", "", "\r", resp, errID);
    }
    
    public String getPrintOptimizationMode(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+SPDMOD", "", "\r", resp, errID);
    }
    
    public String getPrinterVersion(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "V", "", "\r", resp, errID);
    }
    
    public String getPrintheadResistance(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!R", "", "\r", resp, errID);
    }
    
    public String getRibbonOem(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!RIBOEM", "", "\r", resp, errID);
    }
    
    public String getRibbonPanels(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!RIBLEN", "", "\r", resp, errID);
    }
    
    public String getRibbonType(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+RIB 0 1", "", "\r", resp, errID);
    }
    
    public String getSensorStates(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "VK 115", "", "\r", resp, errID);
    }
    
    public String getSensorValues(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "!L", "", "\r", resp, errID);
    }
    
    public String getSmartCardOffset(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+OS", "", "\r", resp, errID);
    }
    
    public String getSmartCardSensor(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "SCTEST", "7", "\r", resp, errID);
    }
    
    public String getSmartCardSerialNumber(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "%SCMSN", "", "\r", resp, errID);
    }
    
    public String getVendor(Response resp, CardError errID)
    {
		return sendCmdAndReadBuffer("\u001b", "+OEMNAM", "", "\r", resp, errID);
    }
    
    public void loadCard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MI", "", "\r", resp, errID);
    }
    
    public void loadContactSmartcard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MS", "", "\r", resp, errID);
    }
	
    public void loadContactlessSmartcard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MS 4", "", "\r", resp, errID);
    }

    public void loadMagTrackBuffer( String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&B", data, "\r", resp, errID);	
    }
    
    /**
     * As in flushImageBuffer, pos is the whole command name.
     */
    public void moveCard(String pos, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", pos, "", "\r", resp, errID);    	
    }
    
    public void notifyAlarmHandler(int alarmCode) 
    {    	
    	// Keeps the low 16 bits before the description lookup, so -1 is stored as 65535 and
    	// 0x12345 as 0x2345.
    	alarmCode &= 0x0000FFFF;
    	alarmInfo.value = alarmCode;
    	alarmInfo.description = Helpers.getStatusMessageString(alarmCode);
    	if (alarmHandler != null) 
    	{
    		alarmHandler.AlarmEvent(alarmInfo);
    	}
    }
    
    public void open(short port, boolean doAlarmInitCheck, CardError cmdErr, boolean isSpawn) throws ConnectionException
    {     
    	// A spawned open on a port other than httpPort closes an already open link and calls
    	// Sleeper.sleep(25) before reopening it. A port equal to httpPort keeps the open link.
    	if(devIO.isOpen() && isSpawn && port != httpPort)
    	{
        	devIO.close();
        	Sleeper.sleep(25);
    	}
        
    	// open() is only attempted on a closed link. A false result is reported as 65003 in cmdErr
    	// rather than thrown.
    	if (!devIO.isOpen() && !devIO.open())
    		cmdErr.ERRSET_ID(65003);
    }
    
    public int readData( byte[] data, CardError cmdErr) throws ConnectionException
    {
    	// Uses the local read with no HTTP checks; an empty array returns 0 without reading.
    	return read(data, data.length, cmdErr);
    }
    
    public String readMagTrack(String track, Response resp, CardError errID)
    {
        return sendCmdAndReadBuffer("\u001b", "&L", track, "\r", resp, errID);
    }
    
    public void reset(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "R", "", "\r", resp, errID);    	
    }
    
    public void saveData(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "SDATA", "", "\r", resp, errID);
    }
    
    public String sendCmdAndReadBuffer(String escapeSeq, String epclCmd, String arg, String termSeq, Response response, CardError errID)
    {
    	// Takes the local framed path. A ConnectionException from the write or read is rethrown
    	// unchecked by the private overload, even though this signature does not declare it.
    	return sendCmdAndReadBuffer(escapeSeq, epclCmd, arg, termSeq, response, errID, false, false);
    }
    
    public String sendCommand(String cmd, Response resp, CardError errID)
    {
    	return sendCmdAndReadBuffer("\u001b", cmd, "", "\r", resp, errID);
    }
    
    public void sendE2(Response resp, CardError errID)
    {
    	// The command equals the exact ESC E 2\r sequence, which the private overload sends
    	// unframed. The escape and terminator arguments are therefore ignored and the sequence is
    	// not doubled.
    	sendCmdAndReadBuffer("\u001b", "\u001bE 2\r", "", "\r", resp, errID);
    }
    
    public String sendHttpRequest(String cmd, Response resp, CardError errID)
    {
    	// With an empty escape and terminator and the network flag set, cmd is sent as given, with
    	// no ESC E 2 suffix. The reply goes through the HTTP status and Content-Length handling.
    	return sendCmdAndReadBuffer("", cmd, "", "", resp, errID, true, true);
    }
    
    public void setATMFeedMode(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "ATM", data, "\r", resp, errID);
    }
    
    public void setAlarmHandler(AlarmHandler alarmHandler)
    {    	
    	this.alarmHandler = alarmHandler;
    }

    public void setBrightness(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+BLCD", data, "\r", resp, errID);
    }
    
    public void setCleanInterval(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "CLNCARD", data, "\r", resp, errID);
    }
    
    public void setContrast(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+CLCD", data, "\r", resp, errID);
    }

    public void setECOffset(String offsetX, String offsetY, Response resp, CardError errID)
    {
    	// offsetX becomes the command name and offsetY its argument, giving ESC, offsetX, a space,
    	// offsetY and \r.
    	sendCmdAndReadBuffer("\u001b", offsetX, offsetY, "\r", resp, errID);
    }

    public void setHalfPanelOffsets(String offsetX, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "HALF", offsetX, "\r", resp, errID);
    }
    
    public void setHardwareOptions(String arg, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+OPTION", arg, "\r", resp, errID);
    }

	public void setHeadSerialNumber(String arg, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+HEAD", arg, "\r", resp, errID);
    }
    
    public void setHttpPort(short port)
    {
    	// Writes the static field, so the change affects open on every instance.
    	httpPort = port;
    }

	public void setMagCoercivity( String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&C", data, "\r", resp, errID);	
    }

    public void setMagEncodeType( String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&N", data, "\r", resp, errID);	
    }
    
    public void setMagEreMode( String cmdParams, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&ERE", cmdParams, "\r", resp, errID);
    }
    
    public void setMagStartSentinelOffset(TrackNumber trackNum, String offset, Response resp, CardError cmdErr) throws ConnectionException
    {
    	// The track's value is joined into the command. A track whose getValue() is 2, with offset
    	// "5", sends ESC&CSI 2 5\r and then ESC E 2\r.
    	sendCmdAndReadBuffer("\u001b", "&CSI " + trackNum.getValue(), offset, "\r", resp, cmdErr);
    }
   
    public void setMagTrackDensity(TrackNumber density, String trackDensity, Response resp, CardError cmdErr) throws ConnectionException
    {
    	// The TrackNumber value joins the command the same way as in setMagStartSentinelOffset,
    	// and trackDensity becomes the argument.
    	sendCmdAndReadBuffer("\u001b", "&D " + density.getValue(), trackDensity, "\r", resp, cmdErr);
    }
    
    public void setMagVerify( String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "&SVM", data, "\r", resp, errID);
    }
    
    public void setMonoBias(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+MONO", data, "\r", resp, errID);
    }
    
    public void setMonoSize(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MONOSIZ", data, "\r", resp, errID);
    }

	public void setOCPMessage( String msg, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+DISP", msg, "\r", resp, errID);
    }

    public void setPreFeedState( String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+PRF", data, "\r", resp, errID); 
    }
    
    public void setPrintOptimizationMode(String data, Response resp, CardError cmdErr) throws ConnectionException
    {
    	sendCmdAndReadBuffer("\u001b", "+SPDMOD", data, "\r", resp, cmdErr);
    }

    public void setPrintheadResistance( String arg, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "!R", arg, "\r", resp, errID);
    }

	public void setSmartCardOffset(String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+OS", data, "\r", resp, errID);
    }

    public void setSmartCardSerialNumber(String arg, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "+SCMSN", arg, "\r", resp, errID);
    }
	
    public void setXOffset(String offsetType, String data, Response resp, CardError errID)
    {
    	// offsetType is sent as the command name and data as its argument; setYOffset builds the
    	// same string.
    	sendCmdAndReadBuffer("\u001b", offsetType, data, "\r", resp, errID);
    }

    public void setYOffset(String offsetType, String data, Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", offsetType, data, "\r", resp, errID);
    }
	
    public void synchCard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MIB", "", "\r", resp, errID);
    }
	
    public void unloadContactSmartcard(Response resp, CardError errID)
    {
    	sendCmdAndReadBuffer("\u001b", "MS 2", "", "\r", resp, errID);
    }
    
    public void usePort80(boolean use)
    {
    	// Static, so the flag is shared by all instances.
    	isPort80Active = use;
    }
    
    public void writeData(byte[] data, int length, CardError errID) throws ConnectionException
    {	
		// A false write result is recorded as 65027 in errID rather than thrown; nothing is
		// retried.
		if (false == devIO.write(data, length))
		{
			errID.ERRSET_ID(65027);
		}
    }
    
    private int read( byte[] inputData, long inputDataLength, CardError cmdErr) throws ConnectionException
    {
        return read(inputData, inputDataLength, cmdErr, false, false);
    }
    
    private int read( byte[] inputData, long inputDataLength, CardError cmdErr, boolean overNetwork, boolean expectInitialErrorResponse) throws ConnectionException
    {
        int nBytesRead = 0;
        
        // A length of zero or less skips the read and returns 0.
        if(inputDataLength > 0)
        {
        	nBytesRead = devIO.read(inputData, (int)inputDataLength, overNetwork);
        	    	        	
			// Only the network path inspects the bytes here. A local read is returned as read, and
			// a count of zero or less is returned unchanged.
			if( (nBytesRead > 0) && ( overNetwork ) )
			{
				String response = new String((inputData), 0, nBytesRead);
				// Lower-cased so the search for "ok" or "accepted" and the content-length label
				// match any letter case. The words may appear anywhere in the text, headers
				// included. A reply that contains neither word returns 0.
				response = response.toLowerCase();

                /* Check for response that has a valid http ACK. */
				if ( response.indexOf("ok") != -1 || response.indexOf("accepted") != -1 )
				{
                    /* If a content length is given, read that many bytes of body data. */
                    int contentLength = getHttpContentLength(response);

					// When a body length is given, a second read fills the same buffer from index
					// 0 and replaces the header bytes, so the caller gets only the body. A length
					// of 0 keeps the header text as the result. A short body read, such as 30
					// bytes for Content-Length 42, returns 0.
					if ( contentLength > 0 )
					{
						nBytesRead = devIO.read(inputData, contentLength, false);
						if ( nBytesRead != contentLength )
						{
							return 0;
						}
					}					
				}
				else
				{
					return 0;
				}
			}
        }
        return nBytesRead;
    }
    
    private String readCmdResponse(DevRespHdr respHdr, CardError cmdErr, boolean overNetwork, boolean expectInitialErrorResponse) throws ConnectionException
    {
    	// The first read takes at most 4096 bytes of the reply.
    	byte[] data = new byte[4096];
    	int dataLength = read(data, data.length, cmdErr, overNetwork, expectInitialErrorResponse);
		String dataStr;
		
    	// A read of zero bytes or fewer, which includes a rejected HTTP status, gives an empty
    	// string and a header length of 0, with the header's error bytes left at zero.
    	if(dataLength > 0)
    	{
			dataStr = verifyResponseData(data, dataLength, respHdr, overNetwork);
    	}
    	else
    	{
    		dataStr = "";
    		respHdr.dataLength = 0;
    	}
    	
    	return dataStr;
    }
    
    private String sendCmd(String epclCmd, Response response, CardError errID, boolean overNetwork, boolean expectInitialErrorResponse, boolean readResponse) throws ConnectionException
    {   
    	String respStr = "";
    	// Clears any earlier error so the checks after the read reflect this command only.
    	errID.setID(0);
		// A fresh header starts with both error bytes at zero, so a reply with no refusal reports
		// error 0.
		DevRespHdr respHdr = new DevRespHdr();
		devIO.getReadTimeout();
        
		/* Send command */
		try
		{
			// ISO-8859-1 encodes each char as one byte, so epclCmd.length() equals the number of
			// bytes written, ESC and \r included.
			if(devIO.write(epclCmd.getBytes("ISO-8859-1"), epclCmd.length()))
			{
				if (readResponse == true)
				{
					/* Reads response for any command that needs a response. */
					respStr = readCmdResponse(respHdr, errID, overNetwork, expectInitialErrorResponse);
					// Only local replies carry an error in the header. For HTTP only the length is
					// copied, and response.errorCode and alarmCode keep their previous values.
					if( !overNetwork )
						convertDeviceResponse(respHdr, response, errID);
					else
						response.dataLength = respHdr.dataLength;
				}
				
				// The call succeeds when no reply was wanted, when some text came back, or when
				// errID already holds an error such as a mapped refusal. An empty reply with no
				// error, or a false write, falls through to 65004.
				if ((readResponse == false) || (!respStr.isEmpty()) || (errID.getID() != 0))
				{
					return respStr;
				}
			}
			
			/* Write failed, or a required response was empty without an error being reported. */
			errID.ERRSET_ID(65004);
		}
		catch(Exception e)
		{
			// Any exception from encoding, writing or reading is recorded as 65004 with its
			// message and rethrown as ConnectionException. This includes a NumberFormatException
			// from parsing a refusal code or a content length.
			errID.ERRSET_DESC(65004, e.getLocalizedMessage());
			throw new ConnectionException(e.getLocalizedMessage(), e);
		}
		return respStr;
    }
    
    /**
     * Every Throwable passes through sneakyThrow, so a checked ConnectionException reaches callers
     * of the public command methods without a throws clause. Since the compiler cannot see it
     * there, code that wants to handle it must catch Exception.
     */
    private String sendCmdAndReadBuffer(String escapeSeq, String epclCmd, String arg, String termSeq, Response response, CardError errID, boolean overNetwork, boolean expectInitialErrorResponse)
    {
    	try
    	{
	    	String respStr = "";
	    	String cmd = epclCmd;
	    	
			errID.clear();
	
			if (errID.getID() == 0)
			{
				String s;
				
				if (overNetwork) 
				{
					/* Requests over the network are sent without EPCL framing. */
					respStr = sendCmd(epclCmd, response, errID, overNetwork, expectInitialErrorResponse, true);
				}
				else
				{
					// The exact ESC E 2\r sequence is sent unframed. Any other command is wrapped
					// by buildEpclCmd, which adds the escape, argument, terminator and its own ESC
					// E 2\r.
					if(!epclCmd.contentEquals("\u001BE\u0020\u0032\r"))
					{
						cmd = buildEpclCmd(escapeSeq, epclCmd, arg, termSeq);
					}
					
					if (cmd.isEmpty())
					{	
						errID.ERRSET_DESC(65535, "Error building EPCL command.");
						s = String.format("%d: %s",errID.getID(), (ZMTError.errorMap.get(errID.getID())));
						throw new ConnectionException(s);
					}
		
					/* Reset commands get no response */
					boolean readResp = !epclCmd.contentEquals("R") && !epclCmd.contentEquals("RESET");
		
					// R and RESET are written without reading a reply, so they return an empty
					// string with no error. The test looks at the bare command name, so R sent
					// with an argument also skips the read.
					respStr = sendCmd(cmd, response, errID, overNetwork, expectInitialErrorResponse, readResp);
				}
			}
			
			devIO.getComType().contentEquals("ENET");
			return respStr;
    	}
    	catch (Throwable t)
    	{
    		throw sneakyThrow(t);
    	}
    }
    
    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
    	// After erasure the cast does nothing, so t is rethrown as itself. The declared
    	// RuntimeException return type only lets callers write throw sneakyThrow(t).
    	throw (T) t;
    }
	
	private String verifyResponseData(byte[] data, int dataLength, DevRespHdr respHdr, boolean overNetwork)
	{
		String str = "";
		int errNum = 0;

		if (!overNetwork)
		{
			// A trailing 0x06 (ASCII ACK) marks success and is stripped, so "12345" plus 0x06, six
			// bytes, returns "12345". Both checks need more than one byte, so a lone byte is
			// returned as data.
			if( (dataLength > 1) && ( data[dataLength - 1] == 0x06 ) )
			{
				errNum = 0;
				dataLength -= 1;
			}
			else if ( (dataLength > 1) && ( data[0] == 0x15 ) )
			{
				// A leading 0x15 (ASCII NAK) is followed by two decimal digits, so 0x15 "02"
				// parses to 2 and maps to 7005. A shorter refusal becomes 65535, which
				// mapErrorResponse leaves unchanged.
				if (dataLength >= 3)
					errNum = Integer.parseInt( new String(data, 0, dataLength).substring(1,3) );
				else
					errNum = 65535;
				
				errNum = mapErrorResponse( errNum, respHdr );
				// If the digits are 00, errNum stays 0 and the whole reply, refusal byte included,
				// is returned below as data.
				respHdr.dataLength = 0;
			}
			
		}
		
		// Also reached by HTTP replies and by local replies with neither marker, which are
		// returned whole.
		if (errNum == 0) 
		{
			respHdr.dataLength = dataLength;
			// Decoded with the platform default charset.
			str = new String(data, 0, dataLength);
		}
        return str;
	}
}
