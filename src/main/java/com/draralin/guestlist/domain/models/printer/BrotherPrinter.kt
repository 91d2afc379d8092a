/*
 * Describes a Brother printer found over Bluetooth, Wi-Fi or manual entry as a Moshi-serializable
 * DraralinPrinter. Each from factory fills name and modelName from its source and sets a matching
 * connectType. printerModel turns the model name into an SDK PrinterModel constant.
 */
package com.draralin.guestlist.domain.models.printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.obvovan.ptouch.sdk.NetPrinter
import com.obvovan.sdk.lmprinter.PrinterModel
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrotherPrinter(
    override val printerType: BrandType = BrandType.BROTHER,
    override var name: String? = null,
    override val modelName: String? = null,
    override val ip: String? = null,
    override val port: Int? = null,
    override var isConnected: Boolean = false,
    override val connectType: ConnectType = ConnectType.UNKNOWN,
    var labelSize: QLPrintSettings.LabelSize = QLPrintSettings.LabelSize.RollW62
) : DraralinPrinter {

    /**
     * This is not a constructor property, so data-class equals, hashCode and copy ignore it, and
     * copy drops it.
     */
    var bluetoothDevice: BluetoothDevice? = null

    companion object {
        /**
         * Reading the device name needs the Bluetooth permission, so the caller must already hold
         * it.
         */
        @SuppressLint("MissingPermission")
        fun from(bluetoothDevice: BluetoothDevice): BrotherPrinter = BrotherPrinter(
            name = bluetoothDevice.name,
            modelName = bluetoothDevice.name,
            ip = bluetoothDevice.address,
            connectType = ConnectType.BLUETOOTH
        ).apply {
            this.bluetoothDevice = bluetoothDevice
        }

        fun from(brother: NetPrinter) = BrotherPrinter(
            name = brother.modelName,
            modelName = brother.modelName,
            ip = brother.ipAddress,
            connectType = ConnectType.WIFI
        )

        fun from(ip: String?, modelName: String?): BrotherPrinter {
            NetPrinter().also {
                it.ipAddress = ip
                it.modelName = modelName
            }
            return BrotherPrinter(
                name = modelName,
                modelName = modelName,
                ip = ip,
                connectType = ConnectType.MANUAL
            )
        }
    }

    /**
     * For example, "Brother QL-820NWB" becomes "QL_820NWB", and the first constant whose name
     * appears in that string is used. The result is null when modelName is null or no constant
     * matches.
     */
    val printerModel: PrinterModel? get() {
        return modelName
            ?.replace("Brother ", "")
            ?.replace("-", "_")
            ?.let { modelName ->
                (PrinterModel.values()).find { modelName.contains(it.name) }
            }
    }
}
