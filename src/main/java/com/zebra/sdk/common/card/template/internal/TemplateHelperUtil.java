package com.zebra.sdk.common.card.template.internal;

import android.os.Environment;

import com.zebra.sdk.common.card.enumerations.PrintType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.job.template.internal.Template;
import com.zebra.sdk.common.card.job.template.internal.TemplateObject;
import com.zebra.sdk.common.card.job.template.internal.TemplatePrintData;
import com.zebra.sdk.common.card.job.template.internal.TemplatePrintType;
import com.zebra.sdk.common.card.job.template.internal.TemplateSide;
import com.zebra.sdk.common.card.utilities.internal.FileUtils;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.common.card.utilities.internal.XmlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.tree.DefaultText;
import org.simpleframework.xml.core.Persister;

public class TemplateHelperUtil {

    private static final int FILE_READ_CHUNK_SIZE = 128;

    protected static final String TEMPLATE_FIELD_ATTRIBUTE_NAME = "field";
    protected static final String TEMPLATE_PREFS_NODE_NAME = "templates";

    protected static List<String> TEMPLATE_ENCODING_TYPES = Arrays.asList("UTF-8", "UTF-16", "ISO-8859-1");

    private static final String TEMPLATE_WORKING_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZebraTechnologies";
    private String TEMPLATE_FILE_DIRECTORY = TEMPLATE_WORKING_DIRECTORY + File.separator + "TemplateData" + File.separator + "TemplateFiles";
    private String TEMPLATE_IMAGE_DIRECTORY = TEMPLATE_WORKING_DIRECTORY + File.separator + "TemplateData" + File.separator + "ImageFiles";

