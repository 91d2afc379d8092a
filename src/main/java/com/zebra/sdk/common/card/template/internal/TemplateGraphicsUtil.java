package com.zebra.sdk.common.card.template.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.GraphicsInfo;
import com.zebra.sdk.common.card.containers.JobConfigInfo;
import com.zebra.sdk.common.card.containers.JobSideConfigInfo;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.GraphicType;
import com.zebra.sdk.common.card.enumerations.ImageRotation;
import com.zebra.sdk.common.card.enumerations.KOptimizationType;
import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.enumerations.SharpeningLevel;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.graphics.ZebraCardGraphics;
import com.zebra.sdk.common.card.graphics.ZebraCardImage;
import com.zebra.sdk.common.card.graphics.ZebraCardImageI;
import com.zebra.sdk.common.card.graphics.ZebraGraphics;
import com.zebra.sdk.common.card.graphics.ZebraGraphicsI;
import com.zebra.sdk.common.card.graphics.barcode.BarcodeUtil;
import com.zebra.sdk.common.card.graphics.barcode.ZebraBarcodeFactory;
import com.zebra.sdk.common.card.graphics.enumerations.PrinterModel;
import com.zebra.sdk.common.card.graphics.enumerations.RotationType;
import com.zebra.sdk.common.card.graphics.enumerations.TextAlignment;
import com.zebra.sdk.common.card.graphics.utilities.internal.ImageUtils;
import com.zebra.sdk.common.card.job.template.internal.Template;
import com.zebra.sdk.common.card.job.template.internal.TemplateBarcode;
import com.zebra.sdk.common.card.job.template.internal.TemplateEllipse;
import com.zebra.sdk.common.card.job.template.internal.TemplateFont;
import com.zebra.sdk.common.card.job.template.internal.TemplateGraphic;
import com.zebra.sdk.common.card.job.template.internal.TemplateLine;
import com.zebra.sdk.common.card.job.template.internal.TemplatePrintData;
import com.zebra.sdk.common.card.job.template.internal.TemplatePrintType;
import com.zebra.sdk.common.card.job.template.internal.TemplateRectangle;
import com.zebra.sdk.common.card.job.template.internal.TemplateSide;
import com.zebra.sdk.common.card.job.template.internal.TemplateText;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a parsed Template into a TemplateJob. It fills in job settings, per-side settings, and one
 * rendered image per side and print type.
 */
public class TemplateGraphicsUtil {

    /**
     * Private reference to our templateHelper object.
     */
    private TemplateHelperUtil templateHelper;

    /**
     * The max opacity setting value the printer will allow.
     */
    private final static int MAX_OPACITY = 100;
    /**
     * Used to help draw templates and fill in the template job from its various components/data.
     *
     * @param templateHelper A reference to our TemplateHelper object.
     */
    public TemplateGraphicsUtil (TemplateHelperUtil templateHelper) {
        // The helper supplies file extensions, image bytes, sorted print data and print type
        // lookup for this class.
        this.templateHelper = templateHelper;
    }

