package com.zebra.sdk.common.card.graphics.image.internal;

import android.graphics.Bitmap;

import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.utilities.internal.ImageUtils;
import com.zebra.sdk.common.card.graphics.utilities.internal.Utilities;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Subclass of {@link Filter} for applying error diffusion to an image.
 * <p>
 * This class processes image data with an error diffusion algorithm that reduces each pixel
 * to black or white and spreads the resulting error onto the neighbouring pixels.
 * </p>
 */
public class Diffusion extends Filter {

	/**
	 * Pixels below ALMOST_BLACK or above ALMOST_WHITE snap straight to 0 or 255 in pixelLinerize
	 * and pixelBlkWht1. BIG_CHANGE is the jump to the next pixel in the row that overrides the 127
	 * threshold.
	 */
	int ALMOST_BLACK = 7;
	final int ALMOST_WHITE = 248;
	final int BIG_CHANGE = 64;

	/**
	 * Adjusts the brightness of a given color value.
	 *
	 * @param color The original color value.
	 * @param brightness The brightness adjustment value.
	 * @return The adjusted color value.
	 */
	private long brightness(final long color, int brightness) {
		// Only the low byte of color is used. The adjustment is clamped to -100..100 percent of
		// 255, so 50 adds 127, and the result is clamped to 0..255.
		long result = color & 0x00ff;
		try {
			if (brightness > 100) {
				brightness = 100;
			}
			if (brightness < -100) {
				brightness = -100;
			}
			if (brightness != 0) {
				result += (255 * brightness) / 100;
			}
		} catch (Exception ex) {
			result = 0;
			ex.printStackTrace();
		}
		return Math.min(255, Math.max(0, result));
	}

