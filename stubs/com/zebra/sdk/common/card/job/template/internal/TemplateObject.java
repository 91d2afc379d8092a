// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; the base of the drawable objects (draw order, font and the panel's print type).
package com.zebra.sdk.common.card.job.template.internal;

import com.zebra.sdk.common.card.enumerations.PrintType;
import org.simpleframework.xml.Attribute;

public class TemplateObject {
    @Attribute(name = "order", required = false)
    public int orderId;
    @Attribute(name = "font_id", required = false)
    public int fontId;

    private PrintType printType;

    public int getOrderId() {
        return orderId;
    }

    public int getFontId() {
        return fontId;
    }

    public PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(PrintType printType) {
        this.printType = printType;
    }
}
