package com.zebra.sdk.common.card.graphics.image.internal;

import android.graphics.Bitmap;

import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.enumerations.MonochromeConversion;
import com.zebra.sdk.common.card.graphics.utilities.internal.ImageUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * An implementation of the Halftone monochrome filter, which processes the provided
 * model image data to reduce color depth while preserving visual detail.
 *
 * This class extends the {@link Filter} class and overrides the necessary methods
 * to apply a specific image half-tone monochrome filter.
 */
public class HalfToneMono extends Filter {

    final int REGULAR = 8;
    final int FINE = 6;

    /**
     * Indexed by x % 8 to address pixel x within the byte at x / 8. ANDing with the entry clears
     * that pixel's bit, and ORing with its complement sets it.
     */
    static final int BIT[] = {127, 191, 223, 239, 247, 251, 253, 254};

    /**
     * Threshold matrix for HalfTone_8x8, indexed [x % 8][y % 8] so the pattern repeats every 8
     * pixels. A value at or above the entry clears the pixel's bit; otherwise the bit is set.
     */
    static final int dot_8x8_45[][] = {
            {151, 167, 159, 135, 111, 95, 103, 127},
            {223, 231, 239, 183, 39, 31, 23, 79},
            {215, 255, 247, 175, 47, 7, 15, 87},
            {191, 207, 199, 143, 71, 55, 63, 119},
            {111, 95, 103, 127, 151, 167, 159, 135},
            {39, 31, 23, 79, 223, 231, 239, 183},
            {47, 7, 15, 87, 215, 255, 247, 175},
            {71, 55, 63, 119, 191, 207, 199, 143}
    };

    /**
     * Used for every conversion other than HalfTone_8x8, null included; indexed [x % 6][y % 6].
     */
    static final int dot_6x6_45[][] = {
            {140, 168, 154, 126, 112, 98},
            {182, 252, 238, 84, 14, 28},
            {196, 210, 224, 70, 56, 42},
            {126, 112, 98, 140, 168, 154},
            {84, 14, 28, 182, 252, 238},
            {70, 56, 42, 196, 210, 224}
    };

    /**
     * Calculates the contrast level for a given pixel.
     * <p>
     * This method adjusts the contrast of a specific pixel using a power-law transformation.
     * </p>
     *
     * @param color    The input pixel value; only its low byte is used.
     * @param contrast The contrast adjustment value.
     * @return The adjusted pixel value.
     */
    private long contrast(long color, int contrast) {
        long value;
        color &= 0x00FF; //keep just the low byte.
        if (contrast > 256) {
            contrast |= -65536;
        }
        value = ImageUtils.clamp(0, color, 255);
        if (contrast != 0) {
            double contrastLevel = 0;
            if (contrast > 0) {
                // Positive contrast lowers the exponent below 1, so 50 gives (255 - 90) / 255,
                // about 0.65.
                contrastLevel = Math.pow(value / 255.5, (255 - ((contrast * 180) / 100)) / 255.0) * 255.0;
            } else {
                int invContr = ((contrast * 255) / 100);
                if (contrast == -100) //assume invContr is the divisor to add to 0, thus will hit a divide by 0
                {
                    contrastLevel = 0;
                } else {
                    contrastLevel = Math.pow(value / 255.1, 255.0 / (invContr + 255)) * 230.0;
                }
            }
            value = (int) contrastLevel;
        }

        return value & 0xFF;
    }

