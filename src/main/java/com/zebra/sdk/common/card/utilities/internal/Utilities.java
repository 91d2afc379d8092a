package com.zebra.sdk.common.card.utilities.internal;

import com.zebra.sdk.common.card.containers.ParameterInfo;
import com.zebra.sdk.settings.Setting;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class used by several SDK's classes for implementing some functionality reused many times.
 */
public class Utilities {
	
	/**
	 * This method filter out all the values with keys that don't start with prefix. 
	 * It returns all the values left.
	 * 	  
	 * @param prefix The prefix that the keys should start with.
	 * @param myDictionary A dictionary where all the filtering will be applied.
	 * @return Map of only values with keys that start with prefix. 
	 */
	public static Map<String, String> filterMap(String prefix, Map<String, String> myDictionary) {
		return filterMap(prefix, myDictionary, false);
	}
	
	/**
	 * This method filter out all the values with keys that don't start with prefix. 
	 * @param prefix The prefix that the keys should start with.
	 * @param myDictionary A dictionary where all the filtering will be applied.
	 * @param removing If true, removes the entries with keys that start with prefix from myDictionary.
	 * @return the new dictionary with only values with keys that start with prefix. 
	 */
	public static Map<String, String> filterMap(String prefix, Map<String, String> myDictionary, Boolean removing) {
		Map<String, String> filteredHashMap = new LinkedHashMap<String, String>();
		// Iterates over a copy so that removing keys from myDictionary doesn't break iteration.
		// The LinkedHashMap keeps the original key order in the result. removing must not be null,
		// because it is unboxed.
		Map<String, String> myDictionaryCopy = new LinkedHashMap<String, String>(myDictionary);
		Iterator<String> it = myDictionaryCopy.keySet().iterator();
		while(it.hasNext()) {
			String key = it.next();
			if(key.startsWith(prefix)) {
				filteredHashMap.put(key, myDictionaryCopy.get(key));
				if(removing) {
					myDictionary.remove(key);			
				}
			}			
		}
		return filteredHashMap;
	}
	
	/**
	 * Returns a new ParameterInfo object with the same parameters as a Setting.
	 * @param setting The Setting object you're going to build the ParameterInfo from
	 * @return Generated ParameterInfo object
	 */
	public static ParameterInfo settingToParameterInfo(Setting setting) 
	{
		ParameterInfo info = null;
		// The range has the form "min-max". The search for "-" starts at index 1, so a leading
		// minus sign on min is not taken as the separator. For example, "-10-50" gives min -10 and
		// max 50, and "-10--5" gives max -5.
		String settingRange = setting.getRange();
		String settingType = (setting.getType()).toString();

		info = new ParameterInfo();
		if("double".equals(settingType)){
			info.value = Double.parseDouble(setting.getValue());
			info.minimumValue = Double.parseDouble(settingRange.substring(0, settingRange.indexOf("-", 1)));
			info.maximumValue = Double.parseDouble(settingRange.substring(settingRange.indexOf("-", 1)+1, settingRange.length()));
		}else if("integer".equals(settingType)){
			info.value = Integer.parseInt(setting.getValue());
			info.minimumValue = Integer.parseInt(settingRange.substring(0, settingRange.indexOf("-", 1)));
			info.maximumValue = Integer.parseInt(settingRange.substring(settingRange.indexOf("-", 1)+1, settingRange.length()));
		}else{
			// Any type other than "double" or "integer" yields null.
			info = null;
		}

		return info;
	}
	
	/**
	 * Returns a modified ParameterInfo object with all the same parameters as a Setting.
	 * @param info The ParameterInfo object you're going to build over
	 * @param setting The Setting object you're going to build the ParameterInfo from
	 * @return Generated ParameterInfo object
	 */
	public static ParameterInfo settingToParameterInfo(ParameterInfo info, Setting setting) 
	{
		// The passed info is filled in place, or a new one is created when it is null. A
		// non-numeric type still returns null, even when info was passed.
		String settingRange = setting.getRange();
		String settingType = (setting.getType()).toString();

		if(info == null)
			info = new ParameterInfo();
		
		if("double".equals(settingType)){
			info.value = Double.parseDouble(setting.getValue());
			info.minimumValue = Double.parseDouble(settingRange.substring(0, settingRange.indexOf("-", 1)));
			info.maximumValue = Double.parseDouble(settingRange.substring(settingRange.indexOf("-", 1)+1, settingRange.length()));
		}else if("integer".equals(settingType)){
			info.value = Integer.parseInt(setting.getValue());
			info.minimumValue = Integer.parseInt(settingRange.substring(0, settingRange.indexOf("-", 1)));
			info.maximumValue = Integer.parseInt(settingRange.substring(settingRange.indexOf("-", 1)+1, settingRange.length()));
		}else{
			info = null;
		}

		return info;
	}
	
