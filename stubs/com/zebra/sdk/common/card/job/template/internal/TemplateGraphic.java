// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <graphic> object (its text is the image file name).
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "graphic", strict = false)
public class TemplateGraphic extends TemplateObject {
    @Attribute(required = false)
    public String delete;
    @Attribute(required = false)
    public int rotation;
    @Attribute(required = false)
    public int opacity;
    @Attribute(name = "x", required = false)
    public int xOffset;
    @Attribute(name = "y", required = false)
    public int yOffset;
    @Attribute(required = false)
    public int width;
    @Attribute(required = false)
    public int height;
    @Text(required = false)
    public String value;
}
