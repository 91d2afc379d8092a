// Stand-in for the SDK's Set-Get-Do command helper (the SDK can't be had here): sends the printer's text commands
// ! U1 setvar / getvar / do "name" "value" over the connection and returns the quoted answer.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import java.nio.charset.StandardCharsets;

public class SGD {
    private SGD() {}

    public static void SET(String setting, String value, Connection connection) throws ConnectionException {
        send("! U1 setvar \"" + setting + "\" \"" + value + "\"\r\n", connection);
    }

    public static void SET(String setting, int value, Connection connection) throws ConnectionException {
        SET(setting, String.valueOf(value), connection);
    }

    public static String GET(String setting, Connection connection) throws ConnectionException {
        return GET(setting, connection, 0, 1);
    }

    /** Reads the answer up to retries times while none has arrived (timeout is kept for the caller's signature). */
    public static String GET(String setting, Connection connection, int timeout, int retries) throws ConnectionException {
        send("! U1 getvar \"" + setting + "\"\r\n", connection);
        return answer(connection, retries);
    }

    public static String DO(String setting, String value, Connection connection) throws ConnectionException {
        return DO(setting, value, connection, 0, 1);
    }

    public static String DO(String setting, String value, Connection connection, int timeout, int retries) throws ConnectionException {
        send("! U1 do \"" + setting + "\" \"" + value + "\"\r\n", connection);
        return answer(connection, retries);
    }

    private static void send(String command, Connection connection) throws ConnectionException {
        connection.write(command.getBytes(StandardCharsets.UTF_8));
    }

    private static String answer(Connection connection, int retries) throws ConnectionException {
        String text = "";
        for (int i = 0; i < Math.max(1, retries) && text.isEmpty(); i++) {
            text = new String(connection.read(), StandardCharsets.UTF_8).trim();
        }
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        return text;
    }
}
