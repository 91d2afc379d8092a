package com.zebra.sdk.zmotif.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.printer.internal.ZebraCardPrinterA;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.device.internal.ZmotifDevice;
import com.zebra.sdk.zmotif.job.internal.ZmotifJob;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;
import com.zebra.sdk.zmotif.xml.internal.XmlJobControl;

/**
 * Fills the inherited deviceUtil, settingsUtil, jobControlUtil and jobUtil from one ZmotifDevice.
 * Every getter here casts deviceUtil to ZmotifDevice, so it must never hold another type.
 */
public class ZmotifZebraPrinter extends ZebraCardPrinterA {

    /**
     * Main constructor.  Creates a Zmotif Zebra card printer.
     *
     * @param connection    the connection type with which to connect to the device.
     * @throws ConnectionException if there is a communications error when setting up the connection.
     */
    public ZmotifZebraPrinter(Connection connection) throws ConnectionException {
        super(connection);

        // deviceUtil must be created first, because the ZMTPrn, helpers, settings and job control
        // all come from it. jobUtil is built last because it needs jobControlUtil.
        deviceUtil = new ZmotifDevice(connection);
        ZMTPrn zmtPrinter = ((ZmotifDevice)deviceUtil).getZmtPrinter();
        CommandHelperUtil helpers = ((ZmotifDevice)deviceUtil).getHelpers();
        settingsUtil = ((ZmotifDevice)deviceUtil).getSettings();
        jobControlUtil = ((ZmotifDevice)deviceUtil).getJobControlSettings();

        jobUtil = new ZmotifJob(connection, zmtPrinter, helpers, jobControlUtil);
    }

    /**
     * @return Obtain the helper utility object associated with this device
     */
    public CommandHelperUtil getHelpers() {
        return ((ZmotifDevice)deviceUtil).getHelpers();
    }

    /**
     * @return Return the job control settings object
     */
    public JobControlProvider getJobControlSettings() {
        return ((ZmotifDevice)deviceUtil).getJobControlSettings();
    }

    /**
     * Obtain the job variables associated with this device
     * Used for xml jobs with variables.
     *
     * @return the variables associated with this zmotif device
     */
    public ZmotifJobVariables getJobVariables() {
        return ((ZmotifDevice)deviceUtil).getJobVariables();
    }

    /**
     * Return the settings provider object associated with this device
     * @return the settings provider object associated with this device
     */
    public SettingsProvider getSettings() {
        return ((ZmotifDevice)deviceUtil).getSettings();
    }

    /**
     * Get the xml job control object
     *
     * @return the xml job control object
     */
    public XmlJobControl getXmlJobControl() {
        return ((ZmotifDevice)deviceUtil).getXmlJobControl();
    }

    /**
     * Get instance of the zebra card printer class to perform print, encode, and other operations
     *
     * @return Zebra card printer object as an instance of the ZMTPrn class
     */
    public ZMTPrn getZmtPrinter() {
        return ((ZmotifDevice)this.deviceUtil).getZmtPrinter();
    }

    /**
     * Rebuilds all four inherited utils from a new ZmotifDevice on the new connection. Later
     * getter calls return the new device's objects, but results already handed out keep the old
     * ones.
     */
    @Override
    public void setConnection(Connection connection) throws ConnectionException {
        // The connection is assigned before the rebuild, so the connection passed to ZmotifJob
        // below is the new one.
        this.connection = connection;

        deviceUtil = new ZmotifDevice(connection);
        ZMTPrn zmtPrinter = ((ZmotifDevice)deviceUtil).getZmtPrinter();
        CommandHelperUtil helpers = ((ZmotifDevice)deviceUtil).getHelpers();
        settingsUtil = ((ZmotifDevice)deviceUtil).getSettings();
        jobControlUtil = ((ZmotifDevice)deviceUtil).getJobControlSettings();
        jobUtil = new ZmotifJob(ZmotifZebraPrinter.this.connection, zmtPrinter, helpers, jobControlUtil);
    }

}
