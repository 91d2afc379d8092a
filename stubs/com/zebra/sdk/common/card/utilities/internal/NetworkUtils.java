// Stand-in for the card-printer SDK's network helpers (the SDK can't be had here): discovery data of a network card
// printer (its SNMP device id, address and port), IPv4 address checks and waiting for a printer to drop off the network.
package com.zebra.sdk.common.card.utilities.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.util.internal.NetworkUtil;
import com.zebra.sdk.util.internal.Sleeper;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {
    private static final int CARD_PRINTER_PORT = TcpConnection.DEFAULT_ZPL_TCP_PORT;

    /** Discovery data when the printer at address answers as a ZMotif printer, else an empty map. */
    public static Map<String, String> getZmotifDiscoveryData(String address) {
        Map<String, String> data = getDiscoveryData(address);
        return "zmotif".equalsIgnoreCase(data.get("CMD")) ? data : new HashMap<String, String>();
    }

    /** Discovery data when the printer at address answers as a ZXP printer, else an empty map. */
    public static Map<String, String> getZxpDiscoveryData(String address) {
        Map<String, String> data = getDiscoveryData(address);
        return data.containsKey("CMD") && !"zmotif".equalsIgnoreCase(data.get("CMD")) ? data : new HashMap<String, String>();
    }

    /** address is a host, or a connection name "host:port". */
    public static Map<String, String> getDiscoveryData(String address) {
        Map<String, String> data = new HashMap<>();
        String port = address.equals(NetworkUtil.host(address)) ? String.valueOf(CARD_PRINTER_PORT) : address.substring(address.lastIndexOf(':') + 1);
        address = NetworkUtil.host(address);
        try {
            data.putAll(NetworkUtil.getIEEE1284DeviceId(address));
        } catch (IOException e) {
            return data;
        }
        if (!data.isEmpty()) {
            data.put("ADDRESS", address);
            data.put("PORT_NUMBER", port);
        }
        return data;
    }

    public static boolean validateIPAddress(String address) {
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3 || !part.chars().allMatch(Character::isDigit) || Integer.parseInt(part) > 255) return false;
        }
        return true;
    }

    /** Returns once the printer no longer accepts connections on its port, or at limitMillis (a clock time). */
    public static void waitForPrinterToGoOffline(Connection connection, long limitMillis) {
        String name = connection.getSimpleConnectionName();
        String address = NetworkUtil.host(name);
        int port = address.equals(name) ? CARD_PRINTER_PORT : Integer.parseInt(name.substring(name.lastIndexOf(':') + 1));
        while (System.currentTimeMillis() < limitMillis) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), 1000);
            } catch (IOException e) {
                return;
            }
            Sleeper.sleep(1000);
        }
    }
}
