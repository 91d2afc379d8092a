package com.obvovan.sdk.lmprinter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.usb.UsbManager;

/**
 * The class that represents the channel for communicating with the printer.
 *
 * <strong>key facts</strong>
 * Channel instance can be generated with static factory methods.
 *
 */
public final class Channel {

    /**
     * Fixed at creation. The static factory methods are the only way to set it.
     */
    private final ChannelType channelType;
    private final String channelInfo;
    /**
     * Only the factory matching the channel type fills these fields. The rest stay null, so their
     * getters return null for other types.
     */
    private UsbManager usbManager = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private Context context = null;

    private Channel(ChannelType channelType, String channelInfo) {
        this.channelType = channelType;
        this.channelInfo = channelInfo;
    }

    /**
     * Creates a channel for a Bluetooth connection.
     *
     * @param address The Bluetooth address of the printer.
     * @param adapter {@link BluetoothAdapter} instance.
     * @return The channel class for a Bluetooth connection.
     */
    public static Channel newBluetoothChannel(String address, BluetoothAdapter adapter) {
        Channel channel = new Channel(ChannelType.Bluetooth, address);
        channel.bluetoothAdapter = adapter;
        return channel;
    }

    /**
     * Creates a channel for a Bluetooth Low Energy connection.
     *
     * @param address The Bluetooth LE identifier of the printer.
     * @param context An instance of the {@link Context}.
     * @param adapter  An instance of the {@link BluetoothAdapter}.
     * @return The channel class for a Bluetooth Low Energy connection.
     */
    public static Channel newBluetoothLowEnergyChannel(String address, Context context, BluetoothAdapter adapter) {
        // BLE is the only channel type that keeps a Context.
        Channel channel = new Channel(ChannelType.BluetoothLowEnergy, address);
        channel.bluetoothAdapter = adapter;
        channel.context = context;
        return channel;
    }

    /**
     * Creates a channel for a USB connection.
     *
     * @param usbManager An instance of the {@link UsbManager}.
     * @return The channel class for a USB connection.
     */
    public static Channel newUsbChannel(UsbManager usbManager) {
        // USB needs no address, so the channel info is the empty string.
        Channel channel = new Channel(ChannelType.USB, "");
        channel.usbManager = usbManager;
        return channel;
    }

    /**
     * Creates a channel for a Wi-Fi connection.
     *
     * @param ipAddress The IP address of the printer.
     * @return The channel class for a Wi-Fi connection.
     */
    public static Channel newWifiChannel(String ipAddress) {
        // A Wi-Fi channel carries only the IP address. The adapter, context and USB manager stay
        // null.
        return new Channel(ChannelType.Wifi, ipAddress);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public Context getContext() {
        return context;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    /**
     * Represents connection methods for connecting to a printer.
     */
    public enum ChannelType {
        USB,
        Wifi,
        Bluetooth,
        BluetoothLowEnergy
    }
}
