// Stand-in for the label-printer SDK's network discovery (the SDK can't be had here): no broadcast is sent; it reports
// the printers listed in the system property "printer.zebra.netprinters" ("host:port;..."), on a thread of its own.
package com.zebra.sdk.printer.discovery;

public class NetworkDiscoverer {
    public static void findPrinters(DiscoveryHandler handler) {
        new Thread(() -> {
            for (String entry : System.getProperty("printer.zebra.netprinters", "").split(";")) {
                String[] parts = entry.trim().split(":");
                if (parts.length == 2) handler.foundPrinter(new DiscoveredPrinterNetwork(parts[0], Integer.parseInt(parts[1])));
            }
            handler.discoveryFinished();
        }, "network-discovery").start();
    }
}
