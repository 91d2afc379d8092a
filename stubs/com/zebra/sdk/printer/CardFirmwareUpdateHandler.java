// Stand-in for the card-printer SDK's firmware-update callback (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer;

public interface CardFirmwareUpdateHandler extends CardPrinterReconnectionHandler {
    void progressUpdate(int bytesWritten, int totalBytes);

    void firmwareDownloadComplete();
}
