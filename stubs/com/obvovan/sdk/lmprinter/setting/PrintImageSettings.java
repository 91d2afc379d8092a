// Stand-in for the label-printer SDK's image-settings interface (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter.setting;

public interface PrintImageSettings {
    ScaleMode getScaleMode();

    void setScaleMode(ScaleMode scaleMode);

    float getScaleValue();

    void setScaleValue(float scaleValue);

    Orientation getPrintOrientation();

    void setPrintOrientation(Orientation printOrientation);

    Halftone getHalftone();

    void setHalftone(Halftone halftone);

    int getHalftoneThreshold();

    void setHalftoneThreshold(int halftoneThreshold);

    HorizontalAlignment getHAlignment();

    void setHAlignment(HorizontalAlignment hAlignment);

    VerticalAlignment getVAlignment();

    void setVAlignment(VerticalAlignment vAlignment);

    CompressMode getCompress();

    void setCompress(CompressMode compress);

    PrintQuality getPrintQuality();

    void setPrintQuality(PrintQuality printQuality);

    enum ScaleMode { FitPageAspect, ScaleValue }

    enum Orientation { Portrait, Landscape }

    enum Halftone { Threshold, ErrorDiffusion }

    enum HorizontalAlignment { Left, Center }

    enum VerticalAlignment { Top }

    enum CompressMode { Mode9 }

    enum PrintQuality { Best }

    enum Resolution { Normal }
}
