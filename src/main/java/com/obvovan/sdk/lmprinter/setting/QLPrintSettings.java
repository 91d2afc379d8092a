/*
 * Holds the image and paper options for one QL series print job as plain mutable fields, read and
 * written through the PrintSettings and PrintImageSettings getters and setters. The constructor
 * stores the printer model and then has setDefaultPrintSettings give every other option except
 * workPath a starting value, so a new object can be used with no further calls. Setters store what
 * they are given without any checks. copyPrintSettings builds a fresh instance for a chosen model
 * and carries every option across to it.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * The QLPrintSettings class is used to specify QL series print settings.
 */
public class QLPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    /**
     * Set only by the constructor and never by a setter, so moving these options to another model
     * means calling copyPrintSettings with that model.
     */
    private PrinterModel printerModel;
    private PrintImageSettings.ScaleMode scaleMode;
    /**
     * Starts at 1.0; setScaleValue keeps any float, including zero or a negative, unchanged.
     */
    private float scaleValue;
    private PrintImageSettings.Orientation printOrientation;
    private PrintImageSettings.Halftone halftone;
    private PrintImageSettings.HorizontalAlignment hAlignment;
    private PrintImageSettings.VerticalAlignment vAlignment;
    private PrintImageSettings.CompressMode compress;
    /**
     * Starts at 128; setHalftoneThreshold stores any int with no range check.
     */
    private int halftoneThreshold;
    /**
     * Starts at 1; setNumCopies accepts zero or negative counts as they are, so any limit is left
     * to the caller.
     */
    private int numCopies;
    private boolean skipStatusCheck;
    private PrintImageSettings.PrintQuality printQuality;

    /**
     * The label size. The default value is RollW62.
     */
    private LabelSize labelSize;
    /**
     * The auto cut setting.
     * <p>The default value is false.</p>
     * @see QLPrintSettings#cutAtEnd
     */
    private boolean autoCut;
    /**
     * Whether the paper is cut at the end.
     * <p>The default value is false.</p>
     * @see QLPrintSettings#autoCut
     */
    private boolean cutAtEnd;
    private PrintImageSettings.Resolution resolution;

    /**
     * The one option setDefaultPrintSettings leaves alone, so it is null until setWorkPath runs;
     * copyPrintSettings hands the same String to the copy.
     */
    private String workPath;

    public QLPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        // Runs after the model is stored and fills every option but workPath; copyPrintSettings
        // relies on this and then overwrites each field.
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
        labelSize = LabelSize.RollW62;
        autoCut = false;
        cutAtEnd = false;
        resolution = PrintImageSettings.Resolution.Normal;
    }

    /**
     * Get a copy of the QLPrintSettings object.
     * @return A copy of the QLPrintSettings object.
     */
    public QLPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // The copy takes the model passed in, not this object's; its constructor applies defaults
        // first and the lines below replace them field by field, so a field added to the class but
        // not listed here keeps its default in every copy.
        QLPrintSettings qlPrintSettings = new QLPrintSettings(printerModel);
        qlPrintSettings.scaleMode = this.scaleMode;
        qlPrintSettings.scaleValue = this.scaleValue;
        qlPrintSettings.printOrientation = this.printOrientation;
        qlPrintSettings.halftone = this.halftone;
        qlPrintSettings.hAlignment = this.hAlignment;
        qlPrintSettings.vAlignment = this.vAlignment;
        qlPrintSettings.compress = this.compress;
        qlPrintSettings.halftoneThreshold = this.halftoneThreshold;
        qlPrintSettings.numCopies = this.numCopies;
        qlPrintSettings.skipStatusCheck = this.skipStatusCheck;
        qlPrintSettings.printQuality = this.printQuality;
        qlPrintSettings.labelSize = this.labelSize;
        qlPrintSettings.autoCut = this.autoCut;
        qlPrintSettings.cutAtEnd = this.cutAtEnd;
        qlPrintSettings.resolution = this.resolution;
        // Copied even though defaults never set it, so a null path stays null in the copy.
        qlPrintSettings.workPath = this.workPath;
        return qlPrintSettings;
    }

    @Override
    public CompressMode getCompress() {
        return compress;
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

    public LabelSize getLabelSize() {
        return labelSize;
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

    public Resolution getResolution() {
        return resolution;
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

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    public void setAutoCut(boolean autoCut) {
        // A plain assignment like every setter here; nothing checks autoCut against cutAtEnd, so
        // both may be true at once.
        this.autoCut = autoCut;
    }

    @Override
    public void setCompress(CompressMode compress) {
        this.compress = compress;
    }

    public void setCutAtEnd(boolean cutAtEnd) {
        this.cutAtEnd = cutAtEnd;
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

    public void setLabelSize(LabelSize labelSize) {
        this.labelSize = labelSize;
    }

    @Override
    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    @Override
    public void setPrintOrientation(Orientation printOrientation) {
        this.printOrientation = printOrientation;
    }

    @Override
    public void setPrintQuality(PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    public void setResolution(Resolution resolution) {
        // Stored as given; Normal is the value set in setDefaultPrintSettings.
        this.resolution = resolution;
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

    /** QL Series supported label sizes. */
    public enum LabelSize {
        // Die-cut
        DieCutW17H54,
        /**
         * Die-cut sizes come first and continuous rolls after, as the inline comments mark;
         * setDefaultPrintSettings picks RollW62, and reordering constants changes their ordinal()
         * values while the names stay the same.
         */
        DieCutW17H87,
        DieCutW23H23,
        DieCutW29H42,
        DieCutW29H90,
        DieCutW38H90,
        DieCutW39H48,
        DieCutW52H29,
        DieCutW62H29,
        DieCutW62H100,
        DieCutW60H86,
        DieCutW54H29,
        DieCutW102H51,
        DieCutW102H152,
        DieCutW103H164,
        // Continuous
        RollW12,
        RollW29,
        RollW38,
        RollW50,
        RollW54,
        RollW62,
        RollW62RB,
        RollW102,
        RollW103,
        DTRollW90,
        DTRollW102,
        DTRollW102H51,
        DTRollW102H152
    }
}
