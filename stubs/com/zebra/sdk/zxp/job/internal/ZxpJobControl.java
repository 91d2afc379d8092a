// Stand-in for the card-printer SDK's ZXP job control (the SDK can't be had here): the job settings of a ZXP printer,
// with their defaults read from the settings table /resources/ZxpJobSettings.xml when it is shipped.
package com.zebra.sdk.zxp.job.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.common.card.job.internal.MapJobControl;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.zxp.comm.internal.Helpers;
import com.zebra.sdk.zxp.comm.internal.ZXPPrn;
import com.zebra.sdk.zxp.xml.internal.XmlParser;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZxpJobControl extends MapJobControl {
    static final String JOB_SETTINGS_FILENAME = "ZxpJobSettings.xml";

    public ZxpJobControl(Connection connection, ZXPPrn printer, Helpers helpers) throws IOException {
        super(defaults());
    }

    private static Map<String, Setting> defaults() throws IOException {
        String xml = resourceText(ZxpJobControl.class, JOB_SETTINGS_FILENAME);
        return xml == null ? new LinkedHashMap<String, Setting>() : XmlParser.buildSettingsLutMap(xml);
    }
}
