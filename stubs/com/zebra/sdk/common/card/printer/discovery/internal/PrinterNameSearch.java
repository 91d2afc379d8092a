// Stand-in for the card-printer SDK's search by printer name (the SDK can't be had here): a local SNMP broadcast
// that reports only the printers whose address, model or serial number is one of the names.
package com.zebra.sdk.common.card.printer.discovery.internal;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PrinterNameSearch extends SnmpDiscoveryA {
    private final List<String> printerNames;

    public PrinterNameSearch(DiscoveryHandler handler, List<String> printerNames, DiscoveryConfiguration config) {
        super(config);
        this.printerNames = printerNames;
    }

    @Override
    protected List<String> targets() {
        return Collections.singletonList("255.255.255.255");
    }

    @Override
    protected boolean accept(Map<String, String> data) {
        for (String name : printerNames) {
            if (name.equalsIgnoreCase(data.get("ADDRESS")) || name.equalsIgnoreCase(data.get("MODEL")) || name.equalsIgnoreCase(data.get("SERIAL_NUMBER"))) return true;
        }
        return false;
    }
}
