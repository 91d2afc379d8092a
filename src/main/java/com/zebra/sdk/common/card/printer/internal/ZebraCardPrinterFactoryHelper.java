package com.zebra.sdk.common.card.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.MultichannelTcpConnection;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.comm.internal.ConnectionI;
import com.zebra.sdk.common.card.comm.internal.DeviceStream;
import com.zebra.sdk.common.card.enumerations.PrinterType;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.printer.ZebraPrinterZmotif;
import com.zebra.sdk.common.card.printer.ZebraPrinterZxp;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;
import com.zebra.sdk.util.internal.NetworkUtil;
import com.zebra.sdk.util.internal.ReflectionUtil;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.printer.internal.ZmotifPrinterImpl;
import com.zebra.sdk.zmotif.printer.internal.ZmotifZebraPrinter;
import com.zebra.sdk.zxp.printer.internal.ZxpPrinterImpl;
import com.zebra.sdk.zxp.printer.internal.ZxpZebraPrinter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Class ZebraCardPrinterFactoryHelper.
 */
public class ZebraCardPrinterFactoryHelper
{
    /** The Constant USB_CONNECTION_CLASS_NAME. */
    private static final String USB_CONNECTION_CLASS_NAME = "UsbConnection";
    
    /** The zxp cmd id values. */
    private static final List<String> zxpCmdIdValues = new ArrayList<String>(Arrays.asList("epcl", "epcl1", "epcl3"));
    
    /** The attributes. */
    private Map<String, String> attributes = new HashMap<String, String>();
    
    /**
     * Instantiates a new zebra card printer factory helper.
     */
    public ZebraCardPrinterFactoryHelper()
    {
    }
    
    /**
     * Convert connection type.
     *
     * @param connection the connection
     * @return the connection
     */
    private Connection convertConnectionType(Connection connection)
    {
        // A multichannel TCP connection is replaced by its printing channel, so detection,
        // timeouts and the printer all use that channel. Other connections pass through unchanged.
        if (connection instanceof MultichannelTcpConnection)
        {
            connection = ((MultichannelTcpConnection)connection).getPrintingChannel();
        }
        return connection;
    }
    
    /**
     * Gets the connection attributes.
     *
     * @param connection the connection
     * @param className the class name
     * @return the connection attributes
     * @throws ConnectionException the connection exception
     */
    private Map<String, String> getConnectionAttributes(Connection connection, String className) throws ConnectionException
    {
        // Stays null for connections that are neither TCP nor of class UsbConnection;
        // getPrinterType then throws.
        Map<String, String> attributes = null;
        try
        {
            if (connection instanceof TcpConnection)
            {
                attributes = NetworkUtil.getIEEE1284DeviceId(connection.getSimpleConnectionName());
            }
            else if (className.equals(USB_CONNECTION_CLASS_NAME))
            {
                // USB is matched by simple class name and reached through reflection, so a
                // subclass with another simple name is not treated as USB.
                attributes = ReflectionUtil.invokeUsbConnection_getConnectionAttributes(connection);
            }
        }
        catch (IOException e)
        {
            // IOException is wrapped so callers only need to handle ConnectionException.
            throw new ConnectionException(e.getLocalizedMessage(),e);
        }
        return attributes;
    }
    
    /**
     * Gets the printer instance.
     *
     * @param connection the connection
     * @param zebraCardPrinterType the zebra card printer type
     * @return the printer instance
     * @throws ConnectionException the connection exception
     */
    private ZebraCardPrinter getPrinterInstance(Connection connection, PrinterType zebraCardPrinterType) throws ConnectionException
    {
    	ZebraCardPrinterA printer = null;
    	// Reads the attributes field left by the last getPrinterType call. getInstance runs that
    	// detection on the same connection first.
    	setConnectionInfo(connection);
    	// Any other type, including null from an unrecognised device, takes the Zmotif branch.
    	if (zebraCardPrinterType == PrinterType.ZXP)
    	{
			// The timeout is set before the printer object is built on the connection.
			setMaxReadTimeout(connection, DeviceStream.ZXP_MAX_READ_TIMEOUT_MS);
    		printer = new ZxpZebraPrinter(connection);
		}
    	else
    	{
			setMaxReadTimeout(connection, DeviceStream.ZMOTIF_MAX_READ_TIMEOUT_MS);
    		printer = new ZmotifZebraPrinter(connection);
    	}
        return printer;
    }
    
    /**
     * Checks if is zmotif cmd id.
     *
     * @param cmdId the cmd id
     * @return true, if is zmotif cmd id
     */
    private boolean isZmotifCmdId(String cmdId)
    {
        return "zmotif".equalsIgnoreCase(cmdId)? true :false;
    }
    
    /**
     * Checks if is zxp cmd id.
     *
     * @param cmdId the cmd id
     * @return true, if is zxp cmd id
     */
    private boolean isZxpCmdId(String cmdId)
    {
    	// Locale.US keeps the lower-casing independent of the default locale. getPrinterType
    	// passes "" when CMD is missing, which matches nothing.
    	return zxpCmdIdValues.contains(cmdId.toLowerCase(Locale.US)) ? true : false;
    }