    /**
     * Used to actually prepare and draw a barcode object on our graphics object.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param barcode           The barcode object we are going to prepare and draw.
     * @param templateFonts     The list of fonts that where provided with our template.
     */
    private void drawTemplateBarcode (ZebraGraphics graphics, PrintType printType,
                                        TemplateBarcode barcode, List<TemplateFont> templateFonts)
    {
        // A barcode with no type code or no value is skipped silently.
        if (StringUtils.isNullOrEmpty(barcode.code) || StringUtils.isNullOrEmpty(barcode.value)) {
            return;
        }

        String data = barcode.value;
        boolean showText = false;
        if (!StringUtils.isNullOrEmpty(barcode.showText)) {
            // Only "true" or "yes", in any case, turns on the human-readable text. Any other value
            // leaves it off.
            showText = barcode.showText.equalsIgnoreCase("true") ||
                    barcode.showText.equalsIgnoreCase("yes");
        }

        // Determine the font used for human readable barcode data.
        Paint font = TemplateTextUtil.getFont(barcode, templateFonts);

        // Retrieve the correct barcode type that the template used.
        TemplateBarcodeType templateBarcodeType = TemplateBarcodeType
                .valueOf(barcode.code.toLowerCase());

        BarcodeUtil zebraBarcodeUtils = null;
        // valueOf throws IllegalArgumentException for a code that matches no TemplateBarcodeType
        // constant after lowercasing. The default branch only skips known constants that have no
        // case here.
        switch (templateBarcodeType) {
            case code39:
                zebraBarcodeUtils = ZebraBarcodeFactory.getCode39(graphics);
                break;
            case code128:
                zebraBarcodeUtils = ZebraBarcodeFactory.getCode128(graphics);
                break;
            case qrcode:
                zebraBarcodeUtils = ZebraBarcodeFactory.getQRCode(graphics);
                TemplateBarcodeUtil.configureQRCode(barcode, zebraBarcodeUtils);
                break;
            case pdf417:
                zebraBarcodeUtils = ZebraBarcodeFactory.getCodePDF417(graphics);
                TemplateBarcodeUtil.configurePdf417(barcode, zebraBarcodeUtils);
                break;
            case ean13:
                zebraBarcodeUtils = ZebraBarcodeFactory.getCodeEAN13(graphics);
                break;
            case ean8:
                zebraBarcodeUtils = ZebraBarcodeFactory.getCodeEAN8(graphics);
                break;
            default:
                return;
        }

        // Configure the general, common properties that all barcodes use.
        TemplateBarcodeUtil.configureGeneralOptions(barcode, zebraBarcodeUtils,
                font.getTypeface(), showText);

        // Draw the barcode on our graphics object.
        TemplateBarcodeUtil.drawBarcode(barcode, data, zebraBarcodeUtils);
    }

    /**
     * Used to actually prepare and draw ellipse objects on our graphics object.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param ellipse           The ellipse object we are going to prepare and draw.
     */
    private void drawTemplateEllipse (ZebraGraphics graphics, PrintType printType,
                                                            TemplateEllipse ellipse) {

        Integer fillColor = null;
        if (!StringUtils.isNullOrEmpty(ellipse.fillColor)) {
            fillColor = ImageUtils.colorFromString(ellipse.fillColor);
        }

        Integer color = null;
        if (!StringUtils.isNullOrEmpty(ellipse.color)) {
            color = ImageUtils.colorFromString(ellipse.color);
        }

        // A fill with no border color draws with no border. Only when both are missing does the
        // shape get a black border.
        if (color == null && fillColor == null) {
            // If no fill or border was specified, apply a default border color.
            color = Color.BLACK;
        }

        // Draw the ellipse on our graphics object.
        graphics.drawEllipse(ellipse.xOffset, ellipse.yOffset, ellipse.width,
                ellipse.height, ellipse.thickness, color, fillColor);
    }

