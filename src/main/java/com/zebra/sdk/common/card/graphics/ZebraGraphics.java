package com.zebra.sdk.common.card.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.graphics.enumerations.ImagePosition;
import com.zebra.sdk.common.card.graphics.enumerations.RotationType;
import com.zebra.sdk.common.card.graphics.enumerations.TextAlignment;

/**
 * The {@code ZebraGraphics} interface defines the common graphics operations with Zebra card printers.
 * <p>
 * This interface extends {@code ZebraGraphicsI} and provides a set of methods to interact with the graphics
 * capabilities of Zebra card printers.
 * </p>
 */
public interface ZebraGraphics extends ZebraGraphicsI {

	/**
	 * Converts the provided imageData into Bitmap Image
	 *
	 * @param imageData The image data to convert from
	 * @return Bitmap Image converted from the specified imageData
	 */
	Bitmap imageDataToImage(byte[] imageData);

	/**
	 * Converts the provided Bitmap image into imageData
	 *
	 * @param image The Bitmap image to convert from
	 * @return imageData converted from the specified Bitmap image
	 */
	byte[] imageToImageData(Bitmap image);

	/**
	 * Initializes a new graphics context with the given width and height.
	 *
	 * @param context   The Android context.
	 * @param width     The width for the new graphics context.
	 * @param height    The height for the new graphics context.
	 * @param rotation  The rotation for the graphics context.
	 * @param printType The print type for the graphics context.
	 * @param dpi       The DPI (dots per inch) for the graphics context, or null for default.
	 */
	void initialize(Context context, int width, int height, OrientationType rotation, PrintType printType, Integer dpi);

	/**
	 * Gets the paint flags for the graphics configuration.
	 *
	 * @return The paint flags, or null if not set.
	 */
	Integer getPaintFlags();

	/**
	 * Sets the paint flags for the graphics configuration.
	 *
	 * @param flags The paint flags to set.
	 */
	void setPaintFlags(Integer flags);

	/**
	 * Gets the current font.
	 *
	 * @return The current font type face.
	 */
	Typeface getFont();

	/**
	 * Sets the font for the graphics configuration.
	 *
	 * @param font The font to set.
	 */
	void setFont(Typeface font);

	/**
	 * Draws an ellipse on the graphics canvas.
	 *
	 * @param x            The x-coordinate of the ellipse.
	 * @param y            The y-coordinate of the ellipse.
	 * @param diameterWidth  The width of the ellipse.
	 * @param diameterHeight  The height of the ellipse.
	 * @param borderWidth  The width of the ellipse border.
	 * @param borderColor  The border color of the ellipse.
	 * @param fillColor  The fill color of the ellipse.
	 */
	void drawEllipse(int x, int y, int diameterWidth, int diameterHeight, int borderWidth, Integer borderColor, Integer fillColor);

	/**
	 * Draws a line on the graphics canvas.
	 *
	 * @param startPoint The starting point of the line.
	 * @param endPoint   The ending point of the line.
	 * @param lineWidth  The width of the line.
	 * @param lineColor  The color of the line.
	 */
	void drawLine(PointF startPoint, PointF endPoint, float lineWidth, int lineColor);

	/**
	 * Draws a rectangle on the graphics canvas.
	 *
	 * @param x          The x-coordinate of the rectangle.
	 * @param y          The y-coordinate of the rectangle.
	 * @param width      The width of the rectangle.
	 * @param height     The height of the rectangle.
	 * @param borderWidth  The width of the rectangle border.
	 * @param borderColor  The border color of the rectangle.
	 * @param fillColor  The fill color of the rectangle.
	 */
	void drawRectangle(int x, int y, int width, int height, float borderWidth, Integer borderColor, Integer fillColor);

	/**
	 * Draws a rounded rectangle on the graphics canvas.
	 *
	 * @param x        The x-coordinate of the rounded rectangle.
	 * @param y        The y-coordinate of the rounded rectangle.
	 * @param width    The width of the rounded rectangle.
	 * @param height   The height of the rounded rectangle.
	 * @param width_  The x-coordinate radius for rounding the corners.
	 * @param height_ The y-coordinate radius for rounding the corners.
	 * @param color    The color of the rounded rectangle.
	 * @param fill     The fill color of the rounded rectangle.
	 */
	void drawRoundedRectangle(int x, int y, int width, int height, float width_, float height_, Integer color, Integer fill);

	/**
	 * Draws text on the graphics canvas.
	 *
	 * @param text       The text to be drawn.
	 * @param x          The x-coordinate of the text.
	 * @param y          The y-coordinate of the text.
	 * @param fontHeight The font size of the text.
	 * @param lineColor  The color of the text.
	 */
	void drawText(String text, int x, int y, float fontHeight, int lineColor);

