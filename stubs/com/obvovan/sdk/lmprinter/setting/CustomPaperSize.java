// Stand-in for the label-printer SDK's custom paper size (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter.setting;

import java.io.Serializable;

public final class CustomPaperSize implements Serializable {
    private final float tapeWidth;
    private final Margins margins;
    private final Unit unit;

    private CustomPaperSize(float tapeWidth, Margins margins, Unit unit) {
        this.tapeWidth = tapeWidth;
        this.margins = margins;
        this.unit = unit;
    }

    public static CustomPaperSize newRollPaperSize(float tapeWidth, Margins margins, Unit unit) {
        return new CustomPaperSize(tapeWidth, margins, unit);
    }

    public float getTapeWidth() {
        return tapeWidth;
    }

    public Margins getMargins() {
        return margins;
    }

    public Unit getUnit() {
        return unit;
    }

    public static final class Margins implements Serializable {
        public final float top, left, bottom, right;

        public Margins(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }
    }

    public enum Unit { Inch, Mm }
}
