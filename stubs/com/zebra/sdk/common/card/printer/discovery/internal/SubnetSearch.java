// Stand-in for the card-printer SDK's subnet SNMP discovery (the SDK can't be had here): asks every host of a subnet
// given as "a.b.c", "a.b.c.*" or "a.b.c.first-last".
package com.zebra.sdk.common.card.printer.discovery.internal;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import java.util.ArrayList;
import java.util.List;

public class SubnetSearch extends SnmpDiscoveryA {
    private final String subnet;

    public SubnetSearch(String subnet, DiscoveryConfiguration config) {
        super(config);
        this.subnet = subnet;
    }

    @Override
    protected List<String> targets() throws DiscoveryException {
        String[] parts = subnet == null ? new String[0] : subnet.trim().split("\\.");
        if (parts.length < 3 || parts.length > 4) throw new DiscoveryException("Invalid subnet [" + subnet + "]");
        String prefix = parts[0] + "." + parts[1] + "." + parts[2] + ".";
        int first = 1;
        int last = 254;
        try {
            if (parts.length == 4 && !parts[3].equals("*")) {
                String[] range = parts[3].split("-");
                first = Integer.parseInt(range[0]);
                last = range.length > 1 ? Integer.parseInt(range[1]) : first;
            }
        } catch (NumberFormatException e) {
            throw new DiscoveryException("Invalid subnet [" + subnet + "]");
        }
        List<String> targets = new ArrayList<>();
        for (int i = first; i <= last; i++) targets.add(prefix + i);
        return targets;
    }
}
