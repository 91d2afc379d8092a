// Stand-in for the card-printer SDK's SNMP discovery base (the SDK can't be had here): asks each target address for
// its device id over SNMP (SnmpUtil) and reports every card printer that answers to the handler; the subclasses
// give the targets. cancelDiscovery stops a running search after the current address.
package com.zebra.sdk.common.card.printer.discovery.internal;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import com.zebra.sdk.common.card.enumerations.PrinterType;
import com.zebra.sdk.common.card.printer.discovery.DiscoveredCardPrinterNetwork;
import com.zebra.sdk.common.card.utilities.internal.NetworkUtils;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import java.util.List;
import java.util.Map;

public abstract class SnmpDiscoveryA {
    public static volatile boolean cancelDiscovery = false;

    protected final DiscoveryConfiguration config;

    protected SnmpDiscoveryA(DiscoveryConfiguration config) {
        this.config = config;
    }

    /** The addresses to ask. */
    protected abstract List<String> targets() throws DiscoveryException;

    /** Whether a printer that answered is reported. */
    protected boolean accept(Map<String, String> discoveryData) {
        return true;
    }

    public void doBroadcast(DiscoveryHandler handler) throws DiscoveryException {
        for (String address : targets()) {
            if (cancelDiscovery) break;
            Map<String, String> data;
            try {
                data = NetworkUtils.getDiscoveryData(address);
            } catch (RuntimeException e) {
                handler.discoveryError(e.getLocalizedMessage());
                return;
            }
            if (!data.isEmpty() && wanted(data) && accept(data)) {
                handler.foundPrinter(new DiscoveredCardPrinterNetwork(data));
            }
        }
        handler.discoveryFinished();
    }

    private boolean wanted(Map<String, String> data) {
        if (config == null || config.printerTypes == null) return true;
        boolean zmotif = "zmotif".equalsIgnoreCase(data.get("CMD"));
        return config.printerTypes.contains(zmotif ? PrinterType.ZMOTIF : PrinterType.ZXP);
    }
}
