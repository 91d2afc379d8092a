package com.zebra.sdk.common.card.job.template;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Template and image names are resolved against the directories given to setTemplateFileDirectory
 * and setTemplateImageFileDirectory, so set those before any lookup, save or delete.
 * convertDataDocumentToDataMap turns a comma-separated data string into the field map that the
 * generate methods merge into a template. generateTemplateJob builds a job locally that can go to
 * any printer. generateTemplateDataJob produces data meant to be pushed to the printer, which is
 * why both declare ConnectionException. The delete methods remove both the in-memory copy and the
 * file on disk. Image names from getAllTemplateImageNames are the keys that getTemplateImageData
 * accepts.
 */
public interface ZebraTemplate {

	/**
	 * Convert a data string into a hashmap so it can be fed into
	 * the {@link #generateTemplateJob(String, Map)} method.
	 * @param pDataDocument comma seperated field data
	 * @return data map
	 */
	Map<String,String> convertDataDocumentToDataMap(String pDataDocument);

	/**
	 * Delete the template locally and from disk.
	 * @param pTemplateName template's name
	 * @throws ZebraCardException template error
	 * @throws IOException file error
	 */
	void deleteTemplate(String pTemplateName)throws ZebraCardException,IOException;

	/**
	 * Delete the template image locally and from disk
	 * @param pImageFileName template's image
	 * @throws ZebraCardException template error
	 * @throws IOException file error
	 */
	void deleteTemplateImage(String pImageFileName)throws ZebraCardException,IOException;

	/**
	 * Generate a new template data that can be pushed to the printer
	 * @param pTemplateName template's name
	 * @param pTemplateFieldNamesAndValues data to merge into template
	 * @return template data
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 * @throws IOException file error
	 */
	TemplateJob generateTemplateDataJob(String pTemplateName,Map<String,String> pTemplateFieldNamesAndValues)throws ConnectionException,ZebraCardException,IOException;

	/**
	 * Generate a new template job locally that can be sent to any printer.
	 * @param pTemplateName template's name
	 * @param pTemplateFieldNamesAndValues data to merge into template
	 * @return template job
	 * @throws ConnectionException cannot connect to printer
	 * @throws ZebraCardException printer error
	 * @throws IOException file error
	 */
	TemplateJob generateTemplateJob(String pTemplateName,Map<String,String> pTemplateFieldNamesAndValues)throws ConnectionException,ZebraCardException,IOException;

	/**
	 * Get the names of images in the template. These images can be retrieved
	 * using the {@link #getTemplateImageData(String)} or {@link #saveTemplateImage(String, byte[])}
	 * methods
	 * @return all template image names
	 * @throws IOException file error
	 */
	List<String> getAllTemplateImageNames()throws IOException;

	/**
	 * Get all the template names in the template directory
	 * @return template names
	 * @throws IOException file error
	 */
	List<String> getAllTemplateNames()throws IOException;

	/**
	 * Get a template from the specified local template repository
	 * @param pTemplateName template's name
	 * @return string of template xml data
	 */
	String getTemplate(String pTemplateName);

	/**
	 * Get a list of field names in the specified template
	 * @param pTemplateName template's name
	 * @return field names
	 */
	List<String> getTemplateFields(String pTemplateName);

	/**
	 * Get the template image bytes
	 * @param pImageName template image's name
	 * @return image data
	 */
	byte[] getTemplateImageData(String pImageName);

	/**
	 * Save a template to the specified local template repository
	 * @param pTemplateName template's name
	 * @param pTemplate     template's data
	 */
	void saveTemplate(String pTemplateName,String pTemplate);

	/**
	 * Save the img bytes to the specified image file name. The image will be stored on disk and then later pushed
	 * over to the printer's template repository.
	 * @param pImageFileName template image's file name
	 * @param pImageData     image data
	 */
	void saveTemplateImage(String pImageFileName,byte[] pImageData);

	/**
	 * Set the local template repository
	 * @param pTemplateFileDirectory            template's data file directory
	 * @throws IOException if the file cannot be accessed
	 */
	void setTemplateFileDirectory(String pTemplateFileDirectory)throws IOException;

	/**
	 * Set the local template image repository
	 * @param pTemplateImageFileDirectory        template image's data directory
	 * @throws IOException if the file cannot be accessed
	 */
	void setTemplateImageFileDirectory(String pTemplateImageFileDirectory)throws IOException;
	
}
