// Stand-in for the card-printer SDK's ZMotif job control (the SDK can't be had here): the job settings of a ZMotif
// printer, with their defaults read from the job-settings document /resources/ZmotifJobSettings.xml when it is shipped.
package com.zebra.sdk.zmotif.job.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.common.card.job.internal.MapJobControl;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.xml.internal.XmlParser;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZmotifJobControl extends MapJobControl {
    static final String JOB_SETTINGS_FILENAME = "ZmotifJobSettings.xml";

    public ZmotifJobControl(Connection connection, ZMTPrn printer, CommandHelperUtil helpers) throws IOException {
        super(defaults());
    }

    private static Map<String, Setting> defaults() throws IOException {
        String xml = resourceText(ZmotifJobControl.class, JOB_SETTINGS_FILENAME);
        return xml == null ? new LinkedHashMap<String, Setting>() : XmlParser.buildJobControlSettingsMap(xml);
    }
}
