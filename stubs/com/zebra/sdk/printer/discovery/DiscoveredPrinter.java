// Stand-in for the card-printer SDK's discovered printer (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer.discovery;

import com.zebra.sdk.comm.Connection;
import java.util.HashMap;
import java.util.Map;

public abstract class DiscoveredPrinter {
    public final String address;
    protected Map<String, String> discoSettings = new HashMap<>();

    public DiscoveredPrinter(String address) {
        this.address = address;
    }

    public Map<String, String> getDiscoveryDataMap() {
        return discoSettings;
    }

    public abstract Connection getConnection();
}
