package com.zebra.sdk.common.card.graphics.utilities.internal;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * Builds BMP files in memory. The header fields are instance state and persist across calls, so
 * use one instance per image: convertImage adds to bfOffBits each time.
 */
public class  BitmapUtility 
{    
    /** Size of the BMP file header. */
    private static final int BITMAPFILEHEADER_SIZE = 14;
    
    /** Size of the BITMAPINFOHEADER. */
    private static final int BITMAPINFOHEADER_SIZE = 40;

    /** The bf type. */
    private static byte[] bfType;
    private static int bfReserved1, bfReserved2, biSize, biPlanes, biXPelsPerMeter, biYPelsPerMeter;

    static
    {
	// Every BMP file starts with the "BM" signature.
	bfType = new byte[] { (byte) 'B', (byte) 'M' };
	bfReserved1 = 0;
	bfReserved2 = 0;
	biSize = BITMAPINFOHEADER_SIZE;
	biPlanes = 1;
	// 11811 pixels per meter is 300 per inch (300 / 0.0254).
	biXPelsPerMeter = 11811;
	biYPelsPerMeter = 11811;
    }
    
    /** The bf size. */
    private int bfSize = 0;
    
    /** The bf off bits. */
    private int bfOffBits = BITMAPFILEHEADER_SIZE + BITMAPINFOHEADER_SIZE;
    
    /** The bi width. */
    private int biWidth = 0;
    
    /** The bi height. */
    private int biHeight = 0;
    
    /** The bi bit count. */
    private int biBitCount = 1;
    
    /** The bi compression. */
    private int biCompression = 0;
    
    /** The bi size image. */
    private int biSizeImage = 0;
    
    /** The bi clr used. */
    private int biClrUsed = 0;
    
    /** The bi clr important. */
    private int biClrImportant = 0;
    
    /** The bitmap. */
    private byte[] bitmap;
    
    /** The scan line size. */
    private int scanLineSize = 0;

