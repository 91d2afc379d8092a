/*
 * Abstracts a byte channel to a card printer: opening and closing it, reading and writing raw
 * buffers, adjusting read timeouts and swapping the underlying Connection.
 */
package com.zebra.sdk.common.card.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public interface DeviceIO {
	public void close();

	public String getComType();

	public Connection getConnection();

	public String getDeviceAddress();

	public int getReadTimeout();

	public int getTcpPort(int timeout);

	public boolean isOpen();

	public boolean open() throws ConnectionException;

	public int read(byte[] buf, int length, boolean isBulk)
			throws ConnectionException;

	public void setConnection(Connection connection);

	public void setReadTimeout(int timeout);

	public boolean write(byte[] buffer, int length) throws ConnectionException;
}
