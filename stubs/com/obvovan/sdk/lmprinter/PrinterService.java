// Stand-in for the label-printer SDK's printer-service interface (the SDK can't be had here): only what the project's files call.
package com.obvovan.sdk.lmprinter;

import android.graphics.Bitmap;
import com.obvovan.sdk.lmprinter.setting.PrintSettings;
import java.util.List;

public interface PrinterService {
    void cancel();

    boolean startCommunication();

    boolean endCommunication();

    GetStatusResult getStatus();

    PrintError printImage(String filePath, PrintSettings settings);

    PrintError printImage(Bitmap bitmap, PrintSettings settings);

    PrintError printImage(List<String> pathList, PrintSettings settings);

    PrintError printPDF(String filePath, PrintSettings settings);

    PrintError printPDF(String filePath, int[] page, PrintSettings settings);

    PrintError printPDF(List<String> pathList, PrintSettings settings);

    PrintError sendPRNFile(String filePath);

    PrintError sendPRNFile(List<String> pathList);

    PrintError sendRawData(byte[] data);
}
