// Stand-in for the card-printer SDK's ZXP XML parser (the SDK can't be had here): only the settings lookup table
// ZxpSettings reads. Each element below the root is one setting keyed by its dotted path (a/b -> "a.b"); its type,
// access, range (or min and max, as "min-max") and default value come from the attributes of the same names.
package com.zebra.sdk.zxp.xml.internal;

import com.zebra.sdk.settings.Setting;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class XmlParser {

    public static Map<String, Setting> buildSettingsLutMap(String xmlDocument) throws IOException {
        Map<String, Setting> lut = new LinkedHashMap<>();
        try {
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = reader.read(new java.io.StringReader(xmlDocument));
            walk(document.getRootElement(), "", lut);
        } catch (DocumentException | org.xml.sax.SAXException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return lut;
    }

    private static void walk(Element parent, String prefix, Map<String, Setting> lut) {
        for (Element element : parent.elements()) {
            String path = prefix + element.getName();
            Setting setting = new Setting();
            setting.setType(element.attributeValue("type", "string"));
            setting.setAccess(element.attributeValue("access", "RW"));
            String min = element.attributeValue("min");
            String max = element.attributeValue("max");
            setting.setRange(min != null && max != null ? min + "-" + max : element.attributeValue("range", ""));
            String value = element.attributeValue("default");
            setting.setValue(value != null ? value : element.getTextTrim());
            lut.put(path, setting);
            walk(element, path + ".", lut);
        }
    }
}
