// Stand-in for the label-printer SDK's common view of the series print settings (the SDK can't be had here): a value is null where the
// settings' series has no such setting (no PT series class exists here).
package com.obvovan.sdk.lmprinter;

import com.obvovan.sdk.lmprinter.setting.PrintImageSettings;
import com.obvovan.sdk.lmprinter.setting.PrintSettings;
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings;
import com.obvovan.sdk.lmprinter.setting.RJPrintSettings;
import com.obvovan.sdk.lmprinter.setting.TDPrintSettings;

/**
 * Reads each setting through a type check on the wrapped PrintSettings. Image values need a
 * PrintImageSettings, and the cut and work-path values need QL, TD or RJ series settings. Null
 * comes back wherever the series lacks the setting.
 */
public class GeneralPrintSettings {
    private final PrintSettings settings;
    private final PrintImageSettings image;

    public GeneralPrintSettings(PrintSettings settings) {
        this.settings = settings;
        this.image = settings instanceof PrintImageSettings ? (PrintImageSettings) settings : null;
    }

    public PrinterModel getPrinterModel() {
        return settings.getPrinterModel();
    }

    public Integer getNumCopies() {
        return settings.getNumCopies();
    }

    public PrintImageSettings.Halftone getHalftone() {
        return image == null ? null : image.getHalftone();
    }

    public Integer getHalftoneThreshold() {
        return image == null ? null : image.getHalftoneThreshold();
    }

    public PrintImageSettings.ScaleMode getScaleMode() {
        return image == null ? null : image.getScaleMode();
    }

    public Float getScaleValue() {
        return image == null ? null : image.getScaleValue();
    }

    public PrintImageSettings.Orientation getPrintOrientation() {
        return image == null ? null : image.getPrintOrientation();
    }

    public PrintImageSettings.PrintQuality getPrintQuality() {
        return image == null ? null : image.getPrintQuality();
    }

    public QLPrintSettings.LabelSize getLabelSizeQL() {
        return settings instanceof QLPrintSettings ? ((QLPrintSettings) settings).getLabelSize() : null;
    }

    public PrintImageSettings.Resolution getResolutionQL() {
        return settings instanceof QLPrintSettings ? ((QLPrintSettings) settings).getResolution() : null;
    }

    public Boolean getAutoCut() {
        return settings instanceof QLPrintSettings ? (Boolean) ((QLPrintSettings) settings).isAutoCut()
                : settings instanceof TDPrintSettings ? (Boolean) ((TDPrintSettings) settings).isAutoCut() : null;
    }

    public Boolean getCutAtEnd() {
        return settings instanceof QLPrintSettings ? (Boolean) ((QLPrintSettings) settings).isCutAtEnd()
                : settings instanceof TDPrintSettings ? (Boolean) ((TDPrintSettings) settings).isCutAtEnd() : null;
    }

    public String getWorkPath() {
        return settings instanceof QLPrintSettings ? ((QLPrintSettings) settings).getWorkPath()
                : settings instanceof TDPrintSettings ? ((TDPrintSettings) settings).getWorkPath()
                : settings instanceof RJPrintSettings ? ((RJPrintSettings) settings).getWorkPath() : null;
    }

    /**
     * All six PT getters below always return null, whatever settings are wrapped.
     */
    public Object getLabelSizePT() {
        return null;
    }

    public PrintImageSettings.Resolution getResolutionPT() {
        return null;
    }

    public Boolean getChainPrintPT() {
        return null;
    }

    public Boolean getAutoCutPT() {
        return null;
    }

    public Boolean getSpecialTapePrintPT() {
        return null;
    }

    public Boolean getHalfCutPT() {
        return null;
    }
}
