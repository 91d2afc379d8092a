/*
 * Declares the step that brings a card printer connection back using a
 * CardPrinterReconnectionHandler, failing with connection, card, discovery or timeout exceptions.
 */
package com.zebra.sdk.comm;

import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.printer.CardPrinterReconnectionHandler;
import com.zebra.sdk.printer.discovery.DiscoveryException;

import java.util.concurrent.TimeoutException;

public interface CardConnectionReestablisher {
	public abstract void reestablishConnection(CardPrinterReconnectionHandler handler) throws ConnectionException, ZebraCardException, DiscoveryException, TimeoutException;
}