    /**
     * Private method that will loop through and draw/configure all template objects from an
     * ordered or unordered list of template objects.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param drawablesList     The list of objects to be prepared and drawn on our graphics object.
     * @param templateFonts     The list of fonts that where provided with our template.
     * @return True if any template graphics were drawn, false if non were drawn.
     * @throws IOException An image file could not be deleted.
     */
    private boolean drawTemplateGraphics (ZebraGraphics graphics, PrintType printType,
                                                                Map<Integer, Object> drawablesList,
                                                                List<TemplateFont> templateFonts)
                                                                throws IOException
    {
        boolean wasGraphicDrawn = false;
        // A null or empty map draws nothing and reports false.
        if (drawablesList == null || drawablesList.size() <= 0) {
            return wasGraphicDrawn;
        }

        // Objects are drawn in the map's own iteration order, so later entries paint over earlier
        // ones. Types are matched by exact class, so subclasses of these template types fall
        // through to the unknown branch and are skipped.
        for (Map.Entry<Integer, Object> objEntry: drawablesList.entrySet()) {
            if (objEntry.getValue().getClass() == TemplateText.class) {
                if (((TemplateText)objEntry.getValue()).getPrintType() != printType) {
                    continue;
                }
                // A text object was found in our list of drawable objects.
                drawTemplateText(graphics, printType, (TemplateText)objEntry.getValue(),
                        templateFonts);
            } else
            if (objEntry.getValue().getClass() == TemplateRectangle.class) {
                if (((TemplateRectangle)objEntry.getValue()).getPrintType() != printType) {
                    continue;
                }
                // A rectangle was found in our list of drawable objects.
                drawTemplateRectangle(graphics, printType, (TemplateRectangle)objEntry.getValue());
            } else
            if (objEntry.getValue().getClass() == TemplateEllipse.class) {
                if (((TemplateEllipse)objEntry.getValue()).getPrintType() != printType) {
                    continue;
                }
                // An ellipse was found in our list of drawable objects.
                drawTemplateEllipse(graphics, printType, (TemplateEllipse)objEntry.getValue());
            } else
            if (objEntry.getValue().getClass() == TemplateLine.class) {
                if (((TemplateLine)objEntry.getValue()).getPrintType() != printType) {
                    continue;
                }
                // A line was found in our list of drawable objects.
                drawTemplateLine(graphics, printType, (TemplateLine)objEntry.getValue());
            } else
            if (objEntry.getValue().getClass() == TemplateGraphic.class) {
                if (((TemplateGraphic)objEntry.getValue()).getPrintType() != printType) {
                    continue;
                }
                // An image was found in our list of drawable objects.
                drawTemplateImage(graphics, printType, (TemplateGraphic)objEntry.getValue());
            } else
            if (objEntry.getValue().getClass() == TemplateBarcode.class) {
                if (((TemplateBarcode)objEntry.getValue()).getPrintType() != printType) {
                    continue;
                }
                // A barcode was found in our list of drawable objects.
                drawTemplateBarcode(graphics, printType, (TemplateBarcode)objEntry.getValue(),
                        templateFonts);
            } else {
                // Unknown object types are not drawn.
                continue;
            }

            // Reached whenever an object of the requested print type was passed to its draw
            // method. This is true even if that method returned early without drawing, for example
            // text with an empty value. The caller then still creates an image for the panel.
            wasGraphicDrawn = true;
        }

        return wasGraphicDrawn;
    }

    /**
     * Used to actually prepare and draw an image object on our graphics object.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param image             The image object we are going to prepare and draw.
     * @throws IOException IOException.
     */
    private void drawTemplateImage (ZebraGraphics graphics, PrintType printType,
                                                    TemplateGraphic image) throws IOException {
        // The drawn opacity is the template value inverted against MAX_OPACITY, so a template
        // opacity of 30 is sent as 100 - 30 = 70. An empty or null value draws nothing.
        String fileName = image.value;
        if (fileName == null || fileName.isEmpty()) {
            return;
        } else {
            fileName = image.value;
        }

        // A name with no extension is treated as a bitmap, so "logo" is looked up, and later
        // deleted, as "logo.bmp".
        if (StringUtils.isNullOrEmpty(templateHelper.getExtension(fileName))) {
            fileName += ".bmp";
        }

        // Retrieve the image data.
        byte[] bmpData = this.templateHelper.getTemplateImageData(fileName);

        // Only 90, 180 and 270 map to a rotation. Any other value, including 360 or a negative
        // angle, draws unrotated.
        RotationType rotation = RotationType.RotateNoneFlipNone;
        switch (image.rotation) {
            case 90: {
                rotation = RotationType.Rotate90FlipNone;
                break;
            }
            case 180: {
                rotation = RotationType.Rotate180FlipNone;
                break;
            }
            case 270: {
                rotation = RotationType.Rotate270FlipNone;
                break;
            }
        }

        // Invert opacity setting (template opacity is inverse of the printer's).
        int opacity = MAX_OPACITY - image.opacity;

        // Draw the image on our graphics object.
        graphics.drawImage(bmpData, image.xOffset, image.yOffset, image.width, image.height,
                opacity, rotation);

        // Deletion requires the exact, case-sensitive string "true", unlike the "yes"/"true" flags
        // elsewhere. It happens only after the bytes were read and drawn. A missing file is
        // ignored. A failed delete throws after the image is already on the graphics object, and
        // the message shows the name without any appended ".bmp".
        if (image.delete != null && image.delete.equals("true")) {
            if (FileUtils.exists(fileName)) {
                if (!FileUtils.delete(fileName)) {
                    throw new IOException("Error deleting file [" + image.value + "]");
                }
            }
        }
    }

