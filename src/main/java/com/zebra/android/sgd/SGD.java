package com.zebra.android.sgd;

import com.zebra.android.comm.ZebraPrinterConnection;
import com.zebra.android.comm.ZebraPrinterConnectionException;
import com.zebra.sdk.comm.ConnectionException;

/**
 * This class gives the users access to the SGD commands enabled in the printers.
 * These commands can be used to get or set printer properties.
 */
public class SGD {
	/**
	 * Only static methods, so instances are blocked.
	 */
	private SGD() {}

	/**
	 * Invokes SGD <code>do</code> command.
	 *
	 * @param cmd   SGD <code>do</code> command
	 * @param value SGD value to be set
	 * @return SGD data that the printer is set to 
	 * @throws ZebraPrinterConnectionException if there is a problem retrieving the SGD variable data
	 */
	public static String DO(String cmd, String value, ZebraPrinterConnection conn) throws ZebraPrinterConnectionException {
		// A null conn throws NullPointerException here, and it is not converted. Only
		// ConnectionException is rewrapped.
		try {
			return com.zebra.sdk.printer.SGD.DO(cmd, value, conn.getConvertedNewStyleConnection());
		} catch (ConnectionException e) {
			// Only the localized message carries over. The original exception's type, cause and
			// stack trace are dropped.
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	/**
	 * Invokes SGD <code>get</code> command.
	 *
	 * @param cmd SGD <code>get</code> command
	 * @return SGD data that the printer is set to
	 * @throws ZebraPrinterConnectionException if there is a problem retrieving the SGD variable data
	 */
	public static String GET(String cmd, ZebraPrinterConnection conn) throws ZebraPrinterConnectionException {
		try {
			// The same wrapping as DO: the connection is converted on every call, and a failure
			// becomes ZebraPrinterConnectionException with the message only.
			return com.zebra.sdk.printer.SGD.GET(cmd, conn.getConvertedNewStyleConnection());
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	/**
	 * Invokes SGD <code>set</code> command with an int value.
	 *
	 * @param cmd SGD <code>set</code> command
	 * @param value SGD value to set
	 * @throws ZebraPrinterConnectionException if there is a problem setting the SGD variable
	 */
	public static void SET(String cmd, int value, ZebraPrinterConnection conn) throws ZebraPrinterConnectionException {
		try {
			// The int overload passes the value through unchanged. Only the exception type differs
			// from the delegate.
			com.zebra.sdk.printer.SGD.SET(cmd, value, conn.getConvertedNewStyleConnection());
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	/**
	 * Invokes SGD <code>do</code> command with a timeout.
	 *
	 * @param cmd   SGD <code>do</code> command
	 * @param value SGD value to be set
	 * @param timeoutInMilliseconds the number of milliseconds to wait before timing out
	 * @param timeoutRetries how many times to attempt the command if it times out before failing
	 * @return SGD data that the printer is set to 
	 * @see com.zebra.sdk.printer.SGD#DO(String, String, com.zebra.sdk.comm.Connection, int, int) SGD.DO()
	 * @throws ZebraPrinterConnectionException if there is a problem retrieving the SGD variable data
	 */
	public static String DO(String cmd, String value, ZebraPrinterConnection conn, int timeoutInMilliseconds, int timeoutRetries) throws ZebraPrinterConnectionException {
		try {
			// The timeout and retry counts go through unchecked. Any limits on them are the
			// delegate's.
			return com.zebra.sdk.printer.SGD.DO(cmd, value, conn.getConvertedNewStyleConnection(), timeoutInMilliseconds, timeoutRetries);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	/**
	 * Invokes SGD <code>get</code> command with a timeout.
	 *
	 * @param cmd SGD <code>get</code> command
	 * @param timeoutInMilliseconds the number of milliseconds to wait before timing out
	 * @param timeoutRetries how many times to attempt the command if it times out before failing
	 * @return SGD data that the printer is set to
	 * @see com.zebra.sdk.printer.SGD#GET(String, com.zebra.sdk.comm.Connection, int, int) SGD.GET()
	 * @throws ZebraPrinterConnectionException if there is a problem retrieving the SGD variable data
	 */
	public static String GET(String cmd, ZebraPrinterConnection conn, int timeoutInMilliseconds, int timeoutRetries) throws ZebraPrinterConnectionException {
		try {
			// As with DO, a failure after all retries arrives as a single
			// ZebraPrinterConnectionException carrying only the message text.
			return com.zebra.sdk.printer.SGD.GET(cmd, conn.getConvertedNewStyleConnection(), timeoutInMilliseconds, timeoutRetries);
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}

	/**
	 * Invokes SGD <code>set</code> command with String value.
	 *
	 * @param cmd SGD <code>set</code> command
	 * @param value SGD value to set
	 * @throws ZebraPrinterConnectionException if there is a problem setting the SGD variable
	 */
	public static void SET(String cmd, String value, ZebraPrinterConnection conn) throws ZebraPrinterConnectionException {
		try {
			// The String overload of SET. The message-only rewrap applies here too.
			com.zebra.sdk.printer.SGD.SET(cmd, value, conn.getConvertedNewStyleConnection());
		} catch (ConnectionException e) {
			throw new ZebraPrinterConnectionException(e.getLocalizedMessage());
		}
	}
}