    /** The color palette. */
    private byte[] colorPalette = { (byte) 0, (byte) 0, (byte) 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
    
    /**
     * Convert image.
     * 
     * @param bitmapData
     *            the bitmap data
     * @param width
     *            the width
     * @param height
     *            the height
     * @param bpp
     *            the bpp
     */
    private void convertImage(byte[] bitmapData, int width, int height, int bpp)
    {
        int paletteSize = 1 << bpp;
        this.bitmap = bitmapData;
        this.biWidth = width;
        this.biHeight = height;
        this.biBitCount = bpp;
        this.biClrUsed = paletteSize;
        this.biClrImportant = paletteSize;
        // Rows are padded to a multiple of 4 bytes. Width 10 gives 4 bytes at 1 bpp and 12 bytes
        // at 8 bpp.
        this.scanLineSize = (((bpp * width) + 31) / 32) * 4;

        if (biBitCount == 1)
        {
            this.bfSize = ((width + 31) / 32) * 4 * biHeight + (4 * paletteSize + BITMAPFILEHEADER_SIZE
                    + BITMAPINFOHEADER_SIZE);
        }
        else if (biBitCount == 8)
        {
            this.bfSize = scanLineSize * biHeight + (4 * paletteSize + BITMAPFILEHEADER_SIZE + BITMAPINFOHEADER_SIZE);
            // A 256-entry grayscale ramp, 1024 bytes.
            this.colorPalette = new byte[4 * paletteSize];
            int indexPallete = 0;
            for (int counter=0; counter < paletteSize; counter++)
            {
        	this.colorPalette[indexPallete++] = (byte)(counter & 0xFF);
        	this.colorPalette[indexPallete++] = (byte)(counter & 0xFF);
        	this.colorPalette[indexPallete++] = (byte)(counter & 0xFF);
        	this.colorPalette[indexPallete++] = (byte) 0xFF;
            }
        }
        // Moves the pixel data past the palette: 54 + 8 = 62 at 1 bpp, 54 + 1024 = 1078 at 8 bpp.
        this.bfOffBits += this.colorPalette.length;
    }

    /**
     * Convert to bpp.
     * 
     * @param bpp
     *            the bpp
     * @param bitmap
     *            the bitmap
     * @param width
     *            the width
     * @param height
     *            the height
     * @return the byte[]
     */
    private byte[] convertToBpp(int bpp, byte[] bitmap, int width, int height)
    {
        ByteArrayOutputStream outputByteStream = new ByteArrayOutputStream();
        try
        {
        	this.convertImage(bitmap, width, height, bpp);
        	this.writeBitmapFileHeader(outputByteStream);
        	this.writeBitmapInfoHeader(outputByteStream);
        	// The file header, info header and pixels must be written in this order; the offsets
        	// in the file header assume it.
        	this.writePixelArray(outputByteStream);
        } 
        finally 
        {
        	// Closing a commons-io ByteArrayOutputStream has no effect, so toByteArray still
        	// returns the data.
        	IOUtils.closeQuietly(outputByteStream);
        }
        return outputByteStream.toByteArray();
    }

    /**
     * Int to d word.
     * 
     * @param i
     *            the i
     * @return the byte[]
     */
    private static byte[] intToDWord(int i)
    {
        // BMP fields are little-endian.
        return new byte[] { (byte) (i & 0xFF), (byte) ((i >> 8) & 0xFF), (byte) ((i >> 16) & 0xFF), (byte) ((i >> 24) & 0xFF) };
    }

    /**
     * Int to word.
     * 
     * @param i
     *            the i
     * @return the byte[]
     */
    private static byte[] intToWord(int i)
    {
        return new byte[] { (byte) (i & 0xFF), (byte) ((i >> 8) & 0xFF) };
    }

    /**
     * Write bitmap file header.
     * 
     * @param outputByteStream
     *            the output byte stream
     */
    private void writeBitmapFileHeader(ByteArrayOutputStream outputByteStream)
    {
        outputByteStream.write(bfType);
        outputByteStream.write(intToDWord(bfSize));
        outputByteStream.write(intToWord(bfReserved1));
        outputByteStream.write(intToWord(bfReserved2));
        outputByteStream.write(intToDWord(bfOffBits));
    }

    /**
     * Write bitmap info header.
     * 
     * @param outputByteStream
     *            the output byte stream
     */
    private void writeBitmapInfoHeader(ByteArrayOutputStream outputByteStream)
    {
        outputByteStream.write(intToDWord(biSize));
        outputByteStream.write(intToDWord(biWidth));
        outputByteStream.write(intToDWord(biHeight));
        outputByteStream.write(intToWord(biPlanes));
        outputByteStream.write(intToWord(biBitCount));
        outputByteStream.write(intToDWord(biCompression));
        outputByteStream.write(intToDWord(biSizeImage));
        outputByteStream.write(intToDWord(biXPelsPerMeter));
        outputByteStream.write(intToDWord(biYPelsPerMeter));
        outputByteStream.write(intToDWord(biClrUsed));
        outputByteStream.write(intToDWord(biClrImportant));
        // Null for 24 bpp, which has no palette.
        if (colorPalette != null)
        {
            outputByteStream.write(this.colorPalette);
        }
    }

    /**
     * Write a 24 bit color image to the stream.
     * 
     * @param image
     *            The image to write.
     * @param outputByteStream
     *            The output stream to write to.
     */
    private void writeColorPixelData(Bitmap image, ByteArrayOutputStream outputByteStream)
    {
	// The Bitmap's own size is used here, while scanLineSize comes from the width argument. If the
	// Bitmap is wider than that width, paddingLength is negative and the array allocation throws.
	int width = image.getWidth();
	int height = image.getHeight();
	int[] pixelArray = new int[width * height];
	image.getPixels(pixelArray, 0, width, 0, 0, width, height);

	int row, col, pixelLocation;
	int pixelValue;
	byte[] rgb = new byte[3];
	byte[] padding;
	int count;
	int lineLength = width * 3;
	int paddingLength = scanLineSize - lineLength;
	padding = new byte[paddingLength];
	for (count = 0; count < paddingLength; count++)
	{
	    padding[count] = (byte) 0xFF;
	}

	// A positive biHeight means bottom-up rows, so the last row is written first.
	for (row = height; row > 0; row--)
	{
	    for (pixelLocation = row * width, col = (row - 1) * width; col < pixelLocation; col++)
	    {
		pixelValue = pixelArray[col];
		// Pixels are ARGB ints. BMP stores each pixel as B,G,R, and alpha is dropped.
		rgb[0] = (byte) (pixelValue & 0x00FF);
		rgb[1] = (byte) ((pixelValue & 0xFF00) >> 8);
		rgb[2] = (byte) ((pixelValue & 0xFF0000) >> 16);
		outputByteStream.write(rgb);
	    }
	    if (paddingLength > 0)
	    {
		outputByteStream.write(padding);
	    }
	}
    }

    /**
     * Write pixel array.
     * 
     * @param outputByteStream
     *            the output byte stream
     */
    private void writePixelArray(ByteArrayOutputStream outputByteStream)
    {
        // bitmap must hold at least biHeight * scanLineSize bytes: top-down rows, already padded
        // to scanLineSize.
        for (int y = biHeight; y > 0; y--)
        {
            for (int count = (y - 1) * scanLineSize; count < (y - 1) * scanLineSize + scanLineSize; count++)
            {

                outputByteStream.write(bitmap[count] & 0xFF);
            }
        }
    }

    /**
     * Builds a 1 bit per pixel BMP image from the given pixel data.
     * 
     * @param bitmapPixels
     *            The byte array.
     * @param width
     *            The width of the image.
     * @param height
     *            The height of the image.
     * @return The 1 bit per pixel bitmap image as a byte array.
     */
    public byte[] convertTo1Bpp(byte[] bitmapPixels, int width, int height)
    {
        return convertToBpp(1, bitmapPixels, width, height);
    }

    /**
     * Converts a 24-bit color image to a byte array suitable for printing.
     * 
     * @param image
     *            A Bitmap object containing the image to convert to a byte array.
     * @param width
     *            The width of the image.
     * @param height
     *            The height of the image.
     * @return The converted bitmap image as a byte array.
     */
    public byte[] convertTo24Bpp(Bitmap image, int width, int height)
    {
        return this.convertTo24Bpp(image, width, height, null);
    }

    /**
     * Builds an 8 bit per pixel grayscale BMP image from the given pixel data.
     * 
     * @param bitmapPixels
     *            The byte array.
     * @param width
     *            The width of the image.
     * @param height
     *            The height of the image.
     * @return The 8 bit per pixel bitmap image as a byte array.
     */
    public byte[] convertTo8Bpp(byte[] bitmapPixels, int width, int height)
    {
        return convertToBpp(8, bitmapPixels, width, height);
    }
    
    /**
     * Converts a 24-bit color image to a byte array suitable for printing.
     * 
     * @param bitmapImage
     *            A Bitmap object containing the image to convert to a byte array.
     * @param width
     *            The width of the image.
     * @param height
     *            The height of the image.
     * @param filePath
     *            Path where the image will be saved; not saved if null or empty.
     * @return The converted bitmap image as a byte array.
     */
    public byte[] convertTo24Bpp(Bitmap bitmapImage, int width, int height, String filePath)
    {
        try
        {
            byte[] bitmap = null;
            ByteArrayOutputStream outputByteStream = new ByteArrayOutputStream();
            try
            {
	        this.biBitCount = 24;
	        // For width 10: 240 + 31 = 271, rounded down to 256 bits, which is 32 bytes (30 pixel
	        // bytes plus 2 padding).
	        this.scanLineSize = (width * this.biBitCount + 31) & ~31;
	        this.scanLineSize /= 8;
	        this.biSizeImage = this.scanLineSize * height;
	        // This relies on bfOffBits still being 54, which holds only if convertImage never ran
	        // on this instance.
	        this.bfSize = this.bfOffBits + this.biSizeImage;
	        this.biWidth = width;
	        this.biHeight = height;
	        this.colorPalette = null;
	        this.writeBitmapFileHeader(outputByteStream);
	        this.writeBitmapInfoHeader(outputByteStream);
	        this.writeColorPixelData(bitmapImage, outputByteStream);
                bitmap = outputByteStream.toByteArray();
                // The file receives exactly the bytes that are returned.
                if(filePath != null && !filePath.isEmpty())
                {
        	    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
        	    fileOutputStream.write(bitmap);
        	    IOUtils.closeQuietly(fileOutputStream);
                }
            } 
            finally 
            {
        	IOUtils.closeQuietly(outputByteStream);
            }
            return bitmap;
        }
        catch (Throwable throwable)
        {
            // Lets checked exceptions such as IOException from FileOutputStream propagate without
            // a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // Erasure makes this cast a no-op. The return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) throwable;
    }
}
