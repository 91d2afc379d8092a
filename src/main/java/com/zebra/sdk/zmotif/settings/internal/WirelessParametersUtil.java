/*
 * Converts a wireless network description to a flat map of string settings and back.
 * buildWirelessParametersMap writes only the fields that are set. Booleans become
 * "enabled"/"disabled", enums become lower-case names and the channel becomes decimal text.
 * populateWirelessNetworkInfo reverses these mappings onto an existing object and leaves fields
 * without a matching key unchanged. It also reads two keys that the builder never writes.
 */
package com.zebra.sdk.zmotif.settings.internal;

import com.zebra.sdk.common.card.containers.WirelessNetworkInfo;
import com.zebra.sdk.common.card.enumerations.WirelessCryptoType;
import com.zebra.sdk.common.card.enumerations.WirelessSecurityType;

import java.util.LinkedHashMap;
import java.util.Map;

public class WirelessParametersUtil {
	static final String WIRELESS_SNMP = "wireless.snmp";

	static final String WIRELESS_DHCP = "wireless.dhcp";

	static final String WIRELESS_IP_ADDRESS = "wireless.ip_address";

	static final String WIRELESS_SUBNET_MASK = "wireless.subnet_mask";

	static final String WIRELESS_GATEWAY = "wireless.gateway";

	static final String WIRELESS_RADIO = "wireless.radio";

	static final String WIRELESS_SECURITY = "wireless.security";

	static final String WIRELESS_CRYPTO = "wireless.crypto";

	static final String WIRELESS_SSID = "wireless.ssid";

	static final String WIRELESS_BSSID = "wireless.bssid";

	static final String WIRELESS_CHANNEL = "wireless.channel";

	static final String WIRELESS_KEY = "wireless.key";
	
	public static Map<String, String> buildWirelessParametersMap(WirelessNetworkInfo zmotifWNS) {
		// A LinkedHashMap keeps insertion order, so the returned map iterates snmp, dhcp, address,
		// mask, gateway, radio, security, crypto, ssid, bssid, channel, key, skipping any that
		// were omitted.
		Map<String, String> mlWirelessParameters = new LinkedHashMap<String, String>();
	
		Boolean snmpEnabled = zmotifWNS.snmpEnabled;
		if (snmpEnabled != null) {
			mlWirelessParameters.put(WIRELESS_SNMP, snmpEnabled.booleanValue() ? 
					"enabled" : "disabled");
		}
		
		Boolean dhcp = zmotifWNS.dhcpEnabled;
		if (dhcp != null) {
			mlWirelessParameters.put(WIRELESS_DHCP, dhcp.booleanValue() ? 
					"enabled" : "disabled");
		}
		
		String ipAddress = zmotifWNS.address;
		// Null and empty strings are both treated as "not set" and produce no entry; the same rule
		// holds for the mask, gateway, SSID and BSSID below.
		if (ipAddress != null && !ipAddress.isEmpty()) {
			mlWirelessParameters.put(WIRELESS_IP_ADDRESS, ipAddress);
		}
		
		String subnetMask = zmotifWNS.subnetMask;
		if (subnetMask != null && !subnetMask.isEmpty()) { 
			mlWirelessParameters.put(WIRELESS_SUBNET_MASK, subnetMask);
		}
		
		String gateway = zmotifWNS.gateway;
		if (gateway != null && !gateway.isEmpty()) {
			mlWirelessParameters.put(WIRELESS_GATEWAY, gateway);
		}
		
		Boolean radio = zmotifWNS.radioEnabled;
		if (radio != null) {
			mlWirelessParameters.put(WIRELESS_RADIO, radio.booleanValue() ? 
					"enabled" : "disabled");
		}
		
		WirelessSecurityType secType = zmotifWNS.securityType;
		if (secType != null) {
			// The enum's constant name is lower-cased, so a constant named "Abc" is sent as "abc";
			// populateWirelessNetworkInfo upper-cases it back before valueOf.
			mlWirelessParameters.put(WIRELESS_SECURITY, secType.name().toLowerCase());
		}
		
		WirelessCryptoType cryptoType = zmotifWNS.cryptoType;
		if (cryptoType != null) {
			mlWirelessParameters.put(WIRELESS_CRYPTO, cryptoType.name().toLowerCase());
		}
		
		String SSID = zmotifWNS.ssid;
		if (SSID != null && !SSID.isEmpty()) {
			mlWirelessParameters.put(WIRELESS_SSID, SSID);
		}
		
		String BSSID = zmotifWNS.bssid;
		if (BSSID != null && !BSSID.isEmpty()) {
			mlWirelessParameters.put(WIRELESS_BSSID, BSSID);
		}
		
		Byte channel = zmotifWNS.channel;
		if (channel != null) {
			// Byte.toString gives signed decimal text, e.g. a channel of 11 becomes "11".
			mlWirelessParameters.put(WIRELESS_CHANNEL, Byte.toString(channel.byteValue()));
		}
		
		Object key = zmotifWNS.wirelessKey;
		if (key != null) {
			// The key field is typed Object but is cast here, so it must hold a String when
			// non-null or the cast throws ClassCastException.
			mlWirelessParameters.put(WIRELESS_KEY, (String) key);
		}
		
		return mlWirelessParameters;		 
	}

