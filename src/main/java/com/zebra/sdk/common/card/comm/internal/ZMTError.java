/*
 * Turns numeric printer and SDK status codes into readable messages, kept in one static map that
 * every instance shares. Constructing a ZMTError looks at that shared map and runs buildErrorMap
 * only while the map is empty. buildErrorMap starts from the map that getErrorMap returns and
 * passes it through ErrorMapBuilder.putEntry once per code, handing each returned map to the next
 * call. Codes are grouped by category in runs of one thousand, from the System run at 0 to the SDK
 * run at 65001. Callers read the table through getErrorMap or the public field, and setErrorMap
 * swaps in another map, which the next constructor then checks instead.
 */
package com.zebra.sdk.common.card.comm.internal;

import util.ErrorMapBuilder;

import com.zebra.sdk.common.card.errors.ZebraCardErrors;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds no instance fields to ZebraCardErrors: all its data sits in the static errorMap, so every
 * instance reads and fills the same table, and building it once serves all of them.
 */
public class ZMTError extends ZebraCardErrors
{
	
	/**
	 * The key is the numeric error code and the value is a message with a category prefix such as
	 * "Engine:" or "SDK:". Because the field is public and static, code can read or reassign it
	 * directly without going through getErrorMap or setErrorMap, and the constructor's emptiness
	 * check sees whichever map the field holds at that moment. It starts as an empty HashMap, so
	 * the first instance triggers buildErrorMap unless a non-empty map was assigned before it.
	 */
	public static Map<Integer, String> errorMap = new HashMap<Integer,String>();
	
 	/**
 	 * @return the errorMap
 	 */
 	public static Map<Integer, String> getErrorMap() {
 		// Returns the shared reference itself, not a copy. Entries a caller adds or removes
 		// through it change what every instance sees, and they also change the constructor's
 		// isEmpty decision.
 		return errorMap;
 	}

 	/**
 	 * @param errorMap the errorMap to set
 	 */
 	public static void setErrorMap(Map<Integer, String> errorMap) {
 		// The parameter shadows the static field, so the class-qualified name is needed; a bare
 		// errorMap = errorMap would only reassign the parameter. A non-empty replacement makes
 		// later constructors skip buildErrorMap. A null one makes the next constructor throw
 		// NullPointerException at its isEmpty call.
 		ZMTError.errorMap = errorMap;
 	}

	/**
	 * Fills the shared table lazily on first use: an empty map triggers a build and a non-empty
	 * one is left untouched. For example, the first new ZMTError() finds the initial empty HashMap
	 * and builds. A later instance, once the map holds entries, does nothing beyond super().
	 */
	public ZMTError()
	{
		// The ZebraCardErrors constructor finishes before the shared map is examined, so nothing
		// in the superclass constructor can rely on this table being filled yet.
		super();

		// The contents of the map, not a separate flag, decide whether to build. Clearing the map
		// through getErrorMap().clear() therefore makes the next constructor build again, and a
		// field set to null makes this call throw.
		if (getErrorMap().isEmpty())
			buildErrorMap();
			
	}
	
