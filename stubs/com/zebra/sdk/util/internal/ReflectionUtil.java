// Stand-in for the SDK's reflection helper (the SDK can't be had here): calls getConnectionAttributes() on a USB
// connection reached by its class name only.
package com.zebra.sdk.util.internal;

import com.zebra.sdk.comm.Connection;
import java.io.IOException;
import java.util.Map;

public class ReflectionUtil {
    @SuppressWarnings("unchecked")
    public static Map<String, String> invokeUsbConnection_getConnectionAttributes(Connection connection) throws IOException {
        try {
            return (Map<String, String>) connection.getClass().getMethod("getConnectionAttributes").invoke(connection);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e.getLocalizedMessage(), e);
        }
    }
}
