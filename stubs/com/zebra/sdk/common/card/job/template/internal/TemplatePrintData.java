// Stand-in for the card-printer SDK's template model (the SDK can't be had here): a simple-xml mapping of the card-template XML with the fields the template utilities read; one side's objects, keyed by draw order (ordered) or by arrival (unordered).
package com.zebra.sdk.common.card.job.template.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class TemplatePrintData {
    public Map<Integer, Object> orderedData = new LinkedHashMap<>();
    public Map<Integer, Object> unorderedData = new LinkedHashMap<>();
}
