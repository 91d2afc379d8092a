// Stand-in for the label-printer SDK's settings transfer (the SDK can't be had here): copies the
// settings into the lower layer's printer info.
package com.obvovan.sdk.lmprinter;

import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.sdk.lmprinter.setting.PrintImageSettings;

public final class TransferPrintSettings {
    private TransferPrintSettings() {
    }

    public static void transferSettings(GeneralPrintSettings settings, PrinterInfo info) {
        info.printerModel = PrinterInfo.Model.valueOf(settings.getPrinterModel().name());
        info.numberOfCopies = settings.getNumCopies();
        if (settings.getLabelSizeQL() != null) info.labelNameIndex = settings.getLabelSizeQL().ordinal();
        if (settings.getPrintOrientation() != null) {
            info.orientation = settings.getPrintOrientation() == PrintImageSettings.Orientation.Landscape
                    ? PrinterInfo.Orientation.LANDSCAPE : PrinterInfo.Orientation.PORTRAIT;
        }
        if (settings.getHalftoneThreshold() != null) info.thresholdingValue = settings.getHalftoneThreshold();
        if (settings.getScaleValue() != null) info.scaleValue = settings.getScaleValue();
        if (settings.getAutoCut() != null) info.isAutoCut = settings.getAutoCut();
        if (settings.getCutAtEnd() != null) info.isCutAtEnd = settings.getCutAtEnd();
        if (settings.getWorkPath() != null) info.workPath = settings.getWorkPath();
    }
}
