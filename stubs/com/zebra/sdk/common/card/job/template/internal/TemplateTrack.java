// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a magnetic <track> (its text is the track data).
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "track", strict = false)
public class TemplateTrack {
    @Attribute(name = "number", required = false)
    public int trackNumber;
    @Attribute(required = false)
    public String format;
    @Text(required = false)
    public String value;
}
