// Stand-in for the card-printer SDK's abstract device-utility base of ZmotifDevice and ZxpDevice (the SDK can't be had here): holds the connection the subclasses use, as the SDK's internal connection type (they also set its read timeout).
package com.zebra.sdk.common.card.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.internal.ConnectionI;
import com.zebra.sdk.common.card.device.DeviceUtil;

public abstract class DeviceUtilA implements DeviceUtil {
    protected ConnectionI connection;

    public DeviceUtilA(Connection connection) {
        this.connection = (ConnectionI) connection;
    }
}
