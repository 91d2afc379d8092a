// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; the <template> root.
package com.zebra.sdk.common.card.job.template.internal;

import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "template", strict = false)
public class Template {
    @ElementList(name = "fonts", entry = "font", required = false)
    public List<TemplateFont> fonts;
    @ElementList(entry = "side", inline = true, required = false)
    public List<TemplateSide> sides;
    @Attribute(name = "card_destination", required = false)
    public String cardDestination;
    @Attribute(name = "card_source", required = false)
    public String cardSource;
    @Attribute(name = "card_thickness", required = false)
    public int cardThickness;
    @Attribute(name = "delete", required = false)
    public String delete;
    @Attribute(name = "card_type", required = false)
    public int cardType;
}
