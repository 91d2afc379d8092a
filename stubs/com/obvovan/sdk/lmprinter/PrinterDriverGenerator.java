// Stand-in for the label-printer SDK's driver factory (the SDK can't be had here): opens the
// stand-in printer of com.obvovan.ptouch.sdk on the channel's port.
package com.obvovan.sdk.lmprinter;

import com.obvovan.ptouch.sdk.Printer;

/**
 * Builds each driver on a new local Printer that writes files rather than reaching a device. A
 * failed start gives OpenStreamFailure and no driver.
 */
public final class PrinterDriverGenerator {
    private PrinterDriverGenerator() {
    }

    public static PrinterDriverGenerateResult openChannel(Channel channel) {
        V3PrinterService service = new V3PrinterService(new Printer());
        switch (channel.getChannelType()) {
            case Wifi:
                service.setIpAddress(channel.getChannelInfo());
                break;
            case Bluetooth:
                service.setBluetoothAdapter(channel.getBluetoothAdapter(), channel.getChannelInfo());
                break;
            case BluetoothLowEnergy:
                service.setBluetoothAdapter(channel.getBluetoothAdapter(), channel.getContext(), 10000, channel.getChannelInfo());
                break;
            case USB:
                service.setUsbManager(channel.getUsbManager());
                break;
        }
        if (!service.startCommunication()) {
            return new PrinterDriverGenerateResult(null, new OpenChannelError(OpenChannelError.ErrorCode.OpenStreamFailure));
        }
        return new PrinterDriverGenerateResult(new PrinterDriver(service), new OpenChannelError(OpenChannelError.ErrorCode.NoError));
    }
}