	/**
	 * Applies an error diffusion algorithm to the given image data.
	 * This method converts the pixels to adjusted grey luminance, stretches them between the
	 * found limits and reduces them to black or white, diffusing the error onto the surrounding pixels.
	 *
	 * @param imageData     The pixel data to be processed.
	 * @param xPositionStart The starting x-position for the region to process.
	 * @param yPositionStart The starting y-position for the region to process.
	 * @param widthArea     The width of the area to process, in pixels.
	 * @param heightArea    The height of the area to process, in pixels.
	 * @param brightness    The brightness adjustment value to apply during processing.
	 * @param contrast      The contrast adjustment value to apply during processing.
	 * @return The modified image data after applying the error diffusion algorithm.
	 */
	private long[] errorDiffusion(byte[] imageData, int xPositionStart, int yPositionStart, int widthArea, int heightArea, int brightness, int contrast) {

		// maxper starts at 0 and minper at 255, so both settle on the lightest and darkest values
		// found.
		long maxper = 0;
		long minper = 255;
		long x;
		long y;
		long xpos;
		long ypos;
		long color;
		long lum;
		long newcolor;
		long widthBytes;

		long[] arraydata = Utilities.byteArrayToLongArray(imageData);

		// Row stride in bytes for 24-bit pixels; pixel (x, y) starts at x * 3 + y * widthBytes.
		widthBytes = ImageUtils.width24Bytes(widthArea);

		//go thru and look for the limits,  the lightest and darkest
		for (y = yPositionStart; y < yPositionStart + heightArea; y++) {
			for (x = xPositionStart; x < xPositionStart + widthArea; x++) {
				xpos = x * 3;
				ypos = (y * widthBytes);
				lum = brightness(greyLum(arraydata, xpos + ypos), brightness);
				lum = ImageUtils.contrast(lum, contrast);
				try {
					// The grey value replaces red and green and blue are zeroed, so the second
					// pass reads one channel at each pixel index.
					arraydata[((int) (xpos + ypos))] = lum;
					arraydata[((int) (xpos + ypos + 1))] = 0;
					arraydata[((int) (xpos + ypos + 2))] = 0;
					maxper = Math.max(maxper, lum);
					minper = Math.min(minper, lum);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		//end of limit search

		for (y = yPositionStart; y < heightArea + yPositionStart; y++) {           //whole height of image
			for (x = xPositionStart; x < widthArea + xPositionStart; x++) {       //whole width of image
				xpos = x * 3;                                                      //offset = 3 times the x position.
				ypos = widthBytes * y;                                             //so many bytes down per y
				// Skipping equal limits also keeps pixelLinerize from dividing by zero.
				if (minper != maxper) { //only if correction is needed!
					arraydata[((int) (xpos + ypos))] = pixelLinerize(arraydata[((int) (xpos + ypos))], minper, maxper);
				}
				// Red plus green minus blue, clamped to 0..255. This value is thresholded at 127
				// and passed to Burkes along with newcolor.
				color = pixelIdeal(arraydata, xpos + ypos);                            //Get the pixelBw RGB triplet
				// The flag is 0 on the last column, so pixelBlkWht1 never compares against the
				// first pixel of the next row.
				newcolor = pixelBlkWht1(arraydata, (xpos + ypos), color, x != (xPositionStart + widthArea - 1) ? 1 : 0);
				arraydata[((int) (xpos + ypos))] = newcolor;                                  //input into the image
				arraydata[((int) (xpos + ypos + 1))] = 0;                                  //pad with fake green
				// The last argument is the number of pixels still to the right in this row.
				arraydata = Burkes.burkesThis2(newcolor, color, arraydata, xpos + ypos, xPositionStart + widthArea - x - 1);
				//go to next row.
				if (y < yPositionStart + heightArea - 1) {
					// Skipped on the last row; the index points at the same column one row down.
					arraydata = Burkes.burkesNext2(newcolor, color, arraydata, xpos + widthBytes + ypos, x, x != (xPositionStart + widthArea - 1) ? 1 : 0);
				}
			}
		}

		return arraydata;
	}

	/**
	 * Creates a new bitmap image with the specified width and height, converts it to the given print type,
	 * and inserts the provided pixel data into the image.
	 * <p>
	 * This method generates a full-color image bitmap, transforms it to the specified printable format,
	 * and populates it with the given pixel data. After processing, it recycles the bitmap to
	 * free resources.
	 * </p>
	 *
	 * @param widthData The width of the image in pixels.
	 * @param heightData The height of the image in pixels.
	 * @param pixelData The pixel data to insert into the image, as an array of long values.
	 * @return A byte array representing the full-color image, itself being byte array representing .bmp, 
	 * to be printed.
	 */
	private byte[] getDiffusedImageData(int widthData, int heightData, long[] pixelData) {
		Bitmap image = null;
		byte[] imageData;
		try {
			// The blank bitmap only supplies a colour BMP buffer of the right size and header, and
			// its pixels are overwritten. It is recycled in finally even when conversion fails.
			image = Bitmap.createBitmap(widthData, heightData, Bitmap.Config.ARGB_8888);
			imageData = ImageUtils.convertImageType(image, PrintType.Color);
			insertPixelData(pixelData, imageData);
		} finally {
			//Getting rid of the bitmap
			if (image != null) {
				image.recycle();
			}
		}
		return imageData;
	}

	/**
	 * Extracts pixel data from an image data byte array by locating the pixel data offset
	 * and extracting the relevant portion of the array.
	 * <p>
	 * This method reads the pixel data offset from a specified location in the image data,
	 * extracts the pixel data from that offset to the end of the array, and returns it
	 * as a new byte array.
	 * </p>
	 *
	 * @param imageData The original image data from which to extract pixel data.
	 * @return A byte array containing only the pixel data extracted from the image.
	 */
	private byte[] getPixelData(byte[] imageData) {
		// Bytes 10..13 of a BMP hold the little-endian offset of the pixel array. Everything from
		// there to the end is copied, including row padding.
		int pixelDataOffset = ByteBuffer.wrap(imageData).order(ByteOrder.LITTLE_ENDIAN).getInt(10);
		int pixelDataLength = imageData.length - pixelDataOffset;
		byte[] pixelData = new byte[pixelDataLength];
		System.arraycopy(imageData, pixelDataOffset, pixelData, 0, pixelDataLength);
		return pixelData;
	}

	/**
	 * Calculates the grayscale luminance value of a pixel from RGB color data.
	 * <p>
	 * This method uses the standard luminance formula to convert the RGB values
	 * at the specified position in the color array to a single grayscale value.
	 * </p>
	 *
	 * @param colorArray    The array containing RGB values for an image.
	 * @param positionValue The starting index of the RGB values to be used for calculation.
	 * @return The computed grayscale luminance value.
	 */
	private long greyLum(long[] colorArray, long positionValue) {
		long lum = 0;
		try {
			// The weights sum to 1, so channel values within 0..255 give a result in that range;
			// the cast truncates. An index past the end is logged and yields 0.
			lum = (long) ((colorArray[((int) (positionValue))] * 0.299) +   //RED
					(colorArray[((int) (positionValue + 1))] * 0.587) +       //GREEN
					(colorArray[((int) (positionValue + 2))] * 0.114));     //BLUE
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return lum;

	}

	/**
	 * Inserts image data into the destination byte array at the specified offset.
	 * <p>
	 * This method reads the pixel data offset from a given location within the destination
	 * byte array and then embeds the source image data into the array starting at this offset.
	 * Each element of the image data array is cast to a byte and stored in the destination array.
	 * </p>
	 *
	 * @param sourceImageData The source image data to insert, containing pixel values as long values.
	 * @param destinationImageData The destination byte array where the image data will be inserted.
	 *                              The pixel data offset must be available at a predefined position within this array.
	 */
	private void insertPixelData(long[] sourceImageData, byte[] destinationImageData) {
		// Only the low byte of each value is stored, so values must already lie within 0..255. The
		// source must not be longer than the space after the offset.
		int pixelDataOffset = ByteBuffer.wrap(destinationImageData).order(ByteOrder.LITTLE_ENDIAN).getInt(10);
		for (int i = 0; i < sourceImageData.length; i++) {
			destinationImageData[i + pixelDataOffset] = (byte) (sourceImageData[i] & 0x00ff);
		}
	}


	/**
	 * Calculates the black and white pixel value for a specific position in an image.
	 * <p>
	 * This method determines the brightness of a pixel and applies thresholding to classify it as black or white based on its brightness level and other factors.
	 * </p>
	 *
	 * @param arraydata  The array containing pixel data.
	 * @param position   The starting index of the pixel in the array.
	 * @param brightness The brightness level of the pixel.
	 * @param leolpole   Non-zero if a next pixel in the row is to be compared.
	 * @return The black and white pixel value.
	 */
	private long pixelBlkWht1(long[] arraydata, long position, long brightness, int leolpole) {
		long value = arraydata[((int) (position))];
		// Example: value 150 with a next pixel of 60 differs by 90, more than BIG_CHANGE, so it
		// becomes 255 whatever the brightness.
		if (value > ALMOST_WHITE) {
			return 255;
		}
		if (value < ALMOST_BLACK) {
			return 0;
		}
		if (leolpole != 0) {
			// test to see if needs to be made whatever color next to it  if changed a lot.
			try {
				long value2 = arraydata[((int) (position + 3))];
				if ((value > (value2)) && ((value - value2) > BIG_CHANGE)) {
					return 255;
				}
				if ((value < (value2)) && ((value2 - value) > BIG_CHANGE)) {
					return 0;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return brightness > 127 ? 255 : 0;
	}

	/**
	 * Calculates the ideal pixel value by combining RGB values at a specified position.
	 * <p>
	 * This method adds the first two values at the given position in an array, subtracts the third, and ensures the result is clamped between 0 and 255.
	 * </p>
	 *
	 * @param arraydata The array containing pixel data.
	 * @param position  The position of the pixel in the array where the calculation should start.
	 * @return The ideal pixel value.
	 */
	private long pixelIdeal(long[] arraydata, long position) {
		long color = 0;
		try {
			color = arraydata[((int) (position))] + arraydata[((int) (1 + position))] - arraydata[((int) (position + 2))];
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return Math.min(255, Math.max(0, color));
	}

	/**
	 * Linearizes the pixel value between a minimum and maximum value.
	 * <p>
	 * This method adjusts the pixel value to a linear scale between the given minimum and maximum values, and then recalculates it using quadratic scaling.
	 * </p>
	 *
	 * @param color  The original pixel value.
	 * @param minper The minimum value for normalization.
	 * @param maxper The maximum value for normalization.
	 * @return The linearized pixel value.
	 */
	private long pixelLinerize(long color, long minper, long maxper) {
		try {
			if (color > ALMOST_WHITE) {
				color = 255;
			} else if (color < ALMOST_BLACK) {
				color = 0;
			} else {
				// Example with minper 0, maxper 255 and color 100: newcolor 100, c1 155, c2 255 -
				// 94 = 161, result 50 + 80 = 130, so mid tones are lifted.
				long newcolor = (255 * (color - minper)) / (maxper - minper); //linear part
				long c1 = 255 - newcolor;
				long c2 = 255 - ((c1 * c1) / 255);  //make this a square for diminishing returns at the other end, i.e if we do this it will  push off the 255
				color = (newcolor / 2) + (c2 / 2);  //average the two to make a half way between the two.
			}
			color = Math.min(255, Math.max(0, color)); //restrict rgbs to a range 0-255
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return color;
	}

	@Override
	public byte[] apply(byte[] imageData, PrintType printType) {
		//Get the image dimensions
		int imageWidth = ByteBuffer.wrap(imageData).order(ByteOrder.LITTLE_ENDIAN).getInt(18);
		int imageHeight = ByteBuffer.wrap(imageData).order(ByteOrder.LITTLE_ENDIAN).getInt(22);

		// Get pixel data and apply diffusion matrices
		byte[] rgbPixelData = ImageUtils.convertToRGB(imageData);
		// Brightness and contrast are passed as 0, so only the stretch and the diffusion change
		// the image.
		long[] diffusedImageData = this.errorDiffusion(getPixelData(rgbPixelData), 0, 0, imageWidth, imageHeight, 0, 0);

		// Any print type whose value contains "mono" gets a 1-bit image; all others get BGR.
		byte[] resultImageData = getDiffusedImageData(imageWidth, imageHeight, diffusedImageData);

		//Finally convert the resulting image to the caller required print type
		return printType.getValue()
				.contains("mono") ? ImageUtils.colorToMono(resultImageData, imageWidth, imageHeight) : ImageUtils.convertToBGR(resultImageData);
	}
}