    /**
     * Used to actually prepare and draw line objects on our graphics object.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param line              The line object we are going to prepare and draw.
     */
    private void drawTemplateLine (ZebraGraphics graphics, PrintType printType,
                                                        TemplateLine line) {

        // Lines default to black, and their color is used for every print type.
        int color = Color.BLACK;
        if (!StringUtils.isNullOrEmpty(line.color)) {
            // Convert the color hex value found in template to an int value.
            color = ImageUtils.colorFromString(line.color);
        }

        // Draw a line on our graphics object.
        graphics.drawLine(new PointF(line.x1, line.y1), new PointF(line.x2, line.y2),
                                                            line.thickness, color);
    }

    /**
     * Used to actually prepare and draw rectangle objects on our graphics object.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param rectangle         The rectangle object we are going to prepare and draw.
     */
    private void drawTemplateRectangle (ZebraGraphics graphics, PrintType printType,
                                                                TemplateRectangle rectangle) {

        Integer fillColor = null;
        if (!StringUtils.isNullOrEmpty(rectangle.fillColor)) {
            fillColor = ImageUtils.colorFromString(rectangle.fillColor);
        }

        Integer color = null;
        if (!StringUtils.isNullOrEmpty(rectangle.color)) {
            color = ImageUtils.colorFromString(rectangle.color);
        }

        // As with ellipses, a fill alone means no border, and only a shape with neither gets a
        // black border.
        if (color == null && fillColor == null) {
            // If no fill or border was specified, apply a default border color.
            color = Color.BLACK;
        }

        float radius = rectangle.radius;
        int x = rectangle.xOffset;
        int y = rectangle.yOffset;
        int width = rectangle.width;
        int height = rectangle.height;
        int thickness = rectangle.thickness;

        // A radius of zero or less draws square corners.
        if (radius > 0) {
            // If a radius was specified, draw rounded rectangle.
            graphics.drawRoundedRectangle(x, y, width, height, radius, thickness, color, fillColor);
        } else {
            // No radius was found, draw normal rectangle.
            graphics.drawRectangle(x, y, width, height, thickness, color, fillColor);
        }
    }

    /**
     * Used to actually prepare and draw text objects on our graphics object.
     *
     * @param graphics          A reference to our graphics object.
     * @param printType         The print type of the object being drawn (i.e. K, YMCK, O, H).
     * @param text              The text object we are going to prepare and draw.
     * @param templateFonts     The list of fonts that where provided with our template.
     */
    private void drawTemplateText (ZebraGraphics graphics, PrintType printType, TemplateText text,
                                                                List<TemplateFont> templateFonts) {

        String data = text.value;
        if (StringUtils.isNullOrEmpty(data)) {
            return;
        }

        int color = Color.BLACK;
        // MonoK text is always drawn black, and any template color is ignored. Lines and shapes do
        // not apply this rule.
        if (printType != PrintType.MonoK) {
            // For non-MonoK prints, grab the color for the text item.
            if (!StringUtils.isNullOrEmpty(text.color)) {
                // Convert the color hex value found in template to an int value.
                color = ImageUtils.colorFromString(text.color);
            }
        }

        // Defaults are left for horizontal alignment and center for vertical alignment.
        TextAlignment horizontalAlignment = TextAlignment.Left;
        if (!StringUtils.isNullOrEmpty(text.alignment)) {
            horizontalAlignment = TemplateTextUtil.getTextAlignment(text.alignment);
        }

        TextAlignment verticalAlignment = TextAlignment.Center;
        if (!StringUtils.isNullOrEmpty(text.verticalAlignment)) {
            verticalAlignment = TemplateTextUtil.getTextAlignment(text.verticalAlignment);
        }

        // Determine the font settings (typeface and size).
        Paint paintSettings = TemplateTextUtil.getFont(text, templateFonts);

        // The typeface is set on the graphics object here, while the size is passed separately to
        // drawText.
        graphics.setFont(paintSettings.getTypeface());

        // Both dimensions must be positive to use the text area. Otherwise the text is drawn at a
        // point, and alignment and shrinkToFit have no effect.
        if (text.width > 0 && text.height > 0) {
            // If the width and height are specified, draw the text with
            // the properties of the text area.

            // Determine if the text should shrink if it does not fit
            // within the text area.
            boolean shrinkToFit = false;
            if (!StringUtils.isNullOrEmpty(text.shrinkToFit)) {
                shrinkToFit = text.shrinkToFit.equalsIgnoreCase("yes") ||
                        text.shrinkToFit.equalsIgnoreCase("true");
            }

            // Draw the text with the area specified.
            graphics.drawText(data, text.xOffset, text.yOffset, text.width, text.height,
                    text.angle, horizontalAlignment, verticalAlignment,
                    paintSettings.getTextSize(), color, shrinkToFit);
        } else {
            // If no text.width or text.height is specified, simply draw the text.
            graphics.drawText(data, text.xOffset, text.yOffset, text.angle,
                    paintSettings.getTextSize(), color);
        }
    }

