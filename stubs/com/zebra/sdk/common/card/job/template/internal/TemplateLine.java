// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <line> object.
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "line", strict = false)
public class TemplateLine extends TemplateObject {
    @Attribute(required = false)
    public String color;
    @Attribute(required = false)
    public int x1;
    @Attribute(required = false)
    public int y1;
    @Attribute(required = false)
    public int x2;
    @Attribute(required = false)
    public int y2;
    @Attribute(required = false)
    public int thickness;
}
