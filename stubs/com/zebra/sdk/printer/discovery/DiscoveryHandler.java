// Stand-in for the card-printer SDK's discovery callback (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer.discovery;

public interface DiscoveryHandler {
    void foundPrinter(DiscoveredPrinter printer);

    void discoveryFinished();

    void discoveryError(String message);
}
