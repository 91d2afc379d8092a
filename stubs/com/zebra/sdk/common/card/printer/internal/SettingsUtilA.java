// Stand-in for the card-printer SDK's abstract settings base of ZMotifSettings and ZxpSettings (the SDK can't be had here): holds the connection the subclasses use.
package com.zebra.sdk.common.card.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.settings.SettingsProvider;

public abstract class SettingsUtilA implements SettingsProvider {
    protected Connection connection;

    public SettingsUtilA(Connection connection) {
        this.connection = connection;
    }
}
