/*
 * Converts XML text from device responses into maps and container objects: settings maps keyed by
 * dotted element paths, OCP display lines, access point lists, card type details, job lists,
 * memory and general status values, and data read from magnetic tracks or a barcode. Each method
 * that takes text parses it through parseXmlText and rethrows dom4j parse failures as IOException.
 * The map builders store the root element's name in the shared static parentElement before a
 * recursive tree walk, which uses that name's length to strip the root from each element's unique
 * path. buildSettingsLutMap fills the static settingsLut with attribute metadata, and a later
 * buildSettingsMap merges that metadata into each device setting, so the lookup table must be
 * built first for access, range and type to be filled in.
 */
package com.zebra.sdk.zmotif.xml.internal;

import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.JobStatus;
import com.zebra.sdk.common.card.containers.LaminatorAdjustments;
import com.zebra.sdk.common.card.containers.MemoryInfo;
import com.zebra.sdk.common.card.containers.OCPDisplayInfo;
import com.zebra.sdk.common.card.containers.OCPLine;
import com.zebra.sdk.common.card.containers.TransferSpeeds;
import com.zebra.sdk.common.card.containers.TransferTemps;
import com.zebra.sdk.common.card.containers.WirelessAccessPointInfo;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Every method except containsElement is static, so containsElement alone needs an instance; the
 * two static fields below are shared by every caller and every call.
 */
public class XmlParser {

    /**
     * Lookup table from dotted element path to attribute-only Setting; buildSettingsLutMap
     * replaces it and configurationTreeWalk reads it to complete settings that lack access, range
     * or type.
     */
    static Map<String, Setting> settingsLut = new LinkedHashMap<>();
    /**
     * Root element name of the document most recently parsed by a build method; each tree walk
     * skips its length plus two characters (the leading slash and the one after the root) to turn
     * an absolute unique path into a root-relative one.
     */
    static String parentElement = "";

