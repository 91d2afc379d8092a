/*
 * Adapts one ptouch Printer to the PrinterService interface. Most calls delegate directly, and
 * printer status error codes are translated into GetStatusError or PrintError codes. Each print
 * method first rejects empty or null input with a fixed error code, without touching the printer.
 * It then copies the PrintSettings into the printer's PrinterInfo, runs the print call and
 * converts the returned status. The port setters and the settings step both read, modify and write
 * back that same PrinterInfo, so port details and print settings persist across calls until
 * overwritten.
 */
package com.obvovan.sdk.lmprinter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;

import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.sdk.lmprinter.setting.PrintSettings;

import java.util.List;
import java.util.concurrent.Callable;

public class V3PrinterService implements PrinterService {

    private Printer printer;

    public V3PrinterService(Printer printer) {
        this.printer = printer;
    }

    @Override
    public void cancel() {
        printer.cancel();
    }

    @Override
    public boolean startCommunication() {
        return printer.startCommunication();
    }

    @Override
    public boolean endCommunication() {
        return printer.endCommunication();
    }

    @Override
    public GetStatusResult getStatus() {
        com.obvovan.ptouch.sdk.PrinterStatus printerStatus = printer.getPrinterStatus();
        // The result always carries a GetStatusError object; success is shown only by whatever
        // code the translation yields, never by a null error.
        GetStatusError.ErrorCode errorCode = TransferPrinterStatus.parseGetStatusErrorCode(printerStatus.errorCode);
        PrinterStatus status = new PrinterStatus(printerStatus);
        return new GetStatusResult(new GetStatusError(errorCode), status);
    }

    @Override
    public PrintError printImage(String filePath, PrintSettings settings) {
        // The empty-path check runs before settings are applied, so a rejected call leaves
        // PrinterInfo unchanged.
        if (filePath == null || filePath.isEmpty())
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        return setPrintSettingsAndCallPrintImage(settings, new Callable<com.obvovan.ptouch.sdk.PrinterStatus>() {
            @Override
            public com.obvovan.ptouch.sdk.PrinterStatus call() {
                return printer.printFile(filePath);
            }
        });
    }

    @Override
    public PrintError printImage(Bitmap bitmap, PrintSettings settings) {
        // A null bitmap is reported with the same FilepathURLError code as a missing path.
        if (bitmap == null)
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        return setPrintSettingsAndCallPrintImage(settings, new Callable<com.obvovan.ptouch.sdk.PrinterStatus>() {
            @Override
            public com.obvovan.ptouch.sdk.PrinterStatus call() {
                return printer.printImage(bitmap);
            }
        });
    }

    @Override
    public PrintError printImage(List<String> pathList, PrintSettings settings) {
        if (pathList == null || pathList.isEmpty())
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        return setPrintSettingsAndCallPrintImage(settings, new Callable<com.obvovan.ptouch.sdk.PrinterStatus>() {
            @Override
            public com.obvovan.ptouch.sdk.PrinterStatus call() {
                return printer.printFileList(pathList);
            }
        });
    }

    @Override
    public PrintError printPDF(String filePath, PrintSettings settings) {
        int pageCount = printer.getPDFFilePages(filePath);
        // Pages are numbered from 1, so a 3-page file gives {1, 2, 3}. A count of 0 yields an
        // empty array, which the overload rejects with PDFPageError once the path check passes.
        int[] pages = new int[pageCount];
        for (int i = 0; i < pageCount; ++i) {
            pages[i] = i + 1;
        }
        return printPDF(filePath, pages, settings);
    }

    @Override
    public PrintError printPDF(String filePath, int[] page, PrintSettings settings) {
        if (filePath == null || filePath.isEmpty())
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        if (page == null || page.length == 0)
            return new PrintError(PrintError.ErrorCode.PDFPageError);
        if (settings == null)
            return new PrintError(PrintError.ErrorCode.PrintSettingsError);

        if (!setPrintSettings(settings))
            return createPrintError(Printer.getResult());

        // Copies are produced by the loop below, so the printer itself prints each page once.
        PrinterInfo printerInfo = printer.getPrinterInfo();
        // The copy count is read after the settings are applied, so it reflects the PrintSettings
        // just transferred. The reset to 1 stays in PrinterInfo after this call.
        int copies = printerInfo.numberOfCopies;
        printerInfo.numberOfCopies = 1;
        printer.setPrinterInfo(printerInfo);

        com.obvovan.ptouch.sdk.PrinterStatus printStatus = null;
        for (int i = 0, n = 0; i < copies; ++i) {
            for (int p : page) {
                // n counts pages sent across all copies and is passed with the grand total. With
                // copies 2 and pages {1, 3}, the calls are (1, 0, 4), (3, 1, 4), (1, 2, 4) and (3,
                // 3, 4).
                printStatus = printer.printPdfPage(filePath, p, n, copies * page.length);
                // Printing stops at the first page whose status is not ERROR_NONE; pages already
                // sent are not undone.
                if (printStatus.errorCode != PrinterInfo.ErrorCode.ERROR_NONE)
                    return createPrintError(printStatus);
                n++;
            }
        }

        // When every page succeeds, the result is the status of the last page sent.
        return createPrintError(printStatus);
    }