    /**
     * Walks through all elements of the template and decide what print type,
     * if any, these elements will be printed during.
     *
     * @param context           The Android system context.
     * @param printer           A reference to our printer object.
     * @param template          A reference to our template object.
     * @param templateJob       A reference to our template job object that is to be filled out.
     * @throws ConnectionException A connection to the printer cannot be open.
     * @throws ZebraCardException ZebraCardException.
     * @throws IOException IO
     * @throws IllegalAccessException IllegalAccessException
     */
    public void populateGraphicsData (Context context, ZebraCardPrinter printer, Template template,
                                TemplateJob templateJob)
            throws ConnectionException, ZebraCardException, IOException, IllegalAccessException {

        // Any earlier graphicsData is discarded. A template with null or no sides leaves an empty
        // list and never opens a printer connection.
        templateJob.graphicsData = new ArrayList<>();
        ZebraCardGraphics graphics = null;
        try {
            if (template.sides != null && template.sides.size() > 0) {
                // Create a graphics object to use for determining print type settings.
                graphics = new ZebraCardGraphics(printer);
                // The model is read while the printer-bound object exists so that later
                // printer-less objects, and the check in rotateImage, get the same model.
                PrinterModel printerModel = graphics.getPrinterModel();

                for (TemplateSide side: template.sides) {
                    // Sort all the items in to either Ordered or Unordered Lists
                    // so they can be (re)drawn in the correct order.
                    TemplatePrintData printData = this.templateHelper.sortPrintData(side);

                    // Each print type sets its resolved PrintType back onto the template object,
                    // so the draw methods can filter by it.
                    for (TemplatePrintType printType: side.printTypes) {
                        PrintType type = this.templateHelper.getTemplateObjectPrintType(printType);
                        printType.setPrintType(type);
                        if (type == PrintType.Helper || type == PrintType.Overlay) {
                            if (printType.graphicData == null) {
                                // No graphic data for this helper or overlay panel.
                                GraphicsInfo graphicInfo = new GraphicsInfo();
                                graphicInfo.side = CardSide.fromString(side.name);
                                graphicInfo.graphicType = GraphicType.NA;
                                graphicInfo.printType = type;
                                graphicInfo.graphicData = null;
                                if (!StringUtils.isNullOrEmpty(printType.fill)) {
                                    graphicInfo.fillColor =
                                            ImageUtils.integerFromColorString(printType.fill);
                                }
                                templateJob.graphicsData.add(graphicInfo);
                                continue;
                            }
                        }

                        if (graphics == null) {
                            graphics = new ZebraCardGraphics(null);
                            graphics.setPrinterModel(printerModel);
                        }

                        // The clone is taken before initialize runs for this print type, so it
                        // holds the object's earlier state. Each print type overwrites
                        // templateJob.zebraCardGraphics, so after the loop only the last clone
                        // remains.
                        try {
                            // Store a clone, not a reference, of our graphics object
                            // as it is at this point.
                            templateJob.zebraCardGraphics = (ZebraGraphicsI)graphics.clone();
                        } catch (CloneNotSupportedException cnse) {
                            throw new ZebraCardException(cnse.getLocalizedMessage(), cnse);
                        }

                        // Determine orientation type for graphics object.
                        OrientationType orientationType =
                                OrientationType.fromString(side.orientation);

                        // create a graphicsObject for each print type for each side...
                        graphics.initialize(context, 0, 0, orientationType, type,
                                null);

                        graphics.setPaintFlags(1);

                        // Draw all the unordered items in the template first.
                        boolean unorderedGraphicDrawn =
                                drawTemplateGraphics(graphics, type, printData.unorderedData,
                                        template.fonts);

                        // Draw all the ordered items in the template next.
                        boolean orderedGraphicDrawn =
                                drawTemplateGraphics(graphics, type, printData.orderedData,
                                        template.fonts);

                        // If nothing matched this print type, no GraphicsInfo is added. That panel
                        // is then absent from graphicsData.
                        if (unorderedGraphicDrawn || orderedGraphicDrawn) {
                            // At least one graphic was drawn on the ZebraCardGraphics object,
                            // so lets now create the image data.
                            ZebraCardImageI zebraCardImage = graphics.createImage();

                            // A null image also leaves this print type out of graphicsData.
                            if (zebraCardImage != null) {
                                zebraCardImage = rotateImage(graphics, side, zebraCardImage);

                                // create the GraphicsInfo object
                                GraphicsInfo graphicInfo = new GraphicsInfo();
                                graphicInfo.side = CardSide.fromString(side.name);
                                graphicInfo.graphicType = GraphicType.BMP;
                                graphicInfo.printType = type;
                                if (!StringUtils.isNullOrEmpty(printType.fill)) {
                                    graphicInfo.fillColor =
                                            ImageUtils.integerFromColorString(printType.fill);
                                }
                                if (!StringUtils.isNullOrEmpty(printType.preheat)) {
                                    graphicInfo.preheat = Integer.parseInt(printType.preheat);
                                }

                                graphicInfo.graphicData = zebraCardImage;

                                // add the graphicsInfo to the list
                                templateJob.graphicsData.add(graphicInfo);
                            }
                        }
                        // Closing and clearing here keeps the finally block from closing the same
                        // object twice. The finally block only closes an object still left open by
                        // an exception or by the Helper/Overlay continue path.
                        graphics.close();
                        graphics = null;
                    }
                }
            }
        } finally{
            if(graphics != null){
                graphics.close();
            }
        }
    }

