package com.zebra.sdk.common.card.comm.internal;

import android.hardware.usb.UsbDevice;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.UsbConnection;
import com.zebra.sdk.comm.UsbPermissionRequestor;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.printer.ZebraCardPrinterFactory;
import com.zebra.sdk.printer.CardPrinterReconnectionHandler;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import com.zebra.sdk.printer.discovery.UsbDiscoverer;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.util.internal.Sleeper;

import java.util.concurrent.TimeoutException;

/**
 * Basic USB auto reconnect feature attempts to find printer usb instance of your printer on all available USB instances.
 *
 *<p>Example of how to use this method follows.
 *<pre>
 * connection.setConnectionErrorHandler(new ConnectionErrorHandler() {
 *       // Something went wrong with the connection to your printer.
 *       public void onError(String errorMessage) {
 *           try {
 *                Connection.reestablishConnection(new CardPrinterReconnectionHandler() {
 *                  // This is called after the connection is reestablished.
 *                  public void printerOnline(ZebraCardPrinter newConnectedPrinter, String firmwareVersion) {
 *                // now we can use your card printer instance for sending other commands.
 *                  }
 *                });
 *            } catch (Exception e) {}
 *       }
 *   });
 *</pre>
 */
public class UsbCardConnectionReestablisher extends CardConnectionReestablisherBase {


    /**
     * Upper bound on waiting for USB permission. It is checked every 2000 ms, so if permission
     * never comes the loop breaks after 8 sleeps, about 16 s.
     */
    private static final long USB_PERMISSION_TIMEOUT = 15000;

    private UsbDevice device = null;

    /**
     * Instantiates a new USB connection reestablisher.
     *
     * @param connection the connection
     * @param timeout the timeout
     */
    public UsbCardConnectionReestablisher(Connection connection, Long timeout) {
        super(connection, timeout);
    }

    @Override
    public void reestablishConnection(final CardPrinterReconnectionHandler cardPrinterReconnectionHandler) throws ConnectionException, ZebraCardException, TimeoutException {
        // Cleared so a match from an earlier run cannot short-circuit this one. While device is
        // null, every discovered USB printer is examined.
        device = null;
        startTime = System.currentTimeMillis();
        // zebraPrinterConnection must be a UsbConnection, or this cast throws ClassCastException.
        final UsbConnection originalConnection = (UsbConnection) zebraPrinterConnection;
        final String originalSerialNumber = originalConnection.getSerialNumber();
        final UsbPermissionRequestor requestor = originalConnection.getRequestor();
        DiscoveryHandler handler = new DiscoveryHandler(){

            @Override
            public void foundPrinter(DiscoveredPrinter printer) {
                // Once device is set, later printers are ignored, so the first serial match wins.
                if(printer instanceof DiscoveredPrinterUsb && device == null){
                    UsbDevice tempDevice = ((DiscoveredPrinterUsb)printer).device;
                    // Permission is sought for each USB printer examined before its serial number
                    // is read, not only for the one that matches.
                    requestPermission(originalConnection, tempDevice, requestor);
                    UsbConnection tempConnection = (UsbConnection) printer.getConnection();
                    String tempSerialNumber = tempConnection.getSerialNumber();
                    if(originalSerialNumber.equals(tempSerialNumber)){
                        device = tempDevice;
                    }
                }
            }

            // device is inspected after findPrinters returns, so finish and error need no
            // handling.
            @Override
            public void discoveryFinished() {

            }

            @Override
            public void discoveryError(String message) {

            }
        };
        while(true) {
            UsbDiscoverer.findPrinters(originalConnection.getManager(), handler);
            if (device != null) {
                int maxTimeoutForRead = originalConnection.getMaxTimeoutForRead();
                int timeToWaitForMoreData = originalConnection.getTimeToWaitForMoreData();
                // The new connection keeps the read timing of the original one.
                Connection newConnection = new UsbConnection(originalConnection.getManager(), device, maxTimeoutForRead, timeToWaitForMoreData);
                ZebraCardPrinter printer = waitForUsbPrinterToComeOnline(newConnection);
                boolean handedOver = false;
                try {
                    String firmwareVersion = printer.getPrinterInformation().firmwareVersion;
                    handedOver = true;
                    cardPrinterReconnectionHandler.printerOnline(printer, firmwareVersion);
                } catch (SettingsException e) {
                    // Re-thrown as ZebraCardException to fit the declared exceptions.
                    throw new ZebraCardException(e.getLocalizedMessage(),e);
                } finally {
                    if (!handedOver) {
                        try {
                            newConnection.close();
                        } catch (ConnectionException connectionException) {
                        }
                    }
                }
                break;
            } else {
                // 10000 ms between discovery rounds that found no matching device.
                Sleeper.sleep(10000);
                timeoutCheck();
            }
        }
    }


    /**
     * Request usb permission.
     *
     * @param originalConnection the original connection
     * @param tempDevice   the temp device
     * @param requestor the requestor
     */
    public void requestPermission(UsbConnection originalConnection, UsbDevice tempDevice, UsbPermissionRequestor requestor){
        // Nothing is requested if permission is already held or there is no requestor. On timeout
        // this returns without error and the caller carries on.
        if (!originalConnection.getManager().hasPermission(tempDevice) && requestor != null) {
            requestor.requestUsbPermission(tempDevice);
            long timeoutTime = System.currentTimeMillis() + USB_PERMISSION_TIMEOUT;
            while (!originalConnection.getManager().hasPermission(tempDevice)) {
                Sleeper.sleep(2000);
                if (System.currentTimeMillis() > timeoutTime) {
                    break;
                }
            }
        }
    }
    /**
     * Waiting for the connection to succeed and returns the connected printer.
     *
     * @param newConnection the new connection
     * @return the new connected printer
     * @throws TimeoutException connection attempt time-out
     */
    public ZebraCardPrinter waitForUsbPrinterToComeOnline(Connection newConnection) throws TimeoutException {
        // startTime restarts, so the connect phase gets its own full timeout window after
        // discovery.
        startTime = System.currentTimeMillis();
        while (true) {
            try {
                // The same connection object is reopened on every attempt.
                Connection connection = newConnection;
                connection.open();
                ZebraCardPrinter ZebraCardPrinterObj = ZebraCardPrinterFactory.getInstance(connection);
                // A null printer from the factory counts as a failed attempt, so the connection is
                // closed and retried.
                if (ZebraCardPrinterObj == null) {
                    throw new ConnectionException("Printer is not responding");
                }
                return ZebraCardPrinterObj;
            } catch (Exception e) {
                try {
                    newConnection.close();
                } catch (ConnectionException connectionException) {
                }
                // 2500 ms between attempts. Only timeoutCheck can end the loop without a printer.
                Sleeper.sleep(2500);
                timeoutCheck();
            }
        }
    }


}