    /**
     * Builds a path-to-Setting map for job control XML, taking access, type, range and archive
     * straight from each element's attributes, without consulting settingsLut and without
     * combining min and max.
     */
    public static Map<String, Setting> buildJobControlSettingsMap(String xmlDocument) throws IOException{
        Map<String, Setting> xmlDocumentMap = new LinkedHashMap<>();
        try {
            Document document = parseXmlText(xmlDocument);
            Element rootElement = document.getRootElement();
            // Must be set before the walk, since jobSettingsTreeWalk derives every key from this
            // name's length.
            parentElement = rootElement.getName();
            jobSettingsTreeWalk(rootElement, xmlDocumentMap);
        } catch (org.dom4j.DocumentException e){
            // Callers see only IOException; the dom4j exception is kept as the cause.
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return xmlDocumentMap;
    }

    /**
     * Flattens an XML document into dotted-path keys and trimmed text values in document order,
     * for example <status><door>open</door></status> yields the single entry door -> open.
     */
    public static Map<String, String> buildMapFromXmlDocument(String xmlDocument) throws IOException {

        Map<String, String> xmlDocumentMap = new LinkedHashMap<>();
        try {
            Document document = parseXmlText(xmlDocument);
            Element rootElement = document.getRootElement();

            parentElement = rootElement.getName();

            xmlTreeWalk(rootElement, xmlDocumentMap);
        } catch (org.dom4j.DocumentException e){
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return xmlDocumentMap;
    }

    /**
     * Builds OCP display lines keyed by each element's line attribute plus one; the text of every
     * element with non-empty text becomes a line, walked in document order.
     */
    public static Map<Integer, OCPLine> buildOcpDisplayMap(String xmlData) throws IOException
    {
        Map<Integer, OCPLine> map = new LinkedHashMap<Integer, OCPLine>();

        try
        {
            Document document = parseXmlText(xmlData);
            Element rootElement = document.getRootElement();

            parentElement = rootElement.getName();
            ocpDisplayTreeWalk(rootElement, map);
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return map;
    }

    /**
     * Rebuilds the lookup table from an XML document whose element attributes describe each
     * setting; the result is kept in the static field so that later buildSettingsMap calls can
     * merge it.
     */
    public static Map<String, Setting> buildSettingsLutMap(String xmlDocument) throws IOException{
        // A fresh map replaces the previous table, so entries from an earlier lookup document do
        // not survive; a map returned by an earlier call keeps its old contents.
        settingsLut = new LinkedHashMap<>();
        try {
            Document document = parseXmlText(xmlDocument);
            Element rootElement = document.getRootElement();
            parentElement = rootElement.getName();

            settingsLutTreeWalk(rootElement);
        } catch (org.dom4j.DocumentException e){
            throw new IOException(e.getLocalizedMessage(), e);
        }

        // Returns the static table itself, so changes a caller makes to this map affect later
        // configurationTreeWalk lookups.
        return settingsLut;
    }

    /**
     * Builds the device settings map; buildSettingsLutMap should run first, otherwise every
     * setting without an access attribute is marked read-only by configurationTreeWalk.
     */
    public static Map<String, Setting> buildSettingsMap(String xmlDocument) throws IOException
    {
        Map<String, Setting> xmlDocumentMap = new LinkedHashMap<>();
        try
        {
            Document document = parseXmlText(xmlDocument);
            Element rootElement = document.getRootElement();

            parentElement = rootElement.getName();
            configurationTreeWalk(rootElement, xmlDocumentMap);
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return xmlDocumentMap;
    }

    /**
     * Recursively adds a Setting for each descendant element of the given element, keyed by
     * root-relative dotted path. When called directly, parentElement must already hold the root
     * name of the document that element belongs to.
     */
    @SuppressWarnings("unchecked")
    public static void configurationTreeWalk(Element element, Map<String, Setting> map)
    {
        for (int i = 0, size = element.nodeCount(); i < size; i++)
        {
            Node node = element.node(i);
            if (node instanceof Element)
            {
                String path = "";
                String value = "";
                String uniquePath = node.getUniquePath();
                // For root "config" and unique path "/config/printer/speed", skipping 6 + 2
                // characters leaves "printer/speed", which becomes the key "printer.speed".
                path = uniquePath.substring(parentElement.length() + 2, uniquePath.length());
                path = path.replace("/", ".");

                // getText returns only this element's own text nodes, so a container such as
                // <printer> whose text is just whitespace between children trims to empty and,
                // having content, is skipped by the check below, while its leaf children are still
                // reached by the recursion.
                value = node.getText().trim();

                // Only add a setting if it does not have
                // content OR if there is a value present.
                if (!value.isEmpty() || !node.hasContent())
                {
                    // An empty element such as <flag/> has no content and still gets a Setting
                    // with an empty value.
                    Setting setting = new Setting();
                    setting.setValue(value);

                    // Device attributes are applied first, so the lookup table below can only fill
                    // fields the device left null.
                    parseConfigXmlNodeAttributes(node, setting);

                    // A path missing from the lookup table is forced to read-only access,
                    // overriding any access attribute the device supplied.
                    if (settingsLut.containsKey(path))
                    {
                        insertSettingsLutIntoSettingsMap(settingsLut.get(path), setting);
                    }
                    else
                    {
                        setting.setAccess("R");
                    }

                    // When two elements map to the same key, the later one in document order
                    // replaces the earlier value but keeps the earlier insertion position in the
                    // LinkedHashMap.
                    map.put(path, setting);
                }

                // Recursion comes after the put, so a parent's entry always precedes its
                // children's entries in the map.
                configurationTreeWalk((Element) node, map);
            }
        }
    }

    /**
     * Reports whether the response lists at least one access point; only AccessPoint elements that
     * are direct children of an AccessPoints element, at any depth, count.
     */
    public static boolean hasAccessPointEntry(String xmlResponseText) throws IOException{
        boolean hasAccessPoints = false;
        try{
            Document document = parseXmlText(xmlResponseText);
            List childNodes = document.selectNodes("//AccessPoints/AccessPoint");
            if(!childNodes.isEmpty()){
                hasAccessPoints = true;
            }
        } catch (org.dom4j.DocumentException e){
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return hasAccessPoints;
    }

    /**
     *  Inserts the contents of the settings_lut, if not currently present, into the device response map.
     */
    private static void insertSettingsLutIntoSettingsMap(Setting lutSetting, Setting deviceSetting)
    {
        if(deviceSetting.getRange() == null && lutSetting.getRange() != null)
        {
            deviceSetting.setRange(lutSetting.getRange());
        }

        if(deviceSetting.getAccess() == null && lutSetting.getAccess() != null)
        {
            deviceSetting.setAccess(lutSetting.getAccess());
        }

        if(deviceSetting.getType() == null && lutSetting.getType() != null)
        {
            // The lookup type is converted back to a String because setType takes text.
            deviceSetting.setType(lutSetting.getType().toString());
        }
    }

    /**
     * Same walk and inclusion rule as configurationTreeWalk, but attributes come only from the
     * element itself and nothing is forced to read-only.
     */
    private static void jobSettingsTreeWalk(Element element, Map<String, Setting> map)
    {
        for (int i = 0, size = element.nodeCount(); i < size; i++)
        {
            Node node = element.node(i);
            if (node instanceof Element)
            {
                String path = "";
                String value = "";
                String uniquePath = node.getUniquePath();
                path = uniquePath.substring(parentElement.length() + 2, uniquePath.length());
                path = path.replace("/", ".");

                value = node.getText().trim();

                // Leaf elements with text and empty elements are kept; containers whose own text
                // is only whitespace are skipped.
                if (!value.isEmpty() || !node.hasContent())
                {
                    Setting setting = new Setting();
                    setting.setValue(value);

                    parseJobSettingsNodeAttributes(node, setting);

                    // A later element with the same dotted path replaces the earlier Setting.
                    map.put(path, setting);
                }

                jobSettingsTreeWalk((Element) node, map);
            }
        }
    }

    /**
     * Collects OCP lines from every descendant element with non-empty text; parentElement must
     * hold the document root name before this walk runs.
     */
    private static void ocpDisplayTreeWalk(Element element, Map<Integer, OCPLine> map)
    {
        for (int i = 0, size = element.nodeCount(); i < size; i++)
        {
            Node node = element.node(i);
            if (node instanceof Element)
            {
                String path = "";
                String value = "";
                String uniquePath = node.getUniquePath();
                path = uniquePath.substring(parentElement.length() + 2, uniquePath.length());
                path = path.replace("/", ".");

                // The text is not trimmed, so an element whose own text consists only of
                // whitespace still passes the emptiness check and yields a line.
                value = node.getText();
                if (!value.isEmpty())
                {
                    OCPLine line = new OCPLine();
                    line.message = value;

                    // The helper fills the line's display flags and returns the line attribute, or
                    // 0 when the element has none.
                    int index = parseOcpXmlNodeAttributes(node, line);

                    // Map keys are the parsed line index shifted by one.
                    index += 1;
                    // For line="2" the key becomes 3, and an element without a line attribute gets
                    // key 1; a second element with the same key replaces the first.
                    map.put(index, line);
                }

                ocpDisplayTreeWalk((Element) node, map);
            }
        }
    }

    /**
     * Parses the XML of one access point into a WirelessAccessPointInfo; child names are matched
     * case-insensitively and unknown children are ignored, so absent ones keep the object's
     * defaults.
     */
    private static WirelessAccessPointInfo parseAccessPoint(String xmlDocument) throws IOException
    {
        WirelessAccessPointInfo accessPoint = new WirelessAccessPointInfo();
        try
        {
            // The descendant search also matches an AccessPoint root, which is how
            // parseAccessPoints passes each entry in; if several match, later values overwrite
            // earlier ones in the same object.
            String xPath = "//AccessPoint";
            Document document = parseXmlText(xmlDocument);
            List nodeList = document.selectNodes(xPath);
            if (!nodeList.isEmpty())
            {
                for (Iterator iter = nodeList.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    for (Iterator subIter = node.elementIterator(); subIter.hasNext();)
                    {
                        Element child = (Element) subIter.next();
                        String elementName = child.getName();
                        if (elementName.equalsIgnoreCase("SSID"))
                        {
                            accessPoint.ssid = child.getText();
                        }
                        else if (elementName.equalsIgnoreCase("BSSID"))
                        {
                            accessPoint.bssid = child.getText();
                        }
                        else if (elementName.equalsIgnoreCase("Selected"))
                        {
                            // Only the text "no" (any case) clears the flag; any other text,
                            // including an empty one, sets it.
                            if (child.getText().equalsIgnoreCase("no"))
                            {
                                accessPoint.selected = false;
                            }
                            else
                            {
                                accessPoint.selected = true;
                            }
                        }
                        else if (elementName.equalsIgnoreCase("Channel"))
                        {
                            // Byte.parseByte throws NumberFormatException for non-numeric text or
                            // values outside -128 to 127, and that exception is not converted to
                            // IOException.
                            accessPoint.channel = Byte.parseByte(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("Privacy"))
                        {
                            accessPoint.privacy = Byte.parseByte(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("SignalStrength"))
                        {
                            accessPoint.signalStrength = Byte.parseByte(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("Infrastructure"))
                        {
                            // Only "false" (any case) clears the flag; any other text sets it.
                            if (child.getText().equalsIgnoreCase("false"))
                            {
                                accessPoint.infrastructure = false;
                            }
                            else
                            {
                                accessPoint.infrastructure = true;
                            }
                        }
                        else if (elementName.equalsIgnoreCase("Security"))
                        {
                            accessPoint.security = child.getText();
                        }
                        else if (elementName.equalsIgnoreCase("Encryption"))
                        {
                            accessPoint.encryption = child.getText();
                        }
                        else if (elementName.equalsIgnoreCase("MaxDataRate"))
                        {
                            accessPoint.maxDataRate = Byte.parseByte(child.getText());
                        }
                    }
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return accessPoint;
    }

    /**
     * Returns one WirelessAccessPointInfo per AccessPoint element, in document order; an empty
     * list when the root has none.
     */
    @SuppressWarnings("unchecked")
    public static List<WirelessAccessPointInfo> parseAccessPoints(String xmlDocument) throws IOException
    {
        List<WirelessAccessPointInfo> listAccessPoints = new ArrayList<WirelessAccessPointInfo>();
        String xPath = "AccessPoint";

        try
        {
            Document doc = parseXmlText(xmlDocument);
            Element root = doc.getRootElement();

            // Only direct AccessPoint children of the root are visited; deeper ones are not.
            for (Iterator iter = root.elementIterator(xPath); iter.hasNext();)
            {
                Element accessPoint = (Element) iter.next();
                // Each element is serialized and parsed again so that parseAccessPoint can work on
                // a standalone document.
                WirelessAccessPointInfo wap = parseAccessPoint(accessPoint.asXML());
                listAccessPoints.add(wap);
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return listAccessPoints;
    }

    /**
     * Fills a CardTypeInfo from the XML of a card element, reading the information,
     * transfer_temps, transfer_speeds and laminator_adjustments sections; unknown names are
     * ignored, and each section's container is created only when that section is present.
     */
    private static CardTypeInfo parseCardInformation(String xmlCard) throws IOException
    {
        CardTypeInfo cardInfo = new CardTypeInfo();
        try
        {
            String xPath = "//card";

            Document document = parseXmlText(xmlCard);

            // If the XML holds several card elements, their values are written into the same
            // object, so later ones overwrite earlier ones.
            List list = document.selectNodes(xPath);
            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    for (Iterator subIter = node.elementIterator(); subIter.hasNext();)
                    {
                        Element child = (Element) subIter.next();
                        String elementName = child.getName();
                        if (elementName.equalsIgnoreCase("information"))
                        {
                            for (Iterator infoIter = child.elementIterator(); infoIter.hasNext();)
                            {
                                Element infoChild = (Element) infoIter.next();
                                String infoElementName = infoChild.getName();
                                if (infoElementName.equalsIgnoreCase("type"))
                                {
                                    // Byte.parseByte limits type and thickness to -128 to 127;
                                    // other text throws NumberFormatException, which is not
                                    // wrapped in IOException.
                                    cardInfo.type = Byte.parseByte(infoChild.getText());
                                }
                                else if (infoElementName.equalsIgnoreCase("zebra_part_number"))
                                {
                                    cardInfo.partNumber = infoChild.getText();
                                }
                                else if (infoElementName.equalsIgnoreCase("description"))
                                {
                                    cardInfo.description = infoChild.getText();
                                }
                                else if (infoElementName.equalsIgnoreCase("thickness"))
                                {
                                    cardInfo.thickness = Byte.parseByte(infoChild.getText());
                                }
                                else if (infoElementName.equalsIgnoreCase("mag_stripe"))
                                {
                                    // Only "yes" (any case) sets Boolean.TRUE; any other text
                                    // gives Boolean.FALSE, while a missing element leaves the
                                    // field as initialized.
                                    if (infoChild.getText().equalsIgnoreCase("yes"))
                                    {
                                        cardInfo.magStripe = Boolean.TRUE;
                                    }
                                    else
                                    {
                                        cardInfo.magStripe = Boolean.FALSE;
                                    }
                                }
                                else if (infoElementName.equalsIgnoreCase("coercivity"))
                                {
                                    if (infoChild.getText() != null)
                                    {
                                        // The trimmed text is stored, unlike the other fields,
                                        // which keep surrounding whitespace.
                                        cardInfo.coercivity = infoChild.getTextTrim();
                                    }
                                }
                                else if (infoElementName.equalsIgnoreCase("contact_encode"))
                                {
                                    if (infoChild.getText().equalsIgnoreCase("yes"))
                                    {
                                        cardInfo.contactEncode = Boolean.TRUE;
                                    }
                                    else
                                    {
                                        cardInfo.contactEncode = Boolean.FALSE;
                                    }
                                }
                                else if (infoElementName.equalsIgnoreCase("non_contact_encode"))
                                {
                                    if (infoChild.getText().equalsIgnoreCase("yes"))
                                    {
                                        cardInfo.contactlessEncode = Boolean.TRUE;
                                    }
                                    else
                                    {
                                        cardInfo.contactlessEncode = Boolean.FALSE;
                                    }
                                }
                            }
                        }
                        else if (elementName.equalsIgnoreCase("transfer_temps"))
                        {
                            // A new TransferTemps replaces any earlier one, so a second
                            // transfer_temps section discards values read from the first.
                            cardInfo.transferTemps = new TransferTemps();
                            for (Iterator transIter = child.elementIterator(); transIter.hasNext();)
                            {
                                Element transChild = (Element) transIter.next();
                                String transferElementName = transChild.getName();
                                if (transferElementName.equalsIgnoreCase("top_single"))
                                {
                                    // Integer.parseInt rejects surrounding whitespace and
                                    // decimals, so "180 " or "180.5" throws NumberFormatException.
                                    cardInfo.transferTemps.topSingle.value = Integer.parseInt(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("bot_single"))
                                {
                                    cardInfo.transferTemps.bottomSingle.value = Integer.parseInt(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("top_double"))
                                {
                                    cardInfo.transferTemps.topDouble.value = Integer.parseInt(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("bot_double"))
                                {
                                    cardInfo.transferTemps.bottomDouble.value = Integer.parseInt(transChild.getText());
                                }
                            }
                        }
                        else if (elementName.equalsIgnoreCase("transfer_speeds"))
                        {
                            cardInfo.transferSpeeds = new TransferSpeeds();
                            for (Iterator transIter = child.elementIterator(); transIter.hasNext();)
                            {
                                Element transChild = (Element) transIter.next();
                                String transferElementName = transChild.getName();
                                if (transferElementName.equalsIgnoreCase("input_single"))
                                {
                                    // Speeds are parsed as doubles, so decimal text such as "1.5"
                                    // is accepted here.
                                    cardInfo.transferSpeeds.inputSingle.value = Double.parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("output_single"))
                                {
                                    cardInfo.transferSpeeds.outputSingle.value = Double.parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("input_double"))
                                {
                                    cardInfo.transferSpeeds.inputDouble.value = Double.parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("output_double"))
                                {
                                    cardInfo.transferSpeeds.outputDouble.value = Double.parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("input_single_uv"))
                                {
                                    cardInfo.transferSpeeds.inputSingleUV.value = Double.parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("output_single_uv"))
                                {
                                    cardInfo.transferSpeeds.outputSingleUV.value = Double
                                            .parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("input_double_uv"))
                                {
                                    cardInfo.transferSpeeds.inputDoubleUV.value = Double.parseDouble(transChild.getText());
                                }
                                else if (transferElementName.equalsIgnoreCase("output_double_uv"))
                                {
                                    cardInfo.transferSpeeds.outputDoubleUV.value = Double
                                            .parseDouble(transChild.getText());
                                }
                            }
                        }
                        else if (elementName.equalsIgnoreCase("laminator_adjustments"))
                        {
                            // Created fresh for each laminator_adjustments section, like the
                            // transfer containers above.
                            cardInfo.laminatorAdjustments = new LaminatorAdjustments();
                            for (Iterator lamIter = child.elementIterator(); lamIter.hasNext();)
                            {
                                Element lamChild = (Element) lamIter.next();
                                String lamElementName = lamChild.getName();
                                if (lamElementName.equalsIgnoreCase("top_temp_adjust"))
                                {
                                    cardInfo.laminatorAdjustments.topTemp.value = Integer.parseInt(lamChild.getText());
                                }
                                else if (lamElementName.equalsIgnoreCase("bot_temp_adjust"))
                                {
                                    cardInfo.laminatorAdjustments.bottomTemp.value = Integer.parseInt(lamChild.getText());
                                }
                                else if (lamElementName.equalsIgnoreCase("speed_adjust"))
                                {
                                    cardInfo.laminatorAdjustments.speed.value = Integer.parseInt(lamChild.getText());
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return cardInfo;
    }

    /**
     * Fills availableCards in two passes and appends each card description to cards.
     * availableCards must have a slot for every card element under the root's cards children,
     * otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    @SuppressWarnings("unchecked")
    public static void parseCards(String xmlList, List<String> cards, ZmotifJobVariables.AvailableCards[] availableCards) throws IOException
    {
        String xPathInfo = "information";

        try
        {
            Document document = parseXmlText(xmlList);
            Element root = document.getRootElement();

            // Position in availableCards; it runs on across all cards elements, so cards from
            // several lists are packed one after another.
            int index = 0;
            for (Iterator iter = root.elementIterator("cards"); iter.hasNext();)
            {
                Element branch = (Element) iter.next();

                for (Iterator subIter = branch.elementIterator("card"); subIter.hasNext();)
                {
                    Element card = (Element) subIter.next();
                    availableCards[index] = new ZmotifJobVariables.AvailableCards();
                    // Each card is serialized and parsed again on its own for
                    // parseCardInformation.
                    availableCards[index++].cardInfo = parseCardInformation(card.asXML());
                }
            }

            // The second pass writes into the entries the first pass created, by position, so it
            // relies on both selections reaching the same cards in the same order, as when the
            // root element is media.
            String xPath = "//media/cards";

            List list = document.selectNodes(xPath);
            if (!list.isEmpty())
            {
                // Counts card elements across every matched cards node, in step with the index
                // used in the first pass.
                int cardIndex = 0;
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    for (Iterator subIter = node.elementIterator(); subIter.hasNext();)
                    {
                        Element child = (Element) subIter.next();
                        String elementName = child.getName();
                        if (elementName.equalsIgnoreCase("card"))
                        {
                            boolean hasDescription = false;
                            boolean hasType = false;

                            for (Iterator subNodeIter = child.elementIterator(); subNodeIter.hasNext();)
                            {
                                Element subNode = (Element) subNodeIter.next();
                                String infoElementName = subNode.getName();
                                // The type and description here are also stored in cardInfo by the
                                // first pass; this pass copies them into the entry's own fields
                                // and the caller's list.
                                if (infoElementName.equalsIgnoreCase(xPathInfo))
                                {
                                    for (Iterator infoIter = subNode.elementIterator(); infoIter.hasNext();)
                                    {
                                        Element infoChild = (Element) infoIter.next();
                                        String elementName2 = infoChild.getName();
                                        if (elementName2.equalsIgnoreCase("type"))
                                        {
                                            hasType = true;
                                            // Parsed with Integer.parseInt, so a type outside int
                                            // range or non-numeric throws NumberFormatException.
                                            availableCards[cardIndex].type = Integer.parseInt(infoChild.getText());
                                        }
                                        else if (elementName2.equalsIgnoreCase("description"))
                                        {
                                            hasDescription = true;
                                            // A card without a description adds nothing to cards,
                                            // so cards can be shorter than the number of entries
                                            // filled in availableCards.
                                            cards.add(infoChild.getText());
                                            availableCards[cardIndex].description = infoChild.getText();
                                        }
                                        if (hasType && hasDescription)
                                        {
                                            // We have read the information
                                            // we want for this card, exit.
                                            break;
                                        }
                                    }
                                    // Only the first information element of a card is read.
                                    break;
                                }
                            }
                            // Advances even when the card had no information element, keeping
                            // positions aligned with the first pass.
                            cardIndex++;
                        }
                        else
                        {
                            // Stop at the first element that is not a card.
                            break;
                        }
                    }
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return;
    }

    /**
     * Copies an element's access, type, range and archive attributes into the setting and, when
     * both min and max attributes exist, overwrites the range with "min-max". Attribute names are
     * matched case-insensitively.
     */
    private static void parseConfigXmlNodeAttributes(Node node, Setting setting)
    {
        Element element = (Element) node;
        String min = null;
        String max = null;

        int nodeAttrCount = element.attributeCount();
        // An element without attributes leaves the setting unchanged.
        if (nodeAttrCount > 0)
        {
            for (int j = 0; j < nodeAttrCount; j++)
            {
                Attribute attr = element.attribute(j);
                String attrName = attr.getName();

                if (attrName.equalsIgnoreCase("min"))
                {
                    min = attr.getText();
                }
                else if (attrName.equalsIgnoreCase("max"))
                {
                    max = attr.getText();
                }
                else if (attrName.equalsIgnoreCase("access"))
                {
                    setting.setAccess(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("type"))
                {
                    setting.setType(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("range"))
                {
                    setting.setRange(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("archive"))
                {
                    // Exactly "true" sets archive; "TRUE", "yes" or any other text gives false.
                    setting.setArchive("true".equals(attr.getText()));
                }
            }

            // For min="0" and max="100" the range becomes "0-100", replacing any range attribute;
            // with only one of the two present, the range attribute is kept.
            if (min != null && max != null)
            {
                setting.setRange(String.format("%s-%s", min, max));
            }
        }
    }

    /**
     * Reads the general status response into commandHelperUtil.generalStatus, one field per known
     * child of each get_general_status element; unknown children are ignored and fields for absent
     * children keep their previous values.
     */
    public static void parseGeneralStatus(String xmlResponseText, CommandHelperUtil commandHelperUtil) throws IOException
    {
        try
        {
            Document document = parseXmlText(xmlResponseText);
            String xPathIsReady = "//get_general_status";
            List list = document.selectNodes(xPathIsReady);
            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    for (Iterator subIter = node.elementIterator(); subIter.hasNext();)
                    {
                        Element child = (Element) subIter.next();
                        String elementName = child.getName();
                        // A child element that repeats the get_general_status name carries the
                        // parameter change counter.
                        if (elementName.equalsIgnoreCase("get_general_status"))
                        {
                            commandHelperUtil.generalStatus.paramChgCounter = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("printer_state"))
                        {
                            commandHelperUtil.generalStatus.prnStatus = child.getText();
                        }
                        else if (elementName.equalsIgnoreCase("alarms"))
                        {
                            String hexString;
                            // The 0x prefix is optional: "0x1A" and "1A" both give 26. The value
                            // is parsed as a long, so it may use up to 63 bits.
                            int prefixLength = child.getText().startsWith("0x") ? 2 : 0;
                            hexString = child.getText().substring(prefixLength, child.getText().length());
                            commandHelperUtil.generalStatus.alarmBits = Long.parseLong(hexString, 16);
                        }
                        else if (elementName.equalsIgnoreCase("error"))
                        {
                            commandHelperUtil.generalStatus.errorCode = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("printer_lock"))
                        {
                            commandHelperUtil.generalStatus.printerLockState = child.getText();
                        }
                        else if (elementName.equalsIgnoreCase("failed_fw_loads"))
                        {
                            // Both forms are accepted: "7" is parsed as decimal 7 and "0x10" as
                            // hexadecimal 16.
                            if (!child.getText().startsWith("0x"))
                            {
                                commandHelperUtil.generalStatus.failedFwLoads = Integer.parseInt(child.getText());
                            }
                            else
                            {
                                String hexString = child.getText().substring(2, child.getText().length());
                                commandHelperUtil.generalStatus.failedFwLoads = Integer.parseInt(hexString, 16);
                            }
                        }
                        else if (elementName.equalsIgnoreCase("mempool_block_avail"))
                        {
                            commandHelperUtil.generalStatus.availMempool = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("num_jobs_receiving_or_pending"))
                        {
                            commandHelperUtil.generalStatus.jobsPending = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("num_jobs_inprogress"))
                        {
                            commandHelperUtil.generalStatus.jobsActive = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("num_jobs_done_ok"))
                        {
                            commandHelperUtil.generalStatus.jobsComplete = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("num_jobs_done_error"))
                        {
                            commandHelperUtil.generalStatus.jobErrors = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("num_jobs_cancelled"))
                        {
                            commandHelperUtil.generalStatus.jobsCancelled = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("num_jobs_total"))
                        {
                            commandHelperUtil.generalStatus.jobsTotal = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("action_id_next"))
                        {
                            commandHelperUtil.generalStatus.nextActionId = Integer.parseInt(child.getText());
                        }
                        else if (elementName.equalsIgnoreCase("laminator_state"))
                        {
                            commandHelperUtil.generalStatus.lamStatus = child.getText();
                        }
                    }
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return;
    }

    /**
     * Returns the data from a read response keyed by source: keys 1 to 3 hold magnetic track text,
     * or key 1 holds barcode text and key 0 the barcode type. Any action_id attribute on a data
     * element is checked against actionId first and a mismatch throws ZebraCardException.
     */
    public static Map<Integer, String> parseGetData(String xmlResponseText, int actionId, int requestedDataSourceBitmask, CardError cardError) throws IOException, ZebraCardException {
        int targetInput = 0;
        String xpath = "//data";
        int matchingActionId = actionId;
        int hexDigits;
        int bitmask;
        Element node;
        Attribute attr;

        Map<Integer, String> dataMap = new LinkedHashMap<>();
        // Error code carried by the ZebraCardException instances thrown below; a barcode request
        // uses a different code.
        hexDigits = 9001;

        // Barcode mode is chosen only when the bitmask equals the barcode value exactly; any other
        // bitmask, including one that combines barcode with track bits, is read as a track
        // request.
        if(requestedDataSourceBitmask == DataSource.Barcode.getValue()) {
            hexDigits = 20002;
            targetInput = 1;
        }

        try {
            Document document = parseXmlText(xmlResponseText);
            List list = document.selectNodes(xpath);

            // ACTION_ID check.
            if (!list.isEmpty()) {
                for (Iterator iter = list.iterator(); iter.hasNext();) {
                    node = (Element) iter.next();

                    for (Iterator subIter = node.attributeIterator(); subIter.hasNext();) {
                        attr = (Attribute) subIter.next();
                        String elementName = attr.getName();
                        if (elementName.equalsIgnoreCase("action_id")) {
                            matchingActionId = Integer.parseInt(attr.getText());
                            if (actionId > 0) {
                                if(actionId != matchingActionId){
                                    throw new ZebraCardException(hexDigits, String.format("ActionID mismatch: expected %d, received %d.", actionId, matchingActionId));
                                }
                                else{
                                    actionId = matchingActionId;
                                }
                            }
                            else{
                                throw new ZebraCardException(hexDigits, "Invalid ActionID");
                            }
                        }
                    }
                }
            }

            // Three passes, one per track number; barcode mode stops after the first pass that
            // finds a barcode node.
            for (int sourceCounter = 1; sourceCounter < 4; sourceCounter++) {
                // Barcode data is read from the barcode node, otherwise from the mag tracks.
                if(targetInput == 1) {
                    xpath = "//data/barcode";
                }
                else if(targetInput == 0) {
                    // The base path is reset every pass because the track digit is appended to it
                    // below; without the reset a later pass would look for track12 or track123.
                    xpath = "//data/mag/track";
                }

                if(xpath.indexOf("mag") != -1){
                    // For a bitmask holding the Track1 and Track3 bits, pass 1 searches track1,
                    // pass 2 clears the path and reads nothing, and pass 3 searches track3, giving
                    // keys 1 and 3.
                    if(sourceCounter == 1 && (requestedDataSourceBitmask & DataSource.Track1.getValue()) == DataSource.Track1.getValue()){
                        xpath = xpath + "1";
                    }
                    else if(sourceCounter == 2 && (requestedDataSourceBitmask & DataSource.Track2.getValue()) == DataSource.Track2.getValue()){
                        xpath = xpath + "2";
                    }
                    else if(sourceCounter == 3 && (requestedDataSourceBitmask & DataSource.Track3.getValue()) == DataSource.Track3.getValue()){
                        xpath = xpath + "3";
                    }
                    else{
                        // An empty path marks a track that was not requested, and the lookup below
                        // is skipped.
                        xpath = "";
                    }

                    if(!xpath.isEmpty()){
                        list = document.selectNodes(xpath);
                        // A track is stored only when exactly one matching node exists; none or
                        // several leaves the key out.
                        if (!list.isEmpty() && list.size() == 1) {
                            dataMap.put(sourceCounter, ((Node) list.get(0)).getText());
                        }
                    }
                }
                else if(xpath.indexOf("barcode") != -1) {
                    list = document.selectNodes(xpath);
                    if (!list.isEmpty()) {
                        // Only the first barcode node's text is kept, under key 1.
                        dataMap.put(1, ((Node) list.get(0)).getText());

                        for (Iterator iter = list.iterator(); iter.hasNext();) {
                            node = (Element) iter.next();
                            String elementName;
                            for (Iterator subIter = node.attributeIterator(); subIter.hasNext();) {
                                attr = (Attribute) subIter.next();
                                elementName = attr.getName();
                                if (elementName.equalsIgnoreCase("type")) {
                                    bitmask = 0;
                                    String hexString;
                                    // A type such as "0x20" is read as hexadecimal 32, and "32" as
                                    // decimal; any other text throws NumberFormatException.
                                    int prefixLength = attr.getText().startsWith("0x") ? 2 : 0;

                                    if (prefixLength == 2) {
                                        hexString = attr.getText().substring(prefixLength, attr.getText().length());
                                        bitmask = Integer.parseInt(hexString, 16);
                                    }
                                    else {
                                        bitmask = Integer.parseInt(attr.getText(), 10);
                                    }
                                    // With several barcode nodes, each type attribute overwrites
                                    // key 0, so the last one wins even though the text came from
                                    // the first.
                                    dataMap.put(0, CommandHelperUtil.getBarcodeType(bitmask));
                                }
                            }
                        }

                        // Leaves the track loop once barcode data is found, so later passes cannot
                        // repeat the lookup.
                        break;
                    }
                }

            }

        } catch (org.dom4j.DocumentException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return dataMap;
    }

    /**
     * Appends one JobStatus per job child of each get_job_list element to the caller's list,
     * without clearing it first; each entry takes its job id from action_id and its print state
     * from print_state.
     */
    public static void parseJobList(String xmlResponseText, List<JobStatus> jobStatusList) throws IOException
    {
        try
        {
            Document document = parseXmlText(xmlResponseText);
            String xPath = "//get_job_list";
            List list = document.selectNodes(xPath);
            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    for (Iterator subIter = node.elementIterator(); subIter.hasNext();)
                    {
                        Element child = (Element) subIter.next();
                        String elementName = child.getName();
                        if (elementName.equalsIgnoreCase("job"))
                        {
                            JobStatus jobStatusEntry = new JobStatus();
                            for (Iterator jobIter = child.elementIterator(); jobIter.hasNext();)
                            {
                                Element jobChild = (Element) jobIter.next();
                                String jobName = jobChild.getName();
                                if (jobName.equalsIgnoreCase("action_id"))
                                {
                                    jobStatusEntry.jobId = Integer.parseInt(jobChild.getText());
                                }
                                else if (jobName.equalsIgnoreCase("uuid"))
                                {
                                }
                                else if (jobName.equalsIgnoreCase("print_state"))
                                {
                                    jobStatusEntry.printStatus = jobChild.getText();
                                }
                            }
                            // An entry is added even when none of its children are recognized,
                            // leaving its fields at their defaults.
                            jobStatusList.add(jobStatusEntry);
                        }
                    }
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return;
    }

    /**
     * Copies access, type, range and archive attributes onto the setting; unlike
     * parseConfigXmlNodeAttributes, min and max attributes are ignored.
     */
    private static void parseJobSettingsNodeAttributes(Node node, Setting setting)
    {
        Element element = (Element) node;

        int nodeAttrCount = element.attributeCount();
        if (nodeAttrCount > 0)
        {
            for (int j = 0; j < nodeAttrCount; j++)
            {
                Attribute attr = element.attribute(j);
                String attrName = attr.getName();

                if (attrName.equalsIgnoreCase("access"))
                {
                    setting.setAccess(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("type"))
                {
                    setting.setType(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("range"))
                {
                    setting.setRange(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("archive"))
                {
                    // Only the exact text "true" sets archive.
                    setting.setArchive("true".equals(attr.getText()));
                }
            }
        }
    }

    /**
     * Stores free flash and RAM byte counts into memoryInfo; a section that is absent leaves the
     * matching field unchanged.
     */
    public static void parseMemory(String xmlResponseText, MemoryInfo memoryInfo) throws IOException
    {
        try
        {
            Document document = parseXmlText(xmlResponseText);

            String xPathFlash = "//get_free_flash/bytes_free";

            List list = document.selectNodes(xPathFlash);
            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    // If several bytes_free nodes match, the last one wins; Integer.parseInt
                    // limits counts to the int range and throws NumberFormatException otherwise.
                    memoryInfo.flash = Integer.parseInt(node.getText());
                }
            }

            String xPathRam = "//get_free_ram/bytes_free";

            list = document.selectNodes(xPathRam);
            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    memoryInfo.ram = Integer.parseInt(node.getText());
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return;
    }

    /**
     * Returns the text of the first nonce element with every "0x" removed, or an empty string when
     * no nonce element exists.
     */
    public static String parseNonce(String xmlResponseText) throws IOException
    {
        String nonce = "";

        try
        {
            Document document = parseXmlText(xmlResponseText);
            String xPath = "//nonce";

            List list = document.selectNodes(xPath);

            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    nonce = node.getText();
                    // replace removes every occurrence of "0x", not just a leading one, so "0x1F"
                    // becomes "1F".
                    nonce = nonce.replace("0x", "");
                    // Only the first matching element is used.
                    break;
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }
        return nonce;
    }

    /**
     * Fills ocpDisplayInfo.line from the text children of each displayed_message element, keyed by
     * their line attribute; text elements without a line attribute are dropped.
     */
    public static void parseOCPDisplay(String xmlResponseText, OCPDisplayInfo ocpDisplayInfo) throws IOException
    {
        try
        {
            //Replace the non-printable DLE character with '*'.
            xmlResponseText = xmlResponseText.replaceAll("\u0010", "*");
            // XML 1.0 does not allow the U+0010 control character, so the parser would reject the
            // text if it were left in.
            Document document = parseXmlText(xmlResponseText);
            String xPath = "//displayed_message";

            List list = document.selectNodes(xPath);
            if (!list.isEmpty())
            {
                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    Element node = (Element) iter.next();
                    for (Iterator subIter = node.elementIterator(); subIter.hasNext();)
                    {
                        Element child = (Element) subIter.next();
                        String elementName = child.getName();
                        if (elementName.equalsIgnoreCase("text"))
                        {
                            OCPLine line = new OCPLine();
                            line.message = child.getText();

                            // -1 marks a missing line attribute; a text element that keeps it is
                            // not stored.
                            int index = -1;
                            for (Iterator textIter = child.attributeIterator(); textIter.hasNext();)
                            {
                                Attribute attr = (Attribute) textIter.next();
                                elementName = attr.getName();
                                if (elementName.equalsIgnoreCase("line"))
                                {
                                    index = Integer.parseInt(attr.getText());
                                }
                                else if (elementName.equalsIgnoreCase("reverse"))
                                {
                                    // Only "yes" (any case) sets each display flag; any other
                                    // value clears it, and a missing attribute keeps the OCPLine
                                    // default.
                                    if (attr.getText().equalsIgnoreCase("yes"))
                                    {
                                        line.reverse = true;
                                    }
                                    else
                                    {
                                        line.reverse = false;
                                    }
                                }
                                else if (elementName.equalsIgnoreCase("underline"))
                                {
                                    if (attr.getText().equalsIgnoreCase("yes"))
                                    {
                                        line.underline = true;
                                    }
                                    else
                                    {
                                        line.underline = false;
                                    }
                                }
                                else if (elementName.equalsIgnoreCase("double"))
                                {
                                    if (attr.getText().equalsIgnoreCase("yes"))
                                    {
                                        line.doubleSize = true;
                                    }
                                    else
                                    {
                                        line.doubleSize = false;
                                    }
                                }
                                else if (elementName.equalsIgnoreCase("toggle"))
                                {
                                    if (attr.getText().equalsIgnoreCase("yes"))
                                    {
                                        line.toggle = true;
                                    }
                                    else
                                    {
                                        line.toggle = false;
                                    }
                                }
                            }
                            if (index != -1)
                            {
                                // Unlike buildOcpDisplayMap, the key is the line attribute as
                                // written, with no shift, so line="2" is stored under 2; a
                                // repeated line number replaces the earlier entry.
                                ocpDisplayInfo.line.put(index, line);
                            }
                        }
                    }
                }
            }
        }
        catch (org.dom4j.DocumentException e)
        {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return;
    }

    /**
     * Sets the line's display flags from the element's attributes and returns its line attribute
     * as an int, or 0 when there is none; a non-numeric line value throws NumberFormatException.
     */
    private static int parseOcpXmlNodeAttributes(Node node, OCPLine line)
    {
        int index = 0;
        Element element = (Element) node;

        int nodeAttrCount = element.attributeCount();

        if (nodeAttrCount > 0)
        {
            for (int j = 0; j < nodeAttrCount; j++)
            {
                Attribute attr = element.attribute(j);
                String attrName = attr.getName();

                if (attrName.equalsIgnoreCase("line"))
                {
                    index = Integer.parseInt(attr.getText());
                }
                else if (attrName.equalsIgnoreCase("reverse"))
                {
                    line.reverse = (attr.getText().equalsIgnoreCase("yes")) ? true : false;
                }
                else if (attrName.equalsIgnoreCase("underline"))
                {
                    line.underline = (attr.getText().equalsIgnoreCase("yes")) ? true : false;
                }
                else if (attrName.equalsIgnoreCase("double"))
                {
                    line.doubleSize = (attr.getText().equalsIgnoreCase("yes")) ? true : false;
                }
                else if (attrName.equalsIgnoreCase("toggle"))
                {
                    line.toggle = (attr.getText().equalsIgnoreCase("yes")) ? true : false;
                }
            }
        }

        return index;
    }

    /**
     * Adds an attribute-only Setting for every descendant element, containers included, keyed by
     * dotted root-relative path; no element text is read, so values stay unset.
     */
    private static void settingsLutTreeWalk(Element element)
    {
        for (int i = 0, size = element.nodeCount(); i < size; i++)
        {
            Node node = element.node(i);
            if (node instanceof Element)
            {
                String path = "";
                String uniquePath = node.getUniquePath();
                Setting setting = new Setting();
                // The same attribute rules as the device map apply, so min and max here also
                // become a "min-max" range in the table.
                parseConfigXmlNodeAttributes(node, setting);
                path = uniquePath.substring(parentElement.length() + 2, uniquePath.length());
                // A repeated path replaces the earlier entry in the table.
                settingsLut.put(path.replace("/", "."), setting);
                settingsLutTreeWalk((Element) node);
            }
        }
    }

    /**
     * Recursively puts dotted root-relative paths and trimmed text into the map; when called
     * directly, parentElement must already hold the name of that element's document root.
     */
    public static void xmlTreeWalk(Element element, Map<String, String> map)
    {
        for (int i = 0, size = element.nodeCount(); i < size; i++)
        {
            Node node = element.node(i);
            if (node instanceof Element)
            {
                String path = "";
                String value = "";
                String uniquePath = node.getUniquePath();
                path = uniquePath.substring(parentElement.length() + 2, uniquePath.length());
                path = path.replace("/", ".");

                value = node.getText().trim();

                // Only add a key to the map if it does not have
                // content OR if there is a value present.
                if (!value.isEmpty() || !node.hasContent())
                {
                    // Empty elements are stored with an empty string; containers whose own text is
                    // only whitespace get no entry.
                    map.put(path, value);
                }

                xmlTreeWalk((Element) node, map);
            }
        }
    }

    /**
     * Reports whether an element with the given name occurs anywhere in the document, using a
     * descendant XPath search.
     */
    public boolean containsElement(String xmlData, String element) throws IOException
    {
        boolean contains = false;
        try
        {
            Document document = parseXmlText(xmlData);
            // The name goes straight into the XPath expression, so a name with a prefix or
            // predicate changes the query instead of being matched literally.
            String xPath = "//" + element;

            // Only the first match is needed to decide, so selectSingleNode is used rather than
            // selecting every node.
            contains = document.selectSingleNode(xPath) == null ? false : true;
        }
        catch (Exception e)
        {
            // Any failure, including an invalid XPath built from the name, is rethrown as
            // IOException with the original as its cause.
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return contains;
    }

    // Parses XML text without resolving external entities or loading external DTDs.
    private static Document parseXmlText(String text) throws DocumentException
    {
        // The features set on the reader apply to the SAX parser it creates when reading.
        SAXReader reader = new SAXReader();
        try
        {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (SAXException e)
        {
            // The underlying parser does not support these features; keep its defaults.
        }
        // Malformed text makes read throw DocumentException, which each caller turns into
        // IOException.
        return reader.read(new StringReader(text));
    }
}
