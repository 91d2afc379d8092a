package com.zebra.sdk.zxp.job.internal;

import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.MonoConversionType;
import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.graphics.enumerations.RotationType;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.job.internal.Raster.PanelTypes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** Handles all manipulation around the image used by the card */
public class ImageRaster {
	/**
	 * Every stage after formatImage assumes a landscape frame of exactly MAX_WIDTH x MAX_HEIGHT.
	 * mono() and getMonoStartEndPos use the literals 1024 and 640 for the same frame, so these
	 * constants and those literals have to change together.
	 */
	private static final int MAX_WIDTH = 1024;
	private static final int MAX_HEIGHT = 640;
	/**
	 * Used twice in overlay(): as the fill for every byte when there is no overlay image, and as
	 * the value that replaces pure-black pixels in a supplied one.
	 */
	private static final byte DEFAULT_OVERLAY_PIXEL_VALUE = 0x64;
	
	private ZXPPrn zxpPrn = null;
	/**
	 * A null edge means the edge is not being tracked. color() sets both edges to 0 only when a
	 * half panel offset is requested.
	 */
	public class Chroma {
		Integer left = null;
		Integer right = null;
	}
	public class ImageParams {
		public float yOffset;
	}
	/**
	 * Filled by getPanelType. For a KDO ribbon, useAdjPrevMethod keeps its default false because
	 * that path returns before setting it.
	 */
	public class PanelInfo
	{
		PanelTypes panelType;
		boolean useAdjPrevMethod;
	}
	public final ImageParams imageParams;
	
	/** Creating graphics to be used for formatting images */
	private ZebraGraphicsI graphics = null;
	
	/**
	* Constructor for the ImageRaster class. Initializes all class level
	* variables.
	* 
	* @param zxpPrn A ZXPPrn object used for communicating with the printer.
	*/
	public ImageRaster(ZXPPrn zxpPrn) {
		this.zxpPrn = zxpPrn;
		
		this.imageParams = new ImageParams();
	}
	
	/**
	 * Adjust the luminance of the transparent areas for overlay images. This
	 * is done so that overlay images look as if they were printed on K panel.
	 * @param imageData image data to adjust for overlay.
	 * @param adjustedLuminance the desired luminance.
	 * @return byte array with the adjusted image data.
	 */
	private byte[] adjustOverlayIntensity(byte[] imageData, byte adjustedLuminance) {
		// Works in place on a 24 bpp buffer of at least MAX_WIDTH * MAX_HEIGHT * 3 bytes
		// (1,966,080) and returns the same array. Rows are walked bottom to top, but each pixel is
		// visited once, so the order does not change the result.
		int r = 0;
		int c = 0;
		int p = 0;
		// A pixel is replaced only when all three channels equal y, so only pure-black (0,0,0)
		// pixels change.
		int y = 0;
		
		for (r = 0; r < MAX_HEIGHT; ++r) {
			for (c = 0; c < MAX_WIDTH * 3; c+=3) {
				p = (MAX_HEIGHT  - r - 1) * (MAX_WIDTH * 3) + c;
				if (imageData[p+2] == y && imageData[p+1] == y && imageData[p] == y) {
					imageData[p+2] = adjustedLuminance;		// R
					imageData[p+1] = adjustedLuminance;		// G
					imageData[p] = adjustedLuminance;		// B
				}
			}
		}
		
		return imageData;
	}
	
	/**
	 * Calculate the horizontal pixel offset for UV half panel.
	 * @param ribbon The ribbon in the printer.
	 * @param left 0 based index of the left-most chroma pixel.
	 * @param right 0 based index of the right-most chroma pixel.
	 * @return Integer value of the horizontal pixel offset for UV half panel.
	 */
	private Integer calculateHalfPanelOffset(String ribbon, Integer left, Integer right) {
		// Returns 0 when either edge is null. ribbon must be non-null even then, because it is
		// lower-cased before the null check. For a ribbon without "third", left 100 and right 400
		// give 300 chroma pixels, 78 pixels of padding per side, padded edges 22 and 478, and a
		// result of 1023 - 478 = 545.
		Integer pixelOffsetHalfPanel = 0;
		int widthInUnits = ribbon.toLowerCase().contains("third") ? 25 : 38;
		
		if ((left != null) && (right != null)) {
			int leftEdge = left;
			int rightEdge = right;
			
			int numberOfChromaPixels = rightEdge - leftEdge;
			
			// Ensure that the number of pixels is divisible by 2.
			if ((numberOfChromaPixels & 1) == 1) {
				// For example, 301 becomes 302, leaving (456 - 302) / 2 = 77 pixels of padding per
				// side.
				++numberOfChromaPixels;
			}
			
			// Gives 300 for a ribbon containing "third" and 456 otherwise.
			int halfPanelWidthWords = 12 * widthInUnits;
			
			// Half panel is no longer always page centered, so calc offset based on chroma.
			// Pad left and right so image is centered within half panel.
			int pixelOffsetLeft = ((halfPanelWidthWords - numberOfChromaPixels) / 2);
			int pixelOffsetRight = ((halfPanelWidthWords - numberOfChromaPixels) / 2);
			
			pixelOffsetLeft = leftEdge - pixelOffsetLeft;
			pixelOffsetRight = rightEdge + pixelOffsetRight;
			
			// Framebuffer width of 1024px is too large for half panel,
			// but barcode might still be within a region of the image that must be shifted
			// by some amount to the left to fit within a half panel primed frame;
			// reduce right edge by any negative pixels that result from the left edge.
			if (pixelOffsetLeft < 0) {
				// pixelOffsetLeft is negative here, so this raises pixelOffsetRight. A left value
				// of -10 adds 10, which lowers the final offset by 10.
				pixelOffsetRight -= pixelOffsetLeft;
			}
			
			// Print image will not be sized beyond 1023;
			if (pixelOffsetRight > 1023) {
				pixelOffsetRight = 1023;
			}
			
			// Set horizontal pixel offset.
			pixelOffsetHalfPanel = 1023 - pixelOffsetRight;
			
			// Reset if pixel offset is too large for a half panel primed frame.
			if (pixelOffsetHalfPanel > 1023 - halfPanelWidthWords) {
				// 567 equals 1023 - 456, the limit for the non-"third" width. The same value is
				// used for "third" ribbons.
				pixelOffsetHalfPanel = 567;
			}
		}
		
		return pixelOffsetHalfPanel;	
	}
	
