package com.zebra.sdk.common.card.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.containers.ExtractedImages;
import com.zebra.sdk.common.card.graphics.containers.internal.ExtractionThresholds;
import com.zebra.sdk.common.card.graphics.containers.internal.ImageAdjustmentLevels;
import com.zebra.sdk.common.card.graphics.enumerations.ImagePosition;
import com.zebra.sdk.common.card.graphics.enumerations.MonochromeConversion;
import com.zebra.sdk.common.card.graphics.enumerations.PrinterModel;
import com.zebra.sdk.common.card.graphics.enumerations.RotationType;
import com.zebra.sdk.common.card.graphics.enumerations.TextAlignment;
import com.zebra.sdk.common.card.graphics.enumerations.internal.ImageAdjustType;
import com.zebra.sdk.common.card.graphics.utilities.internal.ImageUtils;
import com.zebra.sdk.common.card.graphics.utilities.internal.Utilities;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.settings.SettingsException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * This class is used for drawing graphics such as images, text, ellipses, lines,
 * rectangles and more on card-based printers.
 */
public class ZebraCardGraphics implements ZebraGraphics, Cloneable {

	/**
	 * Passed only to the half-panel extraction, which is limited to the ZXP Series 7, ZC100 and
	 * ZC300 models.
	 */
	private static final int MAX_ZXP7_HALF_PANEL_SIZE = 452;

	private static final float MAX_OPACITY = 100F;
	private static final float MIN_OPACITY = 0F;

	private static final int MIN_IMAGE_ADJUSMENT_VALUE = -25;
	private static final int MAX_IMAGE_ADJUSMENT_VALUE = 25;

	private Canvas graphics = null;
	private Bitmap image = null;
	private PrinterModel printerModel = PrinterModel.ZXPSeries7;
	private PrintType printType = PrintType.Color;
	private OrientationType orientation = OrientationType.Landscape;
	/**
	 * Never null, because initialize ignores a null fill color and keeps this value.
	 */
	private Integer fillColor = Color.WHITE;
	/**
	 * These start at the ZXPSeries7 landscape size, matching the default model and orientation.
	 * initialize recomputes them.
	 */
	private int MAX_WIDTH = 1006;
	private int MAX_HEIGHT = 640;

	//User specified values
	private ImageAdjustmentLevels imgAdjLevels = new ImageAdjustmentLevels();
	private MonochromeConversion monoConversionType = MonochromeConversion.None;
	private Typeface userFont = null;
	private Typeface defaultFont = null;
	private Integer paintFlags = null;
	private Context context = null;

