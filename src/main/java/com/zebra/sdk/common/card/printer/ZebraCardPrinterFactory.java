package com.zebra.sdk.common.card.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.printer.internal.ZebraCardPrinterFactoryHelper;

/**
 * This class is used to create an object of ZebraCardPrinter
 * based on printer type.
 */
public class ZebraCardPrinterFactory {
	/**
	 * Creates a online ZmotifPrinter object of the specified printer.
	 * @param pPrinter the specified ZebraCardPrinter
	 * @return a online ZmotifPrinter object of the specified printer
	 * @throws ConnectionException if the printer is not online or the type
	 *         of the printer does not match the ZmotifPrinter type
	 */
	public static ZebraPrinterZmotif createZmotifPrinter(ZebraCardPrinter pPrinter) 
			throws ConnectionException {
		// Each call uses a new helper, so no state carries over between factory calls. This builds
		// from an existing ZebraCardPrinter, while getZmotifPrinter starts from a raw Connection.
		return (new ZebraCardPrinterFactoryHelper()).createZxpZmotifPrinter(pPrinter);
	}
	
	/**
	 * Creates a online ZxpS3Printer object of the specified printer.
	 * @param pPrinter the specified ZebraCardPrinter
	 * @return a online ZxpS3Printer object of the specified printer
	 * @throws ConnectionException if the printer is not online or the type
	 *         of the printer does not match the ZxpS3Printer type
	 */
	public static ZebraPrinterZxp createZxpPrinter(ZebraCardPrinter pPrinter) 
			throws ConnectionException {
		// Same as above, for the ZXP type. It fails with ConnectionException when the printer is
		// not of this type.
		return (new ZebraCardPrinterFactoryHelper()).createZxpS3Printer(pPrinter);
	}

	/** Returns an object of ZebraCardPrinter.
	 * @param pConnection the {@link Connection} to the {@link ZebraCardPrinter}
	 * @return an object of ZebraCardPrinter
	 * @throws ConnectionException if failed to open the connection
	 */
	public static ZebraCardPrinter getInstance(Connection pConnection) throws ConnectionException {
		// Returns a generic printer. Use the typed getters when model-specific features are
		// needed.
		return new ZebraCardPrinterFactoryHelper().getInstance(pConnection);
	}

	/**
	 * Creates a online ZmotifPrinter object of the specified connection.
	 * @param pConn the connection to the specified printer
	 * @return a online ZmotifPrinter object of the specified connection
	 * @throws ConnectionException if the printer is not online or the type
	 *         of the printer does not match the ZmotifPrinter type
	 */
	public static ZebraPrinterZmotif getZmotifPrinter(Connection pConn) throws ConnectionException {
		// Starts from a Connection rather than from an existing printer object.
		return (new ZebraCardPrinterFactoryHelper()).getZxpZmotifPrinter(pConn);
	}

	/**
	 * Creates a online ZxpS3Printer object of the specified connection.
	 * @param pConn the connection to the specified printer
	 * @return a online ZxpS3Printer object of the specified connection
	 * @throws ConnectionException if the printer is not online or the type
	 *         of the printer does not match the ZxpS3Printer type
	 */
	public static ZebraPrinterZxp getZxpPrinter(Connection pConn) throws ConnectionException {
		return (new ZebraCardPrinterFactoryHelper()).getZxpS3Printer(pConn);
	}

	/**
	 * Static factory only, so it cannot be instantiated.
	 */
	private ZebraCardPrinterFactory() {}
}
