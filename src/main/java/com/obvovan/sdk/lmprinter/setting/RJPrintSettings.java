/*
 * Holds the image, paper and density options for one RJ series print job as plain mutable fields
 * behind the PrintSettings and PrintImageSettings accessors. The constructor stores the printer
 * model, then setDefaultPrintSettings gives every other option except workPath a starting value,
 * including a freshly built roll paper size. Setters store their argument without checks.
 * copyPrintSettings makes a new instance for a given model and copies each option, sharing the
 * paper size object rather than building a new one.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * The RJPrintSettings class is used to specify RJ series print settings.
 */
public class RJPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    /**
     * Set only in the constructor; no setter exists, so a different model needs copyPrintSettings.
     */
    private PrinterModel printerModel;
    private PrintImageSettings.ScaleMode scaleMode;
    private float scaleValue;
    private PrintImageSettings.Orientation printOrientation;
    private PrintImageSettings.Halftone halftone;
    private PrintImageSettings.HorizontalAlignment hAlignment;
    private PrintImageSettings.VerticalAlignment vAlignment;
    private PrintImageSettings.CompressMode compress;
    private int halftoneThreshold;
    /**
     * Starts at 1; setNumCopies keeps zero or negative values as given.
     */
    private int numCopies;
    private boolean skipStatusCheck;
    private PrintImageSettings.PrintQuality printQuality;

    /**
     * The paper type and size.
     * <p>Defaults to a 2 inch wide roll without margins.</p>
     */
    private CustomPaperSize customPaperSize;
    /**
     * The print density.
     * <p>Defaults to UsePrinterSetting.</p>
     */
    private Density density;
    /**
     * Whether the label is rotated by 180 degrees.
     */
    private boolean rotate180degrees;
    private boolean peelLabel;

    /**
     * Not given a default, so it is null until setWorkPath runs; copyPrintSettings passes the same
     * String on.
     */
    private String workPath;

    public RJPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        // Fills every option but workPath; copyPrintSettings depends on this running before it
        // overwrites each field.
        setDefaultPrintSettings();
    }

    private void setDefaultPrintSettings() {
        scaleMode = PrintImageSettings.ScaleMode.FitPageAspect;
        scaleValue = 1.0f;
        printOrientation = PrintImageSettings.Orientation.Portrait;
        halftone = PrintImageSettings.Halftone.Threshold;
        hAlignment = PrintImageSettings.HorizontalAlignment.Left;
        vAlignment = PrintImageSettings.VerticalAlignment.Top;
        compress = PrintImageSettings.CompressMode.Mode9;
        halftoneThreshold = 128;
        numCopies = 1;
        skipStatusCheck = false;
        printQuality = PrintImageSettings.PrintQuality.Best;
        // Each new instance, copies included, builds its own CustomPaperSize here before
        // copyPrintSettings replaces it with the source's object.
        customPaperSize = CustomPaperSize.newRollPaperSize(2.0f, new CustomPaperSize.Margins(0.0f, 0.0f, 0.0f, 0.0f), CustomPaperSize.Unit.Inch);
        density = Density.UsePrinterSetting;
        rotate180degrees = false;
        peelLabel = false;
    }

    /**
     * Get a copy of the RJPrintSettings object.
     * @return A new copy of the RJPrintSettings object.
     */
    public RJPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // The copy uses the model passed in, not this object's; defaults from its constructor are
        // overwritten line by line below, so a field missing from this list keeps its default in
        // the copy.
        RJPrintSettings rjPrintSettings = new RJPrintSettings(printerModel);
        rjPrintSettings.scaleMode = this.scaleMode;
        rjPrintSettings.scaleValue = this.scaleValue;
        rjPrintSettings.printOrientation = this.printOrientation;
        rjPrintSettings.halftone = this.halftone;
        rjPrintSettings.hAlignment = this.hAlignment;
        rjPrintSettings.vAlignment = this.vAlignment;
        rjPrintSettings.compress = this.compress;
        rjPrintSettings.halftoneThreshold = this.halftoneThreshold;
        rjPrintSettings.numCopies = this.numCopies;
        rjPrintSettings.skipStatusCheck = this.skipStatusCheck;
        rjPrintSettings.printQuality = this.printQuality;
        // Assigns the reference, so this object and the copy hold the same CustomPaperSize
        // instance.
        rjPrintSettings.customPaperSize = this.customPaperSize;
        rjPrintSettings.density = this.density;
        rjPrintSettings.rotate180degrees = this.rotate180degrees;
        rjPrintSettings.peelLabel = this.peelLabel;
        rjPrintSettings.workPath = this.workPath;
        return rjPrintSettings;
    }

    @Override
    public CompressMode getCompress() {
        return compress;
    }

    public CustomPaperSize getCustomPaperSize() {
        return customPaperSize;
    }

    public Density getDensity() {
        return density;
    }

    @Override
    public HorizontalAlignment getHAlignment() {
        return hAlignment;
    }

    @Override
    public Halftone getHalftone() {
        return halftone;
    }

    @Override
    public int getHalftoneThreshold() {
        return halftoneThreshold;
    }

    @Override
    public int getNumCopies() {
        return numCopies;
    }

    @Override
    public Orientation getPrintOrientation() {
        return printOrientation;
    }

    @Override
    public PrintQuality getPrintQuality() {
        return printQuality;
    }

    @Override
    public PrinterModel getPrinterModel() {
        return printerModel;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public float getScaleValue() {
        return scaleValue;
    }

    @Override
    public VerticalAlignment getVAlignment() {
        return vAlignment;
    }

    public String getWorkPath() {
        return workPath;
    }

    public boolean isPeelLabel() {
        return peelLabel;
    }

    public boolean isRotate180degrees() {
        return rotate180degrees;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    @Override
    public void setCompress(CompressMode compress) {
        this.compress = compress;
    }

    public void setCustomPaperSize(CustomPaperSize customPaperSize) {
        // Stores the reference as given; null is not rejected here, and the caller keeps access to
        // the same object.
        this.customPaperSize = customPaperSize;
    }

    public void setDensity(Density density) {
        this.density = density;
    }

    @Override
    public void setHAlignment(HorizontalAlignment hAlignment) {
        this.hAlignment = hAlignment;
    }

    @Override
    public void setHalftone(Halftone halftone) {
        this.halftone = halftone;
    }

    @Override
    public void setHalftoneThreshold(int halftoneThreshold) {
        this.halftoneThreshold = halftoneThreshold;
    }

    @Override
    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    public void setPeelLabel(boolean peelLabel) {
        this.peelLabel = peelLabel;
    }

    @Override
    public void setPrintOrientation(Orientation printOrientation) {
        this.printOrientation = printOrientation;
    }

    @Override
    public void setPrintQuality(PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    public void setRotate180degrees(boolean rotate180degrees) {
        // A plain flag with default false; nothing here relates it to printOrientation.
        this.rotate180degrees = rotate180degrees;
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }

    @Override
    public void setVAlignment(VerticalAlignment vAlignment) {
        this.vAlignment = vAlignment;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    /** RJ Series supported print densities. */
    public enum Density {
        /**
         * Named from WeakLevel5 through Neutral to StrongLevel5, with UsePrinterSetting, the
         * default, placed last; reordering the constants changes their ordinal() values.
         */
        WeakLevel5,
        WeakLevel4,
        WeakLevel3,
        WeakLevel2,
        WeakLevel1,
        Neutral,
        StrongLevel1,
        StrongLevel2,
        StrongLevel3,
        StrongLevel4,
        StrongLevel5,
        UsePrinterSetting
    }
}
