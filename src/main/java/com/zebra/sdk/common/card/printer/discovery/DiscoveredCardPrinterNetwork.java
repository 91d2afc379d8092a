/*
 * Describes a card printer found on the network, keeping its address and port in the discovery
 * settings under "ADDRESS" and "PORT_NUMBER" and building a TCP connection from them on request.
 */
package com.zebra.sdk.common.card.printer.discovery;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;

import java.util.HashMap;
import java.util.Map;

public class DiscoveredCardPrinterNetwork extends DiscoveredPrinter {

	private static final long serialVersionUID = 1618809448276001773L;

	public DiscoveredCardPrinterNetwork(String address, int port) {
		
		super(address);
		
		this.discoSettings = new HashMap<String, String>();
		this.discoSettings.put("ADDRESS", address);
		this.discoSettings.put("PORT_NUMBER", String.valueOf(port));
		
	}
	
	@Override
	public Connection getConnection() {

		Connection connection;
		
		String address	= discoSettings.get("ADDRESS");
		String port		= discoSettings.get("PORT_NUMBER");

		try{

			// A missing or non-numeric port, or any exception from the constructor, yields null
			// rather than an exception.
			connection = new TcpConnection(address, Integer.parseInt(port));

		}catch(Exception e){

			connection = null;

		}

		return connection;
	
	}

	public DiscoveredCardPrinterNetwork(Map<String, String> discoveryDataMap) {
		
		super(discoveryDataMap.get("ADDRESS"));
		
		// The given map is stored as is and must hold "ADDRESS"; getConnection also needs
		// "PORT_NUMBER".
		this.discoSettings = discoveryDataMap;
		
	}

}
