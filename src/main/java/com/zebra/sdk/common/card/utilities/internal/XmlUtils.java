package com.zebra.sdk.common.card.utilities.internal;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * XML utility methods.
 */
public class XmlUtils {
	/**
	 * Formats the xml string using UTF-8 encoding, adding XML declaration,
	 * and pretty print formatting.
	 * 
	 * @param xmlString
	 *            The xml string to format.
	 * 
	 * @return The formatted xml string.
	 */
	public String format(String xmlString) {
		return format(xmlString, "UTF-8", true, true);
	}
	
	/**
	 * Returns whether the XML is valid.
	 * 
	 * @param xml The xml to check.
	 * @return whether the XML is valid.
	 */
	public boolean isValidXml(String xml) {
		// Any parse failure yields false. DTD validation is off, so only well-formedness is
		// checked.
		boolean result = false;
		try {
			SAXReader saxReader = new SAXReader();
			saxReader.setValidation(false);
			// Do not resolve external entities
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The text is encoded as ISO-8859-1 before parsing. Characters outside that set become
			// '?', so they do not by themselves make the check fail.
			saxReader.read(new ByteArrayInputStream(xml.getBytes("ISO-8859-1")));
			result = true;
		}
		catch(Exception e) {
		}
		
		return result;
	}
	
	/**
	 * Formats the xml string, adding XML declaration, and pretty print 
	 * formatting.  The encoding used is specified.
	 * 
	 * @param xmlString
	 *            The xml string to format.
	 * @param encoding
	 *            The encoding to use for the output.
	 * 
	 * @return The formatted xml string.
	 */
	public String format(String xmlString, String encoding) {
		return format(xmlString, encoding, true, true);
	}
	
	/**
	 * Formats the xml string with pretty print formatting, with the specified
	 * encoding and declaration.
	 * 
	 * @param xmlString
	 *            The xml string to format.
	 * @param encoding
	 *            The encoding to use for the output.
	 * @param includeDeclaration
	 *            Indicates if the XML declaration should be included.
	 * 
	 * @return The formatted xml string.
	 */
	public String format(String xmlString, String encoding,
			boolean includeDeclaration) {
		return format(xmlString, encoding, includeDeclaration, true);
	}

	/**
	 * Formats the xml string with the specified encoding, declaration, and
	 * print formatting.
	 * 
	 * @param xmlString
	 *            The xml string to format.
	 * @param encoding
	 *            The encoding to use for the output.
	 * @param includeDeclaration
	 *            Indicates if the XML declaration should be included.
	 * @param prettyPrint
	 *            Indicates if the xml string should be converted to pretty
	 *            print format, which pretty prints the xml string if true, or
	 *            removes all whitespace characters if false.
	 * 
	 * @return The formatted xml string.
	 */
	public String format(String xmlString, String encoding,
			boolean includeDeclaration, boolean prettyPrint) {
		OutputFormat outformat = null;
		Document document = null;
		StringWriter stringWriter = null;
		XMLWriter xmlWriter = null;
		try {
			SAXReader saxReader = new SAXReader();
			// Do not resolve external entities
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Parsing errors surface through the catch below, thrown unchanged.
			document = saxReader.read(new StringReader(xmlString));

			stringWriter = new StringWriter();

			if (prettyPrint) {
				outformat = OutputFormat.createPrettyPrint();
			} else {
				outformat = new OutputFormat();
				outformat.setNewlines(false);
			}
			
			// This overrides the pretty-print default, so text content is written as parsed in
			// both modes.
			outformat.setTrimText(false);
			
			if (includeDeclaration) {
				if (prettyPrint) {
					outformat.setNewLineAfterDeclaration(false);
				}
				
				outformat.setSuppressDeclaration(false);
			} else {
				outformat.setSuppressDeclaration(true);
			}

			// Since the output goes to a StringWriter, the encoding only affects the declaration
			// text. The result is still a Java String.
			outformat.setEncoding(encoding);
			xmlWriter = new XMLWriter(stringWriter, outformat);

			xmlWriter.write(document);
			
			return stringWriter.toString();
		} catch (Exception e) {
			// Rethrows the original exception, checked or not, even though format declares no
			// checked exceptions.
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Formats the xml string with pretty print formatting, and the specified
	 * declaration, and UTF-8 encoding.
	 * 
	 * @param xmlString
	 *            The xml string to format.
	 * @param includeDeclaration
	 *            Indicates if the XML declaration should be included.
	 * @param prettyPrint
	 *            Indicates if the xml string should be converted to pretty
	 *            print format, which pretty prints the xml string if true, or
	 *            removes all whitespace characters if false.
	 * 
	 * @return The formatted xml string.
	 */
	public String format(String xmlString,
			boolean includeDeclaration, boolean prettyPrint) {
		return format(xmlString, "UTF-8", includeDeclaration, prettyPrint);
	}

	/**
	 * Rethrows the given exception unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so any Throwable passes through unchanged. The
		// RuntimeException return type lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
}
