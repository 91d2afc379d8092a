/*
 * Builds discovery data for an open connection. For TCP it asks for Zmotif discovery data by the
 * connection's simple name and falls back to ZXP data when that is empty; for USB it uses the
 * connection attributes. Any other connection type is rejected.
 */
package com.zebra.sdk.common.card.printer.discovery;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.comm.UsbConnection;
import com.zebra.sdk.comm.internal.UsbUtils;
import com.zebra.sdk.common.card.utilities.internal.NetworkUtils;
import com.zebra.sdk.device.ZebraIllegalArgumentException;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiscoveryUtil {

	public static Map<String,String> getDiscoveryDataMap(Connection pConnection)throws ZebraIllegalArgumentException{

		Map<String,String> discoveryDataMap = new LinkedHashMap<String, String>();

		if(pConnection instanceof TcpConnection){

			discoveryDataMap	= NetworkUtils.getZmotifDiscoveryData(pConnection.getSimpleConnectionName());

			if(discoveryDataMap.isEmpty()){

				discoveryDataMap	= NetworkUtils.getZxpDiscoveryData(pConnection.getSimpleConnectionName());

			}

		}else if(pConnection instanceof UsbConnection){

			discoveryDataMap	= ((UsbConnection)pConnection).getConnectionAttributes();

			// Attributes of a non-card printer are cleared, so callers see an empty map in that
			// case.
			if(!UsbUtils.isCardPrinter(discoveryDataMap)){

				discoveryDataMap.clear();

			}

		}else{

			throw new ZebraIllegalArgumentException("Invalid connection.");

		}

		return discoveryDataMap;

	}

}
