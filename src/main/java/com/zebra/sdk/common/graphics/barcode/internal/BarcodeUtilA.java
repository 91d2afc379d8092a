/*
 * Renders a barcode onto the card canvas as a bitmap, with optional human-readable text above or
 * below it. Subclasses pick the format, writer and encoding hints in their constructors.
 * drawBarcode encodes the data with the writer and fills an ARGB pixel array. It then adds the
 * formatted text if a placement is set, rotates the bitmap and draws it at the given position. The
 * setters only store font, size, placement, margin and character set, which the next draw reads;
 * setGraphics must run before drawing because it supplies the target canvas.
 */
package com.zebra.sdk.common.graphics.barcode.internal;

import util.SettingLookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraCardGraphics;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;
import com.zebra.sdk.common.card.graphics.barcode.BarcodeUtil;
import com.zebra.sdk.common.card.graphics.barcode.enumerations.HumanReadablePlacement;
import com.zebra.sdk.common.card.graphics.barcode.enumerations.Rotation;
import com.zebra.sdk.common.card.graphics.utilities.internal.ImageUtils;

import java.util.EnumMap;
import java.util.Map;

import lombok.SneakyThrows;

public abstract class BarcodeUtilA implements BarcodeUtil {

    /**
     * Source of the paint flags and, after the cast in getPaint, of the Android context used to
     * scale the font.
     */
    private ZebraGraphics         zebraGraphics;

    /**
     * Target canvas taken from the card graphics; it stays null until setGraphics runs, and
     * drawBarcode draws onto it.
     */
    private Canvas                graphics            = null;
    private Typeface              typeface            = Typeface.DEFAULT;
    private float                 textSize            = 8.0F;
    private HumanReadablePlacement placement          = HumanReadablePlacement.NONE;
    /**
     * Only read for CODE_39, where it wraps the displayed text in asterisks.
     */
    private boolean               displayStopStartChars      = false;

    protected BarcodeFormat       barcodeFormat;
    protected Writer              barcodeWriter;
    /**
     * Passed to the writer on every encode; subclasses fill the MARGIN entry, which getMargin
     * expects to find.
     */
    protected Map<EncodeHintType, Object> encodingHints = new EnumMap<EncodeHintType, Object>(
            EncodeHintType.class);

    /**
     * Adds a checksum to the barcode data if it is an EAN_8 or EAN_13 barcode
     *
     * @param data Barcode data
     * @return Barcode data with checksum added
     */
    private String addEanChecksum(String data) {
        // Weights digits from the right: the last digit and every second one before it get weight
        // 3, the others weight 1. For EAN-8 data 1234567 the odd sum is 7+5+3+1=16 and the even
        // sum is 6+4+2=12, so (1000-(48+12))%10 gives check digit 0.
        int size=data.length();
        int oddtotal=0;
        int eventotal=0;

        for (int i=size-1;i>=0;i-=2)
            oddtotal+=data.charAt(i)- '0';
        for (int i=size-2;i>=0;i-=2)
            eventotal+=data.charAt(i)-'0';

        // Subtracting from 1000 keeps the value non-negative before the modulo; with 12 digits the
        // weighted sum is at most 216.
        int checksum = (1000-((oddtotal*3)+eventotal))%10;
        return SettingLookup.newBuilder(data).append(Integer.toString(checksum)).toString();
    }

