// Stand-in for the label-printer SDK's printer driver (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

import android.graphics.Bitmap;
import com.obvovan.sdk.lmprinter.setting.PrintSettings;

public class PrinterDriver {
    private final PrinterService service;

    PrinterDriver(PrinterService service) {
        this.service = service;
    }

    public PrintError printImage(Bitmap bitmap, PrintSettings settings) {
        return service.printImage(bitmap, settings);
    }

    public void closeChannel() {
        service.endCommunication();
    }
}
