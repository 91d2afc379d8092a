// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <font> entry.
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "font", strict = false)
public class TemplateFont {
    @Attribute(required = false)
    public int id;
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public int size;
    @Attribute(required = false)
    public String bold;
    @Attribute(required = false)
    public String italic;
    @Attribute(required = false)
    public String underline;
}
