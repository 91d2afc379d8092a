// Stand-in for the card-printer SDK's ZXP printer interface (the SDK can't be had here): the methods ZxpPrinterImpl implements beyond ZebraCardPrinter.
package com.zebra.sdk.common.card.printer;

import com.zebra.sdk.zxp.job.JobControlHelperUtilZxp;
import com.zebra.sdk.zxp.settings.SettingsHelperUtilZxp;

public interface ZebraPrinterZxp extends ZebraCardPrinter {
    JobControlHelperUtilZxp jobControlHelper();
    SettingsHelperUtilZxp settingsHelper();
}
