// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; a <barcode> object (its text is the data).
package com.zebra.sdk.common.card.job.template.internal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "barcode", strict = false)
public class TemplateBarcode extends TemplateObject {
    @Attribute(required = false)
    public String code;
    @Attribute(name = "show_text", required = false)
    public String showText;
    @Attribute(name = "quiet_zone_width", required = false)
    public String quietZoneWidth;
    @Attribute(name = "encoding_name", required = false)
    public String encodingName;
    @Attribute(name = "min_rows", required = false)
    public String minRows;
    @Attribute(required = false)
    public String rows;
    @Attribute(name = "min_columns", required = false)
    public String minColumns;
    @Attribute(required = false)
    public String columns;
    @Attribute(required = false)
    public String compact;
    @Attribute(name = "compaction_mode", required = false)
    public String compactionMode;
    @Attribute(name = "correction_level", required = false)
    public String correctionLevel;
    @Attribute(name = "error_correction_level", required = false)
    public String errorCorrectionLevel;
    @Attribute(required = false)
    public String version;
    @Attribute(required = false)
    public String width;
    @Attribute(required = false)
    public String height;
    @Attribute(name = "x", required = false)
    public int xOffset;
    @Attribute(name = "y", required = false)
    public int yOffset;
    @Attribute(required = false)
    public int rotation;
    @Text(required = false)
    public String value;
}
