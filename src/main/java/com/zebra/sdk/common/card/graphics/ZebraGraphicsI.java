package com.zebra.sdk.common.card.graphics;

import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.containers.ExtractedImages;
import com.zebra.sdk.common.card.graphics.enumerations.MonochromeConversion;
import com.zebra.sdk.common.card.graphics.enumerations.PrinterModel;
import com.zebra.sdk.common.card.graphics.enumerations.RotationType;

/**
 * Interface defining common graphics operations for Zebra card printers.
 *
 */
public interface ZebraGraphicsI {

	/**
	 * Initializes a new graphics context with the specified dimensions, rotation, print type, and DPI.
	 * <p>
	 * This method initializes the graphics context for rendering images and other graphical elements
	 * with the provided width, height, rotation, print type, and DPI (dots per inch) settings. The `rotation`
	 * parameter defines the orientation of the graphics canvas, while the `printType` determines how the
	 * graphics are processed (e.g., color or mono). The `dpi` parameter sets the resolution for printing.
	 * </p>
	 *
	 * @param width     The width of the graphics context in pixels.
	 * @param height    The height of the graphics context in pixels.
	 * @param rotation  The orientation of the graphics canvas. Defines the orientation of the canvas for rendering.
	 * @param printType The type of print to be used (e.g., color or mono). Determines how the graphics are processed.
	 * @param dpi       The resolution for printing in dots per inch (DPI).
	 */
	void initialize(int width, int height, OrientationType rotation, PrintType printType, Integer dpi);

	/**
	 * Closes the graphics context, releasing any resources allocated.
	 */
	void close();

	/**
	 * Clears the graphics panel.
	 */
	void clear();

	/**
	 * Sets the brightness level of the graphics.
	 *
	 * @param brightness The new brightness level to set.
	 */
	void setBrightnessLevel(int brightness);

	/**
	 * Sets the contrast level of the graphics.
	 *
	 * @param contrast The new contrast level to set.
	 */
	void setContrastLevel(int contrast);

	/**
	 * Sets the gamma level of the graphics.
	 *
	 * @param gamma The new gamma level to set.
	 */
	void setGammaLevel(int gamma);

	/**
	 * Sets the saturation level of the graphics.
	 *
	 * @param saturation The new saturation level to set.
	 */
	void setSaturationLevel(int saturation);

	/**
	 * Sets the color scale of the graphics.
	 *
	 * @param redScale   The red scale value.
	 * @param greenScale The green scale value.
	 * @param blueScale  The blue scale value.
	 */
	void setColorScale(int redScale, int greenScale, int blueScale);

	/**
	 * Sets the model of the printer.
	 *
	 * @param printerModel The new printer model to set.
	 */
	void setPrinterModel(PrinterModel printerModel);

	/**
	 * Sets the monochrome conversion type of the graphics.
	 *
	 * @param monochromeConversion The new monochrome conversion type to set.
	 */
	void monochromeConversionType(MonochromeConversion monochromeConversion);

	/**
	 * Draws the specified image data on the graphics context at the specified position with the given dimensions.
	 *
	 * @param imageData The image data to be drawn.
	 * @param x          The x-coordinate of the upper-left corner of the destination rectangle.
	 * @param y          The y-coordinate of the upper-left corner of the destination rectangle.
	 * @param width      The width of the image to be drawn.
	 * @param height     The height of the image to be drawn.
	 * @param rotationType The type of rotation to get applied during painting.
	 */
	void drawImage(byte[] imageData, int x, int y, int width, int height, RotationType rotationType) throws java.io.IOException;

	/**
	 * Rotates the given image data to the specified rotation.
	 *
	 * @param imageData   The image data to be rotated.
	 * @param rotationType The rotation to be applied.
	 * @return The rotated image data.
	 */
	byte[] rotateImage(byte[] imageData, RotationType rotationType);

	/**
	 * Rotates the given image data to the specified rotation with the given width and height.
	 *
	 * @param imageData   The image data to be rotated.
	 * @param width        The width of the image.
	 * @param height       The height of the image.
	 * @param rotationType The rotation to be applied.
	 * @return The rotated image data.
	 */
	byte[] rotateImage(byte[] imageData, int width, int height, RotationType rotationType);

	/**
	 * Crops the given image data to the specified dimensions.
	 *
	 * @param imageData            The image data to be cropped.
	 * @param xPositionCroppingStart The X-coordinate of the upper-left corner of the cropped region.
	 * @param yPositionCroppingStart The Y-coordinate of the upper-left corner of the cropped region.
	 * @param width                  The width of the cropped region.
	 * @param height                 The height of the cropped region.
	 * @return The cropped image data.
	 */
	byte[] cropImage(byte[] imageData, int xPositionCroppingStart, int yPositionCroppingStart, int width, int height);

	/**
	 * Converts the given image data to RGB format.
	 *
	 * @param imageData The image data to be converted.
	 * @return The RGB image data.
	 */
	byte[] convertImageToRGB(byte[] imageData);

	/**
	 * Extracts the half panel image data from the given image data.
	 *
	 * @param imageData The image data to extract the image panel from.
	 * @return The extracted image data.
	 */
	byte[] extractHalfPanelImageData(byte[] imageData);

	/**
	 * Extracts black image data from the given monochrome image data.
	 *
	 * @param imageData              The monochrome image data.
	 * @param originalWidth           The original width of the image data.
	 * @param originalHeight          The original height of the image data.
	 * @param originalWidthMonoBytes  The original width in monochrome bytes of the image data.
	 * @return The extracted images containing the black image data.
	 */
	ExtractedImages extractBlackImageData(byte[] imageData, int originalWidth, int originalHeight, int originalWidthMonoBytes);

	/**
	 * Creates a new instance of {@link ZebraCardImageI} representing a graphical interface.
	 *
	 * @return A new instance of {@link ZebraCardImageI}.
	 */
	ZebraCardImageI createImage();

}
