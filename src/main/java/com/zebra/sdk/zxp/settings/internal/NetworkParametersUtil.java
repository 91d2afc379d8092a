package com.zebra.sdk.zxp.settings.internal;

import com.zebra.sdk.common.card.containers.NetworkInfo;
import com.zebra.sdk.settings.Setting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Utility class containing helper methods for transforming network parameters
 * between settings maps and {@link NetworkInfo} objects.
 */
public class NetworkParametersUtil
{
	/**
	 * Constructs a map of network configuration settings from the supplied
	 * {@link NetworkInfo} object. Only non-null, non-empty properties are included.
	 *
	 * @param networkInfo A populated {@link NetworkInfo} instance.
	 * @return A map of setting name/value pairs suitable for sending to the printer.
	 */
	public static Map<String, String> buildNetworkParametersMap(NetworkInfo networkInfo)
	{
		// Insertion order is kept, so the settings are sent as DHCP, address, subnet mask, then
		// gateway.
		Map<String, String> networkSettings = new LinkedHashMap<String, String>();
		
		// A null field means that setting is left out; for the string fields an empty value is
		// left out the same way.
		if(networkInfo.dhcpEnabled != null)
		{
			networkSettings.put("ethernet.dhcp", networkInfo.dhcpEnabled ? "enabled" : "disabled");
		}
		
		if(networkInfo.address != null && !networkInfo.address.isEmpty())
		{
			networkSettings.put("ethernet.ip_address", networkInfo.address);
		}
		
		if(networkInfo.subnetMask != null && !networkInfo.subnetMask.isEmpty())
		{
			networkSettings.put("ethernet.subnet_mask", networkInfo.subnetMask);
		}
		
		if(networkInfo.gateway != null && !networkInfo.gateway.isEmpty())
		{
			networkSettings.put("ethernet.gateway", networkInfo.gateway);
		}
		
		return networkSettings;
	}
	
	
	/**
	 * Populates the supplied {@link NetworkInfo} object from a map of
	 * {@link Setting} objects.
	 *
	 * @param retVal The {@link NetworkInfo} object to populate.
	 * @param settings Map of setting name to {@link Setting} objects.
	 */
	public static void populateNetworkInfo(NetworkInfo retVal, Map<String, Setting> settings)
	{
		// A key absent from the map leaves the matching field as it was.
		if(settings.containsKey("ethernet.dhcp"))
		{
			// Only the exact value "enabled" maps to true; any other value, including a different
			// case, reads as disabled.
			retVal.dhcpEnabled = settings.get("ethernet.dhcp").getValue().equals("enabled");
		}
		if(settings.containsKey("ethernet.ip_address"))
		{
			retVal.address = settings.get("ethernet.ip_address").getValue();
		}
		if(settings.containsKey("ethernet.subnet_mask"))
		{
			retVal.subnetMask = settings.get("ethernet.subnet_mask").getValue();
		}
		if(settings.containsKey("ethernet.gateway"))
		{
			retVal.gateway = settings.get("ethernet.gateway").getValue();
		}
		// The MAC address is only read; buildNetworkParametersMap never sends it.
		if(settings.containsKey("physical_address"))
		{
			retVal.macAddress = settings.get("physical_address").getValue();
		}
	}
}
