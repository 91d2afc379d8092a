/*
 * Encodes printer commands as a 16-byte binary header plus optional payload, writes them through
 * DeviceIO, reads back a 32-byte little-endian response header, and decodes it into a Response and
 * a CardError before reading any returned data into the caller's buffer. Every public command
 * method resets the error and hands its arguments to sendCmdAndReadBuffer, which on an "ENET"
 * connection with port 80 mode on sends nine GetStatus queries as HTTP requests instead, falling
 * back to the binary path on certain errors. Job methods first wrap their payload in a second
 * header kept in zmjCmdBuffer, send it with writeData, then drop it. maxPacketSize, httpPort and
 * isPort80Active are static and shared by all instances.
 */
package com.zebra.sdk.zmotif.comm.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.DeviceIO;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmHandler;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.enumerations.CalibrationTable;
import com.zebra.sdk.device.ProgressMonitor;
import com.zebra.sdk.zmotif.common.internal.Common;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCancelType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCapabilities;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCCmd;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCGetStatus;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCGraphicsType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZMCBase
{
	/**
	 * Chunk size for payload writes in the binary sendCmd; copied from the static maxPacketSize
	 * when the instance is built, so a later static change only reaches this instance through
	 * setMaxPacketSize.
	 */
	private int MAX_WRITE_SIZE = maxPacketSize;
	/**
	 * Filled by buildZMJCmdHdr and consumed by the writeData call that follows it, then set back
	 * to null; the build and the write must stay paired within one method.
	 */
	private byte[] zmjCmdBuffer = null;
	DeviceIO devIO;
	private AlarmHandler alarmHandler = null;


	/**
	 * Decoded form of a device response header, filled by convertDeviceResponse; dataLength
	 * decides how many bytes sendCmdAndReadBuffer reads afterwards.
	 */
	public static class Response 
	{
		public int errorCode;
		public int dataLength;
		public boolean hasClock;
		public boolean timeAlreadySet;
		boolean uhfConnected;
		public int reservationToken;
		public boolean passKeyActive;
		public int alarmCode;
		public boolean hostAuthenticationActive;
		public boolean dataEncryptionActive;
		public int additionalInfo;
		boolean busyExecutingFlag;
		boolean cancelingFlag;
		boolean initializingFlag;
		boolean offline;
		boolean errorConditionFlag;
		byte recoveryMode;
		boolean barcodeDataAvailable;

	}


	public ZMCBase(DeviceIO devIO)
	{
		this.devIO = devIO;
	}



	/**
	 * abort becomes param1 of the WriteData command, and sendCmd only reads a response header for
	 * WriteData when param1 is 1, so abort=false sends the job start without waiting for a reply.
	 * index goes in the upper 16 bits of wParam and count in the lower 16.
	 */
	public void beginJob (boolean abort, short index, short count, byte[] data, int len, byte[] dataBack, ZMCBase.Response nrsp, CardError error)
	{
		error.clear ();

		int dataJobSize = buildZMJCmdHdr (ZMJ_START_JOB, Common.swapShort(index)<<16|Common.swapShort(count), data, data.length);

		boolean is_ethernet = true;

		if(!devIO.getComType().contentEquals("ENET"))
			is_ethernet = false;

		writeData (abort ? (byte)1 : (byte)0, zmjCmdBuffer, dataJobSize, dataBack, nrsp, error, !is_ethernet);

		zmjCmdBuffer = null;
	}

	public void sendGraphics( byte abort, short index, short count, int type, byte[] data, byte[] dataBack, ZMCBase.Response nrsp, CardError error)
	{
		error.clear ();

		// Non-bitmap types use job command 0. Unlike beginJob, count is placed in the upper 16
		// bits of wParam and index in the lower 16.
		int dataJobSize = buildZMJCmdHdr ((type == ZMCGraphicsType.zZMCBitmap.getValue ()? ZMJ_BITMAP: 0), Common.swapShort(Common.swapShort(count))<<16|Common.swapShort(Common.swapShort(index)), data, data.length);

		boolean is_ethernet = true;

		if(!devIO.getComType().contentEquals("ENET"))
			is_ethernet = false;

		writeData (abort, zmjCmdBuffer, dataJobSize, dataBack, nrsp, error, !is_ethernet);

		zmjCmdBuffer = null;
	}

	public void endJob (byte abort, byte[] dataBack, Response nrsp, CardError error)
	{
		error.clear ();

		// A job end carries no payload, so the buffer written is just the 16-byte job header.
		int dataJobSize = buildZMJCmdHdr (ZMJ_END_JOB, 0, null, 0);

		boolean is_ethernet = true;
		if(!devIO.getComType().contentEquals("ENET"))
			is_ethernet = false;

		writeData (abort, zmjCmdBuffer, dataJobSize, dataBack, nrsp, error, !is_ethernet);

		zmjCmdBuffer = null;
	}

	/**
	 * index is cast to byte, so only its low 8 bits reach the device; param3 is 0, so any returned
	 * data length above zero is rejected with error 65012.
	 */
	public void reprintLast (int index, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdReprintLast.getValue (), (byte)0, (byte)index, (byte)0, 0, null, 0, dataBack, nrsp, error);
	}

	public void processControl (int operation, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdJobControl.getValue (), (byte)operation, (byte)0, (byte)0, 0, null, 0, dataBack, nrsp, error);
	}

	/**
	 * For the query methods, the maxDataSize passed as param3 is both sent to the device and used
	 * by sendCmdAndReadBuffer as the upper limit for the returned data; a device reply longer than
	 * it is not read and sets error 65012.
	 */
	public void getConfiguration (byte[] dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetConfiguration.getValue (), (byte)0, (byte)0, (byte)0, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	/**
	 * statusMask travels as the sub-command byte, which is also what isHttpCmd and buildHttpCmd
	 * inspect to choose the HTTP path and page; hdr is sent as the command payload.
	 */
	public void getStatus (int statusMask, byte[] hdr, int hdrSize, byte[] dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetStatus.getValue (), (byte)statusMask, (byte)0, (byte)0, maxDataSize, hdr, hdrSize, dataBack, nrsp, error);
	}

	public void getPrinterID (byte[] dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetPrinterID.getValue (), (byte)0, (byte)0, (byte)0, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	public void getData (int type, byte[] dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetData.getValue (), (byte)0, (byte)type, (byte)0, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	public void getCapabilities (int type, byte[]dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetCapabilities.getValue (), (byte)type, (byte)0, (byte)0, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	public void getNonce (int type, byte[] dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetNONCE.getValue (), (byte)type, (byte)0, (byte)0, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	public void getCalibrationLutData (CalibrationTable lutTabletype, byte[] dataBack, int maxDataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetCalLUTData.getValue (), (byte)lutTabletype.getValue (), (byte)0, (byte)0, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	/**
	 * The whole length of dataBack serves as the allowed reply size.
	 */
	public void getLog (int type, int subType, byte[]dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetLog.getValue (), (byte)type, (byte)subType, (byte)0, dataBack.length, null, 0, dataBack, nrsp, error);
	}

	public void getOCPDisplay (byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdGetDisplay.getValue (), (byte)0, (byte)0, (byte)0, dataBack.length, null, 0, dataBack, nrsp, error);
	}

	public void displayOCPMessage (byte[] data, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdDisplayMessage.getValue (), (byte)0, (byte)0, (byte)0, 0, data, data.length, dataBack, nrsp, error);
	}

	/**
	 * actionId is sent as param3, so it also acts as the maximum accepted reply length in
	 * sendCmdAndReadBuffer.
	 */
	public void startAction (int actionId, byte[] data, int dataSize, byte[] dataBack, Response nrsp, CardError error)
	{
		error.clear ();
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdStartAction.getValue (), (byte)0, (byte)0, (byte)0, actionId, data, dataSize, dataBack, nrsp, error);
	}

	/**
	 * bEnd is sent as param1; a value of 1 makes sendCmd wait for a response header, any other
	 * value sends the data without reading a reply.
	 */
	public void writeData (byte bEnd, byte[] data, int dataSize, byte[] dataBack, Response nrsp, CardError error, boolean is_ethernet)
	{
		error.clear ();
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdWriteData.getValue (), (byte)0, bEnd, (byte)0, 0, data, dataSize, dataBack, nrsp, error);
	}

	/**
	 * Same as the other writeData, but progMonitor receives bytes-sent and total after each
	 * successful chunk write.
	 */
	public void writeData (byte bEnd, byte[] data, int dataSize, byte[] dataBack, Response nrsp, CardError error, ProgressMonitor progMonitor)
	{
		error.clear ();
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdWriteData.getValue (), (byte)0, bEnd, (byte)0, 0, data, dataSize, dataBack, nrsp, error, progMonitor);
	}

	public void endAction (byte[] dataBack, Response nrsp, CardError error)
	{
		error.clear ();
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdEndAction.getValue (), (byte)0, (byte)0, (byte)0, 0, null, 0, dataBack, nrsp, error);
	}

	/**
	 * Only the ActionID cancel type sends subAction, in param3; every other type sends param3 as
	 * 0.
	 */
	public void cancelAction (int cancelType, int subAction, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		if (cancelType == ZMCCancelType.ActionID.getValue ())
			sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdCancelAction.getValue (), (byte)((int)cancelType), (byte)0, (byte)0, subAction, null, 0, dataBack, nrsp, error);
		else
			sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdCancelAction.getValue (), (byte)cancelType, (byte)0, (byte)0, 0, null, 0, dataBack, nrsp, error);
	}

	public void deviceControl (byte[] data, int dataSize, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdDeviceControl.getValue (), (byte)0, (byte)0, (byte)0, 0, data, dataSize, dataBack, nrsp, error);
	}

	public void reset (int resetCode, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdResetPrinter.getValue (), (byte)resetCode, (byte)0, (byte)0, 0, null, 0, dataBack, nrsp, error);
	}

	/**
	 * param1 and param2 are truncated to their low byte before sending.
	 */
	public void testPrint (byte testPrintCode, int param1, int param2, int maxDataSize, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdTestPrint.getValue (), testPrintCode, (byte)param1, (byte)param2, maxDataSize, null, 0, dataBack, nrsp, error);
	}

	public void setConfiguration (byte[] data, int dataSize, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdSetConfiguration.getValue (), (byte)0, (byte)0, (byte)0, 0, data, dataSize, dataBack, nrsp, error);
	}

	/**
	 * timeOut goes out as param3 and is therefore also the largest reply length that will be read.
	 */
	public void reserveDevice (int timeOut, int reservationType, byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdDeviceReservation.getValue (), (byte)reservationType, (byte)0, (byte)0, timeOut, null, 0, dataBack, nrsp, error);
	}

	public void clearError (byte[] dataBack, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdClearError.getValue (), (byte)0, (byte)0, (byte)0, 0, null, 0, dataBack, nrsp, error);
	}

	/**
	 * No payload is sent here; data is the buffer the reply is read into, and dataSize is both
	 * param3 and the reply size limit.
	 */
	public void nvmBackup (int backupType, byte[] data, int dataSize, Response nrsp, CardError error)
	{
		error.setID (0);
		sendCmdAndReadBuffer ((byte)ZMCCmd.zZMCCmdNVMBackup.getValue (), (byte)backupType, (byte)0, (byte)0, dataSize, null, 0, data, nrsp, error);
	}



	/**
	 * Shared by all instances, default 64 KiB (65536).
	 */
	public static int maxPacketSize = 64*1024;

	/**
	 * Changes the shared static value but refreshes MAX_WRITE_SIZE only on this instance; other
	 * existing instances keep their old chunk size.
	 */
	public void setMaxPacketSize(int newMaxPacketSize)
	{
		maxPacketSize = newMaxPacketSize;
		setMaxWriteSize ();
	}

	private void setMaxWriteSize()
	{
		MAX_WRITE_SIZE = maxPacketSize;
	}

	static short httpPort = 80;
	/**
	 * When true and the connection type is "ENET", the GetStatus queries accepted by isHttpCmd are
	 * sent as HTTP requests instead of binary commands.
	 */
	protected static boolean isPort80Active = false;


	public void setHttpPort (short newPort)
	{
		httpPort = newPort;
	}

	public void usePort80 (boolean newState)
	{
		isPort80Active = newState;
	}

	static ZMTError zmtErr = new ZMTError ();


	/**
	 * Command header fields, laid out into 16 bytes by buildCmdHeader; callers pass magicNumber,
	 * param3 and dataLen through Common.swapInt before storing them, since buildCmdHeader writes
	 * ints with ByteBuffer's default big-endian order.
	 */
	public class CmdHdr
	{
		int magicNumber;
		byte cmd;
		byte subCmd;
		byte param1;
		byte param2;
		int param3;
		int dataLen;

		private CmdHdr() {}
	}

	/**
	 * Response header fields, filled either from the 32-byte binary reply by buildRespHeader or
	 * from HTTP header text by parseHttpHeaderData; each flag field holds 0 or 1.
	 */
	public class DevRespHdr
	{
		int magicNumber;
		int cmdEcho;
		int param3Echo;
		byte busyExecuting; /* bit 0 */
		byte initializing; /* bit 1 */
		byte canceling; /* bit 2 */
		byte offline; /* printer is offline */
		byte passkeyActive;
		byte errorCondition; /* printer is in error */
		byte dataEncryption;
		byte hostAuthInEffect;
		byte errorCodeLSB;
		byte errorCodeMSB;
		byte recoveryMode;
		int reservationToken;
		byte timeSet; // bit 0
		byte hasClock; //bit 1
		byte uhfConnected; //bit2
		byte barcodeDataAvailable;// bit3
		byte  tbd2;
		byte alarmCodeLSB;
		byte alarmCodeMSB;
		int additionalInfo;
		int dataLength;

		private DevRespHdr() {}
	}
	/**
	 * Joins two bytes as a little-endian signed short. Example: lo=0xFC, hi=0xFD gives 0xFDFC,
	 * read as -516; callers mask with 0xffff to get 65020.
	 */
	private int MAKE_ERR(byte lo, byte hi)
	{
		ByteBuffer bb = ByteBuffer.wrap(new byte[]{lo, hi});
		bb.order(ByteOrder.LITTLE_ENDIAN);
		return (int)bb.getShort();
	}

	/**
	 * Layout: bytes 0-3 magicNumber, 4 cmd, 5 subCmd, 6 param1, 7 param2, 8-11 param3, 12-15
	 * dataLen, each int written big-endian.
	 */
	private byte[] buildCmdHeader(CmdHdr hdr) {
		byte[] cmdHeader = new byte[16];
		System.arraycopy(ByteBuffer.allocate(4).putInt(hdr.magicNumber).array(), 0, cmdHeader, 0, 4);
		cmdHeader[4] = hdr.cmd;
		cmdHeader[5] = hdr.subCmd;
		cmdHeader[6] = hdr.param1;
		cmdHeader[7] = hdr.param2;
		System.arraycopy(ByteBuffer.allocate(4).putInt(hdr.param3).array(), 0, cmdHeader, 8, 4);
		System.arraycopy(ByteBuffer.allocate(4).putInt(hdr.dataLen).array(), 0, cmdHeader, 12, 4);
		return cmdHeader;
	}

	/**
	 * Maps a command and sub-command to an XML page on the device; any pair with no mapping
	 * requests "/". Only the job-status query becomes a POST with a body, and that needs at least
	 * 4 bytes in data.
	 */
	private String buildHttpCmd(byte cmdByte, byte subCmdByte, byte[] data, long len) {
		String pageToAccess = "/";
		String fileToAccess = null;
		if (cmdByte == ((byte)(ZMCCmd.zZMCCmdGetStatus.getValue())) ) {
			if (subCmdByte == ((byte)(ZMCGetStatus.zZMCReservationStatus.getValue())) )
				fileToAccess = "ZmcHeader.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCJobStatus.getValue())) )
				fileToAccess = "JobStatus.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCJobQueue.getValue())) )
				fileToAccess = "JobList.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCGeneral.getValue())) )
				fileToAccess = "Status.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCMediaStatus.getValue())) )
				fileToAccess = "Media.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCRAMSpace.getValue())) )
				fileToAccess = "FreeRam.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCFlashSpace.getValue())) )
				fileToAccess = "FreeFlash.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCCardImpCount.getValue())) )
				fileToAccess = "CardCOunt.xml";
			else if (subCmdByte == ((byte)(ZMCGetStatus.zZMCSensorStatus.getValue())) )
				fileToAccess = "Sensors.xml";
		}
		else if (cmdByte == ((byte)(ZMCCmd.zZMCCmdGetCapabilities.getValue())) ) {
			// Standard capabilities use one page; every other capability subtype falls back to the
			// media page.
			if (subCmdByte == ((byte)(ZMCCapabilities.zZMCStandard.getValue())) )
				fileToAccess = "Capabiltities.xml";
			else
				fileToAccess = "AllMedia.xml";
		}
		else if (cmdByte == ((byte)(ZMCCmd.zZMCCmdGetConfiguration.getValue())) )
			fileToAccess = "Config.xml";
		else if (cmdByte == ((byte)(ZMCCmd.zZMCCmdGetPrinterID.getValue())) )
			fileToAccess = "PrinterId.xml";
		if (fileToAccess != null)
			pageToAccess = pageToAccess + fileToAccess;
		// GET is the default request method.
		String httpStr = "GET ";
		//Need to send post command for Job State only.
		if (cmdByte == ((byte)(ZMCCmd.zZMCCmdGetStatus.getValue())) && subCmdByte == ((byte)(ZMCGetStatus.zZMCJobStatus.getValue())) )
			httpStr = "POST ";

		httpStr = httpStr + pageToAccess + " " + "HTTP/1.1\r\n";
		// The Host header carries the device address reported by DeviceIO.
		httpStr = httpStr + "Host: " + devIO.getDeviceAddress() + "\r\n";
		String dataBody = "";
		//Need to send post command for Job State only.
		if (cmdByte == ((byte)(ZMCCmd.zZMCCmdGetStatus.getValue())) && subCmdByte == ((byte)(ZMCGetStatus.zZMCJobStatus.getValue())) ) {
			httpStr = httpStr + "Content-Length: ";
			// The body is the first 4 bytes of data read as a little-endian int. Example: data 07
			// 00 00 00 gives "ActionId=7", so Content-Length is 10.
			dataBody = String.format("ActionId="+"%d", ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt());
			httpStr = httpStr+ String.format("%d\r\n", dataBody.length());
		}
		//Terminate httpStr
		httpStr = httpStr + "\r\n";

		if (!dataBody.isEmpty())
			httpStr += dataBody;
		return httpStr;
	}

	/**
	 * Builds the job header plus payload into zmjCmdBuffer and returns its total length, e.g. len
	 * 100 gives 116. The cookie and len pass through Common.swapInt; zmjCmd and wParam are written
	 * as given, big-endian. data may be null only when len is 0.
	 */
	private int buildZMJCmdHdr( int zmjCmd,  int wParam,  byte[] data,  int len)
	{
		int cmdHdrLen =16;
		int cmdBufferSize = cmdHdrLen + len;
		zmjCmdBuffer = new byte[cmdBufferSize];

		System.arraycopy(ByteBuffer.allocate(4).putInt(Common.swapInt(ZMCBase.ZMJ_MAGIC_COOKIE)).array(), 0, zmjCmdBuffer, 0, 4);
		System.arraycopy(ByteBuffer.allocate(4).putInt(zmjCmd).array(), 0, zmjCmdBuffer, 4, 4);
		System.arraycopy(ByteBuffer.allocate(4).putInt(wParam).array(), 0, zmjCmdBuffer, 8, 4);
		System.arraycopy(ByteBuffer.allocate(4).putInt(Common.swapInt(len)).array(), 0, zmjCmdBuffer, 12, 4);

		if(len > 0)
		{
			System.arraycopy(data, 0, zmjCmdBuffer, 16, len);
		}

		return cmdBufferSize;
	}

	/**
	 * Decodes the 32-byte binary reply: 0-3 magic, 4-7 command echo, 8-11 param3 echo, 12 status
	 * flags, 13-14 error code, 15 recovery mode, 16-19 reservation token, 20 clock and device
	 * flags, 21 unnamed byte, 22-23 alarm code, 24-27 additional info, 28-31 data length. Every
	 * int is little-endian; data must hold at least 32 bytes.
	 */
	private void buildRespHeader(byte[] data, DevRespHdr respHdrData) {
		byte[] intData = new byte[4];

		System.arraycopy(data, 0, intData, 0, 4);
		ByteBuffer bb = ByteBuffer.wrap(intData);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		respHdrData.magicNumber = bb.getInt();

		System.arraycopy(data, 4, intData, 0, 4);
		bb = ByteBuffer.wrap(intData);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		respHdrData.cmdEcho = bb.getInt();

		System.arraycopy(data, 8, intData, 0, 4);
		bb = ByteBuffer.wrap(intData);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		respHdrData.param3Echo = bb.getInt();

		// Bits 0 through 7 of byte 12 map in order to busy, initializing, canceling, offline,
		// passkey, error condition, encryption and host authentication.
		respHdrData.busyExecuting = ((data[12]&0x00000001) == 0x00000001)?(byte)(1):(byte)(0);
		respHdrData.initializing = ((data[12] & 0x00000002) == 0x00000002) ? (byte)(1) : (byte)(0);
		respHdrData.canceling = ((data[12] & 0x00000004) == 0x00000004) ? (byte)(1) : (byte)(0);
		respHdrData.offline = ((data[12] & 0x00000008) == 0x00000008) ? (byte)(1) : (byte)(0);
		respHdrData.passkeyActive = ((data[12] & 0x00000010) == 0x00000010) ? (byte)(1) : (byte)(0);
		respHdrData.errorCondition = ((data[12] & 0x00000020) == 0x00000020) ? (byte)(1) : (byte)(0);
		respHdrData.dataEncryption = ((data[12] & 0x00000040) == 0x00000040) ? (byte)(1) : (byte)(0);
		respHdrData.hostAuthInEffect = ((data[12] & 0x00000080) == 0x00000080) ? (byte)(1) : (byte)(0);

		respHdrData.errorCodeLSB = data[13];
		respHdrData.errorCodeMSB = data[14];
		respHdrData.recoveryMode = data[15];

		System.arraycopy(data, 16, intData, 0, 4);
		bb = ByteBuffer.wrap(intData);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		respHdrData.reservationToken = bb.getInt();

		// Bits 0 through 3 of byte 20 map to time set, has clock, UHF connected and barcode data
		// available.
		respHdrData.timeSet = ((data[20] & 0x00000001) == 0x00000001) ? (byte)(1) : (byte)(0);
		respHdrData.hasClock = ((data[20] & 0x00000002) == 0x00000002) ? (byte)(1) : (byte)(0);
		respHdrData.uhfConnected = ((data[20] & 0x00000004) == 0x00000004) ? (byte)(1) : (byte)(0);
		respHdrData.barcodeDataAvailable = ((data[20] & 0x00000008) == 0x00000008) ? (byte)(1) : (byte)(0);

		respHdrData.tbd2 = data[21];

		respHdrData.alarmCodeLSB = data[22];
		respHdrData.alarmCodeMSB = data[23];

		System.arraycopy(data, 24, intData, 0, 4);
		bb = ByteBuffer.wrap(intData);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		respHdrData.additionalInfo = bb.getInt();

		System.arraycopy(data, 28, intData, 0, 4);
		bb = ByteBuffer.wrap(intData);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		respHdrData.dataLength = bb.getInt();
	}

	/**
	 * Copies the decoded header into the caller's Response and turns each flag byte into a
	 * boolean.
	 */
	private void convertDeviceResponse(DevRespHdr devRespHdr, Response nrspData, CardError error) {

		// Masked to 0..65535, so the error code is never negative.
		int errorCode = MAKE_ERR(devRespHdr.errorCodeLSB,devRespHdr.errorCodeMSB) & 0xffff;
		// A zero device error code leaves the error untouched, so a cookie or echo error set by
		// verifyResponseData is kept.
		if (errorCode != 0)
			error.ERRSET_ID(errorCode);

		// Masked to 0..65535 like the error code, so a high byte of 0x80 or more still yields a
		// positive alarm code.
		int alarmCode = (int)(MAKE_ERR (devRespHdr.alarmCodeLSB, devRespHdr.alarmCodeMSB) & 0xffff);

		nrspData.dataLength = devRespHdr.dataLength;
		nrspData.errorCode = errorCode;
		nrspData.recoveryMode = devRespHdr.recoveryMode;
		nrspData.reservationToken = devRespHdr.reservationToken;
		nrspData.alarmCode = alarmCode;
		nrspData.busyExecutingFlag = ((devRespHdr.busyExecuting != 0)?(true):(false));
		nrspData.initializingFlag = ((devRespHdr.initializing != 0)?(true):(false));
		nrspData.cancelingFlag = ((devRespHdr.canceling != 0)?(true):(false));
		nrspData.offline = ((devRespHdr.offline != 0)?(true):(false));
		nrspData.passKeyActive = ((devRespHdr.passkeyActive != 0) ?(true):(false));
		nrspData.errorConditionFlag = ((devRespHdr.errorCondition != 0)?(true):(false));
		nrspData.hostAuthenticationActive = ((devRespHdr.hostAuthInEffect != 0)?(true):(false));
		nrspData.dataEncryptionActive = ((devRespHdr.dataEncryption != 0)?(true):(false));
		nrspData.additionalInfo = devRespHdr.additionalInfo;
		nrspData.hasClock = ((devRespHdr.hasClock)!=0)?(true):(false);
		nrspData.timeAlreadySet = ((devRespHdr.timeSet)!=0)?(true):(false);
		nrspData.uhfConnected = ((devRespHdr.uhfConnected)!=0)?(true):(false);
		nrspData.barcodeDataAvailable = ((devRespHdr.barcodeDataAvailable)!=0)?(true):(false);
	}

	/**
	 * Expects the lowercased response text. Each header value is parsed as a decimal int; a header
	 * that is absent leaves 0 for its fields, and a header whose value is not numeric or lacks a
	 * following CRLF throws.
	 */
	private void parseHttpHeaderData(String response, DevRespHdr devRespHdr) {

		String[] httpFields = { "zmccmd: ", /* command echo */
                "zmcsubcmd: ", /* subcommand echo */
                "zmcflagbits: ", /* status flag bits */
                "zmcerrorcode: ", /* error code for this command */
                "zmcprintererror: ", /* alarm code */
                "zmchosttoken: ", /* reservation token */
                "content-length: "		}; /* length of the response data */
		short cmd = 0;
		int headerData = 0;
		// The loop order matters: index 0 saves the command echo and index 1 combines it with the
		// sub-command, so the command entry must stay before the sub-command entry.
		for(int i = 0;i < httpFields.length;i++)
		{
			headerData = 0;
			int pos = response.indexOf(httpFields[i]);
			if(pos != -1)
			{
				int endPos = response.indexOf("\r\n", pos);
				headerData = Integer.parseInt(response.substring(pos+httpFields[i].length(), endPos));
			}
			switch(i)
			{

				case 0:
					//frame the Echo
					cmd = (short)(byte)headerData;
					break;
				case 1:
					//frame the Echo
					byte subCmd = (byte)headerData;

					ByteBuffer bb = ByteBuffer.wrap(new byte[]{(byte)cmd, (byte)subCmd});
					bb.order(ByteOrder.LITTLE_ENDIAN);

					// cmdEcho becomes cmd in the low byte and subCmd in the high byte, read as a
					// signed short.
					devRespHdr.cmdEcho = (int)bb.getShort();

					break;
				case 2:
					//frame the busyExecuting from flagBits
					devRespHdr.busyExecuting = ((headerData&0x00000001) == 0x00000001)?(byte)(1):(byte)(0);
					devRespHdr.initializing = ((headerData & 0x00000002) == 0x00000002) ? (byte)(1) : (byte)(0);
					devRespHdr.canceling = ((headerData & 0x00000004) == 0x00000004) ? (byte)(1) : (byte)(0);
					devRespHdr.offline = ((headerData & 0x00000008) == 0x00000008) ? (byte)(1) : (byte)(0);
					devRespHdr.passkeyActive = ((headerData & 0x00000010) == 0x00000010) ? (byte)(1) : (byte)(0);
					devRespHdr.errorCondition = ((headerData & 0x00000020) == 0x00000020) ? (byte)(1) : (byte)(0);
					devRespHdr.dataEncryption = ((headerData & 0x00000040) == 0x00000040) ? (byte)(1) : (byte)(0);
					devRespHdr.hostAuthInEffect = ((headerData & 0x00000080) == 0x00000080) ? (byte)(1) : (byte)(0);
					break;
				case 3:
					// Splits the decimal code into bytes, e.g. "zmcerrorcode: 65004" gives MSB
					// 0xFD and LSB 0xEC, which MAKE_ERR later joins back into 65004.
					devRespHdr.errorCodeMSB = (byte)((headerData&0x0000FF00)>>8);
					devRespHdr.errorCodeLSB = (byte)(headerData&0x000000FF);
					break;
				case 4:
					devRespHdr.alarmCodeMSB = (byte)((headerData&0x0000FF00)>>8);
					devRespHdr.alarmCodeLSB = (byte)(headerData&0x000000FF);
					break;
				case 5:
					//Frame the reservation token
					devRespHdr.reservationToken = headerData;
					break;
				case 6:
					//frame the content length Hdr.dataLength
					devRespHdr.dataLength = headerData;
					break;
			}
		}
	}

	/**
	 * Only nine GetStatus sub-commands qualify; every other command, including capability and
	 * configuration queries, stays on the binary path.
	 */
	private boolean isHttpCmd(byte cmdByte, byte subCmdByte){

		if ((cmdByte == ((byte)(ZMCCmd.zZMCCmdGetStatus.getValue()))) &&
				((subCmdByte == ((byte)(ZMCGetStatus.zZMCReservationStatus.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCJobStatus.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCGeneral.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCJobQueue.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCMediaStatus.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCRAMSpace.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCFlashSpace.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCCardImpCount.getValue()))) ||
						(subCmdByte == ((byte)(ZMCGetStatus.zZMCSensorStatus.getValue())))) )
			return true;
		else
			return false;

	}

	/**
	 * Binary replies read exactly the 32-byte header; HTTP replies read up to 1024 bytes in one
	 * call, and the status line and headers are expected to arrive within that read.
	 */
	private boolean readRespHdr(DevRespHdr hdr, CardError error, boolean isHttpCmd) {

		byte[] data;
		boolean readRecv;

		if (!isHttpCmd) {

			//Allocate memory to hold the ZMT response header
			data = new byte[ZMT_RESPHDR_SIZE];
			readRecv = read(data, ZMT_RESPHDR_SIZE, error);
		} else {
			//Allocate more memory to wait for the corresponding response from the data buffer
			data = new byte[1024];
			readRecv = read(data, 1024, error, isHttpCmd);
		}

		if (readRecv)
		{
			if (isHttpCmd) {
				// Decoded with the platform default charset, then lowercased so header lookups and
				// the "ok" check ignore case.
				String textHeader = new String(data);
				String textHeaderToLower = textHeader.toLowerCase();
				int checkOK = textHeaderToLower.indexOf("ok");
				parseHttpHeaderData(textHeaderToLower, hdr);
				// HTTP replies carry no cookie, so the expected one is stored here to let
				// verifyResponseData's cookie check pass.
				hdr.magicNumber = ZMT_MAGIC_COOKIE;
				// Any occurrence of "ok" in the text counts as success; without one the read is
				// reported as failed.
				if (checkOK == -1) {
					readRecv = false;
				}
			}
			else
			{
				buildRespHeader(data, hdr);
			}

		}
		else {
			// Zeroing dataLength on a failed read keeps sendCmdAndReadBuffer from trying to read a
			// body.
			hdr.dataLength =  0;
		}

		return readRecv;
	}

	private boolean readResponseHeader(DevRespHdr hdr, CardError error, boolean isHttpCmd) {
		return readRespHdr(hdr, error, isHttpCmd);
	}

	private boolean readResponseHeader(DevRespHdr hdr, CardError error) {
		return readResponseHeader(hdr, error, false);
	}

	private boolean read(byte[] buffer, long desBytesToRead, CardError error) {
		return read(buffer, desBytesToRead, error, false);
	}

	/**
	 * A length of zero or less returns true with no I/O. Otherwise one devIO.read call is made,
	 * and success only means at least one byte arrived, not that the buffer was filled. An
	 * exception becomes error 65535 with its message, but only if no error was recorded before.
	 */
	private boolean read(byte[] buffer, long desBytesToRead, CardError error,boolean isHttpCmd) {
		boolean returnStatus = false;
		if (desBytesToRead > 0)
		{
			try {
				int readBytes = 0;
				readBytes = devIO.read(buffer, (int) desBytesToRead, isHttpCmd);
				if (readBytes <= 0) {
					returnStatus = false;
				} else {
					returnStatus = true;
				}
			} catch (Exception e) {
				if (error.getID() == 0) {
					error.ERRSET_DESC(65535,e.getLocalizedMessage());
				}

				returnStatus = false;
			}
		} else {
			returnStatus = true;
		}
		return returnStatus;
	}

	/**
	 * HTTP form of a command. The CmdHdr is filled only so verifyResponseData can check the echo;
	 * param1 and param2 stay 0, so only cmd and subCmd must match.
	 */
	private void sendCmd(byte cmd, byte subCmd, byte[] data, int dataSize, Response nrsp, CardError err)  throws ConnectionException, UnsupportedEncodingException {

		boolean readRecv = false;
		CmdHdr hdr = new CmdHdr();
		DevRespHdr devRespHdr= new DevRespHdr();
		boolean write = false;

		err.setID (0);

		// Intialize the hdr variables
		hdr.magicNumber = Common.swapInt(ZMT_MAGIC_COOKIE);
		hdr.cmd = cmd;
		hdr.subCmd = subCmd;
		hdr.param1 = 0;
		hdr.param2 = 0;
		hdr.param3 = 0;

		//Build command
		String httpBuff = buildHttpCmd(cmd, subCmd, data, dataSize);

		// ISO-8859-1 maps each char to one byte, so the string length equals the byte count
		// written.
		write = devIO.write(httpBuff.getBytes("ISO-8859-1"),httpBuff.length());

		// read response to find out if there is data to be read
		if (write && readResponseHeader(devRespHdr, err, true)) {
			readRecv = true;
		} else {
			readRecv = false;
		}

		if (readRecv) {

			// got data, verify response
			verifyResponseData(hdr, devRespHdr, nrsp, err);
			notifyAlarmHandler(nrsp.alarmCode);
		} else {
			// Both a failed write and a failed or non-"ok" header read end as 65004.
			err.ERRSET_ID(ZMT_ERR_COMM_WRITE_FAILED_FATAL);
		}

	}

	/**
	 * Binary form of a command: writes the 16-byte header, then the payload in MAX_WRITE_SIZE
	 * chunks, then reads a response header if one is expected. Exceptions are caught and recorded
	 * as error 65535, never rethrown.
	 */
	private void sendCmd(byte cmd, byte subCmd, byte param1, byte param2, int param3, byte[] data, int dataSize, Response nrsp, CardError err, ProgressMonitor progMonitor) {
		boolean readRecv = false;
		CmdHdr hdr = new CmdHdr();
		DevRespHdr devRespHdr= new DevRespHdr();
		boolean write = false;

		err.setID (0);
		try
		{
			// Intialize the hdr variables
			hdr.magicNumber = Common.swapInt(ZMT_MAGIC_COOKIE);
			hdr.cmd = cmd;
			hdr.subCmd = subCmd;
			hdr.param1 = param1;
			hdr.param2 = param2;
			hdr.param3 = Common.swapInt(param3);
			hdr.dataLen =  Common.swapInt(dataSize);

			// write data commands only get a response header when param1 is 1
			boolean readForDevicePrepared = false;
			// A WriteData command with param1 other than 1 gets no reply header, and nrsp is left
			// as it was.
			if (hdr.cmd == ((byte)(ZMCCmd.zZMCCmdWriteData.getValue()))){
				if ( hdr.param1 == 0x01){
					readForDevicePrepared = true;
				} else {
					readForDevicePrepared = false;
				}
			}
			else{
				readForDevicePrepared = true;
			}

			// send command by writing hdr, data, and reading from read buffer -- until we get all the data
			byte[] header = buildCmdHeader(hdr);
			write = devIO.write(header,ZMCBase.ZMT_HEADER_SIZE);
			if ( (write) && (dataSize > 0))
			{
				int totalSize = dataSize;
				int amtSent = 0;
				int maxWrite = MAX_WRITE_SIZE;
				// Example: dataSize 150000 with chunk 65536 writes 65536, 65536, then 18928 bytes,
				// reporting progress 65536, 131072 and 150000 out of 150000. The offset uses
				// amtSent times the chunk size before the last chunk shrinks it. A failed write
				// ends the loop with write false.
				while(dataSize > 0)
				{
					ByteBuffer data_buffer = ByteBuffer.allocate(maxWrite);

					//clear the buffer to start with
					data_buffer.clear();

					if(dataSize >= maxWrite)
					{
						data_buffer.put(data, amtSent*maxWrite, maxWrite);
					}
					else
					{
						data_buffer.put(data, amtSent*maxWrite, dataSize);
						maxWrite = dataSize;
					}
					amtSent++;

					// On the last chunk maxWrite has been reduced to the remaining count, so only
					// those bytes of the buffer are written.
					write = devIO.write(data_buffer.array(), maxWrite);

					//success
					if(write)
					{
						dataSize -= maxWrite;
						if(progMonitor != null)
						{
							progMonitor.updateProgress(totalSize-dataSize, totalSize);
						}
						continue;
					}

					//failed
					break;
				}
			}

			if(write)
			{
				if(readForDevicePrepared) {
					readRecv = readResponseHeader(devRespHdr, err);
				}
			}
			else
			{
				err.ERRSET_ID(ZMT_ERR_COMM_WRITE_FAILED_FATAL);
			}

			// The reply is only checked when no error is set; an expected reply that could not be
			// read becomes 65004.
			if (err.getID() == ZMT_NOERROR)
			{
				if (readForDevicePrepared && readRecv)
				{
					//no error code means data found...
					verifyResponseData(hdr, devRespHdr, nrsp, err);
					notifyAlarmHandler(nrsp.alarmCode);
				}
				else if (readForDevicePrepared)
				{
					err.ERRSET_ID(ZMT_ERR_COMM_WRITE_FAILED_FATAL);
				}
			}
		}
		catch (Exception ex)
		{
			if(err.getID() == ZMT_NOERROR)
			{
				err.ERRSET_DESC(65535, ex.getLocalizedMessage());
			}

		}

	}

	private void sendCmdAndReadBuffer(byte cmd, byte subCmd, byte param1, byte param2, int param3, byte[] data, int dataSize, byte[] readBuffer, Response nrsp, CardError error)
	{
		sendCmdAndReadBuffer (cmd, subCmd, param1, param2, param3, data, dataSize, readBuffer, nrsp, error, null);
	}

	/**
	 * For "ENET" connections the device is opened on every call, and failure sets 65003 and skips
	 * sending. After sending, if the device reports data, it is read into readBuffer only when its
	 * length is no more than param3; a longer reply sets 65012 unless another error is already
	 * set.
	 */
	private void sendCmdAndReadBuffer(byte cmd, byte subCmd, byte param1, byte param2, int param3, byte[] data, int dataSize, byte[] readBuffer, Response nrsp, CardError error, ProgressMonitor progMonitor)
	{
		try
		{
			boolean is_ethernet = true;
			boolean is_httpCmd = false;
			if(!devIO.getComType().contentEquals("ENET"))
				is_ethernet = false;

			if (is_ethernet) {
				//check if the command is an http command and port 80 is active
				if (isPort80Active && isHttpCmd(cmd, subCmd)) {
					is_httpCmd = true;
				}

				if(!devIO.open())
				{
					error.ERRSET_ID(ZMT_ERR_COMM_CONNECT_FATAL);
				}
			}
			if(error.getID() == ZMT_NOERROR)
			{
				boolean sendZmtCmd = !is_httpCmd;
				if(is_httpCmd) {
					try {
						sendCmd(cmd, subCmd, data, dataSize, nrsp, error);
					} catch (Exception e) {
						// Becomes a ConnectionException, which the outer catch rethrows unchanged
						// to the caller despite no throws clause.
						throw new ConnectionException(e.getLocalizedMessage(), e);
					}

					// on failure reconnect and retry with the ZMT command
					if ((error.getID() == ZMT_ERR_COMM_CONNECT_FATAL) ||
							(error.getID() == ZMT_ERR_COMM_WRITE_FAILED_FATAL) ||
							(error.getID() == 65007) ||
							(error.getID() == 1001)) {
						sendZmtCmd = true;
						devIO.close();
						devIO.open();
					}
				}


				if(sendZmtCmd)
				{
					sendCmd(cmd, subCmd, param1, param2, param3, data, dataSize, nrsp, error, progMonitor);
				}

				//Got the response back from the printer, Check the data is greater then 0
				if(nrsp.dataLength > 0)
				{
					// Example: getConfiguration with maxDataSize 4096 and a reported length of
					// 5000 reads nothing and sets 65012.
					if (nrsp.dataLength <= param3)
					{
						if (!read(readBuffer, nrsp.dataLength, error) && error.getID() == ZMT_NOERROR)
						{
							error.ERRSET_ID(ZMT_ERR_COMM_WRITE_FAILED_FATAL);
						}
					}
					else if (error.getID() == ZMT_NOERROR)
					{
						error.ERRSET_ID(65012);
					}
				}
			}
		}
		catch (Throwable t)
		{
			// Propagates the original throwable itself, including checked exceptions, since the
			// method declares none.
			throw sneakyThrow(t);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * A wrong cookie sets 65005 and skips the echo check. The echo must equal cmd, subCmd, param1
	 * and param2 read as a little-endian int, e.g. cmd 0x10, subCmd 0x02, params 0 give 0x0210
	 * (528); otherwise 65006. convertDeviceResponse runs in all cases, so nrsp is filled even
	 * after a mismatch.
	 */
	private void verifyResponseData(CmdHdr cmdHdr, DevRespHdr devRespHdr, Response nrsp, CardError error)
	{
		if (devRespHdr.magicNumber != ((ZMCBase.ZMT_MAGIC_COOKIE)))
		{
			error.ERRSET_ID(ZMCBase.ZMT_ERR_MALFORMED_RESPONSE);
		}
		else
		{
			ByteBuffer cmdBuffer = ByteBuffer.wrap(new byte[]{cmdHdr.cmd, cmdHdr.subCmd, cmdHdr.param1, cmdHdr.param2});
			cmdBuffer.order(ByteOrder.LITTLE_ENDIAN);
			int compCmdVal = cmdBuffer.getInt();
			if (devRespHdr.cmdEcho != compCmdVal)
			{
				error.ERRSET_ID(ZMCBase.ZMT_ERR_MISMATCHED_COMMAND);
			}
		}

		convertDeviceResponse(devRespHdr, nrsp,error);
	}

	/**
	 * Zero means no alarm and is never reported; otherwise the low 16 bits and their status text
	 * are passed to the handler in an AlarmInfo.
	 */
	public void notifyAlarmHandler(int alarmCode){
		if((alarmCode != 0) && (alarmHandler != null)){
			int incomeAlarmVal = (int)(alarmCode & 0xffff);
			AlarmInfo info = new AlarmInfo ();
			info.value = incomeAlarmVal;
			info.description = CommandHelperUtil.getStatusMessageString(incomeAlarmVal);
			// May be null due to non synchronous functions
			AlarmHandler tempHandler = alarmHandler;
			if( null == tempHandler){
				return;
			}
			tempHandler.AlarmEvent(info);
		}
	}

	public void setAlarmHandler(AlarmHandler handler){
		alarmHandler = handler;
	}



	/**
	 * Job command codes placed in bytes 4-7 of the job header by buildZMJCmdHdr.
	 */
	static final int ZMJ_BITMAP		=		0x42544D50;

	/**
	 * Written through Common.swapInt into bytes 0-3 of every job header.
	 */
	static final int ZMJ_MAGIC_COOKIE =  	0x3152425A;

	static final int ZMJ_START_JOB		=		0x42474A42;

	static final int ZMJ_END_JOB		=		0x454E4A42;

	/**
	 * Sent through Common.swapInt in each command header and compared as-is against the
	 * little-endian magic decoded from replies.
	 */
	private static final int ZMT_MAGIC_COOKIE =  	0x31434D5A;
	private static final int ZMT_NOERROR = 0;
	/**
	 * 65003 marks a failed open and 65004 a failed write or missing reply; both also trigger the
	 * HTTP-to-binary fallback.
	 */
	private static final int ZMT_ERR_COMM_CONNECT_FATAL = 	65003;
	private static final int ZMT_ERR_COMM_WRITE_FAILED_FATAL = 65004;
	private static final int ZMT_ERR_MALFORMED_RESPONSE	=	65005;
	private static final int ZMT_ERR_MISMATCHED_COMMAND	=	65006;

	/**
	 * Byte lengths of the serialized command and response headers; readRespHdr reads exactly
	 * ZMT_RESPHDR_SIZE bytes for binary replies.
	 */
	private static final int ZMT_HEADER_SIZE = 16; // sizeof(CmdHdr)
	private static final int ZMT_RESPHDR_SIZE = 32; // sizeof(DevRespHdr)

}
