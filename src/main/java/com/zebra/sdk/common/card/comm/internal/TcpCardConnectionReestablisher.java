package com.zebra.sdk.common.card.comm.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.MultichannelTcpConnection;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.common.card.printer.ZebraCardPrinterFactory;
import com.zebra.sdk.common.card.printer.discovery.NetworkCardDiscoverer;
import com.zebra.sdk.common.card.printer.discovery.internal.SnmpDiscoveryA;
import com.zebra.sdk.printer.CardPrinterReconnectionHandler;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveryException;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.util.internal.Sleeper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Basic TCP auto reconnect feature attempts to find tcp connection instance of your printer on all available hosts.
 *
 *<p>Example of how to use this method follows.
 *<pre>
 * connection.setConnectionErrorHandler(new ConnectionErrorHandler() {
 *       // Something went wrong with the connection to your printer.
 *       public void onError(String errorMessage) {
 *           try {
 *                connection.reestablishConnection(new CardPrinterReconnectionHandler() {
 *                  // This is called after the connection is reestablished.
 *                  public void printerOnline(ZebraCardPrinter newConnectedPrinter,String firmwareVersion) {
 *                // now we can use your card printer instance for sending other commands.
 *                  }
 *                });
 *            } catch (Exception e) {}
 *       }
 *   });
 *</pre>
 */
public class TcpCardConnectionReestablisher extends CardConnectionReestablisherBase {

    /**
     * Read once at construction, so later reconnects look for the printer that was attached then.
     * Any exception while reading it is swallowed and the field stays null.
     */
    private String serialNumber;

    /**
     * Instantiates a new Tcp Card Connection reestablisher.
     *
     * @param connection the connection
     * @param timeout the timeout
     */
    public TcpCardConnectionReestablisher(Connection connection, Long timeout) {
        super(connection, timeout);
        try {
            this.serialNumber = getConnectionSerialNumber();
        } catch (Exception e){
        }
    }


    /**
     * Gets the connection port number.
     *
     * @return the connection port number
     */
    public String getConnectionPortNumber() {
        // Only TcpConnection and MultichannelTcpConnection have a port here. Every other
        // connection type yields "".
        Connection connection = zebraPrinterConnection;
        if (!(connection instanceof TcpConnection)) {
            if (!(connection instanceof MultichannelTcpConnection)) {
                return "";
            }
            // A multichannel connection reports the port of its printing channel.
            connection = ((MultichannelTcpConnection) connection).getPrintingChannel();
        }
        return ((TcpConnection) connection).getPortNumber();
    }

    /**
     * Gets the serial number of the connected printer.
     *
     * @return the serial number.
     */
    public String getConnectionSerialNumber() {
        Connection connection = zebraPrinterConnection;
        if (!(connection instanceof TcpConnection)) {
            if (!(connection instanceof MultichannelTcpConnection)) {
                return "";
            }
            connection = ((MultichannelTcpConnection) connection).getPrintingChannel();
        }
        return ((TcpConnection) connection).serialNumber;
    }


    /**
     * Get a new instance of the same connection type.
     *
     * @param address the address
     * @return the new instance
     */
    public Connection getNewConnection(String address){
        // Reuses the port of the original connection with the newly found address.
        return new TcpConnection(address, Integer.parseInt(getConnectionPortNumber()));
    }

    /**
     * attempts to reestablish the connection.
     *
     * @param handler the reconnection handler
     * @throws ConnectionException Exception with connection
     * @throws DiscoveryException can't find the printer
     * @throws TimeoutException Connection couldn't be established in the given time
     */
    @Override
    public void reestablishConnection(CardPrinterReconnectionHandler handler) throws ConnectionException, DiscoveryException, TimeoutException {
        // The printer may come back at a different IP address, so it is found again by discovery
        // before any connection is tried.
        String printerIpAddress = waitForPrinterToComeOnlineViaSnmpAndSubnetDiscovery(serialNumber);
        // Fixed 2500 ms pause between discovery answering and the first open attempt.
        Sleeper.sleep(2500);
        waitForConnectionToSucceed(printerIpAddress);

        // The probe connections in waitForConnectionToSucceed are always closed. This one stays
        // open and is handed to the printer instance.
        Connection printerConnection = getNewConnection(printerIpAddress);
        printerConnection.open();
        boolean handedToPrinter = false;
        try {
            ZebraCardPrinter printer = ZebraCardPrinterFactory.getInstance(printerConnection);
            String firmwareVersion = printer.getPrinterInformation().firmwareVersion;
            handedToPrinter = true;
            handler.printerOnline(printer, firmwareVersion);
        } catch (SettingsException e) {
            // Re-thrown as ConnectionException to fit the declared exceptions.
            throw new ConnectionException(e.getLocalizedMessage(), e);
        } finally {
            if (!handedToPrinter) {
                try {
                    printerConnection.close();
                } catch (ConnectionException e) {
                }
            }
        }
    }

