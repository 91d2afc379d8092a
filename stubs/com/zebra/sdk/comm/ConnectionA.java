// Stand-in for the card-printer SDK's connection base (plain socket/stream I/O) (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

import com.zebra.sdk.comm.internal.ConnectionI;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ConnectionA implements ConnectionI {
    protected InputStream inputStream;
    protected OutputStream outputStream;
    protected boolean isConnected = false;
    protected int maxTimeoutForRead = 5000;
    protected int timeToWaitForMoreData = 500;
    protected int readTimeout = 5000;
    protected int maxDataToWrite = 1024;

    protected abstract void openStreams() throws IOException;

    protected abstract void closeStreams() throws IOException;

    @Override
    public void open() throws ConnectionException {
        try {
            openStreams();
            isConnected = true;
        } catch (IOException e) {
            throw new ConnectionException("Could not connect to " + getSimpleConnectionName(), e);
        }
    }

    @Override
    public void close() throws ConnectionException {
        isConnected = false;
        try {
            closeStreams();
        } catch (IOException e) {
            throw new ConnectionException("Could not close " + getSimpleConnectionName(), e);
        }
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws ConnectionException {
        if (!isConnected) throw new ConnectionException("The connection is not open");
        try {
            for (int done = 0; done < length; done += maxDataToWrite) {
                outputStream.write(data, offset + done, Math.min(maxDataToWrite, length - done));
            }
            outputStream.flush();
        } catch (IOException e) {
            throw new ConnectionException("Write failed: " + e.getMessage(), e);
        }
    }

    @Override
    public int bytesAvailable() throws ConnectionException {
        try {
            return isConnected ? inputStream.available() : 0;
        } catch (IOException e) {
            throw new ConnectionException("Read failed: " + e.getMessage(), e);
        }
    }

    @Override
    public byte[] read() throws ConnectionException {
        return read(Integer.MAX_VALUE, false);
    }

    @Override
    public byte[] read(int maxBytes) throws ConnectionException {
        return read(maxBytes, false);
    }

    /** Waits up to the read timeout for data, then reads while more arrives within the wait time. */
    @Override
    public byte[] read(int maxBytes, boolean exitOnFirstRead) throws ConnectionException {
        if (!isConnected) throw new ConnectionException("The connection is not open");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            long limit = System.currentTimeMillis() + Math.min(readTimeout, maxTimeoutForRead);
            while (out.size() < maxBytes && System.currentTimeMillis() < limit) {
                int available = inputStream.available();
                if (available > 0) {
                    byte[] buffer = new byte[Math.min(available, maxBytes - out.size())];
                    int n = inputStream.read(buffer);
                    if (n < 0) break;
                    out.write(buffer, 0, n);
                    if (exitOnFirstRead) break;
                    limit = System.currentTimeMillis() + timeToWaitForMoreData;
                } else {
                    Thread.sleep(10);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new ConnectionException("Read failed: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    /** Reconnecting after a printer restart is offered by the TCP and USB connections only. */
    @Override
    public ConnectionReestablisher getConnectionReestablisher(long thresholdTime) throws ConnectionException {
        throw new ConnectionException("Reconnection is not supported on " + getSimpleConnectionName());
    }

    @Override
    public int getMaxTimeoutForRead() {
        return maxTimeoutForRead;
    }

    @Override
    public void setMaxTimeoutForRead(int timeout) {
        maxTimeoutForRead = timeout;
    }

    @Override
    public int getTimeToWaitForMoreData() {
        return timeToWaitForMoreData;
    }

    @Override
    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    @Override
    public void setMaxDataToWrite(int maxDataToWrite) {
        this.maxDataToWrite = maxDataToWrite;
    }
}
