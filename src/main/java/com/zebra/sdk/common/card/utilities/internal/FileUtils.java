/*
 * Static helpers for file and classpath access: deleting, checking and reading files by path,
 * taking a name's extension, finding the directory that holds a class's code source, and loading a
 * resource stored under "/resources/". Each method stands alone, with no shared state and no
 * required call order.
 */
package com.zebra.sdk.common.card.utilities.internal;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.security.ProtectionDomain;

import org.apache.commons.io.IOUtils;

public class FileUtils
{
	public static boolean delete(String filePath) {
		File file = new File(filePath);
		return file.delete();
	}

	public static boolean exists(String filePath) {
		File file =  new File(filePath);
		return file.exists();
	}
	
	public static String getExtension(String filePath) {
		String extension = "";
		// Splits on a literal dot and keeps the last piece: "a.b.txt" gives "txt", while "name"
		// gives one token and so "".
		String[] tokens = filePath.split("\\.");
		if(tokens.length > 1) {
			extension = tokens[tokens.length-1];
		}
		return extension;
	}

	public static <T> String getJarFilePath(Class<T> classObject) throws URISyntaxException {
		String absolutePath = null;
		ProtectionDomain protectionDomain = classObject.getProtectionDomain();
		if (protectionDomain != null) {
			CodeSource codeSource = protectionDomain.getCodeSource();
			// The URI's path is the decoded form of the location, and the value returned is the
			// parent directory of that location.
			File jarFile = new File(codeSource.getLocation().toURI().getPath());
			absolutePath = jarFile.getParentFile().getPath();
		}
		return absolutePath;
	}

	public static byte[] read(String filePath) throws IOException {
		File file = new File(filePath);
		InputStream inputStream = null;
		DataInputStream dataInputStream = null;
		try {
			inputStream = new FileInputStream(file);
			dataInputStream = new DataInputStream(inputStream);
			// The buffer is sized from the file length, and readFully throws EOFException if the
			// stream ends before the buffer is full.
			byte[] data = new byte[(int) file.length()];
			dataInputStream.readFully(data, 0, data.length);
			return data;
		}
		finally {
			if (dataInputStream != null) {
				dataInputStream.close();
			}
			
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	/**
	 * Reads binary data from a resource file.
	 * @param classObject the class used to load the resource.
	 * @param resourceName the name of the resource file.
	 * @return the data (byte[]).
	 */
	public static <T> byte[] readResourceData(Class<T> classObject, String resourceName) throws IOException {
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		
		try {
			// The name is looked up under "/resources/"; a missing resource returns null rather
			// than throwing.
			inputStream = classObject.getResourceAsStream(String.format("/resources/%s", resourceName));
			if (inputStream != null) {
				bufferedInputStream = new BufferedInputStream(inputStream);
				// Uses available() as the whole size, and a read that returns a different count
				// becomes an IOException.
				int size = bufferedInputStream.available();
				byte[] data = new byte[size];
				if (bufferedInputStream.read(data) != size) {
					throw new IOException("Error reading settings resource file.");
				}
				return data;
			}
			else {
				return null;
			}
		}
		finally {
			// This is equivalent to a Java 7 "try with resources".
			IOUtils.closeQuietly(bufferedInputStream);
			IOUtils.closeQuietly(inputStream);
		}
	}
}
