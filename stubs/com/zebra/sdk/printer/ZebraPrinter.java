// Stand-in for the label-printer SDK's printer (the SDK can't be had here): speaks ZPL over the connection; an image
// is sent as a PNG download (~DY) and printed with ^IM.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageI;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class ZebraPrinter {
    private final Connection connection;

    ZebraPrinter(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public PrinterStatus getCurrentStatus() throws ConnectionException {
        return new PrinterStatus(connection);
    }

    public void sendCommand(String command) throws ConnectionException {
        connection.write(command.getBytes(StandardCharsets.US_ASCII));
    }

    /** Prints the image at (x, y), scaled to width x height; insideFormat false makes a label of its own. */
    public void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat)
            throws ConnectionException {
        byte[] png = image.toPng();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(("~DYR:BADGE,B,P," + png.length + ",0,").getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(png);
        String place = "^FO" + x + "," + y + "^IMR:BADGE.PNG^FS";
        out.writeBytes((insideFormat ? place : "^XA^PW" + width + "^LL" + height + place + "^XZ")
                .getBytes(StandardCharsets.US_ASCII));
        connection.write(out.toByteArray());
    }
}
