// Stand-in for the card-printer SDK's internal connection interface (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

public interface ConnectionI extends Connection {
    void setMaxTimeoutForRead(int timeout);

    void setReadTimeout(int timeout);

    void setMaxDataToWrite(int maxDataToWrite);

    byte[] read(int maxBytes) throws ConnectionException;

    byte[] read(int maxBytes, boolean exitOnFirstRead) throws ConnectionException;
}