    /**
     * Populate the TemplateJob object with all the common settings or configurations.
     *
     * @param template          A reference to our Template object.
     * @param templateJob       A reference to our TemplateJob object.
     */
    public void populateTemplateJobInfo (Template template, TemplateJob templateJob) {

        // Replaces any earlier job info. An empty destination or source becomes null. A thickness
        // of zero or less becomes 30. template.delete must be non-null, because equalsIgnoreCase
        // is called on it directly, and only "yes" or "true" in any case enables deletion.
        templateJob.jobInfo = new JobConfigInfo();

        // The card destination that this template will be using.
        templateJob.jobInfo.cardDestination = (StringUtils.isNullOrEmpty(template.cardDestination)) ?
                null : CardDestination.fromString(template.cardDestination);

        // The card source that this template will be using.
        templateJob.jobInfo.cardSource = (StringUtils.isNullOrEmpty(template.cardSource)) ? null :
                CardSource.fromString(template.cardSource);

        // Default to a card thickness of 30 if none is defined in the template.
        templateJob.jobInfo.cardThickness = (template.cardThickness <= 0) ? 30 : template.cardThickness;

        // The card type that this template will be using.
        templateJob.jobInfo.cardType = Integer.toString(template.cardType);

        // The flag that will define if the job should be deleted.
        templateJob.jobInfo.deleteJob = (template.delete.equalsIgnoreCase("yes") ||
                template.delete.equalsIgnoreCase("true"));
    }