	/**
	 * Resets the image format to RGB format from BGR.
	 * 
	 * @param graphicsIndex index of the graphics array
	 * @param err error object
	 */
	private void convertToRGB(int graphicsIndex, CardError err) {
		// Assumes 3 bytes per pixel and swaps the first and third byte of each. graphicsData is
		// written only at the end, so a failure leaves it unchanged and is recorded in err instead
		// of thrown.
		try {
			byte[] graphicsData = zxpPrn.grData.get(graphicsIndex).imageData;
			ByteBuffer buffer = ByteBuffer.wrap(graphicsData);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			int index = 10;
			// Bytes 10 to 13 of a BMP file header hold the little-endian offset of the pixel data.
			int startOffset = buffer.getInt(index);
			int width = zxpPrn.grData.get(graphicsIndex).imageWidth;
			int height = zxpPrn.grData.get(graphicsIndex).imageHeight;
			int pixelDataLength = graphicsData.length - startOffset;
			byte[] pixels = new byte[pixelDataLength];
			System.arraycopy(graphicsData, startOffset, pixels, 0, pixelDataLength);
			
			// Byte 28 is the low byte of the BMP bits-per-pixel field.
			int bitsPerPixel = graphicsData[28];
			// Padding at the end of each row, because BMP rows are rounded up to a multiple of 4
			// bytes. Width 1023 at 24 bpp gives 3072 - 3069 = 3; width 1024 gives 0.
			int stride24bpp = ((bitsPerPixel * width + 31) / 32) * 4 - width * 3;
			int redIndex = 0;
			
			for (int j = 0; j < height; j++) {
				for (int i = 0; i < width; i++) {
					byte red = pixels[redIndex];
					pixels[redIndex] = pixels[redIndex + 2];
					pixels[redIndex + 2] = red;
					redIndex += 3;
				}
				redIndex += stride24bpp;
			}
			
			System.arraycopy(pixels, 0, graphicsData, startOffset, pixelDataLength);
			
		} catch (Exception ex) {
			err.ERRSET_DESC(65535, ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Determines the start and end position of the image based on the mono image data.
	 * 
	 * @param side card side being printed
	 * @param imageData array containing image data
	 * @param width width of the image
	 * @param height height of the image
	 * @param jobVars job variables
	 * @param isMono true if mono image is being printed, false if color image
	 * @return true if any black pixel was found.
	 */
	private boolean getMonoStartEndPos(CardSide side, byte[] imageData, int width, int height, ZxpJobVariables jobVars, boolean isMono) throws ZebraCardException {
		// Finds the leftmost and rightmost column holding a zero pixel in any row. With no zero
		// pixel, 0 and 1024 are stored. An exception during the scan is rethrown before anything
		// is stored.
		boolean returnValue = false;
		int startPos = 0;
		int endPos = 1024;
		
		try {
			// One byte per pixel, width * height bytes; a byte of 0 counts as a set pixel.
			if (isMono) { // mono images come in this way
				boolean isSet = false;
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						int pos = i * (width) + j;
						if (imageData[pos] == 0) {
							if (isSet == false) {
								isSet = true;
								startPos = j;
								endPos = startPos;
							} else {
								if (startPos > j) {
									startPos = j;
								}
								if (endPos < j) {
									endPos = j;
								}
							}
						}
					}
				}
				returnValue = isSet;
			} else { //color and K images come in this way
				// Three bytes per pixel. A pixel counts only when all three bytes are 0. The image
				// is first reduced to one byte per pixel so the same scan as the mono branch
				// applies.
				byte[] mono = new byte[width * height];
				int kPos = 0;
				
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						int pos = 3 * (i * width + j);
						
						if (imageData[pos] == 0 &&
						    imageData[pos + 1] == 0 &&
						    imageData[pos + 2] == 0) {
							mono[kPos] = (byte) 0;
						} else {
							mono[kPos] = (byte) 0xFF;
						}
						kPos++;
					}
				}
				
				boolean isSet = false;
				for (int i = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						int pos = i * (width) + j;
						if (mono[pos] == 0) {
							if (isSet == false) {
								isSet = true;
								startPos = j;
								endPos = startPos;
							} else {
								if (startPos > j) {
									startPos = j;
								}
								if (endPos < j) {
									endPos = j;
								}
							}
						}
					}
				}
				returnValue = isSet;
			}
		} catch (Exception e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
		if (side == CardSide.Front) {
			jobVars.jobImageData.frontMonoStartPos = startPos;
			jobVars.jobImageData.frontMonoEndPos = endPos;
		} else {
			jobVars.jobImageData.backMonoStartPos = startPos;
			jobVars.jobImageData.backMonoEndPos = endPos;
		}
		return returnValue;
	}
	
	/**
	 * Determines the type of panel to use
	 * 
	 * @param printType print type
	 * @param ribbonDescription ribbon description
	 * @param monoConversionType mono conversion type
	 * @param panelInfo panel information
	 */
	private void getPanelType(PrintType printType, String ribbonDescription, MonoConversionType monoConversionType, PanelInfo panelInfo) {
		// A KDO ribbon takes precedence over the conversion type.
		if (ribbonDescription.indexOf("KDO") != -1) {
			panelInfo.panelType = PanelTypes.eKd;
			return;
		} else {
			// Each case picks the "m" variant when the description equals one of the seven listed
			// names exactly and case-sensitively, and the plain variant otherwise. Diffusion and
			// halftone use the adjust-previous method; barcode and text do not.
			switch (monoConversionType) {
				case Diffusion:
				// Any conversion type without its own case is handled as Diffusion.
				default:
					panelInfo.panelType = ((ribbonDescription.contentEquals("YMCKO") == false) &&
										   (ribbonDescription.contentEquals("YMCKOK") == false) &&
										   (ribbonDescription.contentEquals("HALF") == false) &&
										   (ribbonDescription.contentEquals("KRO") == false) &&
										   (ribbonDescription.contentEquals("HALF_YMCKOKO") == false) &&
										   (ribbonDescription.contentEquals("THIRD_YMCKOK") == false) &&
										   (ribbonDescription.contentEquals("WRKR") == false)) ?  
										   PanelTypes.eKdiff : PanelTypes.eKdiffm;
					panelInfo.useAdjPrevMethod = true;
					return;
				case Halftone:
					panelInfo.panelType = ((ribbonDescription.contentEquals("YMCKO") == false) &&
							               (ribbonDescription.contentEquals("YMCKOK") == false) &&
							               (ribbonDescription.contentEquals("HALF") == false) &&
							               (ribbonDescription.contentEquals("KRO") == false) &&
							               (ribbonDescription.contentEquals("HALF_YMCKOKO") == false) && 
							               (ribbonDescription.contentEquals("THIRD_YMCKOK") == false) &&
							               (ribbonDescription.contentEquals("WRKR") == false)) ?
							               PanelTypes.eKhalf : PanelTypes.eKhalfm;
					panelInfo.useAdjPrevMethod = true;
					return;
				case Barcode:
					panelInfo.panelType = ((ribbonDescription.contentEquals("YMCKO") == false) &&
										   (ribbonDescription.contentEquals("YMCKOK") == false) &&
										   (ribbonDescription.contentEquals("HALF") == false) &&
										   (ribbonDescription.contentEquals("KRO") == false) &&
										   (ribbonDescription.contentEquals("HALF_YMCKOKO") == false) &&
										   (ribbonDescription.contentEquals("THIRD_YMCKOK") == false) &&
                                           (ribbonDescription.contentEquals("WRKR") == false)) ?
                                           PanelTypes.eK : PanelTypes.eKm;
					panelInfo.useAdjPrevMethod = false;
					return;
				case Text:
					// For a listed ribbon, WhiteResin gives eKwr and every other type gives eKtm.
					// Otherwise MonoWhite and MonoWhiteHigh give eKtw and every other type gives
					// eKt.
					panelInfo.panelType = ((ribbonDescription.contentEquals("YMCKO") == false) &&
										   (ribbonDescription.contentEquals("YMCKOK") == false) &&
										   (ribbonDescription.contentEquals("HALF") == false) &&
										   (ribbonDescription.contentEquals("KRO") == false) &&
										   (ribbonDescription.contentEquals("HALF_YMCKOKO") == false) &&
										   (ribbonDescription.contentEquals("THIRD_YMCKOK") == false) &&
                                           (ribbonDescription.contentEquals("WRKR") == false)) ?
											((printType == PrintType.MonoWhite) || (printType == PrintType.MonoWhiteHigh)) ? 
                                            PanelTypes.eKtw : PanelTypes.eKt : (printType == PrintType.WhiteResin) ? PanelTypes.eKwr : PanelTypes.eKtm;
					panelInfo.useAdjPrevMethod = false;
					return;
			}
		}	
	}
	
	/**
	 * Converts a 8 bit per pixel gray dye image to a halftoned mono byte array.
	 * @param data image data
	 * @param width width of the image
	 * @param height height of the image
	 * @return byte array converted
	 */
	private byte[] grayDyeToHalfToneMono(byte[] data, int width, int height) throws ZebraCardException {
		byte[] monoHalftone = null;
		byte[] image24Bpp = null;
		
		image24Bpp = Raster.convert8BppTo24Bpp(data, width, height);
		monoHalftone = Raster.halfToneMono(image24Bpp, width, height);
		
		return monoHalftone;
	}
	
	/**
	 * Resizes the graphics data and stores back into the graphics object.
	 * 
	 * @param graphicsIndex graphics data index
	 * @param width width to resize to
	 * @param height height to resize to
	 */
	private void resizeImage(int graphicsIndex, int width, int height) throws ZebraCardException {
		// The graphics object is cleared in finally on success and failure, so no drawing carries
		// into the next image. imageSize is refreshed because color() and mono() size their copies
		// from it.
		try {
			if (graphics != null) {
				PrintType printType = zxpPrn.grData.get(graphicsIndex).printType;
				graphics.initialize(0, 0, OrientationType.Landscape, printType, null);
				graphics.drawImage(zxpPrn.grData.get(graphicsIndex).imageData, 0, 0, 0, 0, RotationType.RotateNoneFlipNone);
				zxpPrn.grData.get(graphicsIndex).imageData = graphics.createImage().getImageData();
				zxpPrn.grData.get(graphicsIndex).imageSize = zxpPrn.grData.get(graphicsIndex).imageData.length;
			} else throw new ZebraCardException("ZebraCardGraphics has not been initialized.");
			
		} catch (IOException e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		} finally {
			if (graphics != null)
				graphics.clear();
		} 
	}
	
	/**
	 * Reverses the byte value order
	 * 
	 * @param n byte to reverse
	 * @return byte reversed
	 */
	private byte reverseByte(int n) {
		// Reverses the bit order of one byte. The multiply makes five copies of the byte, the mask
		// keeps one bit from each copy in spread positions, and the modulus by 1023 folds them
		// together. 0x01 gives 0x80, and 0xC0 gives 0x03. The & 0xFF drops the sign extension of a
		// negative byte.
		long rev = (((n & 0xFF) * 0x0202020202l) & 0x010884422010l) % 1023;
		return (byte) rev;
	}
	
	/**
	 * Rotates 180 degrees flipping the x-axis.
	 * 
	 * @param graphicsIndex graphics data index
	 */
	private void rotate180FlipX(int graphicsIndex) throws ZebraCardException {
		// Only the row order is reversed. Bytes within a row, their channels and their bits keep
		// their order. rowLength * height bytes are written back in place.
		try {
			byte[] graphicsData = zxpPrn.grData.get(graphicsIndex).imageData;
			int width = zxpPrn.grData.get(graphicsIndex).imageWidth;
			int height = zxpPrn.grData.get(graphicsIndex).imageHeight;
			ByteBuffer buffer = ByteBuffer.wrap(graphicsData);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			int index = 10;
			int startOffset = buffer.getInt(index);
			int pixelDataLength = graphicsData.length - startOffset;
			byte[] pixels = new byte[pixelDataLength];
			System.arraycopy(graphicsData, startOffset, pixels, 0, pixelDataLength);
			
			int bitsPerPixel = graphicsData[28];
			int rowLength = ((bitsPerPixel * width + 31) / 32) * 4;
			int processedPixelLength = rowLength * height;
			byte[] processedPixels = new byte[processedPixelLength];
			int newRowLength = width;
			PrintType printType = getPrintTypeFromGraphicsData(graphicsIndex);
			
			// Color rows are copied byte by byte. For mono types the loop runs over width pixels
			// and copies byte i / 8, so each byte is copied eight times; at width 1024 and 1 bpp
			// that covers all 128 bytes of a row.
			if (printType == PrintType.Color) {
				newRowLength = rowLength;
			}
			
			for (int j = 0; j < height; j++) {
				for (int i = 0; i < newRowLength; i++) {
					if (printType == PrintType.Color) {
						processedPixels[(height - j - 1) * rowLength + i] = pixels[j * rowLength + i];
					} else if (printType.getValue().contains("mono")) {
						processedPixels[(height - j - 1) * rowLength + i / 8] = pixels[j * rowLength + i / 8];
					}
				}
			}
			
			System.arraycopy(processedPixels, 0, graphicsData, startOffset, processedPixelLength);
			
		} catch (Exception e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * Rotates 180 degrees flipping the Y-axis.
	 * 
	 * @param graphicsIndex graphics data index
	 */
	private void rotate180FlipY(int graphicsIndex) throws ZebraCardException {
		// Keeps the row order and mirrors each row by writing its bytes in reverse. For mono types
		// each byte's bits are also reversed. At 24 bpp the reversal swaps the first and third
		// byte of each pixel, which is why formatImage calls convertToRGB only for the front. Row
		// padding would move to the row start; at width 1024 there is none.
		try {
	        byte[] graphicsData = zxpPrn.grData.get(graphicsIndex).imageData;
	        int width = zxpPrn.grData.get(graphicsIndex).imageWidth;
	        int height = zxpPrn.grData.get(graphicsIndex).imageHeight;
	        ByteBuffer buffer = ByteBuffer.wrap(graphicsData);
	        buffer.order(ByteOrder.LITTLE_ENDIAN);
	        int index = 10;
	        int startOffset = buffer.getInt(index);
	        int pixelDataLength = graphicsData.length - startOffset;
	        byte[] pixels = new byte[pixelDataLength];
	        System.arraycopy(graphicsData, startOffset, pixels, 0, pixelDataLength);
	        
	        int bitsPerPixel = graphicsData[28];
	        int rowLength = ((bitsPerPixel * width + 31) / 32) * 4;
	        int processedPixelLength = rowLength * height;
	        byte[] processedPixels = new byte[processedPixelLength];
	        int newRowLength = rowLength;
	        int index1 = 0;
	        PrintType printType = getPrintTypeFromGraphicsData(graphicsIndex);
	        
	        for (int j = 0; j < height; j++) {
	        	for (int i = newRowLength - 1; i >= 0; i--) {
	        		if (printType == PrintType.Color) {
	        			processedPixels[index1++] = pixels[j * rowLength + i];
	        		} else if (printType.getValue().contains("mono")) {
	        			processedPixels[index1++] = reverseByte(pixels[j * rowLength + i]);
	        		}
	        	}
	        }
	        System.arraycopy(processedPixels, 0, graphicsData, startOffset, processedPixelLength);
		} catch (Exception e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * Rotates 90 degrees.
	 * 
	 * @param graphicsIndex graphics data index
	 */
	private void rotate90FlipNone(int graphicsIndex) throws ZebraCardException {	
		// The output is srcImageHeight wide and srcImageWidth tall, and the BMP width and height
		// fields are swapped to match.
		try {
	        byte[] graphicsData = zxpPrn.grData.get(graphicsIndex).imageData;
	        int srcImageWidth = zxpPrn.grData.get(graphicsIndex).imageWidth;
	        int srcImageHeight = zxpPrn.grData.get(graphicsIndex).imageHeight;
	        ByteBuffer buffer = ByteBuffer.wrap(graphicsData);
	        buffer.order(ByteOrder.LITTLE_ENDIAN);
	        int index = 10;
	        int startOffset = buffer.getInt(index);
	        int pixelDataLength = graphicsData.length - startOffset;
	        byte[] pixels = new byte[pixelDataLength];
	        System.arraycopy(graphicsData, startOffset, pixels, 0, pixelDataLength);
	        
	        int dstOffset = 0;
	        // sin is -1 and cos is near zero, so destination row y, column x reads source column
	        // srcImageWidth - y and source row x. Positions outside the source keep the fill
	        // value.
	        float sin = (float) Math.sin( Math.toRadians(-90.0) );
	        float cos = (float) Math.cos( Math.toRadians(-90.0) );

	        int newImageWidth = srcImageHeight;
	        int newImageHeight = srcImageWidth;

	        int bitsPerPixel = graphicsData[28];
	        // Row size in bytes, rounded up to a multiple of 4. At 1 bpp, 640 pixels give 80
	        // bytes; at 24 bpp they give 1920.
	        int dstScanline = ( bitsPerPixel * newImageWidth + 31) & ~31;
	        dstScanline /= 8;
	        int srcScanline = ( bitsPerPixel * srcImageWidth + 31) & ~31;
	        srcScanline /= 8;

	        byte[] dst = new byte[dstScanline * newImageHeight];

	        int sx = 0, sy = 0;
	        
	        // For 1 and 8 bpp the buffer starts as 0xFF, so pixels that no source sample reaches
	        // keep that value. The 24 bpp branch writes 0xFF for them explicitly.
	        if (bitsPerPixel == 1 || bitsPerPixel == 8) {
	            Arrays.fill( dst, (byte)0xFF );
	        }
	        
	        for( int y = 0; y < srcImageWidth; y++ ) {
	            // Shift so that the rotated source coordinates land inside the image
	            float ty = y - srcImageWidth;
	            
	        	for( int x = 0; x < srcImageHeight; x++ ) {
	        		float tx = x;
		                sx = (int)( ty * sin + tx * cos );
		                sy = (int)( ty * cos - tx * sin );
	                if( sx >= 0 && sx < srcImageWidth &&
		                    sy >= 0 && sy < srcImageHeight ) {
		                if( 1 == bitsPerPixel ) {
		                    int tempSrcValue = pixels[sy * srcScanline + (sx / 8)] & (0x80 >> (sx % 8));
		                    int tempDstValue = ( tempSrcValue > 0 ? ( 0x80 >> (x % 8) ) : 0x00 );
		                        
		                    // The target bit is cleared before OR-ing so that the 0xFF prefill
		                    // does not survive a zero source bit.
		                    dst[dstOffset + (x / 8)] &= ~( 0x80 >> (x % 8) );
		                    dst[dstOffset + (x / 8)] |= (byte)tempDstValue;		                    
		                } 
		                else if( 8 == bitsPerPixel ) {
		                    dst[dstOffset + x] = pixels[sy * srcScanline + sx] ; 
		                } 
		                else if( 24 == bitsPerPixel ) {
		                    dst[dstOffset + (x * 3)] = pixels[sx * 3 + sy * srcScanline];
		                    dst[dstOffset + (x * 3) + 2] = (pixels[sx * 3 + sy * srcScanline - 1]);
		                    dst[dstOffset + (x * 3) + 1] = (pixels[sx * 3 + sy * srcScanline - 2]);
		                } 
	                
		            } else {
		                if( 24 == bitsPerPixel ) {
		                    dst[dstOffset + (x * 3)] = (byte)0xFF;
		                    dst[dstOffset + (x * 3) + 1] = (byte)0xFF; 
		                    dst[dstOffset + (x * 3) + 2] = (byte)0xFF;
		                } 
		            }
		        }
		        dstOffset += dstScanline;
	    	}
	        
        	// dstOffset now equals dst.length, so newData is the original header followed by the
        	// rotated pixels.
        	byte[] newData = new byte[dstOffset + startOffset];
        	System.arraycopy(graphicsData, 0, newData, 0, startOffset);
        	System.arraycopy(dst, 0, newData, startOffset, dst.length);
        	// Swap the width and height fields of the bitmap header
        	byte[] width = new byte[4];
            // Width is stored at bytes 18 to 21 and height at bytes 22 to 25.
            System.arraycopy(graphicsData, 18, width, 0, 4);
            System.arraycopy(graphicsData, 22, newData, 18, 4);
            System.arraycopy(width, 0, newData, 22, 4);
	        zxpPrn.grData.get(graphicsIndex).imageData = newData;
	        zxpPrn.grData.get(graphicsIndex).imageSize = newData.length;
	        zxpPrn.grData.get(graphicsIndex).imageWidth = newImageWidth;
			zxpPrn.grData.get(graphicsIndex).imageHeight = newImageHeight;
		} catch (Exception e) {
			throw new ZebraCardException(e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * Disposes and cleans up the graphics objects.
	 */
	public void cleanUpGraphics() {
		// Can be called repeatedly. After it, resizeImage throws until setGraphics supplies a new
		// object.
		if (graphics != null) {
			graphics.clear();
			graphics.close();
			graphics = null;
		}
	}
	
	/**
	 * Processes color data.
	 * 
	 * @param graphicsIndex graphics data index
	 * @param side card side to print on
	 * @param jobVars job variables
	 * @param halfPanelHorizontalOffset horizontal offset for half panel.
	 * @param err error object
	 * @return A modified {@link Integer Integer} value for half panel horizontal offset.
	 */
	public Integer color(int graphicsIndex, CardSide side, int panelTypes, ZxpJobVariables jobVars, Integer halfPanelHorizontalOffset, CardError err) throws ZebraCardException {
        // halfPanelHorizontalOffset acts only as a flag. When it is non-null, the result comes
        // from the chroma edges and its own value is ignored. When it is null, null is returned.
        Integer result = 0;

		Chroma chroma = new Chroma();
        if (null != halfPanelHorizontalOffset) {
        	chroma.left = 0;
        	chroma.right = 0;
        }

        Integer graphicsDataIndex = graphicsIndex;
		byte[] rawData = zxpPrn.grData.get(graphicsDataIndex).imageData;
		ByteBuffer buffer = ByteBuffer.wrap(rawData);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
	    int index = 10;
	    int imageStartPos = buffer.getInt(index);
	    // The copy length comes from the stored imageSize, not the array length, so imageSize has
	    // to stay in step with imageData.
	    int imageSize = zxpPrn.grData.get(graphicsIndex).imageSize - imageStartPos;
	    byte[] imageData = new byte[imageSize];
		System.arraycopy(zxpPrn.grData.get(graphicsIndex).imageData, imageStartPos, imageData, 0, imageSize);
        
		
		// chroma is passed to rasterize1, and its fields are read afterwards as the chroma edges.
		if (!Raster.rasterize1(side, imageData, panelTypes, jobVars.jobImageData, true, false, false, 0, 0, 0, chroma)) {
			throw new ZebraCardException(65535, String.format("%s side - color image processing error.", side.name()));
		}
		
		String ribbonDescription = jobVars.jobSettings.get("media_info.ribbon.description");
		if (null != halfPanelHorizontalOffset) {
			result = calculateHalfPanelOffset(ribbonDescription, chroma.left, chroma.right);
		} else {
			result = halfPanelHorizontalOffset;
		}
		
		PanelTypes panelType = PanelTypes.eO;
		// Matched case-insensitively, the same rule overlay() uses.
		if (ribbonDescription.toLowerCase().contains("half_ymckoko") || ribbonDescription.toLowerCase().contains("third_ymckok")) {
			panelType = PanelTypes.eO2;
		}
		
		if (!Raster.rasterize2(side, imageData, null, panelTypes, jobVars.jobImageData, panelType)) {
			throw new ZebraCardException(65535, String.format("%s side - color image processing error.", side.name()));
		}
		return result;
	}
	
	/**
	 * Format the image to be printed: resize the image to derive a new image that meets the printer's resolution, location, and bit depth requirements, rotate if necessary.
	 * 
	 * @param graphicsIndex graphics data index
	 * @param err error object
	 */
	public void formatImage(int graphicsIndex, CardError err) throws ZebraCardException {
		// If the image resolution matches that of the printer's and the width is
		// already greater than the height then we can use the original image .
		// No need for graphics
		if (zxpPrn.grData.get(graphicsIndex).imageHeight > zxpPrn.grData.get(graphicsIndex).imageWidth) {
			// Since the height is larger than the width, we will rotate the image
			rotate90FlipNone(graphicsIndex);
		}
		// If the image resolution does not match that of the printer's resolution, then we may need to
		// resize the image to the expected resolution for the printer.
		if (zxpPrn.grData.get(graphicsIndex).imageHeight != MAX_HEIGHT
				|| zxpPrn.grData.get(graphicsIndex).imageWidth != MAX_WIDTH) {
			// Now resize this image
			resizeImage(graphicsIndex, MAX_WIDTH, MAX_HEIGHT);
			// The stored size is set directly after resizing; the resized image's header is not
			// read back.
			zxpPrn.grData.get(graphicsIndex).imageWidth = MAX_WIDTH;
			zxpPrn.grData.get(graphicsIndex).imageHeight = MAX_HEIGHT;
		}

		// The flip and RGB steps run after resizing, so they see the final 1024 x 640 frame with
		// unpadded rows. The row reversal in rotate180FlipY depends on that.
		if (zxpPrn.grData.get(graphicsIndex).side == CardSide.Front) {
			// flip the image and rotate for the front of the card
			rotate180FlipX(graphicsIndex);
		} else {
			// flip the image and rotate for the back of the card
			rotate180FlipY(graphicsIndex);
		}
		
		// If the print type is color on the front side
		if (zxpPrn.grData.get(graphicsIndex).printType == PrintType.Color
				&& zxpPrn.grData.get(graphicsIndex).side == CardSide.Front) {
			// Change the image format to RGB
			convertToRGB(graphicsIndex, err);
		}
	}
	
	/**
	 * Gets the graphics object to be used in processing the image.
	 * 
	 * @return the zebraGraphics
	 */
	public ZebraGraphicsI getGraphics() {
		return graphics;
	}

	/**
	 * Gets the print type based on the type of image data being printed.
	 * 
	 * @param graphicsIndex graphics data index
	 * @return print type
	 */
	public PrintType getPrintTypeFromGraphicsData(int graphicsIndex) {
		// Maps every print type to MonoK or Color, the two types the flip routines handle. Types
		// without a case are Color.
		switch (zxpPrn.grData.get(graphicsIndex).printType) {
			case WhiteResin:
				// Resin images of 8 bits per pixel or more are handled as color
				if (zxpPrn.grData.get(graphicsIndex).imageData[28] >= 8) {
					return PrintType.Color;
				}
			// WhiteResin below 8 bpp falls through to here.
			case Overlay:
			case MonoK:
				return PrintType.MonoK;
	
			case GrayDye:
			case Color:
				return PrintType.Color;
		}
		
		return PrintType.Color;
	}
	
	/**
	 * Loads image parameters file.
	 * 
	 * @param ribbonDescription ribbon description
	 * @param pqEnabled is pq enabled
	 * @param printOptimizationMode print optimization
	 * @return true if files were loaded successfully, false otherwise.
	 */
	public boolean loadImageParameterFiles(String ribbonDescription, boolean pqEnabled, PrintOptimizationMode printOptimizationMode) throws IOException {
		// The "third_ymckok" and "half_ymckoko" ribbons change only the LUT file and ignore
		// pqEnabled. With pq enabled, a mode other than Quality or Speed keeps the defaults. The
		// KD LUT file is always the default.
		String processParamFile = Raster.DEFAULT_PARAMS_FILENAME;
		String lutFile = Raster.DEFAULT_LUTS_FILENAME;
		String kdLutFile = Raster.DEFAULT_LUTSKD_FILENAME;
		
		if (ribbonDescription.toLowerCase().contains("third_ymckok") || ribbonDescription.toLowerCase().contains("half_ymckoko")) {
			lutFile = Raster.LUTS_2_FILENAME;
		} else if (pqEnabled) {
			if (printOptimizationMode == PrintOptimizationMode.Quality) {
				processParamFile = Raster.PQ_SLOW_PROCESS_PARAMS_FILE_NAME;
				lutFile = Raster.PQ_SLOW_LUTS_FILE_NAME;
			} else if (printOptimizationMode == PrintOptimizationMode.Speed) {
				processParamFile = Raster.PQ_NORMAL_PROCESS_PARAMS_FILE_NAME;
				lutFile = Raster.PQ_NORMAL_LUTS_FILE_NAME;
			}
		}
		
		Raster.setLutsFilenames(lutFile, kdLutFile);
		boolean result = Raster.readLuts();
		
		// A LUT failure returns false without reading the process parameters.
		if (result){
			result = Raster.readProcessParams(processParamFile);
		}
		
		return result;
	}

	/**
	 * Processes monochrome data.
	 * 
	 * @param graphicsIndex graphics data index
	 * @param side card side to print on
	 * @param jobVars job variables
	 * @param kPower k power
	 * @param err error object
	 */
	public void mono(int graphicsIndex, CardSide side, int panelType, ZxpJobVariables jobVars, int kPower, CardError err) throws ZebraCardException {
		byte[] processedData = null;
		byte[] rawData;
		int width = zxpPrn.grData.get(graphicsIndex).imageWidth;
		int height = zxpPrn.grData.get(graphicsIndex).imageHeight;
		PrintType printType = zxpPrn.grData.get(graphicsIndex).printType;
		MonoConversionType monoConversionType;
		PanelInfo panelInfo = new PanelInfo();
		String ribbonDescription = jobVars.jobSettings.get("media_info.ribbon.description");
		PanelTypes monoPanel = PanelTypes.eKdiffm;

		// A case-sensitive substring test; isKDOPanel repeats it.
		if (ribbonDescription.indexOf("KDO") != -1) {
			panelInfo.panelType = PanelTypes.eKd;
		} else {
			panelInfo.panelType = monoPanel;
		}
		boolean isKDOPanel = (-1 < ribbonDescription.indexOf("KDO"));
		
		// Grab the 1 bit image data from rawData
		byte[] rawData2 = null;
		Integer graphicsDataIndex = graphicsIndex;
		byte[] rawData1 = zxpPrn.grData.get(graphicsDataIndex).imageData;
		ByteBuffer buffer = ByteBuffer.wrap(rawData1);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
	    int index = 10;
	    int imageStartPos = buffer.getInt(index);
		
	    // Gray dye on a KDO ribbon is passed on as read. Gray dye on other ribbons and 8 bpp white
	    // resin are halftoned first. The default case takes the image data as it is.
	    switch (printType) {
			case GrayDye:
				if (isKDOPanel) {
					int imageSize = zxpPrn.grData.get(graphicsIndex).imageSize - imageStartPos;
					rawData2 = new byte[imageSize];
					System.arraycopy(zxpPrn.grData.get(graphicsIndex).imageData, imageStartPos, rawData2, 0, imageSize);
				} else {
					int imageSize = zxpPrn.grData.get(graphicsIndex).imageSize - imageStartPos;
					rawData = new byte[imageSize];
					System.arraycopy(zxpPrn.grData.get(graphicsIndex).imageData, imageStartPos, rawData, 0, imageSize);
					processedData = grayDyeToHalfToneMono(rawData, width, height);
				}
				break;
			
			case WhiteResin:
				if (zxpPrn.grData.get(graphicsIndex).imageData[28] == 8) {
					int imageSize = zxpPrn.grData.get(graphicsIndex).imageSize - imageStartPos;
					rawData = new byte[imageSize];
					System.arraycopy(zxpPrn.grData.get(graphicsIndex).imageData, imageStartPos, rawData, 0, imageSize);
					processedData = grayDyeToHalfToneMono(rawData, width, height);
				} else {
					int imageSize = zxpPrn.grData.get(graphicsIndex).imageSize - imageStartPos;
					rawData2 = new byte[imageSize];
					System.arraycopy(zxpPrn.grData.get(graphicsIndex).imageData, imageStartPos, rawData2, 0, imageSize);
					processedData = rawData2;
				}
				break;
				
			default:
				int imageSize = zxpPrn.grData.get(graphicsIndex).imageSize - imageStartPos;
				rawData = new byte[imageSize];
				System.arraycopy(zxpPrn.grData.get(graphicsIndex).imageData, imageStartPos, rawData, 0, imageSize);
				processedData = rawData;
				break;
		}
	    
		if (!isKDOPanel) {
			// Expanded to one byte per pixel, the layout that getMonoStartEndPos scans as 1024 x
			// 640.
			rawData2 = Raster.convert1BppTo1Byte(processedData, true);
		}
		
		if (((rawData2 != null) && (rawData2.length > 0)) || isKDOPanel) {
			if (side == CardSide.Front) {
				jobVars.jobImageData.frontMonoStartPos = 0;
				jobVars.jobImageData.frontMonoEndPos = 1024;
			} else {
				jobVars.jobImageData.backMonoStartPos = 0;
				jobVars.jobImageData.backMonoEndPos = 1024;
			}
			// The return value is not used. With no set pixel, the stored range is 0 to 1024.
			getMonoStartEndPos(side, rawData2, 1024, 640, jobVars, true);
					
			String string = side == CardSide.Front ? "image.front.monochrome_optimization" : "image.back.monochrome_optimization";
			// The setting must be the exact name of a MonoConversionType constant, or valueOf
			// throws IllegalArgumentException.
			monoConversionType = MonoConversionType.valueOf(jobVars.jobSettings.get(string));
	        getPanelType(printType, ribbonDescription, monoConversionType, panelInfo);
	        
	        // Set the appropriate power
	 		int power = Integer.parseInt(side == CardSide.Front ? jobVars.jobSettings.get("imaging_parameters.user_power_adjustments.front.k-resin") : jobVars.jobSettings.get("imaging_parameters.user_power_adjustments.back.k-resin"));
	 		
	 		// Runs after getPanelType so that the bias lands on the chosen panel. kPower plus the
	 		// side's k-resin adjustment is passed as brightness with density 0. parseInt throws
	 		// NumberFormatException for a non-integer setting.
	 		setUserScaleBias(panelInfo.panelType, 0, (double) kPower + power);
	        
			if (!isKDOPanel) {
				if (!Raster.rasterizeKr(side, rawData2, panelType,
						jobVars.jobImageData, false,
						true, 
						panelInfo.panelType, 
						false,
						0,
						0,
						0,
						panelInfo.useAdjPrevMethod,
						false,
                        null))
				{
					throw new ZebraCardException(65535, String.format("%s side - mono image processing error.", side.name()));
				}
				
			} else {
				if (!Raster.rasterizeKd(side,rawData2, panelType, jobVars.jobImageData, true)) {
					throw new ZebraCardException(65535, String.format("%s side - mono image processing error.", side.name()));
				}
			}			
		} else {
			err.ERRSET_DESC(65535, "Error converting monochrome image");
		}
	}

	/**
	 * Processes overlay data.
	 * 
	 * @param graphicsIndex graphics data index
	 * @param side card side to print on
	 * @param jobVars job variables
	 * @param err error object
	 */
	public void overlay(int graphicsIndex, CardSide side, int panelType, ZxpJobVariables jobVars, CardError err) throws ZebraCardException {
		byte[] processedData = null;
		byte[] rawData;
		boolean monoBlank = zxpPrn.grData.get(graphicsIndex).imageData == null;

		// With no image data, the whole 1024 x 640 x 3 frame is filled with
		// DEFAULT_OVERLAY_PIXEL_VALUE.
		if (monoBlank) {
			processedData = new byte[MAX_WIDTH * MAX_HEIGHT * 3];
			for (int i = 0; i < processedData.length; i++) {
				processedData[i] = DEFAULT_OVERLAY_PIXEL_VALUE;
			}
		} else {
			// Grab the 1 bit image data from rawData
			Integer graphicsDataIndex = graphicsIndex;
			byte[] rawData1 = zxpPrn.grData.get(graphicsDataIndex).imageData;
			ByteBuffer buffer = ByteBuffer.wrap(rawData1);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
		    int index = 10;
		    int imageStartPos = buffer.getInt(index);
			// Unlike color() and mono(), the copy length here comes from the array length rather
			// than imageSize.
			int imageSize = rawData1.length - imageStartPos;
			rawData = new byte[imageSize];
			System.arraycopy(rawData1, imageStartPos, rawData, 0, imageSize);
			
			// Convert monochrome data from one bit per pixel to one byte per pixel
			byte[] monoData = Raster.convert1BppTo1Byte(rawData, true);

			// Convert monochrome data from one byte per pixel to three bytes per pixel
			byte[] monoData3Bpp = Raster.convert8BppTo24Bpp(monoData, zxpPrn.grData.get(graphicsIndex).imageWidth, zxpPrn.grData.get(graphicsIndex).imageHeight);

			// Adjust the luminance of the transparent areas for overlay images
			processedData = adjustOverlayIntensity(monoData3Bpp, DEFAULT_OVERLAY_PIXEL_VALUE);
		}
		
		if ((processedData != null) && (processedData.length > 0)) {
			String ribbonDescription = jobVars.jobSettings.get("media_info.ribbon.description");
			PanelTypes testPanelType = PanelTypes.eO;
			
			if (ribbonDescription.toLowerCase().contains("half_ymckoko") || ribbonDescription.toLowerCase().contains("third_ymckok")) {
				testPanelType = PanelTypes.eO2;
			}
			
			if (!Raster.rasterizeO(side,
					jobVars.jobImageData, 
					processedData, 
					panelType,
					false,
					testPanelType))
			{
				throw new ZebraCardException(65535, String.format("%s side - overlay image processing error.", side.name()));
			}
		} else {
			err.ERRSET_DESC(65535, "Error converting overlay image");
		}
	}

	/**
	 * Reset the user scale biases to default values.
	 */

	public void resetUserScaleBiases() {
		Raster.resetUserScaleBiases();
	}
	
	/**
	 * Sets the graphics object to be used for image formating.
	 * 
	 * @param zebraGraphics the zebraGraphics to set
	 */
	public void setGraphics(ZebraGraphicsI zebraGraphics) {
		this.graphics = zebraGraphics;
	}

	/**
	 * Sets the user scale bias for the specified panel to the specified values.
	 *
	 * @param panelType panel type to adjust
	 * @param density density adjustment
	 * @param brightness brightness adjustment
	 */
	
	public void setUserScaleBias(PanelTypes panelType, double density, double brightness) {		
		// b = 1 + density / 1000 and g = brightness / 1000, and for K panels a nonzero value is
		// doubled. Density 50 gives b of about 1.05, then 1.10; brightness 30 gives g = 0.03, then
		// 0.06.
		double b = (density * (float)0.001) + 1;
		double g = brightness / 1000;
		
		if ( (panelType == PanelTypes.eKdiff) ||
			 (panelType == PanelTypes.eKhalf) ||
			 (panelType == PanelTypes.eK) ||
			 (panelType == PanelTypes.eKt) ||
			 (panelType == PanelTypes.eKdiffm) ||
			 (panelType == PanelTypes.eKhalfm) ||
			 (panelType == PanelTypes.eKm) ||
			 (panelType == PanelTypes.eKtm) ||
			 (panelType == PanelTypes.eKd) ||
			 (panelType == PanelTypes.eKauto) ||
			 (panelType == PanelTypes.eKautom) ||
			 (panelType == PanelTypes.eKtw) ||
			 (panelType == PanelTypes.eKwr)) {
			if (brightness != 0.0) {
				g = g * 2;
			}
			if (density != 0.0) {
				b = ((b - 1) * 2) + 1;
			}	
		}
		
		// An auto type is never passed to Raster itself. Its values go to its two member panels
		// and then to eKpm or eKp. Those two are absent from the doubling list, but here they are
		// reached only from auto types, which are in it.
		if (panelType == PanelTypes.eKautom) {
			Raster.setUserScaleBias(PanelTypes.eKm.getValue(), b, g);
			Raster.setUserScaleBias(PanelTypes.eKtm.getValue(), b, g);
			panelType = PanelTypes.eKpm;
		} else if (panelType == PanelTypes.eKauto) {
			Raster.setUserScaleBias(PanelTypes.eK.getValue(), b, g);
			Raster.setUserScaleBias(PanelTypes.eKt.getValue(), b, g);
			panelType = PanelTypes.eKp;
		}
		Raster.setUserScaleBias(panelType.getValue(), b, g);
	}
}
