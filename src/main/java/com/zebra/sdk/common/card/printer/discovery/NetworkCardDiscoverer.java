package com.zebra.sdk.common.card.printer.discovery;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import com.zebra.sdk.common.card.printer.discovery.internal.DirectedBroadcast;
import com.zebra.sdk.common.card.printer.discovery.internal.FindPrinters;
import com.zebra.sdk.common.card.printer.discovery.internal.LocalBroadcast;
import com.zebra.sdk.common.card.printer.discovery.internal.PrinterNameSearch;
import com.zebra.sdk.common.card.printer.discovery.internal.SubnetSearch;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.util.List;

public class NetworkCardDiscoverer {
	/**
	 * This is a snapshot taken when the class loads, because getParameters returns a new object on
	 * each call. A later NetworkDiscoveryConfiguration.setParameters has no effect here until
	 * setDiscoveryConfiguration is called.
	 */
	private static DiscoveryConfiguration	discoConfig		= NetworkDiscoveryConfiguration.getParameters();

    /**
     * Performs broadcast discovery using the specified broadcast address or a subnet address.
     * @param pDiscoveryHandler listens for a printer after the broadcast is finished
     * @param pAddress the address to broadcast with
     * @throws DiscoveryException if discovery fails
     */
    public static void directedBroadcast(DiscoveryHandler pDiscoveryHandler, String pAddress) throws DiscoveryException {
        (new DirectedBroadcast(pAddress, discoConfig)).doBroadcast(pDiscoveryHandler);
    }

    /**
     * Performs subnet discovery looking for any IP address that responds
     * @param pDiscoveryHandler listens for a printer after the broadcast is finished
     * @throws DiscoveryException if discovery fails
     */
    public static void findPrinters(DiscoveryHandler pDiscoveryHandler) throws DiscoveryException {
        (new FindPrinters(discoConfig)).doBroadcast(pDiscoveryHandler);
    }

    /**
     * Performs local broadcast discovery.
     * @param pDiscoveryHandler listens for a printer after the broadcast is finished
     * @throws DiscoveryException if discovery fails
     */
    public static void localBroadcast(DiscoveryHandler pDiscoveryHandler) throws DiscoveryException {
        (new LocalBroadcast(discoConfig)).doBroadcast(pDiscoveryHandler);
    }
	
	/**
	 * Sets the discovery configuration used by subsequent discovery operations.
	 * @param pDiscoveryConfiguration discovery configuration
	 */
	public static void setDiscoveryConfiguration(DiscoveryConfiguration pDiscoveryConfiguration){
		// No range check is done here, unlike NetworkDiscoveryConfiguration.setParameters, and the
		// value is stored as passed for all later discovery calls, including null.
		discoConfig = pDiscoveryConfiguration;
	}

    /**
     * Performs broadcast discovery using a subnet address.
     * @param pDiscoveryHandler listens for a printer after the broadcast is finished
     * @param pSubnet the subnet to broadcast with
     * @throws DiscoveryException if discovery fails
     */
    public static void subnetSearch(DiscoveryHandler pDiscoveryHandler, String pSubnet) throws DiscoveryException {
        (new SubnetSearch(pSubnet, discoConfig)).doBroadcast(pDiscoveryHandler);
    }
    
    /**
     * Performs discovery for the printers with the specified names.
     * Similar to findPrinters, but takes a list of printer names to search for.
     * @param pDiscoveryHandler listens for a printer after the broadcast is finished
     * @param printerNames printer names list
     * @throws DiscoveryException if discovery fails
     */
    public static void findPrinters(DiscoveryHandler pDiscoveryHandler, List<String> printerNames) throws DiscoveryException {
        (new PrinterNameSearch(pDiscoveryHandler, printerNames, discoConfig)).doBroadcast(pDiscoveryHandler);
    }

    /**
     * Static utility only, so it cannot be instantiated.
     */
    private NetworkCardDiscoverer() {}
}
