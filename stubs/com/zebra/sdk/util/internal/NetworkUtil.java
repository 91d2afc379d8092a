// Stand-in for the SDK's network helper (the SDK can't be had here): reads a network printer's IEEE-1284 device id
// over SNMP (the standard Printer Port Monitor MIB value) and splits it into MFG/MODEL/CMD/SERIAL_NUMBER.
package com.zebra.sdk.util.internal;

import com.zebra.sdk.common.card.comm.internal.SnmpUtil;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NetworkUtil {
    public static final String DEVICE_ID_OID = "1.3.6.1.4.1.2699.1.2.1.2.1.1.3.1";

    /** address is a host, or a connection name "host:port". */
    public static Map<String, String> getIEEE1284DeviceId(String address) throws IOException {
        address = host(address);
        Map<String, String> attributes = new HashMap<>();
        String deviceId;
        try {
            deviceId = new SnmpUtil(null, 1, 1500).get(address, DEVICE_ID_OID);
        } catch (RuntimeException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            SnmpUtil.addDeviceIdArtributesToMap(attributes, deviceId);
        }
        return attributes;
    }

    public static String host(String connectionName) {
        int colon = connectionName.lastIndexOf(':');
        return colon > 0 && connectionName.indexOf(':') == colon ? connectionName.substring(0, colon) : connectionName;
    }
}
