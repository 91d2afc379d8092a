// Stand-in for the card-printer SDK's directed broadcast (one subnet's broadcast address) SNMP discovery (the SDK can't be had here).
package com.zebra.sdk.common.card.printer.discovery.internal;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import java.util.List;

public class DirectedBroadcast extends SnmpDiscoveryA {
    private final String address;

    public DirectedBroadcast(String address, DiscoveryConfiguration config) { super(config); this.address = address; }

    @Override
    protected List<String> targets() {
        return java.util.Collections.singletonList(address);
    }
}
