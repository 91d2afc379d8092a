// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a side's <mag_data>.
package com.zebra.sdk.common.card.job.template.internal;

import java.util.List;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "mag_data", strict = false)
public class TemplateMagData {
    @Attribute(required = false)
    public String coercivity;
    @Attribute(required = false)
    public String format;
    @Attribute(required = false)
    public String verify;
    @ElementList(entry = "track", inline = true, required = false)
    public List<TemplateTrack> trackData;
}
