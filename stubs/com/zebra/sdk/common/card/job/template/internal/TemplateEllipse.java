// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; an <ellipse> object.
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ellipse", strict = false)
public class TemplateEllipse extends TemplateObject {
    @Attribute(name = "fill_color", required = false)
    public String fillColor;
    @Attribute(required = false)
    public String color;
    @Attribute(name = "x", required = false)
    public int xOffset;
    @Attribute(name = "y", required = false)
    public int yOffset;
    @Attribute(required = false)
    public int width;
    @Attribute(required = false)
    public int height;
    @Attribute(required = false)
    public int thickness;
}