    /**
     * waits until connection is reestablished
     *
     * @param printerIpAddress the printer ip address
     * @throws TimeoutException Connection couldn't be established in the given time
     */
    public void waitForConnectionToSucceed(String printerIpAddress) throws TimeoutException {
        // The loop ends only on a successful open, or when timeoutCheck throws TimeoutException.
        // Failed attempts are retried with no pause.
        boolean failedToOpenConnection = true;
        while (failedToOpenConnection) {
            Connection connection = getNewConnection(printerIpAddress);
            try{
                connection.open();
                failedToOpenConnection = false;
            }catch (ConnectionException e){
                timeoutCheck();
            }finally{
                try{
                    // Closed on success too. Close errors are ignored so they cannot abort the
                    // retry loop.
                    connection.close();
                }catch(ConnectionException e){

                }
            }
        }
    }



    /**
     * Checks all possible ip addresses for the right printer
     *
     * @param serialNumber the serial number of the printer
     * @return the printer ip address
     * @throws DiscoveryException can't find printer ip address
     * @throws TimeoutException Connection couldn't be established in given time
     */
    public String waitForPrinterToComeOnlineViaSnmpAndSubnetDiscovery(String serialNumber) throws DiscoveryException, TimeoutException {
        // startTime restarts here, so the timeout covers discovery plus the connect wait that
        // follows.
        startTime = System.currentTimeMillis();
        // If serialNumber is null, this handler can never record an address. Only the subnet
        // search can then supply one.
        FullSubnetDiscoveryHandler fullsubnetDiscoveryHandler = new FullSubnetDiscoveryHandler((serialNumber));
        SinglePrinterDiscoveryHandler subnetDiscoveryHandler = new SinglePrinterDiscoveryHandler();
        while (true) {
            timeoutCheck();

            // reset discovery handlers
            fullsubnetDiscoveryHandler.isFinished = false;
            subnetDiscoveryHandler.isFinished = false;

            // start full search
            NetworkCardDiscoverer.findPrinters(fullsubnetDiscoveryHandler);

            // start subnet search
            try {
                // The subnet search is seeded with the resolved address of the lost connection. An
                // unresolvable host name ends the whole wait with DiscoveryException instead of
                // retrying.
                NetworkCardDiscoverer.subnetSearch(subnetDiscoveryHandler, InetAddress.getByName(zebraPrinterConnection.getSimpleConnectionName()).getHostAddress());
            } catch (UnknownHostException e) {
                throw new DiscoveryException("Unkown Host: " + e.getLocalizedMessage());
            }

            // wait for discovery to finish
            while (!fullsubnetDiscoveryHandler.isFinished || !subnetDiscoveryHandler.isFinished) {
                Sleeper.sleep(100);
                if (fullsubnetDiscoveryHandler.isFinished && fullsubnetDiscoveryHandler.address != null) {
                    return fullsubnetDiscoveryHandler.address;
                } else if (subnetDiscoveryHandler.isFinished && subnetDiscoveryHandler.printer != null) {
                    return subnetDiscoveryHandler.printer.address;
                }
            }
        }
    }

    /**
     * Callback for getting discovered printers while looking for the same serial number.
     */
    public final class FullSubnetDiscoveryHandler implements DiscoveryHandler {
        /** True if discovery is finished. */
        public volatile boolean isFinished = false;
        /** The address of the printer we want to reconnect to. */
        public volatile String address;
        /** The serial number of the printer. */
        private final String serialNumber;

        /**
         * Instantiates a new full subnet discovery handler.
         *
         * @param serialNumber the serial number
         */
        public FullSubnetDiscoveryHandler(String serialNumber) {
            this.serialNumber = serialNumber;

        }


        @Override
        public void discoveryFinished() {
            this.isFinished = true;
            // Every finish or error path lowers the static SnmpDiscoveryA.cancelDiscovery flag
            // again. Only a match raises it.
            SnmpDiscoveryA.cancelDiscovery = false;
        }

        @Override
        public void foundPrinter(DiscoveredPrinter printer) {
            if (this.serialNumber != null) {
                // Exact, case-sensitive match against the "SERIAL_NUMBER" entry of the discovery
                // data.
                if (printer.getDiscoveryDataMap().get("SERIAL_NUMBER").equals(serialNumber)) {
                    this.address = printer.address;
                    this.isFinished = true;
                    SnmpDiscoveryA.cancelDiscovery = true;
                }
            }
        }

        @Override
        public void discoveryError(String message) {
            this.isFinished = true;
            SnmpDiscoveryA.cancelDiscovery = false;
        }
    }

    /**
     * Callback that keeps the first printer found by the subnet search.
     */
    public final class SinglePrinterDiscoveryHandler implements DiscoveryHandler {
        /** True if discovery is finished. */
        public volatile boolean isFinished = false;
        /** The printer found by the subnet search. */
        public volatile DiscoveredPrinter printer;

        /**
         * Private, so only the enclosing class creates these handlers.
         */
        private SinglePrinterDiscoveryHandler() {
        }

        @Override
        public void discoveryFinished() {
            this.isFinished = true;
            SnmpDiscoveryA.cancelDiscovery = false;
        }

        @Override
        public void foundPrinter(DiscoveredPrinter foundPrinter) {
            // No serial check: any printer found is accepted. Each call replaces the stored
            // printer.
            this.printer = foundPrinter;
            this.isFinished = true;
            SnmpDiscoveryA.cancelDiscovery = true;
        }

        @Override
        public void discoveryError(String message) {
            this.isFinished = true;
            SnmpDiscoveryA.cancelDiscovery = false;
        }
    }
}
