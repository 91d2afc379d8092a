// Stand-in for the card-printer SDK's abstract job-utility base of ZmotifJob and ZxpJob (the SDK can't be had here): holds the connection the subclasses use.
package com.zebra.sdk.common.card.printer.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.common.card.job.JobUtil;

public abstract class JobUtilA implements JobUtil {
    protected Connection connection;

    public JobUtilA(Connection connection) {
        this.connection = connection;
    }
}