	/**
	 * This method filter out all the values with keys that don't start with prefix. 
	 * It returns all the values left.
	 * 	  
	 * @param prefix The prefix that the keys should start with.
	 * @param myDictionary A dictionary where all the filtering will be applied.
	 * @return Map of only values with keys that start with prefix. 
	 */
	public static Map<String, Setting> filterSettingsMap(String prefix, Map<String, Setting> myDictionary) {
		// The result holds the same Setting objects as the input, not copies. The input map is
		// left unchanged.
		Map<String, Setting> filteredHashMap = new LinkedHashMap<String, Setting>();
		Iterator<String> it = myDictionary.keySet().iterator();
		while(it.hasNext()) {
			String key = it.next();
			if(key.startsWith(prefix)) {
				filteredHashMap.put(key, myDictionary.get(key));		
			}			
		}
		return filteredHashMap;
	}
	
	/**
	 * This method takes out all the values with keys that start with prefix. 
	 * It returns the new dictionary without the values that were taken out.
	 * 	  
	 * @param prefix The prefix of the keys to remove.
	 * @param myDictionary A dictionary where all the filtering will be applied.
	 * @return the new dictionary without several values. 
	 */
	public static Map<String, Setting> removeFromSettingsMap(String prefix, Map<String, Setting> myDictionary) {
		// Iterates over a copy while removing from myDictionary itself. The returned map is the
		// caller's map, not a new one.
		Map<String, Setting> myDictionaryCopy = new LinkedHashMap<String, Setting>(myDictionary);
		Iterator<String> it = myDictionaryCopy.keySet().iterator();
		while(it.hasNext()) {
			String key = it.next();
			if(key.startsWith(prefix)) {
				myDictionary.remove(key);			
			}			
		}
		return myDictionary;
	}
	
	
	/**
	 * This method aims to remove Strings that starts with certain prefix.
	 * @param prefix: The String used to check the start of the List's elements.
	 * @param myList: The List used.
	 */
	public static void removeFromList(String prefix, List<String> myList) {
		// Each removal restarts the scan recursively from index 0, so elements shifted down by
		// remove(i) are still checked.
		for(int i = 0 ; i < myList.size(); i++){
			if(myList.get(i).startsWith(prefix)) {
				myList.remove(i);
				removeFromList(prefix, myList);
			}
		}
	}
	
	
	/**
	 * This method returns the index within source of the first occurrence of the specified pattern, starting at the specified index.
	 * @param source: The byte[] where the pattern will be searched.
	 * @param startIndex: The index from where the search will start.
	 * @param searchFor: The byte[] that will be searched on source. 
	 */
	public static int indexOfByteArrayPattern(byte[] source, int startIndex, byte[] searchFor) {
		// Knuth-Morris-Pratt search. searchFor must hold at least one byte. An empty source
		// returns -1 at once, and a startIndex past the end also yields -1.
		int[] failure = computeFailure(searchFor);
		int j = 0;
		if (source.length == 0) {
			return -1;
		}
		for (int i = startIndex; i < source.length; i++) {
			while (j > 0 && searchFor[j] != source[i]) {
				j = failure[j - 1];
			}
			if (searchFor[j] == source[i]) {
				j++;
			}
			if (j == searchFor.length) {
				// j counts matched pattern bytes, so the match starts searchFor.length - 1 before
				// i. For source {1,2,3,4} and pattern {3,4}, j reaches 2 at i = 3, which returns
				// 2.
				return i - searchFor.length + 1;
			}
		}
		return -1;
	}

	/**
	 * This method returns the index within source of the first occurrence of the specified pattern.
	 * @param source: The byte[] where the pattern will be searched.
	 * @param searchFor: The byte[] that will be searched on source. 
	 */
	public static int indexOfByteArrayPattern(byte[]source, byte[] searchFor) {
		return Utilities.indexOfByteArrayPattern(source, 0, searchFor);
	}
	
	/**
	 * Computes the Knuth-Morris-Pratt failure table for the pattern.
	 */
	private static int[] computeFailure(byte[] pattern) {
		// failure[i] is the length of the longest proper prefix of pattern[0..i] that is also its
		// suffix. For {1,2,1,2,3} the table is {0,0,1,2,0}.
		int[] failure = new int[pattern.length];
		int j = 0;
		for (int i = 1; i < pattern.length; i++) {
			while (j > 0 && pattern[j] != pattern[i]) {
				j = failure[j - 1];
			}
			if (pattern[j] == pattern[i]) {
				j++;
			}
			failure[i] = j;
		}
		return failure;
	}
}