	/**
	 * Draws text on the graphics canvas.
	 *
	 * @param text       The text to be drawn.
	 * @param x          The x-coordinate of the text.
	 * @param y          The y-coordinate of the text.
	 * @param textWidth The maximum text width for wrapping.
	 * @param fontWidth The font size of the text.
	 * @param color      The color of the text.
	 *
	 */
	void drawText(String text, int x, int y, int textWidth, float fontWidth, int color);

	/**
	 * Draws text on the graphics canvas.
	 *
	 * @param text             The text to be drawn.
	 * @param x                The x-coordinate of the text.
	 * @param y                The y-coordinate of the text.
	 * @param textWidth        The maximum text width for wrapping.
	 * @param textHeight       The maximum text height for wrapping.
	 * @param maxLinesWrapping The maximum number of lines of wrapped text.
	 * @param fontHeight       Font size of the text.
	 * @param color            The color of the text.
	 */
	void drawText(String text, int x, int y, int textWidth, int textHeight, int maxLinesWrapping, float fontHeight, int color);

	/**
	 * Draws text on the graphics canvas.
	 *
	 * @param text             The text to be drawn.
	 * @param x                The x-coordinate of the text.
	 * @param y                The y-coordinate of the text.
	 * @param textWidth        The maximum text width for wrapping.
	 * @param textHeight       The maximum text height for wrapping.
	 * @param maxLinesWrapping The maximum number of lines of wrapped text.
	 * @param fontHeight       Font size of the text.
	 * @param color            The color of the text.
	 * @param textWrapping     Whether the text is wrapped.
	 */
	void drawText(String text, int x, int y, int textWidth, int textHeight, int maxLinesWrapping, float fontHeight, int color, boolean textWrapping);

	/**
	 * Draws text on the graphics canvas.
	 *
	 * @param text            The text to be drawn.
	 * @param x               The x-coordinate of the text.
	 * @param y               The y-coordinate of the text.
	 * @param textWidth       The maximum text width for wrapping.
	 * @param textHeight      The maximum text height for wrapping.
	 * @param maxLinesWrapping The maximum number of lines of wrapped text.
	 * @param horizontalAlignment The horizontal alignment of the wrapped text.
	 * @param verticalAlignment The vertical alignment of the wrapped text.
	 * @param fontHeight Font size of the text.
	 */
	void drawText(String text, int x, int y, int textWidth, int textHeight, int maxLinesWrapping, TextAlignment horizontalAlignment, TextAlignment verticalAlignment, float fontHeight, int color);

	/**
	 * Draws text on the graphics canvas.
	 *
	 * @param text            The text to be drawn.
	 * @param x               The x-coordinate of the text.
	 * @param y               The y-coordinate of the text.
	 * @param textWidth       The maximum text width for wrapping.
	 * @param textHeight      The maximum text height for wrapping.
	 * @param maxLinesWrapping The maximum number of lines of wrapped text.
	 * @param horizontalAlignment The horizontal alignment of the wrapped text.
	 * @param verticalAlignment The vertical alignment of the wrapped text.
	 * @param fontHeight Font size of the text.
	 */
	void drawText(String text, int x, int y, int textWidth, int textHeight, int maxLinesWrapping, TextAlignment horizontalAlignment, TextAlignment verticalAlignment, float fontHeight, int color, boolean textWrapping);

	/**
	 * Draws an image on the graphics canvas.
	 *
	 * @param imageData   The image data to be drawn.
	 * @param x           The x-coordinate of the image.
	 * @param y           The y-coordinate of the image.
	 * @param width       The width of the image.
	 * @param height      The height of the image.
	 * @param fillColor   The fill color to be applied to the image.
	 * @param rotationType The type of rotation to be applied to the image.
	 */
	void drawImage(byte[] imageData, int x, int y, int width, int height, float fillColor, RotationType rotationType);

	/**
	 * Draws an image on the graphics canvas with a specified position, width, height, fill color and the type of rotation.
	 *
	 * @param imageData   The image data to be drawn.
	 * @param position    The position of the image (where it is placed on the canvas).
	 * @param width       The width to draw the image.
	 * @param height      The height to draw the image.
	 * @param fillColor   The fill color to be applied to the image.
	 * @param rotationType The type of rotation to be applied to the image.
	 */
	void drawImage(byte[] imageData, ImagePosition position, int width, int height, float fillColor, RotationType rotationType);
}
