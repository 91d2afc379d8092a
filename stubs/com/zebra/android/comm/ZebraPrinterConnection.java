// Stand-in for the card-printer SDK's legacy connection interface (the SDK can't be had here): only what the project's files call.
package com.zebra.android.comm;

import com.zebra.sdk.comm.Connection;

public interface ZebraPrinterConnection {
    Connection getConvertedNewStyleConnection();
}
