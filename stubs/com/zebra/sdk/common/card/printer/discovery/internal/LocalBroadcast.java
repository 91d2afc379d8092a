// Stand-in for the card-printer SDK's local broadcast (the limited broadcast address) SNMP discovery (the SDK can't be had here).
package com.zebra.sdk.common.card.printer.discovery.internal;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import java.util.List;

public class LocalBroadcast extends SnmpDiscoveryA {
    public LocalBroadcast(DiscoveryConfiguration config) { super(config); }

    @Override
    protected List<String> targets() {
        return java.util.Collections.singletonList("255.255.255.255");
    }
}
