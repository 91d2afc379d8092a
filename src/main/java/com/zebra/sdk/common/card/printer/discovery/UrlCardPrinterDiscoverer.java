/*
 * Finds printers named in a URL: it checks the URL format, parses its variables, reports a
 * Bluetooth printer straight from the "mB" address, and runs network discovery, passing on only
 * printers whose physical address matches "mW" or "mE".
 */
package com.zebra.sdk.common.card.printer.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zebra.sdk.comm.internal.ZebraUrlParser;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlCardPrinterDiscoverer {

	/**
	 * Value meaning the interface is absent; getAddress maps it to null.
	 */
	private static final String INTERFACE_NOT_PRESENT = "000000000000";
	
	public static void findPrinters(String url, DiscoveryHandler discoveryHandler) throws DiscoveryException {
		// Rejected before any parsing or callback, so the handler gets no discoveryFinished.
		if(!url.contains("zebra.com/apps/r/nfc?")) {
			throw new DiscoveryException("Unsupported URL format");
		}

		ZebraUrlParser zUrlParser = new ZebraUrlParser();
		Map<String, String> variables = zUrlParser.getVariables(url);
		
		String mB = getAddress(variables, "mB");
		String mBL = getAddress(variables, "mBL");
		String mW = getAddress(variables, "mW");
		String mE = getAddress(variables, "mE");
		
		
		if(mB != null) {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// The raw value has no separators, so it is formatted first for the colon-separated
			// form checkBluetoothAddress accepts.
			if(bluetoothAdapter != null && BluetoothAdapter.checkBluetoothAddress(formatBluetoothAddress(mB))) {
				BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(formatBluetoothAddress(mB));
				// Reported without contacting the device; discoveryFinished still comes from the
				// network branch or the else branch below.
				discoveryHandler.foundPrinter(new DiscoveredPrinterBluetooth(bluetoothDevice.getAddress(), bluetoothDevice.getName()));
			}
		}
		
		final List<String> networkAddressList = new ArrayList<String>();
		if(mW != null) {
			networkAddressList.add(mW);
		}
		if(mE != null) {
			networkAddressList.add(mE);
		}
		
		if(networkAddressList.size() > 0) {
			NetworkCardDiscoverer.findPrinters(new DiscoveryHandler() {
				
				@Override
				public void foundPrinter(DiscoveredPrinter printer) {
					String discoveredPhysicalAddress = (String)printer.getDiscoveryDataMap().get("PHYSICAL_ADDRESS");
					// The found address is stripped of colons and uppercased to match the URL
					// form; for example "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
					if(discoveredPhysicalAddress != null && networkAddressList.contains(discoveredPhysicalAddress.replaceAll(":", "").toUpperCase())) {
						discoveryHandler.foundPrinter(printer);
					}
				}
				
				@Override
				public void discoveryError(String message) {
					discoveryHandler.discoveryError(message);
				}
				
				@Override
				public void discoveryFinished() {
					discoveryHandler.discoveryFinished();
				}
			});
		} else {
			// No network address means no search, so discovery ends at once, after any Bluetooth
			// result.
			discoveryHandler.discoveryFinished();
		}
	}
	
	private static String formatBluetoothAddress(String address) {
		// Only a 12-character value is split into six pairs, for example "AABBCCDDEEFF" becomes
		// "AA:BB:CC:DD:EE:FF"; other lengths pass through unchanged.
		if(address.length() == 12) {
			return address.substring(0, 2) + ":" + address.substring(2, 4) + ":" + address.substring(4, 6) + ":" + 
					address.substring(6, 8) + ":" + address.substring(8, 10) + ":" + address.substring(10);
		}
		return address;
	}
	
	private static String getAddress(Map<String, String> variables, String key) {
		// A missing key or the absent value gives null; any other value comes back uppercased so
		// comparisons ignore case.
		if(variables.containsKey(key)) {
			String value = variables.get(key);
			if(!value.equals(INTERFACE_NOT_PRESENT)) {
				return value.toUpperCase();
			}
		}
		return null;
	}
	
	private UrlCardPrinterDiscoverer() {}
}
