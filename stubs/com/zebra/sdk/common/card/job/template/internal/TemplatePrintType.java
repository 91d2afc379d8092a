// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <print_type> panel; its List fields hold the objects drawn on it.
package com.zebra.sdk.common.card.job.template.internal;

import com.zebra.sdk.common.card.enumerations.PrintType;
import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "print_type", strict = false)
public class TemplatePrintType {
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String fill;
    @Attribute(required = false)
    public String preheat;
    @Attribute(name = "graphic_data", required = false)
    public String graphicData;
    @ElementList(entry = "text", inline = true, required = false)
    public List<TemplateText> texts;
    @ElementList(entry = "graphic", inline = true, required = false)
    public List<TemplateGraphic> graphics;
    @ElementList(entry = "line", inline = true, required = false)
    public List<TemplateLine> lines;
    @ElementList(entry = "rectangle", inline = true, required = false)
    public List<TemplateRectangle> rectangles;
    @ElementList(entry = "ellipse", inline = true, required = false)
    public List<TemplateEllipse> ellipses;
    @ElementList(entry = "barcode", inline = true, required = false)
    public List<TemplateBarcode> barcodes;

    private PrintType printType;

    public PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(PrintType printType) {
        this.printType = printType;
    }
}