	/**
	 * Constructs a ZebraCardGraphics object using the given {@link ZebraCardPrinter} object.
	 *
	 * {@code
	 *  ZebraCardGraphics graphics = new ZebraCardGraphics(printer);
	 * }
	 *
	 * @param printer
	 * 			The {@link ZebraCardPrinter} object. This is required, if null, this object will not be initialized.
	 * 			This object needs to be initialized prior to use.
	 * @throws ConnectionException
	 * 			Thrown if there was a problem communicating with the card printer.
	 * @throws ZebraCardException
	 * 			Thrown if there was a problem with the clone request.
	 */
	public ZebraCardGraphics(ZebraCardPrinter printer) throws ConnectionException, ZebraCardException {
		// With a null printer the defaults stay in place and no graphics object is registered with
		// any printer.
		if (printer != null) {
			try {
				setPrinterModel(printer);
				// The printer receives a shallow clone taken before any initialize, so its image
				// and canvas are null. Later reassignments here are not seen by it. The
				// ImageAdjustmentLevels object is shared, so level setters change both until
				// resetUserVars replaces it.
				printer.setGraphics((ZebraGraphicsI)this.clone());
			} catch (CloneNotSupportedException e) {
				throw new ZebraCardException(e.getLocalizedMessage(), e);
			} catch (SettingsException e) {
				throw new ZebraCardException(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Initializes default system font.
	 */
	private void initializeFont() {
		Paint tmpPaint = ImageUtils.getPaint(null);
		defaultFont = tmpPaint.getTypeface();
		userFont = defaultFont;
	}

	/**
	 * Resets all user defined variables to their default settings.
	 */
	private void resetUserVars() {
		imgAdjLevels = new ImageAdjustmentLevels();
		monoConversionType = MonochromeConversion.None;
		initializeFont();
		paintFlags = null;
	}

	/**
	 * Sets the maximum width and height of the graphics.
	 *
	 * @param width width of the image to print on the card.
	 * @param height height of the image to print on the card.
	 */
	private void setMaxWidthAndHeight(int width, int height) {
		switch (this.printerModel) {
		case ZXPSeries1:
		case ZXPSeries3:
			if (this.orientation == OrientationType.Landscape) {
				MAX_WIDTH = 1024;
				MAX_HEIGHT = 640;
			} else {
				MAX_WIDTH = 640;
				// Portrait swaps the landscape pair: 640 + 384 = 1024.
				MAX_HEIGHT = MAX_WIDTH + 384;
			}
			break;
		case ZXPSeries7:
		case ZC100:
		case ZC300:
			if (this.orientation == OrientationType.Landscape) {
				MAX_WIDTH = 1006;
				MAX_HEIGHT = 640;
			} else {
				MAX_WIDTH = 640;
				// 640 + 366 = 1006, the landscape width.
				MAX_HEIGHT = MAX_WIDTH + 366;
			}
			break;
		case ZXPSeries8:
		case ZXPSeries9:
			if (this.orientation == OrientationType.Landscape) {
				MAX_WIDTH = 1024;
				MAX_HEIGHT = 648;
			} else {
				MAX_WIDTH = 648;
				// 648 + 376 = 1024, the landscape width.
				MAX_HEIGHT = MAX_WIDTH + 376;
			}
			break;
		// An unlisted model keeps whatever maximums were set before.
		default:
			break;
		}

		// A caller size can only shrink the model maximum. For ZXPSeries7 landscape, width 800
		// gives 800, while 0, -5 or 2000 keep 1006.
		if (width > 0 && width <= MAX_WIDTH) {
			MAX_WIDTH = width;
		}
		if (height > 0 && height <= MAX_HEIGHT) {
			MAX_HEIGHT = height;
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#clear()
	 */
	@Override
	public void clear() {
		// The canvas is rebuilt at the current size and fill color. Only the user settings go back
		// to defaults.
		if (image != null) {
			image.recycle();
			image = null;
		}
		graphics = null;

		initializeGraphics();
		resetUserVars();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		//Shallow copy
		return super.clone();
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#close()
	 */
	@Override
	public void close() {
		if (image != null) {
			image.recycle();
			image = null;
		}
		if (graphics != null) {
			graphics = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#convertImageToRGB(byte[])
	 */
	@Override
	public byte[] convertImageToRGB(byte[] imageData) {
		return ImageUtils.convertToRGB(imageData);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#createImage()
	 */
	@Override
	public ZebraCardImageI createImage() {
		Bitmap tempImage = null;
		try {
			//Create new Bitmap
			tempImage = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
			// This needs a prior initialize, since image is null until then.
			tempImage.setDensity(300);

			Canvas canvas = new Canvas(tempImage);
			Paint paint = ImageUtils.getPaint(paintFlags);
			//Draw onto the Canvas
			canvas.drawBitmap(image, null, new Rect(0, 0, tempImage.getWidth(), tempImage.getHeight()), paint);

			//Reset graphics
			image = Bitmap.createBitmap(MAX_WIDTH, MAX_HEIGHT, Bitmap.Config.ARGB_8888);
			image.setDensity(300);

			graphics = new Canvas(image);
			graphics.drawColor(this.fillColor.intValue());
			graphics.drawBitmap(tempImage, null, new Rect(0, 0, tempImage.getWidth(), tempImage.getHeight()), paint);

			byte[] color = null;
			byte[] mono = ImageUtils.applyMonoConversion(image, printerModel, printType, monoConversionType);
			if (printType == PrintType.Color) {
				//Convert to BGRA and adjust
				color = ImageUtils.applyImageAdjustments(ImageUtils.convertImageType(tempImage, printType), imgAdjLevels);
			}

			// Mono data wins whenever the conversion produced any. A non-color print type with no
			// mono data yields an image built from null.
			ZebraCardImage cardImage = new ZebraCardImage(((mono != null) ? mono : color));

			return cardImage;

		} finally {
			if (tempImage != null) {
				tempImage.recycle();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#cropImage(byte[], int, int, int, int)
	 */
	@Override
	public byte[] cropImage(byte[] imageData, int x, int y, int width, int height) {
		return ImageUtils.cropImage(imageData, x, y, width, height, this.printType);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawEllipse(int, int, int, int, int, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public void drawEllipse(int x, int y, int width, int height, int lineThickness, Integer lineColor, Integer fillColor) {
		// Adjust location if line thickness is specified, circle doesn't account for it.
		float xFloat = x;
		float yFloat = y;

		Paint paint = ImageUtils.getPaint(null);

		if (lineColor != null) {
			// Integer division: a thickness of 5 shifts by 2, not 2.5. The stroke is centered on
			// the oval, so its outer edge then starts about 0.5 px before x.
			yFloat = y + (lineThickness / 2);
			xFloat = x + (lineThickness / 2);
		}

		// With an outline, the drawn shape spans roughly width + thickness, because half the
		// stroke lies outside this rect on each side.
		RectF oval = new RectF(xFloat, yFloat, width + xFloat, height + yFloat);

		//Fill
		if (fillColor != null) {
			paint.setColor(fillColor.intValue());
			paint.setStyle(Paint.Style.FILL);
			graphics.drawOval(oval, paint);
		}

		//Outline
		if (lineColor != null) {
			paint.setColor(lineColor.intValue());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(lineThickness);
			graphics.drawOval(oval, paint);
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawImage(byte[], int, int, int, int, float, com.zebra.sdk.common.card.graphics.enumerations.RotationType)
	 */
	@Override
	public void drawImage(byte[] imageData, int x, int y, int width, int height, float opacity, RotationType rotationType) {
		// The range is inclusive: 0 and 100 are accepted.
		if (opacity < MIN_OPACITY || opacity > MAX_OPACITY) {
			throw new IllegalArgumentException(String.format("Opacity value out of range: %.0f to %.0f.", MIN_OPACITY, MAX_OPACITY));
		}
		Bitmap tempImage = null;
		try {
			Paint paint = ImageUtils.getPaint(paintFlags);
			//Don't dither bitmap
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// decodeByteArray returns null for data it cannot decode, so unreadable input fails at
			// the next line. A null array fails on its length.
			tempImage = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
			// Bitmaps here and the canvas all use density 300, so drawBitmap does no density
			// scaling between them.
			tempImage.setDensity(300);
			//Pre-rotate step, if rotating 90 or 270, user might not be aware
			//need to properly account for the new bounds after rotation.
			RectF bounds = ImageUtils.getRotatedStringBounds(graphics, paint, "", x, y, tempImage.getWidth(), tempImage.getHeight(), rotationType.getValue());
			tempImage = ImageUtils.rotateImage(tempImage, (int)bounds.width(), (int)bounds.height(), rotationType, paint);
			//Resize image
			tempImage = ImageUtils.resizeImage(tempImage, width, height, MAX_WIDTH, MAX_HEIGHT, paint);

			//Set opacity/alpha
			int alpha = (int) Utilities.convertValue(ImageAdjustType.Opacity, opacity);
			paint.setAlpha(alpha);
			//Draw onto the Canvas
			graphics.drawBitmap(tempImage, x, y, paint);
		} finally {
			if (tempImage != null) {
				tempImage.recycle();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawImage(byte[], int, int, int, int, com.zebra.sdk.common.card.graphics.enumerations.RotationType)
	 */
	@Override
	public void drawImage(byte[] imageData, int x, int y, int width, int height, RotationType rotationType) {
		// Opacity 0 is passed as the default and goes through the same conversion as a caller
		// value.
		drawImage(imageData, x, y, width, height, 0, rotationType);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawLine(android.graphics.PointF, android.graphics.PointF, float, int)
	 */
	@Override
	public void drawLine(PointF start, PointF end, float thickness, int color) {
		Paint paint = ImageUtils.getPaint(null);
		//Offset both points by half the thickness
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thickness);
		// Both ends move by half the thickness (float), so a thickness of 4 shifts the line by 2
		// right and 2 down.
		graphics.drawLine(start.x + (thickness / 2), start.y + (thickness / 2), end.x + (thickness / 2), end.y + (thickness / 2), paint);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawRectangle(int, int, int, int, float, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public void drawRectangle(int x, int y, int width, int height, float lineThickness, Integer lineColor, Integer fillColor) {
		// Adjust location if line thickness is specified, rectangle doesn't account for it.
		float xFloat = x;
		float yFloat = y;

		Paint paint = ImageUtils.getPaint(null);

		if (lineColor != null) {
			// Float division here, unlike drawEllipse: a thickness of 5 shifts by 2.5.
			yFloat = y + (lineThickness / 2);
			xFloat = x + (lineThickness / 2);
		}

		RectF rect = new RectF(xFloat, yFloat, width + xFloat, height + yFloat);

		//Fill
		if (fillColor != null) {
			paint.setColor(fillColor.intValue());
			paint.setStyle(Paint.Style.FILL);
			graphics.drawRect(rect, paint);
		}

		//Outline
		if (lineColor != null) {
			paint.setColor(lineColor.intValue());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(lineThickness);
			graphics.drawRect(rect, paint);
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawRoundedRectangle(int, int, int, int, float, float, java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public void drawRoundedRectangle(int x, int y, int width, int height, float radius, float lineThickness, Integer lineColor, Integer fillColor) {
		// Adjust location if line thickness is specified, rectangle doesn't account for it.
		float xFloat = x;
		float yFloat = y;

		Paint paint = ImageUtils.getPaint(null);

		if (lineColor != null) {
			yFloat = y + (lineThickness / 2);
			xFloat = x + (lineThickness / 2);
		}

		RectF rect = new RectF(xFloat, yFloat, width + xFloat, height + yFloat);

		//Fill
		if (fillColor != null) {
			paint.setColor(fillColor.intValue());
			paint.setStyle(Paint.Style.FILL);
			// The same radius value is used for both the x and y corner radii.
			graphics.drawRoundRect(rect, radius * 2, radius * 2, paint);
		}

		//Outline
		if (lineColor != null) {
			paint.setColor(lineColor.intValue());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(lineThickness);
			graphics.drawRoundRect(rect, radius * 2, radius * 2, paint);
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawText(java.lang.String, int, int, float, int)
	 */
	@Override
	public void drawText(String text, int x, int y, float textSize, int color) {
		drawText(text, x, y, 0, textSize, color);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawText(java.lang.String, int, int, int, float, int)
	 */
	@Override
	public void drawText(String text, int x, int y, int rotation, float textSize, int color) {
		Paint paint = ImageUtils.getPaint(paintFlags);
		paint.setColor(color);
		//Check if user defined font, if not, use system default.
		paint.setTypeface((userFont == null ? defaultFont : userFont));
		//Scale font depending on density of screen
		paint.setTextSize(context != null ? ImageUtils.scaleFontSize(context, textSize) : textSize);

		// The unrotated text width decides below whether the rotated bounds come back with their
		// sides swapped.
		float textWidth = paint.measureText(text);
		RectF bounds = ImageUtils.getRotatedStringBounds(graphics, paint, text, x, y, rotation);
		float width = bounds.width();
		float height = bounds.height();
		//Swap width and height when the rotated bounds no longer match the text width
		if (textWidth != width) {
			width = bounds.height();
			height = bounds.width();
		}

		// The box is exactly the measured text, so autoResize is off and the fit check in the full
		// overload should pass.
		drawText(text, x, y, (int)width, (int)height, rotation, textSize, color);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#extractBlackImageData(byte[], int, int, int)
	 */
	@Override
	public ExtractedImages extractBlackImageData(byte[] imageData, int lowThreshold, int highThreshold, int greyThreshold) {
		if (imageData == null) {
			throw new IllegalArgumentException("Invalid [imageData] value");
		}
		Bitmap image = null;
		try {
			// Thresholds are validated before the header is read, so a bad threshold is reported
			// even for a malformed image.
			Utilities.throwExceptionForInvalidThreshold(lowThreshold);
			Utilities.throwExceptionForInvalidThreshold(highThreshold);
			Utilities.throwExceptionForInvalidThreshold(greyThreshold);
			ByteBuffer buffer = ByteBuffer.wrap(imageData);
			buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);

			//Get bits per pixel
			short bitsPerPixel = buffer.getShort(28);

			// Only 24-bit BMP data is accepted.
			if (bitsPerPixel != 24) {
				throw new IllegalArgumentException("Invalid image format.");
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			image = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
			image.setDensity(300);
			ExtractionThresholds thresholds = new ExtractionThresholds(lowThreshold, highThreshold, greyThreshold);

			ExtractedImages extractedImages = ImageUtils.extractMonoData(thresholds, image);

			return extractedImages;
		} finally {
			if (image != null) {
				image.recycle();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#extractHalfPanelImageData(byte[])
	 */
	@Override
	public byte[] extractHalfPanelImageData(byte[] rgbImage) {
		// Empty data is rejected here, unlike most other image methods, which pass it on.
		if (rgbImage == null || rgbImage.length == 0) {
			throw new IllegalArgumentException("Invalid [imageData] value");
		}

		// Any other model is rejected, even after the printer was detected.
		switch (printerModel) {
		case ZXPSeries7:
		case ZC100:
		case ZC300:
			return ImageUtils.extractHalfPanelImageData(rgbImage, MAX_ZXP7_HALF_PANEL_SIZE);
		default:
			throw new IllegalArgumentException("Invalid printer model, ZMotif Series 7 and ZC Series printers only.");
		}
	}

	/**
	 * Gets the current graphics Canvas.
	 *
	 * @return
	 * 		The graphics Canvas.
	 * @see #initialize(int, int, OrientationType, PrintType, Integer)
	 */
	public Canvas getCanvas() {
		return graphics;
	}

	/**
	 * Gets the saved context value. Will be null unless {@link #initialize(Context, int, int, OrientationType, PrintType, Integer)}
	 * was called using a valid context.
	 *
	 * @return
	 * 		The saved context value.
	 */
	public Context getContext() {
		return context;
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#getFont()
	 */
	@Override
	public Typeface getFont() {
		return userFont;
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#getPaintFlags()
	 */
	@Override
	public Integer getPaintFlags() {
		return paintFlags;
	}

	/**
	 * Gets the {@link PrintType} set on this object.
	 *
	 * @return
	 * 		The {@link PrintType} set on this object.
	 */
	public PrintType getPrintType() {
		return printType;
	}

	/**
	 * Gets the {@link PrinterModel} set on this object.
	 *
	 * @return
	 * 		The {@link PrinterModel} set on this object.
	 */
	public PrinterModel getPrinterModel() {
		return printerModel;
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#imageDataToImage(byte[])
	 */
	@Override
	public Bitmap imageDataToImage(byte[] imageData) {
		if (imageData == null || imageData.length <= 0) {
			throw new IllegalArgumentException("Invalid [imageData] value");
		}
		return ImageUtils.imageDataToImage(imageData);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#imageToImageData(android.graphics.Bitmap)
	 */
	@Override
	public byte[] imageToImageData(Bitmap image) {
		if (image == null) {
			throw new IllegalArgumentException("Invalid [image] value");
		}
		return ImageUtils.convertImageType(image, printType);
	}

	/**
	 * Initializes the internal variable image to act as the printer's canvas.
	 *
	 * @param width width of the image to print on the card.
	 * @param height height of the image to print on the card.
	 * @param orientation printing orientation of the card.
	 * @param printType color, mono, or color and mono
	 * @param fillColor the base or fill color when no image is uploaded
	 * 			(or all useable area is not utilized when the image is uploaded)
	 * 			If null, the current fill color is kept.
	 */
	@Override
	public void initialize(int width, int height, OrientationType orientation, PrintType printType, Integer fillColor) {
		initialize(this.context, width, height, orientation, printType, fillColor);
	}

	/**
	 * Initializes the graphics Canvas. Called internally when necessary.
	 */
	public void initializeGraphics() {
		// This uses the current maximums and fill color. A Canvas obtained earlier from getCanvas
		// keeps pointing at the previous bitmap.
		image = Bitmap.createBitmap(MAX_WIDTH, MAX_HEIGHT, Bitmap.Config.ARGB_8888);

		//Convert to canvas
		graphics = new Canvas(image);
		// Density 300 matches the bitmaps drawn onto it, so none of them are rescaled.
		graphics.setDensity(300);

		graphics.drawColor(this.fillColor.intValue());
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#monochromeConversionType(com.zebra.sdk.common.card.graphics.enumerations.MonochromeConversion)
	 */
	@Override
	public void monochromeConversionType(MonochromeConversion type) {
		monoConversionType = type;
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#rotateImage(byte[], com.zebra.sdk.common.card.graphics.enumerations.RotationType)
	 */
	@Override
	public byte[] rotateImage(byte[] imageData, RotationType rotation) {
		return rotateImage(imageData, 0, 0, rotation);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#rotateImage(byte[], int, int, com.zebra.sdk.common.card.graphics.enumerations.RotationType)
	 */
	@Override
	public byte[] rotateImage(byte[] imageData, int width, int height, RotationType rotation) {
		Bitmap image = null;
		Bitmap rotatedImage = null;
		try {
			image = ImageUtils.imageDataToImage(imageData);
			image.setDensity(300);

			// A width or height of 0 means keep that side of the decoded image.
			rotatedImage = ImageUtils.rotateImage(image, (width == 0 ? image.getWidth() : width), (height == 0 ? image.getHeight() : height), rotation, ImageUtils.getPaint(null));

			return ImageUtils.convertImageType(rotatedImage, printType);
		} finally {
			if (rotatedImage != null) {
				rotatedImage.recycle();
			}
			if (image != null) {
				image.recycle();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setBrightnessLevel(int)
	 */
	@Override
	public void setBrightnessLevel(int val) {
		if (val < MIN_IMAGE_ADJUSMENT_VALUE || val > MAX_IMAGE_ADJUSMENT_VALUE) {
			throw new IllegalArgumentException(String.format("Brightness value out of range: %d to %d.", MIN_IMAGE_ADJUSMENT_VALUE, MAX_IMAGE_ADJUSMENT_VALUE));
		}
		// The range is -25 to 25 inclusive. Brightness and color scale are stored converted, while
		// gamma and saturation are stored as given.
		imgAdjLevels.brightnessLevel = Utilities.convertValue(ImageAdjustType.Brightness, val);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setColorScale(int, int, int)
	 */
	@Override
	public void setColorScale(int red, int green, int blue) {
		if (red < MIN_IMAGE_ADJUSMENT_VALUE || red > MAX_IMAGE_ADJUSMENT_VALUE ||
				green < MIN_IMAGE_ADJUSMENT_VALUE || green > MAX_IMAGE_ADJUSMENT_VALUE ||
				blue < MIN_IMAGE_ADJUSMENT_VALUE || blue > MAX_IMAGE_ADJUSMENT_VALUE) {
			throw new IllegalArgumentException(String.format("Color scale value out of range: %d to %d.", MIN_IMAGE_ADJUSMENT_VALUE, MAX_IMAGE_ADJUSMENT_VALUE));
		}
		imgAdjLevels.redLevel = Utilities.convertValue(ImageAdjustType.ColorScale, red);
		imgAdjLevels.greenLevel = Utilities.convertValue(ImageAdjustType.ColorScale, green);
		imgAdjLevels.blueLevel = Utilities.convertValue(ImageAdjustType.ColorScale, blue);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setContrastLevel(int)
	 */
	@Override
	public void setContrastLevel(int val) {
		if (val < MIN_IMAGE_ADJUSMENT_VALUE || val > MAX_IMAGE_ADJUSMENT_VALUE) {
			throw new IllegalArgumentException(String.format("Contrast value out of range: %d to %d.", MIN_IMAGE_ADJUSMENT_VALUE, MAX_IMAGE_ADJUSMENT_VALUE));
		}
		imgAdjLevels.contrastLevel = Utilities.convertValue(ImageAdjustType.Contrast, val);
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setFont(android.graphics.Typeface)
	 */
	@Override
	public void setFont(Typeface font) {
		// A null font is ignored and the current font stays, so resetting to the default goes
		// through clear.
		if (font != null) {
			if (!ImageUtils.isFontValid(font)) {
				throw new IllegalArgumentException("Invalid Typeface value.");
			}
			this.userFont = font;
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setGammaLevel(int)
	 */
	@Override
	public void setGammaLevel(int val) {
		if (val < MIN_IMAGE_ADJUSMENT_VALUE || val > MAX_IMAGE_ADJUSMENT_VALUE) {
			throw new IllegalArgumentException(String.format("Gamma value out of range: %d to %d.", MIN_IMAGE_ADJUSMENT_VALUE, MAX_IMAGE_ADJUSMENT_VALUE));
		}
		imgAdjLevels.gammaLevel = val;
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setPaintFlags(java.lang.Integer)
	 */
	@Override
	public void setPaintFlags(Integer flags) {
		paintFlags = flags;
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setPrinterModel(com.zebra.sdk.common.card.graphics.enumerations.PrinterModel)
	 */
	@Override
	public void setPrinterModel(PrinterModel printerModel) {
		// A null model is ignored and the current one is kept.
		if (printerModel != null) {
			this.printerModel = printerModel;
		}
	}

	/**
	 * Sets the printer model for graphical drawings.
	 *
	 * @param printer The printer being used - the model will be verified based
	 * 			on the variables found within the printer. This object cannot be null.
	 * @throws ConnectionException
	 * 			Thrown if there is a communication issue with the printer.
	 */
	public void setPrinterModel(ZebraCardPrinter printer) throws ConnectionException, SettingsException {
		// The printer must be non-null and must report a non-null model string.
		String model = printer.getPrinterInformation().model;

		//Set printer model
		if (model.equalsIgnoreCase("ZXP11")) {
			setPrinterModel(PrinterModel.ZXPSeries1);
		} else if (model.toLowerCase(Locale.US).contains("zxp31") || model.toLowerCase(Locale.US).contains("zxp32")) {
			setPrinterModel(PrinterModel.ZXPSeries3);
		} else if (model.equalsIgnoreCase("ZXP Series 7")) {
			setPrinterModel(PrinterModel.ZXPSeries7);
		} else if (model.equalsIgnoreCase("ZXP Series 8")) {
			setPrinterModel(PrinterModel.ZXPSeries8);
		} else if (model.equalsIgnoreCase("ZXP Series 9")) {
			setPrinterModel(PrinterModel.ZXPSeries9);
		} else if (model.equalsIgnoreCase("ZC100") || model.equalsIgnoreCase("ZC150")) {
			setPrinterModel(PrinterModel.ZC100);
		} else if (model.equalsIgnoreCase("ZC300") || model.equalsIgnoreCase("ZC350")) {
			setPrinterModel(PrinterModel.ZC300);
		} else {
			//Unknown model, keep the current printer model
		}

	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#setSaturationLevel(int)
	 */
	@Override
	public void setSaturationLevel(int val) {
		if (val < MIN_IMAGE_ADJUSMENT_VALUE || val > MAX_IMAGE_ADJUSMENT_VALUE) {
			throw new IllegalArgumentException(String.format("Saturation value out of range: %d to %d.", MIN_IMAGE_ADJUSMENT_VALUE, MAX_IMAGE_ADJUSMENT_VALUE));
		}
		imgAdjLevels.saturationLevel = val;
	}



	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#drawImage(byte[], com.zebra.sdk.common.card.graphics.enumerations.ImagePosition, int, int, float, com.zebra.sdk.common.card.graphics.enumerations.RotationType)
	 */
	@Override
	public void drawImage(byte[] imageData, ImagePosition position, int width, int height, float opacity, RotationType rotationType) {
		// Same inclusive 0 to 100 range as the other drawImage.
		if (opacity < MIN_OPACITY || opacity > MAX_OPACITY) {
			throw new IllegalArgumentException("Value out of range: 0 to 100.");
		}
		Bitmap tempImage = null;
		try {
			Paint paint = ImageUtils.getPaint(paintFlags);
			//Don't dither bitmap
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			tempImage = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
			tempImage.setDensity(300);
			//Pre-rotate step, if rotating 90 or 270, user might not be aware
			//need to properly account for the new bounds after rotation.
			RectF bounds = ImageUtils.getRotatedStringBounds(graphics, paint, "", 0, 0, tempImage.getWidth(), tempImage.getHeight(), rotationType.getValue());
			tempImage = ImageUtils.rotateImage(tempImage, (int)bounds.width(), (int)bounds.height(), rotationType, paint);
			//Resize image
			tempImage = ImageUtils.resizeImage(tempImage, width, height, MAX_WIDTH, MAX_HEIGHT, paint);
			//Adjust image based on given position
			Point coordinates = ImageUtils.getImagePositionOffsets(position, tempImage, MAX_WIDTH, MAX_HEIGHT);

			//Set opacity/alpha
			int alpha = (int) Utilities.convertValue(ImageAdjustType.Opacity, opacity);
			paint.setAlpha(alpha);
			//Draw onto the Canvas
			graphics.drawBitmap(tempImage, coordinates.x, coordinates.y, paint);
		} finally {
			if (tempImage != null) {
				tempImage.recycle();
			}
		}
	}

	@Override
	public void drawText(String text, int x, int y, int width, int height, int rotation, float textSize, int color) {
		drawText(text, x, y, width, height, rotation, textSize, color, false);
	}

	@Override
	public void drawText(String text, int x, int y, int width, int height, int rotation, float textSize, int color, boolean autoResize) {
		drawText(text, x, y, width, height, rotation, TextAlignment.Left, TextAlignment.Top, textSize, color, autoResize);
	}

	@Override
	public void drawText(String text, int x, int y, int width, int height, int rotation, TextAlignment horizontalAlignment, TextAlignment verticalAlignment, float textSize, int color) {
		drawText(text, x, y, width, height, rotation, horizontalAlignment, verticalAlignment, textSize, color, false);
	}

	@Override
	public void drawText(String text, int x, int y, int width, int height, int rotation, TextAlignment horizontalAlignment, TextAlignment verticalAlignment, float textSize, int color, boolean autoResize) {

		Paint paint = ImageUtils.getPaint(paintFlags);
		paint.setColor(color);
		//Check if user defined font, if not, use system default.
		paint.setTypeface((userFont == null ? defaultFont : userFont));

		//Scale font depending on density of screen
		if (context != null) {
			// The caller size is scaled once here. The rotation-only overload passes the unscaled
			// size, so it is not scaled twice.
			textSize = ImageUtils.scaleFontSize(context, textSize);
		}

		if (autoResize) {
			paint.setTextSize(textSize);
			// The text size is set first because resizeText measures with the paint.
			textSize = ImageUtils.resizeText(paint, width, height, text, textSize);
		}

		paint.setTextSize(textSize);

		RectF textRect = ImageUtils.getRotatedStringBounds(graphics, paint, text, x, y, rotation);
		RectF bounds = ImageUtils.getRotatedStringBounds(graphics, paint, text, x, y, width, height, rotation);

		// Without autoResize, a box smaller than the text throws here instead of clipping it.
		if(!bounds.contains(textRect)) {
			throw new IllegalArgumentException("Width and/or height are not large enough for the specified text");
		}

		//Depending on the rotation amount the bounds may be flipped,
		//so width and height are swapped when needed.
		float finalWidth = bounds.width();
		float finalHeight = bounds.height();
		//This will switch height/width if needed.
		if (bounds.width() == height) {
			finalWidth = bounds.height();
			finalHeight = bounds.width();
		}

		drawText(text, x, y, rotation, horizontalAlignment, verticalAlignment, paint, finalWidth, finalHeight);
	}

	// HELPER FUNCTIONS

	/**
	 * Sets up the bounds accordingly to the text size and alignments and draws the adjusted text onto the graphics.
	 *
	 * @param text text to write on card.
	 * @param x x coordinate start point.
	 * @param y y coordinate start point.
	 * @param rotation degree of rotation (0-360)
	 * @param horizontalAlignment alignment type
	 * @param verticalAlignment alignment type
	 * @param paint the paint object to use
	 * @param width the width
	 * @param height the height
	 */
	private void drawText(String text, int x, int y, int rotation, TextAlignment horizontalAlignment, TextAlignment verticalAlignment, Paint paint, float width, float height) {

		//Create new Bitmap
		Bitmap tempImage = null;
		try {
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// The height is truncated to whole pixels: ascent 18.6 plus bottom 4.9 gives 23.
			float textHeight = (int) (Math.abs(fontMetrics.ascent) + fontMetrics.bottom);
			float textWidth = paint.measureText(text);
			// The text must be non-empty, because charAt(0) throws on an empty string.
			float firstLetterWidth = paint.measureText(String.valueOf(text.charAt(0)));

			int newX = ImageUtils.getHorizontalAlignmentOffset(horizontalAlignment, width, textWidth);
			int newY = ImageUtils.getVerticalAlignmentOffset(verticalAlignment, fontMetrics, height);

			// Width and height are truncated. A box under 1 px makes createBitmap throw.
			tempImage = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);
			tempImage.setDensity(300);
			//Convert into canvas
			Canvas canvas = new Canvas(tempImage);
			//Draw onto the Canvas
			canvas.drawText(text, newX, newY, paint);

			int drawX = x;
			// For 180 and 270 the bitmap is shifted left so the rotation about the first letter
			// still lands it near x. A 300 px bitmap with a 20 px first letter gives drawX = x -
			// 280.
			if (rotation == 180 || rotation == 270) {
				drawX = (int) (x - (tempImage.getWidth() - firstLetterWidth));
			}

			// save and restore keep the rotation from affecting later drawing on the shared
			// canvas.
			graphics.save();
			// The pivot is the center of the first character, not the center of the text box.
			graphics.rotate(rotation, (firstLetterWidth / 2) + x, (textHeight / 2) + y);
			graphics.drawBitmap(tempImage, drawX, y, null);
			graphics.restore();

		} finally {
			if (tempImage != null) {
				tempImage.recycle();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.zebra.sdk.common.card.graphics.ZebraGraphics#initialize(android.content.Context, int, int, com.zebra.sdk.common.card.enumerations.OrientationType, com.zebra.sdk.common.card.enumerations.PrintType, java.lang.Integer)
	 */
	@Override
	public void initialize(Context context, int width, int height, OrientationType orientation, PrintType printType, Integer fillColor) {
		// A null context is stored too, which turns off font density scaling. The shorter
		// initialize overload reuses whatever context is stored here.
		this.context = context;

		this.orientation = orientation;
		this.printType = printType;
		if (fillColor != null) {
			this.fillColor = fillColor;
		}

		// The size must be set before initializeGraphics, which allocates the bitmap from these
		// maximums. Adjustment levels, mono conversion and paint flags are kept; only clear resets
		// them.
		setMaxWidthAndHeight(width, height);
		initializeGraphics();
		initializeFont();
	}
}
