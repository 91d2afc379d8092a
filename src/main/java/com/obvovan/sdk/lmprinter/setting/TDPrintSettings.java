/*
 * Holds the image, paper, density, peel and cut options for one TD series print job as plain
 * mutable fields behind the PrintSettings and PrintImageSettings accessors. The constructor stores
 * the printer model and setDefaultPrintSettings assigns most options. autoCut and cutAtEnd are not
 * assigned there and start false as boolean fields do, and workPath starts null. Setters store
 * their argument unchecked. copyPrintSettings builds a new instance for a given model and copies
 * each option across, sharing the paper size object.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * The TDPrintSettings class is used to specify TD series print settings.
 */
public class TDPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    /**
     * Set only in the constructor; no setter exists, so a different model needs copyPrintSettings.
     */
    private PrinterModel printerModel;
    private ScaleMode scaleMode;
    private float scaleValue;
    private Orientation printOrientation;
    private Halftone halftone;
    private HorizontalAlignment hAlignment;
    private VerticalAlignment vAlignment;
    private CompressMode compress;
    private int halftoneThreshold;
    private int numCopies;
    private boolean skipStatusCheck;
    private PrintQuality printQuality;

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
    private boolean peelLabel;
    /**
     * Left out of setDefaultPrintSettings, so this field and cutAtEnd start false from the Java
     * field default rather than from an explicit assignment.
     */
    private boolean autoCut;
    private boolean cutAtEnd;

    /**
     * Never defaulted, so null until setWorkPath runs; copies get the same String.
     */
    private String workPath;

    public TDPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        // Assigns every option except autoCut, cutAtEnd and workPath; copyPrintSettings relies on
        // this before overwriting the fields.
        setDefaultPrintSettings();
    }

    private void setDefaultPrintSettings() {
        scaleMode = ScaleMode.FitPageAspect;
        scaleValue = 1.0f;
        printOrientation = Orientation.Portrait;
        halftone = Halftone.Threshold;
        hAlignment = HorizontalAlignment.Left;
        vAlignment = VerticalAlignment.Top;
        compress = CompressMode.Mode9;
        halftoneThreshold = 128;
        numCopies = 1;
        skipStatusCheck = false;
        printQuality = PrintQuality.Best;
        // Each new instance builds its own CustomPaperSize here, though copyPrintSettings then
        // replaces it with the source's object.
        customPaperSize = CustomPaperSize.newRollPaperSize(2.0f, new CustomPaperSize.Margins(0.0f, 0.0f, 0.0f, 0.0f), CustomPaperSize.Unit.Inch);
        density = Density.UsePrinterSetting;
        peelLabel = false;
    }

    /**
     * Get a copy of the TDPrintSettings object.
     * @return The new copy of the TDPrintSettings object.
     */
    public TDPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // The copy uses the model passed in, not this object's; its defaults are overwritten field
        // by field below, so a field missing from this list keeps its default in the copy.
        TDPrintSettings tdPrintSettings = new TDPrintSettings(printerModel);
        tdPrintSettings.scaleMode = this.scaleMode;
        tdPrintSettings.scaleValue = this.scaleValue;
        tdPrintSettings.printOrientation = this.printOrientation;
        tdPrintSettings.halftone = this.halftone;
        tdPrintSettings.hAlignment = this.hAlignment;
        tdPrintSettings.vAlignment = this.vAlignment;
        tdPrintSettings.compress = this.compress;
        tdPrintSettings.halftoneThreshold = this.halftoneThreshold;
        tdPrintSettings.numCopies = this.numCopies;
        tdPrintSettings.skipStatusCheck = this.skipStatusCheck;
        tdPrintSettings.printQuality = this.printQuality;
        // Assigns the reference, so both objects hold the same CustomPaperSize instance.
        tdPrintSettings.customPaperSize = this.customPaperSize;
        tdPrintSettings.density = this.density;
        tdPrintSettings.peelLabel = this.peelLabel;
        tdPrintSettings.workPath = this.workPath;
        // The two cut flags are copied last; order among these assignments does not matter because
        // each writes a separate field.
        tdPrintSettings.autoCut = this.autoCut;
        tdPrintSettings.cutAtEnd = this.cutAtEnd;
        return tdPrintSettings;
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

    public boolean isAutoCut() {
        return autoCut;
    }

    public boolean isCutAtEnd() {
        return cutAtEnd;
    }

    public boolean isPeelLabel() {
        return peelLabel;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    public void setAutoCut(boolean autoCut) {
        this.autoCut = autoCut;
    }

    @Override
    public void setCompress(CompressMode compress) {
        this.compress = compress;
    }

    public void setCustomPaperSize(CustomPaperSize customPaperSize) {
        this.customPaperSize = customPaperSize;
    }

    public void setCutAtEnd(boolean cutAtEnd) {
        this.cutAtEnd = cutAtEnd;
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

    /** TD Series supported print densities. */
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