	/**
	 * Public, so it can also be called directly on an existing instance. Each statement assigns
	 * putEntry's result back to map, so the next entry goes into whatever map the previous call
	 * returned. The local is a raw Map, so the Integer-to-String typing of errorMap is not checked
	 * on these calls.
	 */
	public void buildErrorMap()
	{
		// Populates the mapping between error IDs and user friendly messages;
		// each entry is added to the map returned by the previous one
		Map map = getErrorMap();

		// Related to System error
		map = ErrorMapBuilder.putEntry(0, map, "System: No error");
		// System codes run from 0 to 11 with no gaps. Code 0 maps to "No error", so a lookup of a
		// success status still yields a message.
		map = ErrorMapBuilder.putEntry(1, map, "System: Printer powering up");
		map = ErrorMapBuilder.putEntry(2, map, "System: Boot region integrity error");
		map = ErrorMapBuilder.putEntry(3, map, "System: Program region integrity error");
		map = ErrorMapBuilder.putEntry(4, map, "System: Watchdog timer error");
		map = ErrorMapBuilder.putEntry(5, map, "System: Incompatible firmware upgrade attempted");
		map = ErrorMapBuilder.putEntry(6, map, "System: EP diagnostic mode error");
		map = ErrorMapBuilder.putEntry(7, map, "System: Firmware upgrade failed");
		map = ErrorMapBuilder.putEntry(8, map, "System: Critical error");
		map = ErrorMapBuilder.putEntry(9, map, "System: Intertask message error");
		map = ErrorMapBuilder.putEntry(10, map, "System: Duplex upgrade error");
		map = ErrorMapBuilder.putEntry(11, map, "System: Invalid hardware configuration error");

		// Related to ZMJ error
		map = ErrorMapBuilder.putEntry(1001, map, "ZMJ: Invalid command");
		// ZMJ codes fill 1001 to 1015. Integer division by 1000 gives the category run: 1012 /
		// 1000 = 1 lands in ZMJ, 3012 / 1000 = 3 in ZMC and 7025 / 1000 = 7 in Engine, with System
		// taking 0 for codes 0 to 11.
		map = ErrorMapBuilder.putEntry(1002, map, "ZMJ: Command processing error");
		map = ErrorMapBuilder.putEntry(1003, map, "ZMJ: Job Control XML parse error");
		map = ErrorMapBuilder.putEntry(1004, map, "ZMJ: Job already open");
		map = ErrorMapBuilder.putEntry(1005, map, "ZMJ: Invalid job ID");
		map = ErrorMapBuilder.putEntry(1006, map, "ZMJ: Invalid ZMOTIF version");
		map = ErrorMapBuilder.putEntry(1007, map, "ZMJ: Number of requested copies out-of-range");
		map = ErrorMapBuilder.putEntry(1008, map, "ZMJ: Command identifier 'ZBR1' not found");
		map = ErrorMapBuilder.putEntry(1009, map, "ZMJ: No XML data received");
		map = ErrorMapBuilder.putEntry(1010, map, "ZMJ: No job type received");
		map = ErrorMapBuilder.putEntry(1011, map, "ZMJ: Unknown job type received");
		map = ErrorMapBuilder.putEntry(1012, map, "ZMJ: Data decryption error");
		map = ErrorMapBuilder.putEntry(1013, map, "ZMJ: No magnetic encoder installed");
		map = ErrorMapBuilder.putEntry(1014, map, "ZMJ: No barcode reader installed");
		map = ErrorMapBuilder.putEntry(1015, map, "ZMJ: No matching encoder type");

		// Related to Imaging error
		map = ErrorMapBuilder.putEntry(2001, map, "Imaging: Image to print area error");
		// Imaging codes fill 2001 to 2009 without gaps, nine entries in all.
		map = ErrorMapBuilder.putEntry(2002, map, "Imaging: Print to media area error");
		map = ErrorMapBuilder.putEntry(2003, map, "Imaging: Font render error");
		map = ErrorMapBuilder.putEntry(2004, map, "Imaging: Drawing render error");
		map = ErrorMapBuilder.putEntry(2005, map, "Imaging: Invalid image processing data");
		map = ErrorMapBuilder.putEntry(2006, map, "Imaging: Error receiving IPD");
		map = ErrorMapBuilder.putEntry(2007, map, "Imaging: Error sending IPD to job scheduler");
		map = ErrorMapBuilder.putEntry(2008, map, "Imaging: Received incomplete image data");
		map = ErrorMapBuilder.putEntry(2009, map, "Imaging: Image processing aborted");

		// Related to ZMC error
		map = ErrorMapBuilder.putEntry(3001, map, "ZMC: Printer offline");
		// ZMC codes fill 3001 to 3029. Some wording repeats across categories, such as "Invalid
		// command" at 1001 and 3003, so the prefix and the key, not the text after the colon, tell
		// the sources apart. Codes 3005 to 3007 differ only in the bracketed parameter number.
		map = ErrorMapBuilder.putEntry(3002, map, "ZMC: Printer busy");
		map = ErrorMapBuilder.putEntry(3003, map, "ZMC: Invalid command");
		map = ErrorMapBuilder.putEntry(3004, map, "ZMC: Invalid sub-command");
		map = ErrorMapBuilder.putEntry(3005, map, "ZMC: Invalid parameter (1)");
		map = ErrorMapBuilder.putEntry(3006, map, "ZMC: Invalid parameter (2)");
		map = ErrorMapBuilder.putEntry(3007, map, "ZMC: Invalid parameter (3)");
		map = ErrorMapBuilder.putEntry(3008, map, "ZMC: Command processing error");
		map = ErrorMapBuilder.putEntry(3009, map, "ZMC: Response too large for host");
		map = ErrorMapBuilder.putEntry(3010, map, "ZMC: Host write occurred when host read expected");
		map = ErrorMapBuilder.putEntry(3011, map, "ZMC: Host read occurred when host write expected");
		map = ErrorMapBuilder.putEntry(3012, map, "ZMC: Data less than specified in header");
		map = ErrorMapBuilder.putEntry(3013, map, "ZMC: Data more than specified in header");
		map = ErrorMapBuilder.putEntry(3014, map, "ZMC: Communication synch error");
		map = ErrorMapBuilder.putEntry(3015, map, "ZMC: End Action error");
		map = ErrorMapBuilder.putEntry(3016, map, "ZMC: Cancel Action error");
		map = ErrorMapBuilder.putEntry(3017, map, "ZMC: No Start Action");
		map = ErrorMapBuilder.putEntry(3018, map, "ZMC: Start Action already called");
		map = ErrorMapBuilder.putEntry(3019, map, "ZMC: Job data error");
		map = ErrorMapBuilder.putEntry(3020, map, "ZMC: Memory-pool allocation error");
		map = ErrorMapBuilder.putEntry(3021, map, "ZMC: XML parse error");
		map = ErrorMapBuilder.putEntry(3022, map, "ZMC: Invalid payload length");
		map = ErrorMapBuilder.putEntry(3023, map, "ZMC: HMAC missing");
		map = ErrorMapBuilder.putEntry(3024, map, "ZMC: Invalid payload content");
		map = ErrorMapBuilder.putEntry(3025, map, "ZMC: Device reservation failed");
		map = ErrorMapBuilder.putEntry(3026, map, "ZMC: Parameter value outside of valid range");
		map = ErrorMapBuilder.putEntry(3027, map, "ZMC: Incorrect parameter type");
		map = ErrorMapBuilder.putEntry(3028, map, "ZMC: Parameter not found");
		map = ErrorMapBuilder.putEntry(3029, map, "ZMC: Parameter setting error");

		// Related to Media error
		map = ErrorMapBuilder.putEntry(4001, map, "Media: Out of cards");
		// The Media run skips from 4003 to 4010, so 4004 through 4009 have no entry; a lookup of
		// 4005, for example, finds nothing in this table. The remaining keys run 4010 to 4017
		// without gaps.
		map = ErrorMapBuilder.putEntry(4002, map, "Media: Invalid card type");
		map = ErrorMapBuilder.putEntry(4003, map, "Media: Card jam");
		map = ErrorMapBuilder.putEntry(4010, map, "Media: Out of retransfer media");
		map = ErrorMapBuilder.putEntry(4011, map, "Media: Invalid retransfer media");
		map = ErrorMapBuilder.putEntry(4012, map, "Media: Retransfer media jam");
		map = ErrorMapBuilder.putEntry(4013, map, "Media: Retransfer media motion error");
		map = ErrorMapBuilder.putEntry(4014, map, "Media: Card not detected");
		map = ErrorMapBuilder.putEntry(4015, map, "Media: Insert card timeout");
		map = ErrorMapBuilder.putEntry(4016, map, "Media: Card feeder is empty");
		map = ErrorMapBuilder.putEntry(4017, map, "Media: Invalid retransfer media MAC");

		// Related to Donor error
		map = ErrorMapBuilder.putEntry(5001, map, "Donor: Out of ribbon");
		// Donor codes fill 5001 to 5010 without gaps, ten entries in all.
		map = ErrorMapBuilder.putEntry(5002, map, "Donor: Invalid ribbon");
		map = ErrorMapBuilder.putEntry(5003, map, "Donor: Ribbon jam");
		map = ErrorMapBuilder.putEntry(5004, map, "Donor: Ribbon motion error");
		map = ErrorMapBuilder.putEntry(5005, map, "Donor: Ribbon ADC error");
		map = ErrorMapBuilder.putEntry(5006, map, "Donor: Ribbon BEMF error");
		map = ErrorMapBuilder.putEntry(5007, map, "Donor: Ribbon color detection error");
		map = ErrorMapBuilder.putEntry(5008, map, "Donor: Invalid ribbon MAC");
		map = ErrorMapBuilder.putEntry(5009, map, "Donor: Low ribbon");
		map = ErrorMapBuilder.putEntry(5010, map, "Donor: Ribbon calibration error");

		// Related to Memory error
		map = ErrorMapBuilder.putEntry(6001, map, "Memory: Out of RAM");
		// Memory codes fill 6001 to 6030 without gaps, thirty entries in all, and form one of the
		// longest runs in the table.
		map = ErrorMapBuilder.putEntry(6002, map, "Memory: Out of external flash");
		map = ErrorMapBuilder.putEntry(6003, map, "Memory: Out of internal flash");
		map = ErrorMapBuilder.putEntry(6004, map, "Memory: Out of NVM");
		map = ErrorMapBuilder.putEntry(6005, map, "Memory: Data store error");
		map = ErrorMapBuilder.putEntry(6006, map, "Memory: Data delete error");
		map = ErrorMapBuilder.putEntry(6007, map, "Memory: Font store error");
		map = ErrorMapBuilder.putEntry(6008, map, "Memory: Font delete error");
		map = ErrorMapBuilder.putEntry(6009, map, "Memory: Program FPGA error");
		map = ErrorMapBuilder.putEntry(6010, map, "Memory: Erase FPGA failure");
		map = ErrorMapBuilder.putEntry(6011, map, "Memory: Program EP failure");
		map = ErrorMapBuilder.putEntry(6012, map, "Memory: Erase EP failure");
		map = ErrorMapBuilder.putEntry(6013, map, "Memory: Program IP failure");
		map = ErrorMapBuilder.putEntry(6014, map, "Memory: Erase IP failure");
		map = ErrorMapBuilder.putEntry(6015, map, "Memory: Pool allocation error");
		map = ErrorMapBuilder.putEntry(6016, map, "Memory: Pool de-allocation error");
		map = ErrorMapBuilder.putEntry(6017, map, "Memory: NVM EP communication error");
		map = ErrorMapBuilder.putEntry(6018, map, "Memory: NVM CRC error");
		map = ErrorMapBuilder.putEntry(6019, map, "Memory: NVM access error");
		map = ErrorMapBuilder.putEntry(6020, map, "Memory: NVM initialization error");
		map = ErrorMapBuilder.putEntry(6021, map, "Memory: NVM backup error");
		map = ErrorMapBuilder.putEntry(6022, map, "Memory: NVM restore error");
		map = ErrorMapBuilder.putEntry(6023, map, "Memory: NVM open or close error");
		map = ErrorMapBuilder.putEntry(6024, map, "Memory: NVM program backup error");
		map = ErrorMapBuilder.putEntry(6025, map, "Memory: NVM erase backup error");
		map = ErrorMapBuilder.putEntry(6026, map, "Memory: Invalid file path");
		map = ErrorMapBuilder.putEntry(6027, map, "Memory: File access permission error");
		map = ErrorMapBuilder.putEntry(6028, map, "Memory: File read error");
		map = ErrorMapBuilder.putEntry(6029, map, "Memory: File write error");
		map = ErrorMapBuilder.putEntry(6030, map, "Memory: File delete error");

		// Related to Engine error
		map = ErrorMapBuilder.putEntry(7001, map, "Engine: Card feed error");
		// Engine codes run from 7001 to 7029 without gaps and then continue more sparsely from
		// 7032 to 7048.
		map = ErrorMapBuilder.putEntry(7002, map, "Engine: Card cleaning error");
		map = ErrorMapBuilder.putEntry(7003, map, "Engine: Printhead cable disconnected");
		map = ErrorMapBuilder.putEntry(7004, map, "Engine: Card eject error");
		map = ErrorMapBuilder.putEntry(7005, map, "Engine: Printhead temperature too high");
		map = ErrorMapBuilder.putEntry(7006, map, "Engine: Printhead temperature too low");
		map = ErrorMapBuilder.putEntry(7007, map, "Engine: Protocol error");
		map = ErrorMapBuilder.putEntry(7008, map, "Engine: Door open");
		map = ErrorMapBuilder.putEntry(7009, map, "Engine: Invalid EP script");
		map = ErrorMapBuilder.putEntry(7010, map, "Engine: Printhead CAM home error");
		map = ErrorMapBuilder.putEntry(7011, map, "Engine: Transfer rollers temperature too high");
		map = ErrorMapBuilder.putEntry(7012, map, "Engine: transfer rollers temperature too low");
		map = ErrorMapBuilder.putEntry(7013, map, "Engine: Motor voltage range error");
		map = ErrorMapBuilder.putEntry(7014, map, "Engine: EP script processing error");
		map = ErrorMapBuilder.putEntry(7015, map, "Engine: Mag retrace error");
		map = ErrorMapBuilder.putEntry(7016, map, "Engine: Card transfer error");
		map = ErrorMapBuilder.putEntry(7017, map, "Engine: Card reject error");
		map = ErrorMapBuilder.putEntry(7018, map, "Engine: Smartcard positioning error");
		map = ErrorMapBuilder.putEntry(7019, map, "Engine: EP script content error");
		map = ErrorMapBuilder.putEntry(7020, map, "Engine: EP script transmission error");
		map = ErrorMapBuilder.putEntry(7021, map, "Engine: Print path initialization error");
		map = ErrorMapBuilder.putEntry(7022, map, "Engine: Flipper initialization error");
		map = ErrorMapBuilder.putEntry(7023, map, "Engine: Smartcard CAM error");
		map = ErrorMapBuilder.putEntry(7024, map, "Engine: Options module card jam");
		map = ErrorMapBuilder.putEntry(7025, map, "Engine: Print path card jam");
		map = ErrorMapBuilder.putEntry(7026, map, "Engine: Flipper card jam");
		map = ErrorMapBuilder.putEntry(7027, map, "Engine: Media drawer open");
		map = ErrorMapBuilder.putEntry(7028, map, "Engine: Feeder door open");
		map = ErrorMapBuilder.putEntry(7029, map, "Engine: Flipper move failure");
		// Keys 7030, 7031 and 7033 are never added, so those codes have no message here. The run
		// goes on at 7032 and then from 7034 to 7048 without gaps.
		map = ErrorMapBuilder.putEntry(7032, map, "Engine: ATM card jam");
		map = ErrorMapBuilder.putEntry(7034, map, "Engine: Reject bin full");
		map = ErrorMapBuilder.putEntry(7035, map, "Engine: Magnetic encoder card jam");
		// This text repeats the one at 7025, just as 7040 repeats 7022 and 7042 repeats 7021. Keys
		// stay unique while messages do not, so looking up a code from its message is not
		// one-to-one.
		map = ErrorMapBuilder.putEntry(7036, map, "Engine: Print path card jam");
		map = ErrorMapBuilder.putEntry(7037, map, "Engine: Print synchroniztion card jam");
		map = ErrorMapBuilder.putEntry(7038, map, "Engine: Print entrance card jam");
		map = ErrorMapBuilder.putEntry(7039, map, "Engine: Print exit card jam");
		map = ErrorMapBuilder.putEntry(7040, map, "Engine: Flipper initialization error");
		map = ErrorMapBuilder.putEntry(7041, map, "Engine: Printhead initialization error");
		map = ErrorMapBuilder.putEntry(7042, map, "Engine: Print path initialization error");
		map = ErrorMapBuilder.putEntry(7043, map, "Engine: Options module initialization error");
		map = ErrorMapBuilder.putEntry(7044, map, "Engine: Smartcard initialization error");
		map = ErrorMapBuilder.putEntry(7045, map, "Engine: Pusher plate error");
		map = ErrorMapBuilder.putEntry(7046, map, "Engine: Cleaning due error");
		map = ErrorMapBuilder.putEntry(7047, map, "Engine: Cleaning pre-warning error");
		map = ErrorMapBuilder.putEntry(7048, map, "Engine: Cleaning required error");

		// Related to OCP error
		map = ErrorMapBuilder.putEntry(8001, map, "OCP: Unresponsive");
		// OCP has only two codes, 8001 and 8002.
		map = ErrorMapBuilder.putEntry(8002, map, "OCP: Transmit error");

		// Related to Stripe error
		map = ErrorMapBuilder.putEntry(9001, map, "Mag: Read error");
		// The block headed Stripe stores its messages with the "Mag:" prefix, so searches by
		// prefix must use Mag. It has codes 9001 to 9004.
		map = ErrorMapBuilder.putEntry(9002, map, "Mag: Write verification error");
		map = ErrorMapBuilder.putEntry(9003, map, "Mag: Receive error");
		map = ErrorMapBuilder.putEntry(9004, map, "Mag: No magnetic stripe detected");

		// Related to Contact error
		map = ErrorMapBuilder.putEntry(10001, map, "Contact: Read error");
		// Contact codes fill 10001 to 10003. From here on keys have five digits, and dividing by
		// 1000 still gives the run: 10002 / 1000 = 10.
		map = ErrorMapBuilder.putEntry(10002, map, "Contact: Write verification error");
		map = ErrorMapBuilder.putEntry(10003, map, "Contact: Encoding timeout error");

		// Related to Contactless error
		map = ErrorMapBuilder.putEntry(11001, map, "Contactless: Read error");
		map = ErrorMapBuilder.putEntry(11002, map, "Contactless: Write verification error");
		// Contactless codes fill 11001 to 11009 without gaps, nine entries in all.
		map = ErrorMapBuilder.putEntry(11003, map, "Contactless: No reader installed");
		map = ErrorMapBuilder.putEntry(11004, map, "Contactless: Invalid region code");
		map = ErrorMapBuilder.putEntry(11005, map, "Contactless: Checksum error");
		map = ErrorMapBuilder.putEntry(11006, map, "Contactless: Flash read error");
		map = ErrorMapBuilder.putEntry(11007, map, "Contactless: Flash write error");
		map = ErrorMapBuilder.putEntry(11008, map, "Contactless: RF configuration error");
		map = ErrorMapBuilder.putEntry(11009, map, "Contactless: Unknown module error");

		// Related to USB
		map = ErrorMapBuilder.putEntry(12001, map, "USB: Locked");
		// USB codes fill 12001 to 12009 without gaps, nine entries in all.
		map = ErrorMapBuilder.putEntry(12002, map, "USB: Open failed");
		map = ErrorMapBuilder.putEntry(12003, map, "USB: Handle error");
		map = ErrorMapBuilder.putEntry(12004, map, "USB: Message short");
		map = ErrorMapBuilder.putEntry(12005, map, "USB: Message error");
		map = ErrorMapBuilder.putEntry(12006, map, "USB: Payload pending");
		map = ErrorMapBuilder.putEntry(12007, map, "USB: Payload too big");
		map = ErrorMapBuilder.putEntry(12008, map, "USB: Restart");
		map = ErrorMapBuilder.putEntry(12009, map, "USB: Synchronization error");

		// Related to Job
		map = ErrorMapBuilder.putEntry(13001, map, "Job: Create job error");
		// Job codes fill 13001 to 13008 without gaps, eight entries in all.
		map = ErrorMapBuilder.putEntry(13002, map, "Job: Queue error");
		map = ErrorMapBuilder.putEntry(13003, map, "Job: Job ID not found");
		map = ErrorMapBuilder.putEntry(13004, map, "Job: Insufficient memory available to accept job");
		map = ErrorMapBuilder.putEntry(13005, map, "Job: EP Processing error");
		map = ErrorMapBuilder.putEntry(13006, map, "Job: Job cancelled");
		map = ErrorMapBuilder.putEntry(13007, map, "Job: Job aborted");
		map = ErrorMapBuilder.putEntry(13008, map, "Job: Job buffer full");

		// Related to HCB
		map = ErrorMapBuilder.putEntry(14001, map, "HCB: Control board missing");
		// HCB codes fill 14001 to 14004. "Control board missing" and the bootloader message recur
		// under MAB and the laminator with different prefixes and keys.
		map = ErrorMapBuilder.putEntry(14002, map, "HCB: Bulb error");
		map = ErrorMapBuilder.putEntry(14003, map, "HCB: Sensor error");
		map = ErrorMapBuilder.putEntry(14004, map, "HCB: Bootloader mode - Firmware reload may be required");

		// Related to MAB
		map = ErrorMapBuilder.putEntry(15001, map, "MAB: Control board missing");
		// MAB has two codes, 15001 and 15002, whose wording matches HCB apart from the prefix.
		map = ErrorMapBuilder.putEntry(15002, map, "MAB: Bootloader mode - Firmware reload may be required");

		// Related to Security
		map = ErrorMapBuilder.putEntry(16001, map, "Security: Invalid passkey");
		// Security codes fill 16001 to 16009 without gaps, nine entries in all.
		map = ErrorMapBuilder.putEntry(16002, map, "Security: Invalid crypto key");
		map = ErrorMapBuilder.putEntry(16003, map, "Security: Authentication failed");
		map = ErrorMapBuilder.putEntry(16004, map, "Security: Invalid printer data");
		map = ErrorMapBuilder.putEntry(16005, map, "Security: Invalid HMAC");
		map = ErrorMapBuilder.putEntry(16006, map, "Security: Unsupported action");
		map = ErrorMapBuilder.putEntry(16007, map, "Security: Create random error");
		map = ErrorMapBuilder.putEntry(16008, map, "Security: Read random error");
		map = ErrorMapBuilder.putEntry(16009, map, "Security: Read serial number error");

		// Related to laminator
		map = ErrorMapBuilder.putEntry(17001, map, "Laminator: Missing laminator");
		// The laminator run holds 37 entries: 17001 to 17024, 17026 to 17034, 17038 and 17040 to
		// 17042. Codes 17025, 17035 to 17037 and 17039 have no entry.
		map = ErrorMapBuilder.putEntry(17002, map, "Laminator: Initialization error");
		map = ErrorMapBuilder.putEntry(17003, map, "Laminator: Unknown error");
		map = ErrorMapBuilder.putEntry(17004, map, "Laminator: Media authentication board missing");
		map = ErrorMapBuilder.putEntry(17005, map, "Lamintaor: Top laminate feed error");
		map = ErrorMapBuilder.putEntry(17006, map, "Laminator: Bottom laminate feed error");
		map = ErrorMapBuilder.putEntry(17007, map, "Laminator: Top laminate registration error");
		map = ErrorMapBuilder.putEntry(17008, map, "Laminator: Staging error");
		map = ErrorMapBuilder.putEntry(17009, map, "Laminator: Early card jam");
		map = ErrorMapBuilder.putEntry(17010, map, "Laminator: Mid card jam");
		map = ErrorMapBuilder.putEntry(17011, map, "Laminator: Late card jam");
		map = ErrorMapBuilder.putEntry(17012, map, "Laminator: Poll timeout");
		map = ErrorMapBuilder.putEntry(17013, map, "Laminator: Top heater error - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17014, map, "Laminator: Bottom heater error - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17015, map, "Laminator: Top heater over temperature - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17016, map, "Laminator: Bottom heater over temperature - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17017, map, "Laminator: Top cutter stall - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17018, map, "Laminator: Bottom cutter stall - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17019, map, "Laminator: Top cutter failure - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17020, map, "Laminator: Bottom cutter failure - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17021, map, "Laminator: Top sensor failure - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17022, map, "Laminator: Bottom sensor failure - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17023, map, "Laminator: Fan failure - Power off printer and correct problem");
		map = ErrorMapBuilder.putEntry(17024, map, "Laminator: EEPROM corrupt");
		map = ErrorMapBuilder.putEntry(17026, map, "Laminator: Out of top and bottom laminate");
		map = ErrorMapBuilder.putEntry(17027, map, "Lamintaor: Out of top laminate");
		map = ErrorMapBuilder.putEntry(17028, map, "Laminator: Out of bottom laminate");
		map = ErrorMapBuilder.putEntry(17029, map, "Laminator: Invalid top laminate");
		map = ErrorMapBuilder.putEntry(17030, map, "Laminator: Invalid bottom laminate");
		map = ErrorMapBuilder.putEntry(17031, map, "Laminator: Bottom laminate registration error");
		map = ErrorMapBuilder.putEntry(17032, map, "Laminator: Remove top laminate");
		map = ErrorMapBuilder.putEntry(17033, map, "Laminator: Remove bottom laminate");
		map = ErrorMapBuilder.putEntry(17034, map, "Laminator: Remove top and bottom laminate");
		map = ErrorMapBuilder.putEntry(17038, map, "Laminator: Door open");
		map = ErrorMapBuilder.putEntry(17040, map, "Laminator: Initializing");
		map = ErrorMapBuilder.putEntry(17041, map, "Laminator: Bootloader mode - Firmware reload may be required");
		map = ErrorMapBuilder.putEntry(17042, map, "Laminator: MAB Bootloader mode - Firmware reload may be required");

		// Related to Ethernet
		map = ErrorMapBuilder.putEntry(18001, map, "Ethernet: Open failed");

		// Related to WIFI
		map = ErrorMapBuilder.putEntry(19001, map, "WIFI: Open failed");
		// Ethernet has only 18001. WIFI codes fill 19001 to 19006 without gaps.
		map = ErrorMapBuilder.putEntry(19002, map, "WIFI: Access point missing");
		map = ErrorMapBuilder.putEntry(19003, map, "WIFI: Link lost");
		map = ErrorMapBuilder.putEntry(19004, map, "WIFI: Incompatible configuration");
		map = ErrorMapBuilder.putEntry(19005, map, "WIFI: Association failed");
		map = ErrorMapBuilder.putEntry(19006, map, "WIFI: Connection failed");

		// Related to barcode
		map = ErrorMapBuilder.putEntry(20001, map, "Barcode: Reader initialization error");
		// Barcode codes fill 20001 to 20003 without gaps, three entries in all.
		map = ErrorMapBuilder.putEntry(20002, map, "Barcode: Invalid/incomplete data read");
		map = ErrorMapBuilder.putEntry(20003, map, "Barcode: No data read");

		// Related to stacker
		map = ErrorMapBuilder.putEntry(21001, map, "STACKER: Module missing");
		// Stacker messages use the upper-case "STACKER:" prefix, unlike most categories. Its codes
		// fill 21001 to 21010.
		map = ErrorMapBuilder.putEntry(21002, map, "STACKER: Unauthorized module");
		map = ErrorMapBuilder.putEntry(21003, map, "STACKER: Initialization error");
		map = ErrorMapBuilder.putEntry(21004, map, "STACKER: Entry jam");
		map = ErrorMapBuilder.putEntry(21005, map, "STACKER: Lift jam");
		map = ErrorMapBuilder.putEntry(21006, map, "STACKER: Communication error");
		map = ErrorMapBuilder.putEntry(21007, map, "STACKER: Hopper absent");
		map = ErrorMapBuilder.putEntry(21008, map, "STACKER: Hopper full");
		map = ErrorMapBuilder.putEntry(21009, map, "STACKER: Deck full");
		map = ErrorMapBuilder.putEntry(21010, map, "STACKER: Invalid firmware");

		// Related to MCU
		map = ErrorMapBuilder.putEntry(22001, map, "MCU: Sensor communication error");
		// MCU codes fill 22001 to 22017 without gaps, seventeen entries in all.
		map = ErrorMapBuilder.putEntry(22002, map, "MCU: Feeder control board communication error");
		map = ErrorMapBuilder.putEntry(22003, map, "MCU: Flipper control board communication error");
		map = ErrorMapBuilder.putEntry(22004, map, "MCU: Options control board communication error");
		map = ErrorMapBuilder.putEntry(22005, map, "MCU: Sensor control board firmware upgrade error");
		map = ErrorMapBuilder.putEntry(22006, map, "MCU: Feeder control board firmware upgrade error");
		map = ErrorMapBuilder.putEntry(22007, map, "MCU: Flipper control board firmware upgrade error");
		map = ErrorMapBuilder.putEntry(22008, map, "MCU: Options control board firmware upgrade error");
		map = ErrorMapBuilder.putEntry(22009, map, "MCU: Sensor missing");
		map = ErrorMapBuilder.putEntry(22010, map, "MCU: Sensor control board in boot loader mode");
		map = ErrorMapBuilder.putEntry(22011, map, "MCU: Feeder missing");
		map = ErrorMapBuilder.putEntry(22012, map, "MCU: Feeder control board in boot loader mode");
		map = ErrorMapBuilder.putEntry(22013, map, "MCU: Flipper missing");
		map = ErrorMapBuilder.putEntry(22014, map, "MCU: Flipper control board in boot loader mode");
		map = ErrorMapBuilder.putEntry(22015, map, "MCU: Options missing");
		map = ErrorMapBuilder.putEntry(22016, map, "MCU: Options control board in boot loader mode");
		map = ErrorMapBuilder.putEntry(22017, map, "MCU: Options control board failure");

		// Related to configuration
		map = ErrorMapBuilder.putEntry(23001, map, "CFG: Version mismatch");
		// Configuration messages use the "CFG:" prefix, and their codes fill 23001 to 23013
		// without gaps.
		map = ErrorMapBuilder.putEntry(23002, map, "CFG: Read configuration into DOM error");
		map = ErrorMapBuilder.putEntry(23003, map, "CFG: Write from DOM error");
		map = ErrorMapBuilder.putEntry(23004, map, "CFG: Parse DOM error");
		map = ErrorMapBuilder.putEntry(23005, map, "CFG: Read active configuration error");
		map = ErrorMapBuilder.putEntry(23006, map, "CFG: Reader configuration copy error");
		map = ErrorMapBuilder.putEntry(23007, map, "CFG: Read backup configuration error");
		map = ErrorMapBuilder.putEntry(23008, map, "CFG: Read configuration defaults error");
		map = ErrorMapBuilder.putEntry(23009, map, "CFG: Copy active configuration to configuration copy error");
		map = ErrorMapBuilder.putEntry(23010, map, "CFG: Copy active configuration to backup error");
		map = ErrorMapBuilder.putEntry(23011, map, "CFG: Copy active configuration to factory error");
		map = ErrorMapBuilder.putEntry(23012, map, "CFG: Copy configuration copy to active configuration error");
		map = ErrorMapBuilder.putEntry(23013, map, "CFG: Copy backup configuration to active configuration error");

		// Related to counters
		map = ErrorMapBuilder.putEntry(24001, map, "CNTR: Read into DOM error");
		// Counter messages use the "CNTR:" prefix, and their codes fill 24001 to 24006. These are
		// the highest device-side keys before the SDK run.
		map = ErrorMapBuilder.putEntry(24002, map, "CNTR: Write from DOM error");
		map = ErrorMapBuilder.putEntry(24003, map, "CNTR: Parse DOM error");
		map = ErrorMapBuilder.putEntry(24004, map, "CNTR: Read file error");
		map = ErrorMapBuilder.putEntry(24005, map, "CNTR: Copy active counters to backup");
		map = ErrorMapBuilder.putEntry(24006, map, "CNTR: Copy backup counters to active counters");

		// Related to SDK
		map = ErrorMapBuilder.putEntry(65001, map, "SDK: Device not open");
		// SDK codes run from 65001 to 65029, well apart from the device categories that end at
		// 24006, so a code above 65000 marks an SDK-side condition in this table.
		map = ErrorMapBuilder.putEntry(65002, map, "SDK: Device already open");
		map = ErrorMapBuilder.putEntry(65003, map, "SDK: Device not available");
		map = ErrorMapBuilder.putEntry(65004, map, "SDK: Device not responding");
		map = ErrorMapBuilder.putEntry(65005, map, "SDK: Invalid ZMC response signature");
		map = ErrorMapBuilder.putEntry(65006, map, "SDK: Bad ZMC command echo");
		map = ErrorMapBuilder.putEntry(65007, map, "SDK: Insufficient data received from device");
		map = ErrorMapBuilder.putEntry(65008, map, "SDK: Invalid argument");
		map = ErrorMapBuilder.putEntry(65009, map, "SDK: Path to XML element not found");
		map = ErrorMapBuilder.putEntry(65010, map, "SDK: XML parse error");
		map = ErrorMapBuilder.putEntry(65011, map, "SDK: Empty/Invalid Data structure");
		map = ErrorMapBuilder.putEntry(65012, map, "SDK: Buffer overflow");
		map = ErrorMapBuilder.putEntry(65013, map, "SDK: Smartcard encoder not available");
		map = ErrorMapBuilder.putEntry(65014, map, "SDK: Encryption error");
		map = ErrorMapBuilder.putEntry(65015, map, "SDK: Job status error");
		map = ErrorMapBuilder.putEntry(65016, map, "SDK: Dual sided printing not supported");
		map = ErrorMapBuilder.putEntry(65017, map, "SDK: Unable to obtain exclusive access to device");
		map = ErrorMapBuilder.putEntry(65018, map, "SDK: Device in session with another host");
		map = ErrorMapBuilder.putEntry(65019, map, "SDK: Invalid device for requested operation");
		map = ErrorMapBuilder.putEntry(65020, map, "SDK: Passphrase or security key required for requested operation");
		map = ErrorMapBuilder.putEntry(65021, map, "SDK: Memory allocation error");
		map = ErrorMapBuilder.putEntry(65022, map, "SDK: No devices found");
		map = ErrorMapBuilder.putEntry(65023, map, "SDK: Disconnect error");
		map = ErrorMapBuilder.putEntry(65024, map, "SDK: Wi-Fi not available");
		map = ErrorMapBuilder.putEntry(65025, map, "SDK: Invalid media for requested operation");
		map = ErrorMapBuilder.putEntry(65026, map, "SDK: Requested operation timed out");
		map = ErrorMapBuilder.putEntry(65027, map, "SDK: Write data error");
		map = ErrorMapBuilder.putEntry(65028, map, "SDK: Requested operation not supported");
		// The map returned for 65029 is not stored back into map. Instead Map.put is called on it
		// directly to add 65535, bypassing putEntry, and that key falls outside the 65001 to 65029
		// run. Map.put replaces any message already held under 65535. Because map is raw, this put
		// is an unchecked call.
		ErrorMapBuilder.putEntry(65029, map, "SDK: Barcode reader is not available").put(65535, "SDK: Unexpected error");
	}
	
}
