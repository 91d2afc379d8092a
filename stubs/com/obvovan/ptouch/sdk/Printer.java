// Stand-in for the label-printer SDK's lower-layer printer (the SDK can't be had here): no device is reached; what
// would be printed is written as files under the folder named by the system property "printer.output.dir" (default:
// the JVM temp dir); network discovery finds the printers listed in "printer.netprinters" ("model@address;..."), else none.
package com.obvovan.ptouch.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes output to files instead of reaching a device, where the SDK sends it to the printer.
 * printImage writes one PNG per copy, sendBinary and sendBinaryFile write the raw bytes as a .prn
 * file, and printPdfPage writes only a text note naming the page. All files go under the folder in
 * "printer.output.dir", or the JVM temp dir if that is not set. The last status is static, so
 * every instance shares what getResult returns. Print calls open the link themselves when it is
 * not already open.
 */
public class Printer {
    private static PrinterStatus result = new PrinterStatus(PrinterInfo.ErrorCode.ERROR_NONE);
    private static int printed = 0;
    private PrinterInfo printerInfo = new PrinterInfo();
    private boolean communicating = false;

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    /** Takes the info if the model can use its copies and label; else keeps the old one and sets the result. */
    public boolean setPrinterInfo(PrinterInfo info) {
        if (info == null || info.printerModel == null || info.numberOfCopies <= 0) {
            return fail(PrinterInfo.ErrorCode.ERROR_INVALID_PARAMETER);
        }
        if (!info.printerModel.supportsLabel(info.labelNameIndex)) {
            return fail(PrinterInfo.ErrorCode.ERROR_WRONG_LABEL);
        }
        printerInfo = info;
        result = new PrinterStatus(PrinterInfo.ErrorCode.ERROR_NONE);
        return true;
    }

    private static boolean fail(PrinterInfo.ErrorCode code) {
        result = new PrinterStatus(code);
        return false;
    }

    public static PrinterStatus getResult() {
        return result;
    }

    public static List<LabelParam> getLabelParamList(PrinterInfo.Model model) {
        List<LabelParam> list = new ArrayList<>();
        for (int i = 0; i < PrinterInfo.QL_LABEL_WIDTHS.length; i++) {
            if (model.supportsLabel(i)) list.add(new LabelParam(256 + i, PrinterInfo.QL_LABEL_WIDTHS[i]));
        }
        return list;
    }

    /** Opens the link: needs an address for the network and Bluetooth ports. */
    public boolean startCommunication() {
        String address = printerInfo.port == PrinterInfo.Port.NET ? printerInfo.ipAddress
                : printerInfo.port == PrinterInfo.Port.BLUETOOTH ? printerInfo.macAddress
                : printerInfo.port == PrinterInfo.Port.BLE ? printerInfo.localName : "usb";
        communicating = address != null && !address.isEmpty();
        return communicating;
    }

    public boolean endCommunication() {
        boolean was = communicating;
        communicating = false;
        return was;
    }

    public void cancel() {
        communicating = false;
    }

    public PrinterStatus getPrinterStatus() {
        return new PrinterStatus(communicating || startCommunication()
                ? PrinterInfo.ErrorCode.ERROR_NONE : PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR);
    }

    public PrinterStatus printImage(Bitmap bitmap) {
        if (!communicating && !startCommunication()) return status(PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR);
        for (int copy = 0; copy < printerInfo.numberOfCopies; copy++) {
            try (OutputStream out = new FileOutputStream(nextFile("png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return status(PrinterInfo.ErrorCode.ERROR_WRITE);
            }
        }
        return status(PrinterInfo.ErrorCode.ERROR_NONE);
    }

    public PrinterStatus printFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? status(PrinterInfo.ErrorCode.ERROR_FILE_NOT_FOUND) : printImage(bitmap);
    }

    public PrinterStatus printFileList(List<String> paths) {
        PrinterStatus status = status(PrinterInfo.ErrorCode.ERROR_FILE_NOT_FOUND);
        for (String path : paths) {
            status = printFile(path);
            if (status.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) break;
        }
        return status;
    }

    /** Records which page of which file would have been printed (PDF pages are not rendered here). */
    public PrinterStatus printPdfPage(String path, int page, int index, int total) {
        if (!new File(path).isFile()) return status(PrinterInfo.ErrorCode.ERROR_FILE_NOT_FOUND);
        String note = path + " page " + page + " (" + (index + 1) + "/" + total + ")\n";
        return write("txt", note.getBytes(StandardCharsets.UTF_8));
    }

    /** Counts the page objects of a PDF file; 0 when it can't be read. */
    public int getPDFFilePages(String path) {
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
            // Counts pages with a regex over the raw bytes rather than by parsing the PDF. The
            // lookahead leaves out "/Type /Pages" and longer names.
            return text.split("/Type\\s*/Page(?![s\\w])", -1).length - 1;
        } catch (IOException e) {
            return 0;
        }
    }

    public PrinterStatus sendBinaryFile(String path) {
        try {
            return sendBinary(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            return status(PrinterInfo.ErrorCode.ERROR_FILE_NOT_FOUND);
        }
    }

    public PrinterStatus sendBinary(byte[] data) {
        if (!communicating && !startCommunication()) return status(PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR);
        return write("prn", data);
    }

    /** Discovery: the printers named in "printer.netprinters" whose model is one of the given names. */
    public NetPrinter[] getNetPrinters(String[] modelNames) {
        List<NetPrinter> found = new ArrayList<>();
        String told = System.getProperty("printer.netprinters", "");
        for (String entry : told.split(";")) {
            String[] parts = entry.trim().split("@");
            if (parts.length == 2 && Arrays.asList(modelNames).contains(parts[0])) {
                NetPrinter printer = new NetPrinter();
                printer.modelName = parts[0];
                printer.ipAddress = parts[1];
                found.add(printer);
            }
        }
        return found.toArray(new NetPrinter[0]);
    }

    public UsbDevice getUsbDevice(UsbManager usbManager) {
        return usbManager == null || usbManager.getDeviceList() == null ? null
                : usbManager.getDeviceList().values().stream().findFirst().orElse(null);
    }

    /**
     * Empty body: the adapter is ignored, and startCommunication only checks that macAddress or
     * localName is non-empty.
     */
    public void setBluetooth(BluetoothAdapter adapter) {
    }

    public void setBluetoothLowEnergy(Context context, BluetoothAdapter adapter, long timeout) {
    }

    private PrinterStatus write(String extension, byte[] data) {
        try (OutputStream out = new FileOutputStream(nextFile(extension))) {
            out.write(data);
            return status(PrinterInfo.ErrorCode.ERROR_NONE);
        } catch (IOException e) {
            return status(PrinterInfo.ErrorCode.ERROR_WRITE);
        }
    }

    private static synchronized File nextFile(String extension) {
        File dir = new File(System.getProperty("printer.output.dir", System.getProperty("java.io.tmpdir")));
        dir.mkdirs();
        return new File(dir, "label-" + System.currentTimeMillis() + "-" + (++printed) + "." + extension);
    }

    private static PrinterStatus status(PrinterInfo.ErrorCode code) {
        result = new PrinterStatus(code);
        return result;
    }
}