    /**
     * Adds template objects to lists.
     *
     * @param printData  a {@link TemplatePrintData}, holds template objects as ordered and unordered lists
     * @param printTypes List of current {@link TemplatePrintType}
     */
    @SuppressWarnings("unchecked")
    public <T> void addObjectsToLists(TemplatePrintData printData, List<TemplatePrintType> printTypes) throws IllegalAccessException {
        if (null != printTypes && printTypes.size() > 0) {
            for (TemplatePrintType printType : printTypes) {
                com.zebra.sdk.common.card.enumerations.PrintType oPrintType = this.getTemplateObjectPrintType(printType);

                Field[] fields = printType.getClass().getFields();
                for (Field field : fields) {
                    if (field.getType().equals(List.class)) {
                        List<T> objectList = (List<T>) field.get(printType);
                        if (null != objectList && objectList.size() > 0) {
                            for (T o : objectList) {
                                TemplateObject obj = (TemplateObject) o;
                                obj.setPrintType(oPrintType);

                                if (obj.getOrderId() > 0) {
                                    printData.orderedData.put(((TemplateObject) o).getOrderId(), o);
                                } else {
                                    printData.unorderedData.put(printData.unorderedData.size() + 1, o);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (printData.orderedData.size() > 0) {
            Map<Integer, Object> asTreeMap = new TreeMap<>(printData.orderedData);
            printData.orderedData.clear();
            printData.orderedData.putAll(asTreeMap);
        }
    }

    /**
     * Validates and adds template extension to the template name. If extension already exists, it return templateName.
     *
     * @param templateName the template name
     * @return templateName with xml extension
     */
    public String addTemplateXmlExtension(String templateName) {
        if (!StringUtils.isNullOrEmpty(templateName) && FileUtils.getExtension(templateName).isEmpty()) {
            templateName = templateName + ".xml";
        }

        return templateName;
    }

    /**
     * Converts XML string to {@link Map} object
     *
     * @param xmlString the xml string
     * @return the map
     */
    public Map<String, String> convertXmlDataDocToMap(final String xmlString) {
        try {
            final Map<String, String> results = new HashMap<>();
            try {
                final Document dataDoc = DocumentHelper.parseText(xmlString);
                final Element rootDataElement = dataDoc.getRootElement();

                xmlDataDocTreeWalk(rootDataElement, results);

            } catch (DocumentException e) {
                throw new ZebraCardException(e.getLocalizedMessage(), e);
            }

            return results;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Deserializes given XML string to {@link Template} object
     *
     * @param xmlString the xml string
     * @return the deserialized template
     */
    public Template deserializeTemplate(String xmlString) {
        try {
            Template template;
            try {
                Persister persister = new Persister();
                template = persister.read(Template.class, xmlString);

            } catch (Exception e) {
                throw new ZebraCardException(e.getLocalizedMessage(), e);
            }

            return template;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Extracts the extension part of a file.
     *
     * @param name The file name or path of which to get the extension from.
     * @return The file extension or empty string if the given start with a '.', has no extension delimiter or ends with one.
     */
    public String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return ((dot > 0) && (dot < (name.length() - 1))) ? name.substring(dot + 1).toLowerCase() : "";
    }

    /**
     * Reads the named template file from the template directory, trying each supported encoding in turn,
     * and returns its XML string.
     *
     * @param templateName template name set.
     * @return xml data of named template
     */
    public String getTemplateData(final String templateName) {
        try {
            validateTemplateName(templateName);
            String templateData = "";

            String templateNameWithExt = addTemplateXmlExtension(templateName);

            BufferedInputStream bis = null;
            try {
                File templatesFolder = getTemplateDirectory();
                File templateFile = new File(templatesFolder, templateNameWithExt);
                if (!isInsideDirectory(templatesFolder, templateFile)) {
                    throw new IllegalArgumentException("Invalid template name [" + templateName + "].");
                }
                if (!templateFile.exists()) {
                    throw new FileNotFoundException("Template [" + templateName + "] not found.");
                }

                boolean foundEncoding = false;
                for (String encoding : TEMPLATE_ENCODING_TYPES) {
                    CharsetDecoder decoder = Charset.forName(encoding).newDecoder();
                    decoder.reset();

                    bis = new BufferedInputStream(new FileInputStream(templateFile));
                    byte[] buffer = new byte[FILE_READ_CHUNK_SIZE];
                    int chunkBytes;
                    while (((chunkBytes = bis.read(buffer)) != -1) && !foundEncoding) {
                        try {
                            byte[] fileBuffer = new byte[(int) templateFile.length()];
                            System.arraycopy(buffer, 0, fileBuffer, 0, chunkBytes);
                            int fileReadBytes = bis.read(fileBuffer, chunkBytes, (int) templateFile.length() - chunkBytes);
                            if (fileReadBytes + chunkBytes == templateFile.length()) {
                                decoder.decode(ByteBuffer.wrap(fileBuffer));
                                templateData = new String(fileBuffer, decoder.charset());
                                foundEncoding = true;
                            }
                        } catch (CharacterCodingException e) {
                            break;
                        }
                    }

                    bis.close();

                    if (foundEncoding) {
                        break;
                    }
                }

            } finally {
                IOUtils.closeQuietly(bis);
            }

            return templateData;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gets the template directory.
     *
     * @return file object to templates directory
     * @throws IOException the io exception
     */
    public File getTemplateDirectory() throws IOException {

        File templateDir = new File(TEMPLATE_FILE_DIRECTORY);

        try {
            if (!templateDir.exists() && !templateDir.mkdirs()) {
                throw new IOException("Error creating directory '" + TEMPLATE_FILE_DIRECTORY + "'.");
            }
        } catch (SecurityException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return templateDir;
    }

    /**
     * Walks the template element tree and collects the field names found in it.
     *
     * @param parentElement the data doc element
     * @param fields        the key value list
     */
    public void getTemplateFields(Element parentElement, List<String> fields) {
        int count = parentElement.nodeCount();
        for (int i = 0; i < count; i++) {
            Node currentElement = parentElement.node(i);
            if (currentElement instanceof Element) {

                // Skip if element text is only white-space but the element has content
                String nodeText = currentElement.getText();
                boolean keepMe = (!nodeText.trim().isEmpty() || !currentElement.hasContent());

                if (keepMe) {
                    Element element = (Element) currentElement;

                    int size = element.attributeCount();
                    if (size > 0) {

                        for (int k = 0; k < size; k++) {
                            Attribute attribute = element.attribute(k);

                            String name = attribute.getName();

                            if (name.equalsIgnoreCase(TEMPLATE_FIELD_ATTRIBUTE_NAME) && !attribute.getValue().isEmpty()) {
                                fields.add(attribute.getValue());
                            }
                        }
                    }
                }

                getTemplateFields((Element) currentElement, fields);
            }
        }
    }

    /**
     * Gets template image byte[] given image name.
     *
     * @param imageName template image name
     * @return byte[] the image byte[]
     */
    public byte[] getTemplateImageData(final String imageName) {
        try {
            validateTemplateImageName(imageName);

            byte[] buffer;

            FileInputStream inputStream = null;
            try {
                File imageFolder = getTemplateImageDirectory();
                File imageFile = new File(imageFolder, imageName);
                if (!isInsideDirectory(imageFolder, imageFile)) {
                    throw new IllegalArgumentException("Invalid image name [" + imageName + "].");
                }
                if (!imageFile.exists()) {
                    throw new FileNotFoundException("Template image [" + imageName + "] not found.");
                }

                buffer = new byte[(int) imageFile.length()];
                inputStream = new FileInputStream(imageFile);
                IOUtils.readFully(inputStream, buffer);

            } finally {
                IOUtils.closeQuietly(inputStream);
            }

            return buffer;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gets the template image directory.
     *
     * @return file object to template images directory
     * @throws IOException the io exception
     */
    public File getTemplateImageDirectory() throws IOException {

        File imageDir = new File(TEMPLATE_IMAGE_DIRECTORY);

        try {
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                throw new IOException("Error creating directory '" + TEMPLATE_IMAGE_DIRECTORY + "'.");
            }
        } catch (SecurityException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }

        return imageDir;
    }

    public com.zebra.sdk.common.card.enumerations.PrintType getTemplateObjectPrintType(TemplatePrintType templatePrintType) {
        com.zebra.sdk.common.card.enumerations.PrintType pType = com.zebra.sdk.common.card.enumerations.PrintType.Color;

        if ((null == templatePrintType.type) || templatePrintType.type.isEmpty()) {
            return pType;
        }

        final String type = templatePrintType.type;

        if (type.equalsIgnoreCase("color")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.Color;

        } else if (type.equalsIgnoreCase("mono") || type.equalsIgnoreCase("monochrome")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.MonoK;

        } else if (type.equalsIgnoreCase("overlay")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.Overlay;

        } else if (type.equalsIgnoreCase("uv")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.MonoUV;

        } else if (type.equalsIgnoreCase("helper")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.Helper;

        } else if (type.equalsIgnoreCase("inhibit")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.Inhibit;

        } else if (type.equalsIgnoreCase("silver") || type.equalsIgnoreCase("pearl")) {
            pType = com.zebra.sdk.common.card.enumerations.PrintType.SilverResin;
        }

        return pType;
    }

    /**
     * Loads the named template and replaces field placeholders in it with field data values from the given fieldDataDocument.
     *
     * @param templateName      name of the template
     * @param fieldDataDocument xml data assigning field values
     * @return merged template and field data
     */
    public String mergeTemplateAndFields(final String templateName, final Map<String, String> fieldDataDocument) {
        try {
            validateTemplateName(templateName);

            String mergedData;

            try {
                String templateData = getTemplateData(templateName);
                Document templateDocument = DocumentHelper.parseText(templateData);
                Element templateElement = templateDocument.getRootElement();

                this.setTemplateFieldData(templateElement, fieldDataDocument);

                mergedData = templateElement.hasContent() ? new XmlUtils().format(templateDocument.asXML(), true, false) : "";

            } catch (DocumentException e) {
                throw new ZebraCardException(e.getLocalizedMessage());
            }

            return mergedData;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Replaces field placeholders in the given template data with field data values from the given fieldDataDocument.
     * If the given fieldDataDocument is empty or null, template data with field placeholders will be returned.
     *
     * @param templateData      Valid Template XML data
     * @param fieldDataDocument xml data assigning field values
     * @return merged template and field data
     */
    public String mergeTemplateDataAndFields(final String templateData, final Map<String, String> fieldDataDocument) {
        try {
            String mergedData;

            try {
                Document templateDocument = DocumentHelper.parseText(templateData);
                Element templateElement = templateDocument.getRootElement();

                if ((null != fieldDataDocument) && !fieldDataDocument.isEmpty()) {
                    this.setTemplateFieldData(templateElement, fieldDataDocument);
                }

                mergedData = templateElement.hasContent() ? new XmlUtils().format(templateDocument.asXML(), true, false) : "";

            } catch (DocumentException e) {
                throw new ZebraCardException(e.getLocalizedMessage());
            }

            return mergedData;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets the field data for Template
     *
     * @param parentElement the data doc element
     * @param data          xml data assigning field values
     */
    public void setTemplateFieldData(Element parentElement, Map<String, String> data) {
        int count = parentElement.nodeCount();
        for (int i = 0; i < count; i++) {
            Node currentElement = parentElement.node(i);
            if (currentElement instanceof Element) {

                // Skip if element text is only white-space but the element has content
                String nodeText = currentElement.getText();
                boolean keepMe = (!nodeText.trim().isEmpty() || !currentElement.hasContent());

                if (keepMe) {
                    Element element = (Element) currentElement;

                    int size = element.attributeCount();
                    if (size > 0) {

                        for (int k = 0; k < size; k++) {
                            Attribute attribute = element.attribute(k);

                            String name = attribute.getName();

                            if (name.equalsIgnoreCase(TEMPLATE_FIELD_ATTRIBUTE_NAME) && !attribute.getValue().isEmpty()) {
                                String fieldName = attribute.getValue();
                                if (data.containsKey(fieldName)) {
                                    element.setText(data.get(fieldName));
                                }
                            }
                        }
                    }
                }

                setTemplateFieldData((Element) currentElement, data);
            }
        }
    }

    /**
     * Sets the template file directory.
     *
     * @param path the new template file directory
     * @throws IOException the io exception
     */
    public void setTemplateFileDirectory(String path) throws IOException {
        TEMPLATE_FILE_DIRECTORY = path;
        getTemplateDirectory();
    }

    /**
     * Sets the template image directory.
     *
     * @param path the new template image directory
     * @throws IOException the io exception
     */
    public void setTemplateImageDirectory(String path) throws IOException {
        TEMPLATE_IMAGE_DIRECTORY = path;
        getTemplateImageDirectory();
    }

    /**
     * Sorts print data and returns TemplatePrintData instance.
     *
     * @param templateSide - Template side.
     * @return TemplatePrintData instance.
     */
    public TemplatePrintData sortPrintData(TemplateSide templateSide) throws IllegalAccessException {
        TemplatePrintData printData = new TemplatePrintData();
        this.addObjectsToLists(printData, templateSide.printTypes);
        return printData;
    }

    /**
     * Validates template xml data
     *
     * @param data Template XML
     */
    public void validateTemplateData(String data) {
        if (StringUtils.isNullOrEmpty(data)) {
            throw new IllegalArgumentException("Invalid/empty template data.");
        }
    }

    /**
     * Validates image data
     *
     * @param imageData image bytes
     */
    public void validateTemplateImageData(byte[] imageData) {
        if ((null == imageData) || (imageData.length <= 0)) {
            throw new IllegalArgumentException("Invalid/empty image data.");
        }
    }

    /**
     * Validates image name
     *
     * @param imageName Name of the image
     */
    public void validateTemplateImageName(String imageName) {
        if (StringUtils.isNullOrEmpty(imageName)) {
            throw new IllegalArgumentException("Invalid/empty image name.");
        }
    }

    /**
     * Validates template name.
     *
     * @param templateName the template name
     */
    public void validateTemplateName(String templateName) {
        if (StringUtils.isNullOrEmpty(templateName)) {
            throw new IllegalArgumentException("Invalid/empty template name.");
        }
    }

    /**
     * Walk the xml data document tree.
     *
     * @param element - the xml data doc element
     * @param data    - key value list
     */
    public void xmlDataDocTreeWalk(Element element, Map<String, String> data) {
        for (int i = 0, size = element.nodeCount(); i < size; i++) {
            Node node = element.node(i);
            if (node instanceof DefaultText) {
                Element parent = ((DefaultText) node).getParent();

                int attrCount = parent.attributeCount();
                if (attrCount > 0) {
                    for (int k = 0; k < attrCount; k++) {
                        Attribute attrib = parent.attribute(k);
                        data.put(attrib.getName(), attrib.getValue());
                    }
                }
            } else if (node instanceof Element) {
                String name = node.getName();
                String value = node.getText();

                // Skip if element text is empty but the element has content
                boolean keepMe = (!value.isEmpty() || !node.hasContent());

                if (keepMe) {
                    data.put(name, value);
                }

                xmlDataDocTreeWalk((Element) node, data);
            }
        }
    }

    /**
     * Checks whether the given file lies within the given directory.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String basePath = directory.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Rethrows the given throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