    /**
     * Applies a monochrome conversion to a given set of image data and returns the converted image data.
     *
     * @param imageData         The image data to be converted.
     * @param monochromeConversion The type of conversion to apply.
     * @return The converted image data.
     */
    @Override
    public byte[] apply(byte[] imageData, MonochromeConversion monochromeConversion) {
        byte[] result;

        // Get the image dimensions
        int imageWidth = ByteBuffer.wrap(imageData).order(ByteOrder.LITTLE_ENDIAN).getInt(18);
        int imageHeight = ByteBuffer.wrap(imageData).order(ByteOrder.LITTLE_ENDIAN).getInt(22);

        //Get the widths useful for conversion
        int resultImageDataWidth = ImageUtils.widthMonoBytes(imageWidth);
        int rgbImageDataWidth = ImageUtils.width24Bytes(imageWidth);

        // Get the rgb pixel data
        byte[] rgbPixelData = ImageUtils.convertToRGB(imageData);
        // Bytes 10..13 give the offset of the pixel array; the header before it is dropped.
        int rgbPixelDataOffset = ByteBuffer.wrap(rgbPixelData).order(ByteOrder.LITTLE_ENDIAN).getInt(10);
        int rgbPixelDataLength = rgbPixelData.length - rgbPixelDataOffset;
        byte[] rgbImageData = new byte[rgbPixelDataLength];
        System.arraycopy(rgbPixelData, rgbPixelDataOffset, rgbImageData, 0, rgbPixelDataLength);

        // Create the monochrome image in memory
        int monochromeImageDataLen = resultImageDataWidth * Math.abs(imageHeight);
        byte[] monochromeImageData = new byte[monochromeImageDataLen];
        // Starting every byte at 0xFF leaves row padding and any pixel never reached with its bit
        // set.
        Arrays.fill(monochromeImageData, (byte) 0xFF);

        imageHalfTone(rgbImageData, rgbImageDataWidth, monochromeImageData, resultImageDataWidth, imageWidth, imageHeight, monochromeConversion);

        Bitmap image = null;
        try {
            // The bitmap only supplies a MonoK BMP buffer with its header. Its pixels are replaced
            // by the halftone bits, and it is recycled even when conversion fails.
            image = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            result = ImageUtils.convertImageType(image, PrintType.MonoK);

            // Copy the bits into the result image
            int resultPixelDataOffset = ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).getInt(10);
            // The result must have at least monochromeImageDataLen bytes after its pixel offset,
            // or arraycopy throws.
            System.arraycopy(monochromeImageData, 0, result, resultPixelDataOffset, monochromeImageDataLen);
        } finally {
            // Getting rid of the bitmap
            if (image != null) {
                image.recycle();
            }
        }

        return result;
    }


    /**
     * Applies the half tone filter with the data given, in order to reduce color depth,
     * preserving the perceived brightness and details of the image.
     * <p>
     * Each pixel's weighted luminance is computed. Fully dark and fully light pixels are set directly;
     * all others are compared against a threshold taken from an 8x8 or 6x6 dot matrix, depending on
     * the {@code monochromeConversion} parameter. Processing stops at the first error.
     * </p>
     *
     * @param imageData      The RGB image data to be converted.
     * @param originalWidth         The number of bytes per row in the RGB image data.
     * @param monoImageData     The byte array where the monochrome image data will be stored.
     * @param originalWidthMonoBytes Number of bytes per row in the monochrome image.
     * @param monoWidth            The width of the output monochrome image in pixels.
     * @param monoHeight           The height of the output monochrome image in pixels.
     * @param monochromeConversion The type of conversion to apply.
     *
     * @see MonochromeConversion
     */
    public void imageHalfTone(byte[] imageData, int originalWidth, byte[] monoImageData, int originalWidthMonoBytes, int monoWidth, int monoHeight, MonochromeConversion monochromeConversion) {
        long color;
        int x;
        int y;
        int ypoint;
        int rpos;
        for (y = 0; y < monoHeight; ++y) {
            ypoint = y + 0 + ((0) * originalWidth);
            for (x = 0; x != monoWidth; ++x) {
                // Three bytes per pixel, originalWidth bytes per row.
                rpos = 0 + (x * 3) + (ypoint * originalWidth);
                try {
                    // Inverted weighted luminance of the pixel
                    color = (255 ^ contrast(imageData[rpos], 0)) * 11
                            + (255 ^ contrast(imageData[rpos + 1], 0)) * 59
                            + (255 ^ contrast(imageData[rpos + 2], 0)) * 30;
                    // The weights add up to 100, so dividing by 100 gives their weighted average.
                    color = color / 100;

                    // Exactly 255 and exactly 0 bypass the dot matrix.
                    if (color == 255) {
                        monoImageData[ypoint * originalWidthMonoBytes + x / 8] &= BIT[x % 8];
                    } else if (color == 0) {
                        monoImageData[ypoint * originalWidthMonoBytes + x / 8] |= (~BIT[x % 8]);
                    } else {
                        if (monochromeConversion == MonochromeConversion.HalfTone_8x8) {
                            if (color >= dot_8x8_45[x % 8][y % 8]) {
                                monoImageData[ypoint * originalWidthMonoBytes + x / 8] &= BIT[x % 8];
                            } else {
                                monoImageData[ypoint * originalWidthMonoBytes + x / 8] |= (~BIT[x % 8]);
                            }
                        } else {
                            if (color >= dot_6x6_45[x % 6][y % 6]) {
                                monoImageData[ypoint * originalWidthMonoBytes + x / 8] &= BIT[x % 8];
                            } else {
                                monoImageData[ypoint * originalWidthMonoBytes + x / 8] |= (~BIT[x % 8]);
                            }
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An error ends the whole conversion; rows not yet reached keep the 0xFF fill.
                    return;
                }
            }
        }

    }
}
