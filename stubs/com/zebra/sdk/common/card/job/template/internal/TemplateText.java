// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <text> object (its text is the value).
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "text", strict = false)
public class TemplateText extends TemplateObject {
    @Attribute(name = "shrink_to_fit", required = false)
    public String shrinkToFit;
    @Attribute(required = false)
    public String color;
    @Attribute(required = false)
    public String alignment;
    @Attribute(name = "vertical_alignment", required = false)
    public String verticalAlignment;
    @Attribute(required = false)
    public int width;
    @Attribute(required = false)
    public int height;
    @Attribute(name = "x", required = false)
    public int xOffset;
    @Attribute(name = "y", required = false)
    public int yOffset;
    @Attribute(required = false)
    public int angle;
    @Text(required = false)
    public String value;
}