    @Override
    public PrintError sendPRNFile(String filePath) {
        if (filePath == null || filePath.isEmpty())
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        return createPrintError(printer.sendBinaryFile(filePath));
    }

    @Override
    public PrintError sendPRNFile(List<String> pathList) {
        if (pathList == null || pathList.isEmpty())
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        PrintError printError = null;
        // Files are sent in list order. The first non-NoError result is returned and the remaining
        // files are skipped; otherwise the last file's result is returned.
        for (String path : pathList) {
            printError = sendPRNFile(path);
            if (printError.getCode() != PrintError.ErrorCode.NoError)
                return printError;
        }
        return printError;
    }

    @Override
    public PrintError sendRawData(byte[] data) {
        if (data == null || data.length == 0) {
            // Empty or null data reuses the FilepathURLError code.
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        }

        return createPrintError(printer.sendBinary(data));
    }

    @Override
    public PrintError printPDF(List<String> pathList, PrintSettings settings) {
        if (pathList == null || pathList.isEmpty())
            return new PrintError(PrintError.ErrorCode.FilepathURLError);
        PrintError printError = null;
        for (String path : pathList) {
            // Each file goes through the full single-file overload, so the settings are applied
            // again for every file.
            printError = printPDF(path, settings);
            if (printError.getCode() != PrintError.ErrorCode.NoError)
                return printError;
        }
        return printError;
    }


    @Override
    public void finalize() throws Throwable {
        // When the object is finalized, communication is ended after the superclass finalizer
        // runs.
        super.finalize();
        endCommunication();
    }

    private boolean setPrintSettings(PrintSettings settings) {
        GeneralPrintSettings generalPrintSettings = new GeneralPrintSettings(settings);
        // Starting from the current PrinterInfo keeps fields the transfer does not set, such as
        // the port and its address.
        PrinterInfo printerInfo = printer.getPrinterInfo();
        TransferPrintSettings.transferSettings(generalPrintSettings, printerInfo);
        return printer.setPrinterInfo(printerInfo);
    }

    private PrintError createPrintError(com.obvovan.ptouch.sdk.PrinterStatus printerStatus) {
        // Only the status error code is kept; any other data in the status is dropped.
        PrintError.ErrorCode errorCode = TransferPrinterStatus.parsePrintErrorCode(printerStatus.errorCode);
        return new PrintError(errorCode);
    }

    public void setIpAddress(String ipAddress) {
        setPortInformation(PrinterInfo.Port.NET, ipAddress);
    }

    public void setUsbManager(UsbManager usbManager) {
        setPortInformation(PrinterInfo.Port.USB, "");
        // The port is set to USB before the manager is handed to the printer.
        printer.getUsbDevice(usbManager);
    }

    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter, String macAddress) {
        setPortInformation(PrinterInfo.Port.BLUETOOTH, macAddress);
        printer.setBluetooth(bluetoothAdapter);
    }

    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter, Context context, long timeout, String localName) {
        setPortInformation(PrinterInfo.Port.BLE, localName);
        // The timeout is passed straight through to the printer's Bluetooth Low Energy setup.
        printer.setBluetoothLowEnergy(context, bluetoothAdapter, timeout);
    }

    private void setPortInformation(PrinterInfo.Port port, String address) {
        final PrinterInfo printerInfo = printer.getPrinterInfo();
        printerInfo.port = port;
        // Each port type stores its address in a different PrinterInfo field; for USB only the
        // port changes and the address argument is ignored.
        switch (port) {
            case USB:
                break;
            case NET:
                printerInfo.ipAddress = address;
                break;
            case BLUETOOTH:
                printerInfo.macAddress = address;
                break;
            case BLE:
                printerInfo.setLocalName(address);
                break;
        }
        printer.setPrinterInfo(printerInfo);
    }

    private PrintError setPrintSettingsAndCallPrintImage(PrintSettings settings, Callable<com.obvovan.ptouch.sdk.PrinterStatus> printAction) {
        // Callers have already validated their own input; this step checks the settings and
        // applies them before printing.
        if (settings == null)
            return new PrintError(PrintError.ErrorCode.PrintSettingsError);

        if (!setPrintSettings(settings))
            return createPrintError(Printer.getResult());

        com.obvovan.ptouch.sdk.PrinterStatus printStatus = null;
        try {
            // Any exception from the print action is printed and leaves the status null, which is
            // then reported as UnknownError.
            printStatus = printAction.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (printStatus == null)
            return new PrintError(PrintError.ErrorCode.UnknownError);
        else
            return createPrintError(printStatus);
    }
}
