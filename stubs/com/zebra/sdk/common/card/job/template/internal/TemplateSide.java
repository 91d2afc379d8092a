// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <side> with its print panels and magnetic data.
package com.zebra.sdk.common.card.job.template.internal;

import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "side", strict = false)
public class TemplateSide {
    @Attribute(required = false)
    public String name;
    @Attribute(required = false)
    public String orientation;
    @Attribute(name = "k_mode", required = false)
    public String kMode;
    @Attribute(required = false)
    public String sharpness;
    @Attribute(required = false)
    public String rotation;
    @ElementList(entry = "print_type", inline = true, required = false)
    public List<TemplatePrintType> printTypes;
    @Element(name = "mag_data", required = false)
    public TemplateMagData magData;
}
