/*
 * Implements the device channel on top of a Connection, treating TcpConnection as Ethernet and
 * other ConnectionA types as USB. Reads and writes go through the ConnectionI view of the
 * connection. The printer type decides both the TCP read mode and which shared timeout field
 * setReadTimeout updates.
 */
package com.zebra.sdk.common.card.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionA;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.comm.internal.ConnectionI;
import com.zebra.sdk.common.card.enumerations.PrinterType;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;

public class DeviceStream implements DeviceIO {
	/**
	 * Static and mutable, so a timeout set through any instance is visible to every other instance
	 * that reads these fields.
	 */
	public static int ZMOTIF_MAX_READ_TIMEOUT_MS = 10000;
	public static int ZXP_MAX_READ_TIMEOUT_MS = 20000;

	private final PrinterType printerType;

	private Connection connection;

	public DeviceStream(Connection connection, PrinterType printerType) {
		this.connection = connection;
		this.printerType = printerType;
	}

	@Override
	@lombok.SneakyThrows
	public void close() {
		this.connection.close();
	}

	@Override
	public String getComType() {
		if (!(this.connection instanceof ConnectionA)) {
			return "";
		}
		if (this.connection instanceof TcpConnection) {
			return "ENET";
		}
		return "USB";
	}

	@Override
	public Connection getConnection() {
		return this.connection;
	}

	@Override
	public String getDeviceAddress() {
		return this.connection.toString();
	}

	@Override
	public int getReadTimeout() {
		return this.connection.getMaxTimeoutForRead();
	}

	@Override
	public int getTcpPort(int timeout) {
		if ((this.connection instanceof TcpConnection)) {
			// Parses the port string, so a non-numeric value throws NumberFormatException; non-TCP
			// connections give 0.
			return Integer.parseInt(((TcpConnection) this.connection).getPortNumber());
		}
		return 0;
	}

	@Override
	public boolean isOpen() {
		return this.connection.isConnected();
	}

	@Override
	public boolean open() throws ConnectionException {
		this.connection.open();
		return true;
	}

	@Override
	public int read(byte[] buffer, int totaltimeout, boolean isBulk) throws ConnectionException {
		if (!(this.connection instanceof ConnectionA)) {
			throw new ConnectionException("Invalid connection type");
		}
		// The connection's max read timeout bounds each packet, while totaltimeout bounds the
		// whole read; for TCP, the flag passed below is true only for ZXP printers.
		int timeoutPerPacket = this.connection.getMaxTimeoutForRead();
		((ConnectionI) this.connection).setReadTimeout(timeoutPerPacket);
		byte[] readBuffer = null;
		if (this.connection instanceof TcpConnection) {
			readBuffer = ((ConnectionI) this.connection).read(totaltimeout, this.printerType == PrinterType.ZXP);
		} else {
			readBuffer = ((ConnectionI) this.connection).read(totaltimeout);
		}
		int bytesRead = 0;
		if (readBuffer != null) {
			bytesRead = readBuffer.length;
			// The caller's buffer must be at least as long as the data read, or arraycopy throws
			// IndexOutOfBoundsException; a null read reports 0 bytes.
			System.arraycopy(readBuffer, 0, buffer, 0, bytesRead);
		}
		return bytesRead;
	}

	@Override
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	@Override
	public void setReadTimeout(int timeoutInMilliseconds) {
		((ConnectionI) this.connection).setMaxTimeoutForRead(timeoutInMilliseconds);
		if (this.printerType == PrinterType.ZXP) {
			ZXP_MAX_READ_TIMEOUT_MS = timeoutInMilliseconds;
		} else {
			ZMOTIF_MAX_READ_TIMEOUT_MS = timeoutInMilliseconds;
		}
	}

	@Override
	public boolean write(byte[] buffer, int totalbytesToWrite) throws ConnectionException {
		// Caps each written packet at ZMCBase.maxPacketSize for ConnectionA types; true is
		// returned whenever write does not throw.
		if ((this.connection instanceof ConnectionA)) {
			((ConnectionI) this.connection).setMaxDataToWrite(ZMCBase.maxPacketSize);
		}
		this.connection.write(buffer, 0, totalbytesToWrite);
		return true;
	}
}