    /**
     * Populate the TemplateJob object with all the settings or configurations that have to
     * do with sided information or data.
     *
     * @param template          A reference to our Template object.
     * @param templateJob       A reference to our TemplateJob object.
     */
    public void populateTemplateSideInfo (Template template, TemplateJob templateJob) {

        // Replaces any earlier side map. Unlike populateGraphicsData, this method requires
        // template.sides to be non-null. Sides whose names resolve to the same CardSide overwrite
        // each other, and the last one wins.
        templateJob.jobSideInfo = new HashMap<>();

        for (TemplateSide side: template.sides) {
            JobSideConfigInfo templateSideConfig = new JobSideConfigInfo();

            // K optimization mode that will be used for this side, Mixed by default.
            KOptimizationType kOptMode = KOptimizationType.Mixed;
            if (!StringUtils.isNullOrEmpty(side.kMode)) {
                // Use the KOptimization mode provided in the template.
                kOptMode = KOptimizationType.fromString(side.kMode);
            }
            templateSideConfig.kMode = kOptMode;
            // Each resolved value is written back into side. Later readers of side, including
            // populateGraphicsData and rotateImage, then see the default rather than an empty
            // string. This method should run before those.
            side.kMode = kOptMode.toString();

            // Orientation type that will be used for this side, Landscape by default.
            OrientationType orientation = OrientationType.Landscape;
            if (!StringUtils.isNullOrEmpty(side.orientation)) {
                // Use the OrientationType provided in the template.
                orientation = OrientationType.fromString(side.orientation);
            }
            templateSideConfig.orientation = orientation;
            side.orientation = orientation.toString();

            // Rotation value that will be used for this side, 0 by default.
            int rotation = 0;
            if (!StringUtils.isNullOrEmpty(side.rotation)) {
                // Use the rotation value provided in the template.
                rotation = Integer.parseInt(side.rotation);
            }
            // Rotation type that will be used for this side.
            ImageRotation imageRotation = ImageRotation.fromInteger(rotation);
            templateSideConfig.rotation = imageRotation;
            side.rotation = imageRotation.toString();

            // Sharpness setting that will be applied to images from this side, Normal by default.
            SharpeningLevel printSharpness = SharpeningLevel.Normal;
            if (!StringUtils.isNullOrEmpty(side.sharpness)) {
                // Use the sharpness value provided in the template.
                printSharpness = SharpeningLevel.fromString(side.sharpness);
            }
            templateSideConfig.sharpness = printSharpness;
            side.sharpness = printSharpness.toString();

            // Add the side information to the map of sides.
            templateJob.jobSideInfo.put(CardSide.fromString(side.name), templateSideConfig);
        }
    }

    /**
     * Rotates the finished panel image 180 degrees only when side.rotation is exactly "180" and
     * the model is ZXPSeries1 or ZXPSeries3. Otherwise the same image is returned unchanged.
     * graphics must be a ZebraCardGraphics, or the cast below throws ClassCastException.
     */
    public ZebraCardImageI rotateImage(ZebraGraphics graphics, TemplateSide side, ZebraCardImageI image) {
        RotationType rotationType = RotationType.RotateNoneFlipNone;
        if (!StringUtils.isNullOrEmpty(side.rotation)) {
            if (side.rotation.equals("180")) {
                rotationType = RotationType.Rotate180FlipNone;
            }
        }

        ZebraCardGraphics zebraCardGraphics = (ZebraCardGraphics)graphics;
        if ((zebraCardGraphics.getPrinterModel() == PrinterModel.ZXPSeries1 ||
                zebraCardGraphics.getPrinterModel() == PrinterModel.ZXPSeries3) &&
                rotationType == RotationType.Rotate180FlipNone) {

            // Use the ZebraGraphics util function to rotate the image.
            return new ZebraCardImage(graphics.rotateImage(
                    image.getImageData(), rotationType));
        }

        return image;
    }
}
