/*
 * Specialises the shared ZebraCardPrinterA base for ZX-P devices: it creates a ZxpDevice for the
 * connection and fills the base's settings, job-control and job fields from that device. The
 * constructor and setConnection run the same wiring steps, so after either one all device-derived
 * fields come from a single device. The accessors read through whichever device is current, not
 * through copies taken at construction.
 */
package com.zebra.sdk.zxp.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.printer.internal.ZebraCardPrinterA;
import com.zebra.sdk.settings.SettingsProvider;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.device.internal.ZxpDevice;
import com.zebra.sdk.zxp.job.internal.ZxpJob;
import com.zebra.sdk.zxp.job.internal.ZxpJobVariables;

public class ZxpZebraPrinter extends ZebraCardPrinterA {

    /**
     * The cast holds because the constructor and setConnection each assign a ZxpDevice to
     * deviceUtil. Any other assignment to that field would make every accessor here throw
     * ClassCastException.
     */
    private ZxpDevice getZxpDevice() {
        return (ZxpDevice) deviceUtil;
    }

    public ZxpZebraPrinter(Connection connection) throws ConnectionException {
        super(connection);

        // This must run before the reads below, since each getZxpDevice call goes through
        // deviceUtil.
        deviceUtil = new ZxpDevice(connection);

        ZXPPrn connProvider = getZxpDevice().getZxpPrinter();
        Helpers helperProvider = getZxpDevice().getHelpers();
        ZxpJobVariables jobVars = getZxpDevice().getJobVariables();

        settingsUtil = getZxpDevice().getSettings();
        jobControlUtil = getZxpDevice().getJobControlSettings();
        // The job receives the jobControlUtil assigned on the line above, so job execution and the
        // base class share one job-control source.
        jobUtil = new ZxpJob(connection, connProvider, helperProvider, jobVars ,jobControlUtil);
    }

    public Helpers getHelpers() {
        return getZxpDevice().getHelpers();
    }

    public JobControlProvider getJobControlSettings() {
        return getZxpDevice().getJobControlSettings();
    }

    public ZxpJobVariables getJobVariables() {
        return getZxpDevice().getJobVariables();
    }

    public SettingsProvider getSettings() {
        return getZxpDevice().getSettings();
    }

    public ZXPPrn getZxpPrinter() {
        return getZxpDevice().getZxpPrinter();
    }

    /**
     * Relies on jobUtil being the ZxpJob assigned in the constructor or in setConnection.
     */
    public boolean isJobThreadRunning() {
        return ((ZxpJob)jobUtil).isJobThreadRunning();
    }

    @Override
    public void setConnection(Connection connection) throws ConnectionException {
        // The base setConnection is not called. The connection field is set directly and the full
        // device wiring is rebuilt, so the previous device and ZxpJob are replaced without any
        // call being made on them here.
        this.connection = connection;
        deviceUtil = new ZxpDevice(connection);
        ZXPPrn connProvider = getZxpDevice().getZxpPrinter();
        Helpers helperProvider = getZxpDevice().getHelpers();
        ZxpJobVariables jobVars = getZxpDevice().getJobVariables();

        settingsUtil = getZxpDevice().getSettings();
        jobControlUtil = getZxpDevice().getJobControlSettings();
        jobUtil = new ZxpJob(this.connection, connProvider, helperProvider, jobVars ,jobControlUtil);
    }
}