	/**
	 * The map must not hold null values for keys it contains, because each branch calls a method
	 * on the value it gets.
	 */
	public static void populateWirelessNetworkInfo(WirelessNetworkInfo info,
			Map<String, String> parameterSettings) {
		if (parameterSettings.containsKey(WIRELESS_SNMP)) {
            // Any text other than exactly "enabled" yields false, including "Enabled" or "on"; the
            // same holds for DHCP and radio below.
            info.snmpEnabled = parameterSettings.get(WIRELESS_SNMP).equals("enabled");
		}

        if (parameterSettings.containsKey(WIRELESS_DHCP)) {
        	info.dhcpEnabled = parameterSettings.get(WIRELESS_DHCP).equals("enabled");
        }

        if (parameterSettings.containsKey(WIRELESS_IP_ADDRESS)) {
        	info.address = parameterSettings.get(WIRELESS_IP_ADDRESS);
        }

        if (parameterSettings.containsKey(WIRELESS_SUBNET_MASK)) {
        	info.subnetMask = parameterSettings.get(WIRELESS_SUBNET_MASK);
        }

        if (parameterSettings.containsKey(WIRELESS_GATEWAY)) {
        	info.gateway = parameterSettings.get(WIRELESS_GATEWAY);
        }

        if (parameterSettings.containsKey(WIRELESS_BSSID)) {
        	info.bssid = parameterSettings.get(WIRELESS_BSSID);
        }

        if (parameterSettings.containsKey(WIRELESS_CHANNEL)) {
        	// Byte.parseByte throws NumberFormatException for non-numeric text or values outside
        	// -128..127, e.g. "11" parses but "200" fails.
        	info.channel = Byte.parseByte(parameterSettings.get(WIRELESS_CHANNEL));
        }

        if (parameterSettings.containsKey("wireless.country")) {
            info.country = parameterSettings.get("wireless.country");
        }

        if (parameterSettings.containsKey(WIRELESS_CRYPTO)) {
        	// valueOf on the upper-cased text only matches constants whose names are entirely
        	// upper case, and throws IllegalArgumentException for any unknown value; the security
        	// type below behaves the same.
        	info.cryptoType = WirelessCryptoType.valueOf(parameterSettings.get(WIRELESS_CRYPTO).toUpperCase());
        }

        if (parameterSettings.containsKey(WIRELESS_RADIO)) {
        	info.radioEnabled = parameterSettings.get(WIRELESS_RADIO).equals("enabled");
        }

        if (parameterSettings.containsKey(WIRELESS_SECURITY)) {
        	info.securityType = WirelessSecurityType.valueOf(parameterSettings.get(WIRELESS_SECURITY).toUpperCase());
        }

        if (parameterSettings.containsKey(WIRELESS_SSID)) {
        	info.ssid = parameterSettings.get(WIRELESS_SSID);
        }

        if (parameterSettings.containsKey("wireless_physical_address")) {
        	info.macAddress = parameterSettings.get("wireless_physical_address");
        }
        
        // The key value itself is not exposed, only its presence
        if (parameterSettings.containsKey(WIRELESS_KEY)) {
            info.wirelessKey = "";
        }
	}

}
