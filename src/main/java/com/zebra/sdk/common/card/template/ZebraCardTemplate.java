/*
 * Stores card templates as XML files and template images as files in directories held by a
 * TemplateHelperUtil, and turns a template plus field values into a TemplateJob. The helper is
 * created once per instance and is also handed to each TemplateGraphicsUtil, so directory changes
 * made through the setters apply to later listing, saving, deleting and job generation. Job
 * generation merges the data into the template text, deserializes it into a Template, then fills
 * the job with job info, side info, graphics and magnetic data in that order. Data documents are
 * accepted as JSON objects of string values or as XML, and JSON is tried first.
 */
package com.zebra.sdk.common.card.template;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.job.template.ZebraTemplate;
import com.zebra.sdk.common.card.job.template.internal.Template;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.template.internal.TemplateGraphicsUtil;
import com.zebra.sdk.common.card.template.internal.TemplateHelperUtil;
import com.zebra.sdk.common.card.template.internal.TemplateMagUtil;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.common.card.utilities.internal.XmlUtils;
import com.zebra.sdk.util.internal.JacksonObjectMapperFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * ZebraTemplate implementation. Handles basic template functions and file operations.
 */
public class ZebraCardTemplate implements ZebraTemplate {

    /**
     * Image file names are matched by their lowercased ending only, with no dot required, so
     * "card.PNG" and "card.Jpeg" both match.
     */
    private static final List<String> imageExtensions = Arrays.asList("bmp", "jpeg", "jpg", "png", "gif", "tiff");
    private Context context;
    private ZebraCardPrinter genericPrinter;
    /**
     * Holds the template and image directory settings, so it must be this same instance for all
     * calls on this object.
     */
    private TemplateHelperUtil templateHelper = null;


    /**
     * The context and printer are not used for storage; they are only passed on to graphics
     * population when a job is generated.
     */
    public ZebraCardTemplate(Context context, ZebraCardPrinter genericPrinter)
    {
        this.context = context;
        this.genericPrinter = genericPrinter;
        this.templateHelper = new TemplateHelperUtil();
    }

    /**
     * Returns the format name reported by the ImageIO readers that accept the bytes, or an empty
     * string when no reader recognises them; the stream is closed even when reader lookup throws.
     */
    private String getImageType(byte[] data) throws IOException
    {
        ImageInputStream imageInputStream = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
        String formatName = "";
        try
        {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(imageInputStream);
            // Each pass overwrites formatName, so when several readers match, the last one
            // returned by the iterator decides the result.
            while (readers.hasNext())
            {
                ImageReader reader = readers.next();
                formatName = reader.getFormatName();
            }
        }
        finally
        {
            IOUtils.closeQuietly(imageInputStream);
        }

        return formatName;
    }

    /**
     * Any parse failure, including input that is not a JSON object or has values that cannot be
     * read as strings, is swallowed and reported as false.
     */
    private boolean isValidJson(byte[] data) {
        boolean jsonValid = true;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.readValue(data, new TypeReference<Map<String, String>>() {});
        } catch (Exception e) {
            jsonValid = false;
        }