    /**
     * Sets the connection info.
     *
     * @param connection the new connection info
     */
    private void setConnectionInfo(Connection connection)
    {
        // Only TCP connections are marked as card printers and given a serial number; others are
        // left unchanged.
        if (connection instanceof TcpConnection)
        {
        	TcpConnection tcpConnection = (TcpConnection)connection;
        	tcpConnection.isCardPrinter = true;

        	// The serial number is set only when the last detection produced attributes; otherwise
        	// the field keeps its previous value.
        	if (attributes!=null && !attributes.isEmpty())
        	{
        		tcpConnection.serialNumber = CommandHelperUtil.decodeSerialNumber(attributes.get("SERIAL_NUMBER"));
        	}
        }
    }

    /**
     * Sets the max read timeout.
     *
     * @param connection the new max read timeout
     * @param timeOut the time out
     */
	private void setMaxReadTimeout(Connection connection, int timeOut) {
		((ConnectionI)connection).setMaxTimeoutForRead(timeOut);
	}

	/**
	 * Throw execption on invalid printer type.
	 *
	 * @param connection the connection
	 * @param toCheck the to check
	 * @throws ConnectionException the connection exception
	 */
    private void throwExecptionOnInvalidPrinterType(Connection connection, PrinterType toCheck) throws ConnectionException
    {
        // Runs a fresh detection, which also replaces the attributes field.
        PrinterType printerType = getPrinterType(connection);

        // An unrecognised device (null type) is rejected the same way as a wrong type.
        if(printerType != null && printerType == toCheck)
            return;

        throw new ConnectionException("Invalid printer type");
    }

    public ZebraPrinterZxp createZxpS3Printer(ZebraCardPrinter printer) throws ConnectionException
    {
        throwExecptionOnInvalidPrinterType(printer.getConnection(), PrinterType.ZXP);
        return new ZxpPrinterImpl(printer);
    }
	
    public ZebraPrinterZmotif createZxpZmotifPrinter(ZebraCardPrinter printer) throws ConnectionException
    {
        Connection connection = printer.getConnection();
        throwExecptionOnInvalidPrinterType(connection, PrinterType.ZMOTIF);
        // Called after the check, so the attributes it reads belong to this connection.
        setConnectionInfo(connection);

        return new ZmotifPrinterImpl(printer);
    }
 
    
    /**
     * Gets the instance.
     *
     * @param theConnection - the connection to the printer.
     * @return PrinterInstance.
     * @throws ConnectionException in case any communication error or any other error.
     */
    public ZebraCardPrinter getInstance(Connection theConnection) throws ConnectionException
    {
        theConnection = convertConnectionType(theConnection);
        // Java evaluates getPrinterType before getPrinterInstance runs, so the attributes field is
        // filled before setConnectionInfo reads it.
        return getPrinterInstance(theConnection, getPrinterType(theConnection));
    }
    
    /**
     * Gets the printer type.
     *
     * @param theConnection the connection
     * @return printerType - zebra card printer type
     * @throws ConnectionException the connection exception
     */
    public PrinterType getPrinterType(Connection theConnection) throws ConnectionException
    {
    	PrinterType printerType = null;

		Class<? extends Connection> currentConnectionClass = theConnection.getClass();
		String connectionClassName = currentConnectionClass.getSimpleName();
    	
		// getSimpleName is empty for anonymous classes, which are rejected here.
		if(!StringUtils.isNullOrEmpty(connectionClassName))
		{
			// Kept in the field because setConnectionInfo reads it later; each detection
			// overwrites it.
			attributes = getConnectionAttributes(theConnection, connectionClassName);

			// Missing or empty attributes throw, but attributes that match neither rule below
			// return null.
			if((attributes != null) && (attributes.size() != 0))
			{
	            // The "" defaults keep the checks below from seeing null when a key is absent.
	            String mfg = "";
	            if(attributes.containsKey("MFG"))
	            	mfg = attributes.get("MFG");   
	            
	            String cmdId = "";
	            if(attributes.containsKey("CMD"))
	            	cmdId = attributes.get("CMD");
	            
	            // Either MFG or CMD alone decides, and Zmotif is tested first. For example, MFG
	            // "Zebra Card Printer" with CMD "zmotif" gives ZMOTIF.
	            if(mfg.toLowerCase(Locale.US).contains("zebra digital card printer") || isZmotifCmdId(cmdId))
	            {
	            	printerType = PrinterType.ZMOTIF;
	            }
	            else if(mfg.toLowerCase(Locale.US).contains("zebra card printer") || isZxpCmdId(cmdId))
	            {
	            	printerType = PrinterType.ZXP;
	            }
			}
			else
			{
				throw new ConnectionException("Unable to determine printer type");
			}		            
		}  	
		else
		{
			throw new ConnectionException("Unable to determine printer type");
		}
		
		return printerType;
    }

    public ZebraPrinterZxp getZxpS3Printer(Connection connection) throws ConnectionException
    {
        connection = convertConnectionType(connection);
        throwExecptionOnInvalidPrinterType(connection, PrinterType.ZXP);
        setMaxReadTimeout(connection, DeviceStream.ZXP_MAX_READ_TIMEOUT_MS);
        return new ZxpPrinterImpl(connection);
    }
    
    public ZebraPrinterZmotif getZxpZmotifPrinter(Connection connection) throws ConnectionException
    {
    	connection = convertConnectionType(connection);
    	throwExecptionOnInvalidPrinterType(connection, PrinterType.ZMOTIF);
    	setConnectionInfo(connection);
    	// Set only after the type check passes, so a rejected connection keeps its old timeout.
    	setMaxReadTimeout(connection, DeviceStream.ZMOTIF_MAX_READ_TIMEOUT_MS);
    	return new ZmotifPrinterImpl(connection);
    }

}
