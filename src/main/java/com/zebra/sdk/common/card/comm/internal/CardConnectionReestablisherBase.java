/*
 * Holds the connection and timeout shared by card printer reestablishers and gives them a deadline
 * check to call while waiting.
 */
package com.zebra.sdk.common.card.comm.internal;

import com.zebra.sdk.comm.CardConnectionReestablisher;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionReestablisher;
import com.zebra.sdk.printer.PrinterReconnectionHandler;

import java.util.concurrent.TimeoutException;

public abstract class CardConnectionReestablisherBase implements CardConnectionReestablisher, ConnectionReestablisher {
	protected Connection zebraPrinterConnection;
	protected long startTime;
	public static final int MIN_TIMEOUT_MS = 600000;
	protected long thresholdTime;

	public CardConnectionReestablisherBase(Connection printerConnection, long timeoutMs) {
		this.zebraPrinterConnection = printerConnection;
		this.thresholdTime = timeoutMs;
	}

	// No-op for the generic printer handler.
	@Override
	public void reestablishConnection(PrinterReconnectionHandler handler) {}

	public void timeoutCheck() throws TimeoutException {
		long elapsedTime = System.currentTimeMillis();
		// The deadline is startTime plus thresholdTime, both in milliseconds, and startTime is not
		// set in this class; e.g. startTime 1000 and threshold 600000 throw once the clock passes
		// 601000.
		if(elapsedTime > this.startTime + this.thresholdTime) {
			throw new TimeoutException("Task timed out waiting for \'" + this.zebraPrinterConnection + "\' to come back online");
		}
	}
}
