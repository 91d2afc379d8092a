// Stand-in for the card-printer SDK's image helpers (the SDK can't be had here): the members the graphics, filter,
// barcode and template files call, written from those callers. Images travel as BMP files in byte arrays: 24 bits
// per pixel for colour, 1 bit per pixel (palette 0 black, 1 white) for the mono panels, bottom-up rows padded to 4 bytes.
package com.zebra.sdk.common.card.graphics.utilities.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.containers.ExtractedImages;
import com.zebra.sdk.common.card.graphics.containers.internal.ExtractionThresholds;
import com.zebra.sdk.common.card.graphics.containers.internal.ImageAdjustmentLevels;
import com.zebra.sdk.common.card.graphics.enumerations.ImagePosition;
import com.zebra.sdk.common.card.graphics.enumerations.MonochromeConversion;
import com.zebra.sdk.common.card.graphics.enumerations.PrinterModel;
import com.zebra.sdk.common.card.graphics.enumerations.RotationType;
import com.zebra.sdk.common.card.graphics.enumerations.TextAlignment;
import com.zebra.sdk.common.card.graphics.enumerations.internal.GimpHueRange;
import com.zebra.sdk.common.card.graphics.image.internal.Diffusion;
import com.zebra.sdk.common.card.graphics.image.internal.HalfToneMono;
import com.zebra.sdk.common.card.graphics.image.internal.HueSaturation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageUtils {
    private static final int HEADER = 54;

    public static Paint getPaint(Integer flags) {
        return flags == null ? new Paint() : new Paint(flags);
    }

    public static int clamp(int min, int value, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long clamp(long min, long value, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Bytes in one 24-bit row, padded to 4. */
    public static int width24Bytes(int width) {
        return (width * 3 + 3) & ~3;
    }

    /** Bytes in one 1-bit row, padded to 4. */
    public static int widthMonoBytes(int width) {
        return ((width + 31) / 32) * 4;
    }

    /** Contrast level -255..255 applied to a 0..255 value (0 leaves it). */
    public static long contrast(long value, int level) {
        if (level == 0) return value;
        double factor = (259.0 * (level + 255)) / (255.0 * (259 - level));
        return clamp(0, (int) Math.round(factor * (value - 128) + 128), 255);
    }

    /** "#RRGGBB", "#AARRGGBB", "0xRRGGBB" or a colour name. */
    public static int colorFromString(String color) {
        String c = color.trim();
        if (c.startsWith("0x") || c.startsWith("0X")) c = "#" + c.substring(2);
        return Color.parseColor(c);
    }

    /** A fill colour given as a number (decimal or hex) or as a colour string. */
    public static Integer integerFromColorString(String color) {
        String c = color.trim();
        try {
            if (c.startsWith("0x") || c.startsWith("0X")) return (int) Long.parseLong(c.substring(2), 16);
            return Integer.parseInt(c);
        } catch (NumberFormatException e) {
            return colorFromString(c) & 0xFFFFFF;
        }
    }

    public static float scaleFontSize(Context context, float size) {
        return size * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isFontValid(Typeface font) {
        return font != null;
    }

    /** Largest size at or below textSize at which the text fits in width x height. */
    public static float resizeText(Paint paint, int width, int height, String text, float textSize) {
        Paint p = new Paint(paint);
        float size = textSize;
        while (size > 1) {
            p.setTextSize(size);
            Paint.FontMetrics m = p.getFontMetrics();
            if (p.measureText(text) <= width && Math.abs(m.ascent) + m.bottom <= height) break;
            size -= 0.5f;
        }
        return size;
    }

    public static int getHorizontalAlignmentOffset(TextAlignment alignment, float width, float textWidth) {
        switch (alignment) {
            case Center: return (int) ((width - textWidth) / 2);
            case Right: return (int) (width - textWidth);
            default: return 0;
        }
    }

    /** The text baseline for the alignment in a box of the given height. */
    public static int getVerticalAlignmentOffset(TextAlignment alignment, Paint.FontMetrics m, float height) {
        float textHeight = Math.abs(m.ascent) + m.bottom;
        switch (alignment) {
            case Top: case Left: return (int) Math.abs(m.ascent);
            case Bottom: case Right: return (int) (height - m.bottom);
            default: return (int) ((height - textHeight) / 2 + Math.abs(m.ascent));
        }
    }

    /** Bounds of the text drawn at x, y turned by rotation degrees. */
    public static RectF getRotatedStringBounds(Canvas canvas, Paint paint, String text, int x, int y, int rotation) {
        Paint.FontMetrics m = paint.getFontMetrics();
        return getRotatedStringBounds(canvas, paint, text, x, y, (int) Math.ceil(paint.measureText(text)), (int) (Math.abs(m.ascent) + m.bottom), rotation);
    }

    /** Bounds of a width x height box at x, y turned by rotation degrees. */
    public static RectF getRotatedStringBounds(Canvas canvas, Paint paint, String text, int x, int y, int width, int height, int rotation) {
        RectF r = new RectF(0, 0, width, height);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        matrix.mapRect(r);
        return new RectF(x, y, x + r.width(), y + r.height());
    }

    public static Bitmap rotateImage(Bitmap image, int width, int height, RotationType rotation, Paint paint) {
        return rotate(image, width, height, rotation.getValue(), paint);
    }

    /** The image turned by rotation degrees on a width x height bitmap. */
    public static Bitmap rotate(Bitmap image, int width, int height, int rotation, Paint paint) {
        if (rotation % 360 == 0) return image;
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        out.setDensity(image.getDensity());
        Canvas canvas = new Canvas(out);
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate(rotation);
        canvas.drawBitmap(image, -image.getWidth() / 2f, -image.getHeight() / 2f, paint);
        return out;
    }

    /** The image scaled to width x height (0 keeps that side), never past maxWidth x maxHeight. */
    public static Bitmap resizeImage(Bitmap image, int width, int height, int maxWidth, int maxHeight, Paint paint) {
        int w = width > 0 ? width : image.getWidth();
        int h = height > 0 ? height : image.getHeight();
        w = Math.min(w, maxWidth);
        h = Math.min(h, maxHeight);
        if (w == image.getWidth() && h == image.getHeight()) return image;
        return Bitmap.createScaledBitmap(image, w, h, paint != null && paint.isFilterBitmap());
    }

    public static Point getImagePositionOffsets(ImagePosition position, Bitmap image, int maxWidth, int maxHeight) {
        if (position == ImagePosition.Center) {
            return new Point((maxWidth - image.getWidth()) / 2, (maxHeight - image.getHeight()) / 2);
        }
        return new Point(0, 0);
    }

    public static Bitmap imageDataToImage(byte[] imageData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap image = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        if (image == null) throw new IllegalArgumentException("Invalid image data.");
        return image;
    }

    /** The bitmap as a BMP: 24-bit for Color, 1-bit (dark pixels black) for every other print type. */
    public static byte[] convertImageType(Bitmap image, PrintType printType) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (printType == PrintType.Color) {
            int row = width24Bytes(w);
            byte[] bmp = header(w, h, 24, row * h, 0);
            for (int y = 0; y < h; y++) {
                int o = HEADER + (h - 1 - y) * row;
                for (int x = 0; x < w; x++) {
                    int c = flatten(pixels[y * w + x]);
                    bmp[o + x * 3] = (byte) Color.blue(c);
                    bmp[o + x * 3 + 1] = (byte) Color.green(c);
                    bmp[o + x * 3 + 2] = (byte) Color.red(c);
                }
            }
            return bmp;
        }
        int row = widthMonoBytes(w);
        byte[] bmp = header(w, h, 1, row * h, 2);
        int off = HEADER + 8;
        for (int y = 0; y < h; y++) {
            int o = off + (h - 1 - y) * row;
            java.util.Arrays.fill(bmp, o, o + row, (byte) 0xFF);
            for (int x = 0; x < w; x++) {
                int c = flatten(pixels[y * w + x]);
                int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (lum < 128) bmp[o + x / 8] &= (byte) ~(0x80 >> (x % 8));
            }
        }
        return bmp;
    }

    /** Any BMP as a 24-bit BMP whose pixel triples are in red, green, blue order. */
    public static byte[] convertToRGB(byte[] imageData) {
        Bitmap image = imageDataToImage(imageData);
        try {
            return swapRedBlue(convertImageType(image, PrintType.Color));
        } finally {
            image.recycle();
        }
    }

    /** A 24-bit BMP with red, green, blue triples turned back into the BMP's blue, green, red order. */
    public static byte[] convertToBGR(byte[] imageData) {
        return swapRedBlue(imageData.clone());
    }

    /** A 24-bit BMP holding one grey value in the first byte of each pixel, as a 1-bit BMP (above 127 white). */
    public static byte[] colorToMono(byte[] imageData, int width, int height) {
        int src = le(imageData).getInt(10);
        int rowIn = width24Bytes(width);
        int rowOut = widthMonoBytes(width);
        byte[] bmp = header(width, height, 1, rowOut * height, 2);
        int off = HEADER + 8;
        for (int y = 0; y < height; y++) {
            java.util.Arrays.fill(bmp, off + y * rowOut, off + (y + 1) * rowOut, (byte) 0xFF);
            for (int x = 0; x < width; x++) {
                if ((imageData[src + y * rowIn + x * 3] & 0xFF) <= 127) bmp[off + y * rowOut + x / 8] &= (byte) ~(0x80 >> (x % 8));
            }
        }
        return bmp;
    }

    /** Mono panel data for the print type (null for Color): thresholded, half-toned or error-diffused. */
    public static byte[] applyMonoConversion(Bitmap image, PrinterModel printerModel, PrintType printType, MonochromeConversion conversion) {
        if (printType == PrintType.Color) return null;
        switch (conversion) {
            case HalfTone_6x6:
            case HalfTone_8x8:
                return new HalfToneMono().apply(convertImageType(image, PrintType.Color), conversion);
            case Diffusion:
                return new Diffusion().apply(convertImageType(image, PrintType.Color), printType);
            default:
                return convertImageType(image, printType);
        }
    }

    /** Brightness, colour scale, contrast, gamma and saturation applied to a 24-bit BMP. */
    public static byte[] applyImageAdjustments(byte[] imageData, ImageAdjustmentLevels levels) {
        ByteBuffer b = le(imageData);
        int off = b.getInt(10);
        int w = b.getInt(18);
        int h = Math.abs(b.getInt(22));
        int row = width24Bytes(w);
        float[] scale = {levels.blueLevel, levels.greenLevel, levels.redLevel};
        double gamma = Math.pow(2, levels.gammaLevel / 25.0);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w * 3; x++) {
                int i = off + y * row + x;
                double v = (imageData[i] & 0xFF) + levels.brightnessLevel + scale[x % 3];
                v = contrast(clamp(0, (int) v, 255), (int) levels.contrastLevel);
                if (levels.gammaLevel != 0) v = 255 * Math.pow(v / 255.0, 1 / gamma);
                imageData[i] = (byte) clamp(0, (int) Math.round(v), 255);
            }
        }
        if (levels.saturationLevel != 0) {
            HueSaturation hs = new HueSaturation();
            hs.hs.saturation[GimpHueRange.GIMP_ALL_HUES.getValue()] = levels.saturationLevel * 4;
            hs.hue_saturation_calculate_transfers();
            byte[] pixels = new byte[row * h];
            System.arraycopy(imageData, off, pixels, 0, pixels.length);
            byte[] out = hs.hue_saturation(w, h, 3, row, pixels);
            System.arraycopy(out, 0, imageData, off, out.length);
        }
        return imageData;
    }

    /** The region x, y, width x height (from the top left) of a BMP, in the print type's format. */
    public static byte[] cropImage(byte[] imageData, int x, int y, int width, int height, PrintType printType) {
        Bitmap image = imageDataToImage(imageData);
        Bitmap cropped = null;
        try {
            cropped = Bitmap.createBitmap(image, x, y, Math.min(width, image.getWidth() - x), Math.min(height, image.getHeight() - y));
            return convertImageType(cropped, printType);
        } finally {
            if (cropped != null && cropped != image) cropped.recycle();
            image.recycle();
        }
    }

    /** The left maxWidth columns of a 24-bit BMP (a half panel), as a 24-bit BMP. */
    public static byte[] extractHalfPanelImageData(byte[] rgbImage, int maxWidth) {
        Bitmap image = imageDataToImage(rgbImage);
        return cropImage(rgbImage, 0, 0, Math.min(maxWidth, image.getWidth()), image.getHeight(), PrintType.Color);
    }

    /**
     * Splits a picture into a mono (black) panel and a colour panel: pixels darker than the black threshold, or greys
     * (channels within the grey threshold of each other) darker than the white threshold, go to the mono panel and
     * turn white in the colour panel.
     */
    public static ExtractedImages extractMonoData(ExtractionThresholds thresholds, Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        Bitmap color = image.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mono = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mono.eraseColor(Color.WHITE);
        try {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = flatten(image.getPixel(x, y));
                    int r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
                    int max = Math.max(r, Math.max(g, bl)), min = Math.min(r, Math.min(g, bl));
                    boolean grey = max - min <= thresholds.gray;
                    if (max <= thresholds.black || (grey && max < thresholds.white)) {
                        mono.setPixel(x, y, Color.BLACK);
                        color.setPixel(x, y, Color.WHITE);
                    }
                }
            }
            ExtractedImages images = new ExtractedImages();
            images.monoImage = convertImageType(mono, PrintType.MonoK);
            images.colorImage = convertImageType(color, PrintType.Color);
            return images;
        } finally {
            color.recycle();
            mono.recycle();
        }
    }

    private static int flatten(int argb) {
        int a = Color.alpha(argb);
        if (a == 255) return argb;
        int r = (Color.red(argb) * a + 255 * (255 - a)) / 255;
        int g = (Color.green(argb) * a + 255 * (255 - a)) / 255;
        int b = (Color.blue(argb) * a + 255 * (255 - a)) / 255;
        return Color.rgb(r, g, b);
    }

    private static byte[] swapRedBlue(byte[] bmp) {
        ByteBuffer b = le(bmp);
        int off = b.getInt(10);
        int w = b.getInt(18);
        int h = Math.abs(b.getInt(22));
        int row = width24Bytes(w);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = off + y * row + x * 3;
                byte t = bmp[i];
                bmp[i] = bmp[i + 2];
                bmp[i + 2] = t;
            }
        }
        return bmp;
    }

    private static byte[] header(int w, int h, int bits, int dataSize, int paletteSize) {
        int off = HEADER + paletteSize * 4;
        byte[] bmp = new byte[off + dataSize];
        ByteBuffer b = le(bmp);
        b.put(0, (byte) 'B').put(1, (byte) 'M');
        b.putInt(2, bmp.length).putInt(10, off).putInt(14, 40).putInt(18, w).putInt(22, h);
        b.putShort(26, (short) 1).putShort(28, (short) bits).putInt(34, dataSize);
        b.putInt(38, 11811).putInt(42, 11811).putInt(46, paletteSize);
        if (paletteSize == 2) b.putInt(HEADER + 4, 0x00FFFFFF);
        return bmp;
    }

    private static ByteBuffer le(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }
}
