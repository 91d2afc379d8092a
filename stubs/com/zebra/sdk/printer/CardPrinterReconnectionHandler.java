// Stand-in for the card-printer SDK's reconnection callback (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.printer;

import com.zebra.sdk.common.card.printer.ZebraCardPrinter;

public interface CardPrinterReconnectionHandler extends PrinterReconnectionHandler {
    void printerOnline(ZebraCardPrinter printer, String firmwareVersion);

    void progressUpdate(String status, int secondsElapsed);
}
