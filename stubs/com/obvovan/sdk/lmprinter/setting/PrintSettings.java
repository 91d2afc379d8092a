// Stand-in for the label-printer SDK's print-settings interface (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

public interface PrintSettings {
    PrinterModel getPrinterModel();

    int getNumCopies();

    void setNumCopies(int numCopies);

    boolean isSkipStatusCheck();

    void setSkipStatusCheck(boolean skipStatusCheck);
}