    @Override
    @SneakyThrows
    public void drawBarcode(String data, int x, int y, int width, int height, Rotation rotation) {
        Bitmap barcodeBitmap = null;
        int messageBitmapHeight;
        Paint paint = null;
        float message_y;

        try {
            // The writer may size the matrix differently from the request, so the matrix's own
            // dimensions replace width and height for all pixel work below.
            BitMatrix matrix = barcodeWriter.encode(data, barcodeFormat, width, height,
                    encodingHints);
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] theBitMapBits = new int[width * height];

            for (int y2 = 0; y2 < height; y2++) {
                int offset = y2 * width;
                for (int x2 = 0; x2 < width; x2++) {
                    // Set modules become opaque black and the rest opaque white, in row-major
                    // order matching setPixels with a stride of width.
                    theBitMapBits[offset + x2] = matrix.get(x2, y2) ? 0xFF000000
                            : 0xFFFFFFFF;
                }
            }

            if (placement != HumanReadablePlacement.NONE) {
                data = formatData(data);
                paint = getPaint(data);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();

                // Space reserved for one line of text; for TOP the bars are shifted down by this
                // amount to leave room above them.
                int fontHeight = (int) (Math.abs(fontMetrics.ascent) + fontMetrics.bottom);
                // The font's top lies at or above its ascent, so this is zero or negative and
                // lifts the baseline slightly.
                float fontPad = fontMetrics.top - fontMetrics.ascent;
                int barcode_y = 0;
                if (placement == HumanReadablePlacement.TOP) {
                    barcode_y = fontHeight;
                    fontHeight = -fontHeight;
                }

                messageBitmapHeight = height + Math.abs(fontHeight);
                barcodeBitmap = Bitmap.createBitmap(width, messageBitmapHeight, Bitmap.Config.ARGB_8888);
                barcodeBitmap.eraseColor(0xFFFFFFFF);
                barcodeBitmap.setPixels(theBitMapBits, 0, width, 0, barcode_y, width, height);
                barcodeBitmap.setDensity(300);
                Canvas canvas = new Canvas(barcodeBitmap);
                canvas.setDensity(300);

                int message_x = width / 2;

                // For TOP the baseline sits at the bars' top edge; for any other placement it sits
                // at the bitmap's bottom, inside the extra strip below the bars. With CENTER
                // alignment and message_x at half the width, the text is centred.
                message_y = (placement == HumanReadablePlacement.TOP ? barcode_y : messageBitmapHeight) + fontPad;

                canvas.drawText(data, message_x, message_y, paint);
            } else {
                paint = ImageUtils.getPaint(zebraGraphics.getPaintFlags());
                barcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                barcodeBitmap.setPixels(theBitMapBits, 0, width, 0, 0, width, height);
                barcodeBitmap.setDensity(300);
            }

            // Bounds of the bitmap after rotation; the empty string means only the given width and
            // height count.
            RectF strRectF = ImageUtils.getRotatedStringBounds(graphics, paint, "", x, y,
                    barcodeBitmap.getWidth(), barcodeBitmap.getHeight(), rotation.getValue());

            barcodeBitmap = ImageUtils.rotate(barcodeBitmap, (int) strRectF.width(),
                    (int) strRectF.height(), rotation.getValue(), paint);
            graphics.drawBitmap(barcodeBitmap, x, y, paint);

        } catch (IllegalArgumentException exception) {
            // Argument errors pass through unchanged; other failures are wrapped in
            // ZebraCardException, which @SneakyThrows lets escape without a throws clause.
            throw exception;
        } catch (Exception exception) {
            throw new ZebraCardException(exception.getLocalizedMessage(), exception);
        } finally {
            if (barcodeBitmap != null) {
                // Recycles whichever bitmap the variable last held, after it was drawn or when a
                // step failed part way.
                barcodeBitmap.recycle();
            }
        }
    }

    /**
     * Formats barcode data for display. EAN_8 and EAN_13 data without a
     * check digit gets one appended. Code 39 data is wrapped in start/stop
     * characters when enabled.
     *
     * @param data Barcode data
     * @return Formatted barcode data
     */
    private String formatData(String data) {
       // Only changes the text shown, not what was encoded. EAN data of 7 or 12 digits lacks its
       // check digit, so one is appended; other lengths pass through unchanged.
       switch (barcodeFormat) {
       case EAN_8:
           if (data.length() == 7) {
               data = addEanChecksum(data);
           }
           break;
       case EAN_13:
           if (data.length() == 12) {
               data = addEanChecksum(data);
           }
           break;
       case CODE_39:
           if (displayStopStartChars) {
               data = String.format("*%s*", data);
           }
           break;
       default:
           break;
       }
       return data;
    }

    private Paint getPaint(String data) {
        // Create the paint from the graphics' paint flags
        Paint paint = ImageUtils.getPaint(zebraGraphics.getPaintFlags());

        // Define the text paint options
        paint.setColor(0xFF000000);
        paint.setTypeface(typeface);
        // Requires the graphics to be a ZebraCardGraphics; without a context the unscaled size is
        // used.
        Context context = ((ZebraCardGraphics)zebraGraphics).getContext();
        float scaledTextSize = textSize;
        if(context != null)
        {
            scaledTextSize = ImageUtils.scaleFontSize(context, textSize); // Scale font if applicable
        }
        paint.setTextSize(scaledTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(false);
        return paint;
    }

    @Override
    public Typeface getFont() {
        return typeface;
    }

    @Override
    public int getMargin() {
        // Reads the hint by its string form, so an Integer stored by setMargin or a constructor
        // round-trips; each subclass here stores one on construction.
        return Integer.parseInt(encodingHints.get(EncodeHintType.MARGIN).toString());
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    @Override
    public void setCharacterSet(String charSet) {
        encodingHints.put(EncodeHintType.CHARACTER_SET, charSet);
    }

    public void setDisplayStartStop(boolean value) {
        displayStopStartChars = value;
    }

    @Override
    public void setFont(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setGraphics(ZebraGraphics graphics) {
        this.zebraGraphics = graphics;
        // Casts to ZebraCardGraphics, so any other ZebraGraphics implementation throws
        // ClassCastException.
        this.graphics = ((ZebraCardGraphics)graphics).getCanvas();
    }

    @Override
    public void setMargin(int margin) {
        encodingHints.put(EncodeHintType.MARGIN, margin);
    }

    @Override
    public void setMessagePosition(HumanReadablePlacement placement) {
        this.placement = placement;
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
