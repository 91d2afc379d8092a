/*
 * Converts between NetworkInfo and flat maps of ethernet setting names to strings.
 * buildNetworkParametersMap writes only the fields that are set, and populateNetworkInfo copies
 * back whichever keys a map holds. Booleans are stored as "enabled" or "disabled". The builder
 * never writes physical_address, but the reader copies it into macAddress.
 */
package com.zebra.sdk.zmotif.settings.internal;

import com.zebra.sdk.common.card.containers.NetworkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkParametersUtil {
    public static Map<String, String> buildNetworkParametersMap(NetworkInfo networkInfo) {
        // Insertion order is kept: snmp, dhcp, ip_address, subnet_mask, gateway, dns_name, each
        // only if present.
        Map<String,String> settings =  new LinkedHashMap<>();
        if(networkInfo.snmpEnabled != null) {
            settings.put("ethernet.snmp", networkInfo.snmpEnabled ? "enabled" : "disabled");
        }
        if(networkInfo.dhcpEnabled != null) {
            settings.put("ethernet.dhcp", networkInfo.dhcpEnabled ? "enabled" : "disabled");
        }
        // Null and empty strings are both skipped, so a blank address adds no entry rather than an
        // empty value.
        if(networkInfo.address != null && !networkInfo.address.isEmpty()) {
            settings.put("ethernet.ip_address", networkInfo.address);
        }
        if(networkInfo.subnetMask != null && !networkInfo.subnetMask.isEmpty()) {
            settings.put("ethernet.subnet_mask", networkInfo.subnetMask);
        }
        if(networkInfo.gateway != null && !networkInfo.gateway.isEmpty()) {
            settings.put("ethernet.gateway", networkInfo.gateway);
        }
        if(networkInfo.dnsName != null && !networkInfo.dnsName.isEmpty()) {
            settings.put("ethernet.dns_name", networkInfo.dnsName);
        }
        return settings;
    }

    /**
     * Populates the networkInfo object with the passed in map of parameters.
     *
     * @param info {@link NetworkInfo} object to populate
     * @param map the map of parameters to populate the network info with.
     */
    public static void populateNetworkInfo(NetworkInfo info, Map<String, String> map) {
        // A missing key leaves the field's existing value in info untouched, so a partial map
        // updates only what it names.
        if (map.containsKey("ethernet.snmp")) {
            // Any value other than exactly "enabled", such as "Enabled" or "disabled", reads as
            // false.
            info.snmpEnabled = map.get("ethernet.snmp").equals("enabled");
        }
        if (map.containsKey("ethernet.dhcp")) {
            info.dhcpEnabled = map.get("ethernet.dhcp").equals("enabled");
        }
        if (map.containsKey("ethernet.ip_address")) {
            info.address = map.get("ethernet.ip_address");
        }
        if (map.containsKey("ethernet.subnet_mask")) {
            info.subnetMask = map.get("ethernet.subnet_mask");
        }
        if (map.containsKey("ethernet.gateway")) {
            info.gateway = map.get("ethernet.gateway");
        }
        if (map.containsKey("physical_address")) {
            info.macAddress = map.get("physical_address");
        }
        if (map.containsKey("ethernet.dns_name")) {
            info.dnsName = map.get("ethernet.dns_name");
        }
    }

}
