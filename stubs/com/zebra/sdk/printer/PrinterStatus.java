// Stand-in for the label-printer SDK's printer status (the SDK can't be had here): read from the printer's answer to
// the ZPL host status query ~HQES (its "ERRORS:" line is 0 when nothing is wrong).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterStatus {
    private static final Pattern ERRORS = Pattern.compile("ERRORS:\\s*(\\d)");

    public final boolean isReadyToPrint;

    PrinterStatus(Connection connection) throws ConnectionException {
        connection.write("~HQES\r\n".getBytes(StandardCharsets.US_ASCII));
        Matcher errors = ERRORS.matcher(new String(connection.read(), StandardCharsets.US_ASCII));
        isReadyToPrint = errors.find() && errors.group(1).equals("0");
    }
}
