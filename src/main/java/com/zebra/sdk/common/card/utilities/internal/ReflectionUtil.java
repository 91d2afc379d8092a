package com.zebra.sdk.common.card.utilities.internal;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * This class provides all of the methods necessary to support reflection for
 * the Zebra SDK for cards.
 */
public class ReflectionUtil {
	/**
	 * get a list of classes that are within a package
	 * @return List, classes in package
	 */
	private static List<Class<?>> findClasses(File directory, String packageName) throws ClassNotFoundException {
	    // Walks the directory recursively and appends each subdirectory name to the package name.
	    // A directory that doesn't exist yields an empty list.
	    List<Class<?>> classes = new ArrayList<Class<?>>();
	    if (!directory.exists()) {
	        return classes;
	    }
	    File[] files = directory.listFiles();
	    for (File file : files) {
	        if (file.isDirectory()) {
	            classes.addAll(findClasses(file, packageName + "." + file.getName()));
	        } else if (file.getName().endsWith(".class")) {
	            // Drops the 6 characters of ".class", so "Foo.class" in package "a.b" loads
	            // "a.b.Foo".
	            classes.add(Class.forName(packageName + '.' + file.getName().substring(0, file.getName().length() - 6)));
	        }
	    }
	    return classes;
	}
	
	/**
	 * get a list of classes that are within a package 
	 * @return Class array, classes in package
	 */
	private static Class<?>[] getClasses(String packageName) throws IOException, ClassNotFoundException {
	    // The context class loader is used so that classes visible to the calling thread are
	    // found.
	    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
	    String path = packageName.replace('.', '/');
	    	    
		// Get the resource URL for the package
	    URL resource = classLoader.getResource(path);
		ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
	    
		if (resource != null && resource.getProtocol().equals("jar")) {
		    	
	    	// A jar URL's file part looks like "file:/x/lib.jar!/com/zebra". Decoding turns
	    	// escapes such as "%20" back into spaces.
	    	String jarPath = URLDecoder.decode(resource.getFile(), "UTF-8");
		    // Drops the leading "file:" (5 characters) and everything from "!", which leaves
		    // "/x/lib.jar".
		    jarPath = jarPath.substring(5, jarPath.indexOf("!"));
		    	    
		    JarFile jarFile = new JarFile(jarPath);
		    try {
		    Enumeration<JarEntry> jarEntry = jarFile.entries();
		    while (jarEntry.hasMoreElements()) {
		    	final String name = jarEntry.nextElement().getName();
	    			
			    	// Any entry whose name starts with the package path counts, so classes in
			    	// nested packages are included, as in the directory branch.
			    	if (name.startsWith(path) && name.length() > (path.length() + 5) && name.endsWith(".class")) {
			    		String entry = name.replace('/', '.');
			    		classes.add(Class.forName(entry.substring(0, entry.length() - 6)));
			    	}
		    }
		    } finally {
		    	jarFile.close();
		    }
	    }
	    else {
		    	
		 	// Ask for all resources for the path
		    Enumeration<URL> resources = classLoader.getResources(path);
		    // Every resource URL for the path is treated as a directory. Classes from several
		    // classpath roots are merged into one list.
		    List<File> dirs = new ArrayList<File>();
		    while (resources.hasMoreElements()) {
		        URL url = resources.nextElement();
		        dirs.add(new File(URLDecoder.decode(url.getFile(), "UTF-8")));
		    }
		    for (File directory : dirs) {
		        classes.addAll(findClasses(directory, packageName));
		    }
	    }
	    return classes.toArray(new Class[classes.size()]);
	}
	
	/**
	 * get a list of classes that are within a package
	 * @return set of classes in package
	 */
	public static Set<Class<?>> getClassesInPackage(String packageName) throws IOException, ClassNotFoundException {
		// The set removes duplicates when the same class was found more than once.
		return new HashSet<Class<?>> (Arrays.asList(getClasses(packageName)));
	}
	
	/**
	 * get the non-abstract classes within a package that are assignable to the given class
	 * @return set of classes in package
	 */
	public static Set<Class<?>> getClassesInPackageExtending(String packageName, Class<?> parentClass) throws IOException, ClassNotFoundException {
		Set<Class<?>> classesInPackage = getClassesInPackage(packageName);
		Iterator<Class<?>> iterator = classesInPackage.iterator();
		while (iterator.hasNext()) {
			Class<?> classItem = iterator.next();
			// Keeps only concrete classes assignable to parentClass. Interfaces report abstract
			// and are dropped. parentClass itself is kept when it is concrete and in the package.
			if (!Modifier.isAbstract(classItem.getModifiers()) && parentClass.isAssignableFrom(classItem)) {
				continue;
			}
			iterator.remove();
		}
		return classesInPackage;
	}
	
	/**
	 * get a method
	 * @return method
	 */
	public static Method getMethod(Object object, String methodName, Class<?>[] parameterTypes) throws NoSuchMethodException {
	    Class<?> classObject = object.getClass();
	    // Finds public methods only, including inherited ones.
	    return classObject.getMethod(methodName, parameterTypes);
	}
	
	/**
	 * get simple name
	 * @return simple name
	 */
	public static String getSimpleName(Object object) {
		Class<?> classObject = object.getClass();
		return classObject.getSimpleName();
	}
	
	/**
	 * invoke a method
	 * @return object
	 */
	public static Object invokeMethod(Method method, Object object, Object[] arguments) throws IllegalAccessException, InvocationTargetException {
		// object may be null when the method is static.
		return method.invoke(object, arguments);
	}
}