        return jsonValid;
    }

    /**
     * The bare name is validated and the helper's template extension is added, so callers pass
     * names as returned by getAllTemplateNames; a missing file raises FileNotFoundException and a
     * failed delete raises ZebraCardException.
     */
    @Override
    public void deleteTemplate(String templateName) throws ZebraCardException, IOException
    {
        templateHelper.validateTemplateName(templateName);
        String fileName = templateHelper.addTemplateXmlExtension(templateName);
        File templateFileDirectory = templateHelper.getTemplateDirectory();
        File fileToDelete = new File(templateFileDirectory, fileName);
        if (fileToDelete.exists())
        {
            boolean success = (fileToDelete.delete());
            if (!success) {
                throw new ZebraCardException("Failed to delete template [" + templateName + "]");
            }
        }
        else
        {
            throw new FileNotFoundException("Template [" + templateName + "] not found.");
        }
    }

    /**
     * Unlike deleteTemplate, no extension is added: the name must be the full file name, for
     * example "logo.png" as listed by getAllTemplateImageNames.
     */
    @Override
    public void deleteTemplateImage(String templateImageName) throws ZebraCardException, IOException
    {
        templateHelper.validateTemplateImageName(templateImageName);
        File templateFilePath = templateHelper.getTemplateImageDirectory();
        File fileToDelete = new File(templateFilePath, templateImageName);
        if (fileToDelete.exists())
        {
            boolean success = (fileToDelete.delete());
            if (!success)
            {
                throw new ZebraCardException("Failed to delete template image [" + templateImageName + "]");
            }
        }
        else
        {
            throw new FileNotFoundException("Template image [" + templateImageName + "] not found.");
        }
    }

    /**
     * Looks the template up by name through the helper; a null or empty merge result is treated as
     * a failure, and IllegalAccessException from the population steps is rethrown wrapped in
     * ZebraCardException.
     */
    @Override
    public TemplateJob generateTemplateDataJob(String templateName, Map<String, String> templateData) throws ConnectionException, ZebraCardException, IOException
    {
        TemplateJob job = new TemplateJob();
        try
        {
            String templateDataDoc = templateHelper.mergeTemplateDataAndFields(templateName, templateData);
            if (StringUtils.isNullOrEmpty(templateDataDoc))
            {
                throw new ZebraCardException("Error merging template data.");
            }

            Template template = templateHelper.deserializeTemplate(templateDataDoc);

            // Built with the shared helper so graphics lookups use the same configured directories
            // as this object.
            TemplateGraphicsUtil templateGraphicsUtil = new TemplateGraphicsUtil(templateHelper);
            templateGraphicsUtil.populateTemplateJobInfo(template, job);
            templateGraphicsUtil.populateTemplateSideInfo(template, job);
            templateGraphicsUtil.populateGraphicsData(context, genericPrinter, template, job);

            TemplateMagUtil templateMagUtil = new TemplateMagUtil();
            templateMagUtil.populateTemplateMagData(template, job);

            return job;
        }
        catch (IllegalAccessException e)
        {
            throw new ZebraCardException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * A "template" entry in templateData overrides the templateXml argument: with templateData
     * {"template": "A", "name": "B"} the merge uses "A" and ignores templateXml, and the full map,
     * "template" entry included, is still passed to the merge.
     */
    @Override
    public TemplateJob generateTemplateJob(String templateXml, Map<String, String> templateData) throws ConnectionException, ZebraCardException, IOException
    {
        TemplateJob job = new TemplateJob();

        try
        {
            String templatePath = null;
            if(templateData != null && templateData.containsKey("template"))
            {
                templatePath = templateData.get("template");
            }
            else
            {
                templatePath = templateXml;
            }

            String templateDataDoc = templateHelper.mergeTemplateAndFields(templatePath, templateData);
            if (StringUtils.isNullOrEmpty(templateDataDoc))
            {
                throw new ZebraCardException("Error merging template data.");
            }

            Template template = templateHelper.deserializeTemplate(templateDataDoc);

            TemplateGraphicsUtil templateGraphicsUtil = new TemplateGraphicsUtil(templateHelper);
            templateGraphicsUtil.populateTemplateJobInfo(template, job);
            templateGraphicsUtil.populateTemplateSideInfo(template, job);
            templateGraphicsUtil.populateGraphicsData(context, genericPrinter, template, job);

            TemplateMagUtil templateMagUtil = new TemplateMagUtil();
            templateMagUtil.populateTemplateMagData(template, job);

            return job;
        }
        catch (IllegalAccessException e)
        {
            throw new ZebraCardException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Lists regular files in the image directory whose names end in one of the image extensions,
     * returning names with their extensions; a missing or unreadable directory makes listFiles
     * return null and yields an empty list.
     */
    @Override
    public List<String> getAllTemplateImageNames() throws IOException
    {
        List<String> templateNames = new ArrayList<>();
        File templateFolder = templateHelper.getTemplateImageDirectory();

        if (templateFolder.listFiles() != null) {
            for (final File fileEntry : templateFolder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    for (String extension : imageExtensions) {
                        if (name.toLowerCase().endsWith(extension)) {
                            return true;
                        }
                    }
                    return false;
                }
            })) {
                if (fileEntry.isFile()) {
                    templateNames.add(fileEntry.getName());
                }
            }
        }

        return templateNames;
    }

    /**
     * Names are cut at the last dot, so "badge.front.xml" is returned as "badge.front", which is
     * the form deleteTemplate and getTemplateFields expect since they add the extension back.
     */
    @Override
    public List<String> getAllTemplateNames() throws IOException
    {
        List<String> templateNames = new ArrayList<>();
        File templateFolder = templateHelper.getTemplateDirectory();
        
        if (templateFolder.listFiles() != null) {
            for (final File fileEntry : templateFolder.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.toLowerCase().endsWith(".xml");
                }
            })) {
                if (fileEntry.isFile()) {
                    String fileNameWithoutExtension = fileEntry.getName().substring(0, fileEntry.getName().lastIndexOf("."));
                    templateNames.add(fileNameWithoutExtension);
                }
            }
        }

        return templateNames;
    }

    @Override
    @SneakyThrows
    public Map<String, String> convertDataDocumentToDataMap(String dataDocument) {
        Map<String, String> templateDataMap = new HashMap<>();
        if(StringUtils.isNullOrEmpty(dataDocument))
        {
            throw new IllegalArgumentException("Invalid [dataDocument] value.");
        }
        // JSON is checked first, then parsed a second time with the shared mapper; the check uses
        // the platform default charset from getBytes.
        if (this.isValidJson(dataDocument.getBytes()) == true)
        {
            try{
                TypeReference<Map<String,String>> typeRef = new TypeReference<Map<String,String>>() {};
                templateDataMap = JacksonObjectMapperFactory.getInstance().readValue(dataDocument, typeRef);
            }
            catch (Exception ex)
            {
                throw new ZebraCardException(ex.getLocalizedMessage(), ex);
            }
        }
        else if (new XmlUtils().isValidXml(dataDocument) == true)
        {
            templateDataMap = templateHelper.convertXmlDataDocToMap(dataDocument);
        }
        else
        {
            throw new IllegalArgumentException("Unknown data format.");
        }
        return templateDataMap;
    }
    
    /**
     * No name validation is done here; lookup and any failure handling are left entirely to the
     * helper.
     */
    @Override
    public String getTemplate(String templateName) {
        String templateData = templateHelper.getTemplateData(templateName);
        return templateData;
    }

    @Override
    public byte[] getTemplateImageData(String imageName) {
        return templateHelper.getTemplateImageData(imageName);
    }

    /**
     * Validates the name, loads the template text, parses it with dom4j and lets the helper
     * collect field names from the root element into the list; XML parse errors are rethrown as
     * ZebraCardException.
     */
    @Override
    @SneakyThrows
    public List<String> getTemplateFields(String templateName) {
        List<String> templateFields = new ArrayList<>();

        try
        {
            templateHelper.validateTemplateName(templateName);
            String templateData = this.getTemplate(templateName);
            Document doc = DocumentHelper.parseText(templateData);
            Element root = doc.getRootElement();
            templateHelper.getTemplateFields(root, templateFields);
        }
        catch (DocumentException e)
        {
            throw new ZebraCardException(e.getLocalizedMessage(), e);
        }

        return templateFields;
    }

    /**
     * Name and data are validated before any file is touched, so invalid input creates nothing; an
     * existing template is never overwritten but rejected with IllegalArgumentException.
     */
    @Override
    @SneakyThrows
    public void saveTemplate(String templateName, String data)
    {
        FileWriter saveFile = null;
        try {
            templateHelper.validateTemplateName(templateName);
            String templateFileName = templateHelper.addTemplateXmlExtension(templateName);
            templateHelper.validateTemplateData(data);
            
            File templateFileDirectory = templateHelper.getTemplateDirectory();
            File templateFile = new File(templateFileDirectory, templateFileName);
            if(templateFile.exists())
            {
                throw new IllegalArgumentException("Template [" + templateName + "] already exists.");
            }

            templateFile.createNewFile();

            // FileWriter writes with the platform default charset; the finally block closes it
            // even if writing fails.
            saveFile = new FileWriter(templateFile);
            saveFile.write(data);
            saveFile.flush();

        } finally {
            IOUtils.closeQuietly(saveFile);
        }
    }

    /**
     * When the name has no extension, the image bytes are sniffed and the detected format is
     * appended, so "logo" with recognised bytes is saved as "logo.<format>"; if nothing is
     * recognised the bare name is used.
     */
    @Override
    @SneakyThrows
    public void saveTemplateImage(String imageName, byte[] imageData)
    {
        FileOutputStream saveFile = null;
        try
        {
            templateHelper.validateTemplateImageName(imageName);
            templateHelper.validateTemplateImageData(imageData);

            String imgTemplateName = imageName;
            String extension = FilenameUtils.getExtension(imageName);
            if (extension == null || extension.isEmpty()) {                
                String imgExtension = getImageType(imageData);
                if (!imgExtension.isEmpty())
                {
                    extension = imgExtension;
                    imgTemplateName = imageName + "." + extension;
                }
            }

            File templateFile = templateHelper.getTemplateImageDirectory();
            File newTemplate = new File(templateFile, imgTemplateName);
            // The existence check uses the final name with any appended extension, so "logo" is
            // rejected when that extended file already exists.
            if(newTemplate.exists())
            {
                throw new IllegalArgumentException("Template image [" + imgTemplateName + "] already exists.");
            }
            newTemplate.createNewFile();
            saveFile = new FileOutputStream(newTemplate);
            saveFile.write(imageData);

        }
        finally {
            IOUtils.closeQuietly(saveFile);
        }
    }

    /**
     * Null or empty paths are rejected here; otherwise the helper stores the path and later
     * template operations use it.
     */
    @Override
    public void setTemplateFileDirectory(String templatePath) throws IOException
    {
        if(StringUtils.isNullOrEmpty(templatePath))
        {
            throw new IllegalArgumentException();
        }
        templateHelper.setTemplateFileDirectory(templatePath);
    }

    /**
     * Same rule as the template directory setter, applied to where images are listed, saved and
     * deleted.
     */
    @Override
    public void setTemplateImageFileDirectory(String directory) throws IOException
    {
        if(StringUtils.isNullOrEmpty(directory))
        {
            throw new IllegalArgumentException();
        }
        templateHelper.setTemplateImageDirectory(directory);
    }
}
