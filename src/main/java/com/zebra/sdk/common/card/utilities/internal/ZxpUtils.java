package com.zebra.sdk.common.card.utilities.internal;

import com.zebra.sdk.util.internal.StringUtilities;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides methods used to convert ZXP printer information.  
 */
public class ZxpUtils {
	
	/**
	 * Converts the ZXP settings information binary data into a Map object and adds it to the current information.
	 * @param information The Map which the converted information with be added to.
	 * @param info The raw information in binary form.
	 */
	private static void convertZxpDeviceInfo(Map<String, String> information, byte[] info) {
		// Model			offset 0x20	[16]
        // FWRevision       offset 0x38	[16]
        // VENDOR			offset 0x48	[32]
        // SERIALNUM		offset 0x68	[16]

		information.put("MODEL", new String(info, 0x20, 0x10).trim());
		// info must be at least 0x78 bytes (0x68 + 0x10). The bytes are decoded with the platform
		// default charset. trim removes padding such as spaces and NULs.
		information.put("FIRMWARE_VERSION", new String(info, 0x38, 0x10).trim());
		information.put("VENDOR", new String(info, 0x48, 0x20).trim());
		information.put("SERIAL_NUMBER", new String(info, 0x68, 0x10).trim());

		// The major part is printed in decimal and the minor part in hex. For example, bytes 2 and
		// 0x1a give "2.1a".
		information.put("MAB_FIRMWARE", String.format("%d.%x", info[0x4], info[0x5]));
		
		// Bytes 0x14–0x15 are read big-endian as flags. Bit 0 selects a mag encoder, with byte 28
		// choosing jis (0) or iso, and bit 3 marks a contact encoder. MAG_ENCODER is always set.
		// CONTACT_ENCODER and CONTACT_STATION are set only when their flag is on.
		int type = ByteBuffer.wrap(info, 0x14, 2).order(ByteOrder.BIG_ENDIAN ).getShort();
		if((type & 1) == 1) {
			if(info[28] == 0)
				information.put("MAG_ENCODER", "jis");
			else
				information.put("MAG_ENCODER", "iso");
		} else {
			information.put("MAG_ENCODER", "none");
		}
		
		if((type & 8) == 8) {
			information.put("CONTACT_ENCODER", "yes");
		}
		
		// Bytes 0x16–0x17 are read big-endian, and bit 1 marks a contact station.
		if((ByteBuffer.wrap(info, 0x16, 2).order(ByteOrder.BIG_ENDIAN).getShort() & 2) == 2) {
			information.put("CONTACT_STATION", "yes");
		}
	}

	/**
	 * Converts the ZXP status information binary data into a Map object and adds it to the current information.
	 * @param information The Map which the converted information with be added to.
	 * @param info The raw information in binary form.
	 */
	private static void convertZxpStatusInfo(Map<String, String> information, byte[] info) {
		// A null status array adds nothing.
		if (info != null) {
			// RIBBON_TYPE				offset 9	[1]
        	// ALARM_CODE				offset 12	[1]
        	// RIBBON_PANEL_CURRENT		offset 0x10	[2]
        	// RIBBON_INITIAL_SIZE		offset 0x12	[2]
        	// CARDS_PRINTED			offset 0x18	[4]
			
			information.put("RIBBON_TYPE", Byte.toString(info[9]));
			information.put("RIBBON_DESCRIPTION", getZxpRibbonDescription(info[9]));
			information.put("ALARM_CODE", Byte.toString(info[12]));
			// These fields are read as signed values, so a field with its top bit set comes out
			// negative.
			information.put("RIBBON_PANEL_CURRENT", Short.toString(ByteBuffer.wrap(info, 0x10, 2).order(ByteOrder.BIG_ENDIAN ).getShort()));
			information.put("RIBBON_INITIAL_SIZE", Short.toString(ByteBuffer.wrap(info, 0x12, 2).order(ByteOrder.BIG_ENDIAN ).getShort()));
			information.put("CARDS_PRINTED", Integer.toString(ByteBuffer.wrap(info, 0x18, 4).order(ByteOrder.BIG_ENDIAN ).getInt()));
 		}
	}
	
	/**
	 * Creates a Map of ZXP information converted from binary.
	 * @param informationBinaryData The ZXP informationBinaryData in binary.
	 */
	public static HashMap<String, String> createZxpMapFromBinaryData(String[] informationBinaryData) {
        // The LinkedHashMap keeps keys in the order they were added. The array must hold at least
        // one entry.
        LinkedHashMap<String, String> information = new LinkedHashMap<String, String>();
        
        // the first object is always device info
        byte[] deviceData = StringUtilities.hexToByteArray(informationBinaryData[0]);
        convertZxpDeviceInfo(information, deviceData);
        
        // the second object is always status 
        if (informationBinaryData.length == 2) {
        	byte[] statusData = StringUtilities.hexToByteArray(informationBinaryData[1]);
        	convertZxpStatusInfo(information, statusData);
        }
        
        return information;
	}
	
	/**
	 * Retrieves the ribbon description for specified code.
	 * @param ribbonCode The identifier code for the ribbon.
	 * @return A String containing a description of the ribbon.
	 */
	private static String getZxpRibbonDescription(byte ribbonCode) {
		String ribbonDescription = "Unknown";
		
		// Several codes share one description. Codes not listed give "Unknown".
		switch(ribbonCode) {
		case 0:
		case 1:
			ribbonDescription = "MONO";
			break;
		case 2:
			ribbonDescription = "YMCKO";
			break;
		case 5:
			ribbonDescription = "YMCKOK";
			break;
		case 16:
		case 68:
			ribbonDescription = "KDO";
			break;
		case 17:
			ribbonDescription = "KRO";
			break;
		case 0x1e:
			ribbonDescription = "HALF";
			break;
		case 0x20:
			ribbonDescription = "HALF_YMCKOKO";
			break;
		case 0x21:
			ribbonDescription = "THIRD_YMCKOK";
			break;
		case 0x32:
			ribbonDescription = "YMCKO";
			break;
		case 0x33:
			ribbonDescription = "YMCKOK";
			break;
		case 0x34:
			ribbonDescription = "HALF";
			break;
		case 0x35:
			ribbonDescription = "KRO";
			break;
		case 0x36:
			ribbonDescription = "KDO";
			break;
		case 0x39:
		case 0x3a:
		case 0x3e:
		case 0x3f:
			ribbonDescription = "MONO";
			break;
		case 0x40:
			ribbonDescription = "HALF";
			break;
		case 0x41:
			ribbonDescription = "YMCKO";
			break;
		case 0x42:
			ribbonDescription = "YMCKOK";
			break;
		case 0x43:
			ribbonDescription = "KRO";
			break;
		case 0x46:
			ribbonDescription = "YMCKO";
			break;
		case 0x47:
			ribbonDescription = "HALF";
			break;
		default:
			// unknown
			break;
		}
		
		return ribbonDescription;
	}
	
	/**
	 * Verifies if the serial number in the received printer information is valid 
	 * @param information is the information received from the printer during the Discovery process.
	 * @return false if the serial contains '&', and true otherwise. 
	 */
	public static boolean isZxpSerialNumberValid(Map<String, String> information){
		// A missing or empty serial number counts as valid. Only a '&' makes it invalid.
		boolean valid = true;
		String serialNumber = information.get("SERIAL_NUMBER");
		if(serialNumber != null && !serialNumber.isEmpty() && serialNumber.contains("&")){
			valid = false;
		}
		return valid;
	}
}
