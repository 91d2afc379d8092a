// Stand-in for the card-printer SDK's connection interface (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm;

public interface Connection {
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;

    void write(byte[] data, int offset, int length) throws ConnectionException;

    byte[] read() throws ConnectionException;

    int bytesAvailable() throws ConnectionException;

    String getSimpleConnectionName();

    int getMaxTimeoutForRead();

    int getTimeToWaitForMoreData();

    ConnectionReestablisher getConnectionReestablisher(long thresholdTime) throws ConnectionException;
}
