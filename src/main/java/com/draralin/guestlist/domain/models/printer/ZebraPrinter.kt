/*
 * Describes a Zebra printer's connection and print settings as a JSON-serializable data class
 * whose dpi and dpiMultiplier are derived from dpiSetting.
 */
package com.draralin.guestlist.domain.models.printer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZebraPrinter(
    val isCard: Boolean = false,
    var dpiSetting: DPI = DPI.DPI_200,
    override val printerType: BrandType = BrandType.ZEBRA,
    override var name: String? = null,
    override var isConnected: Boolean = false,
    override val connectType: ConnectType = ConnectType.UNKNOWN,
    override val ip: String? = null,
    override val modelName: String? = null,
    override val port: Int? = null,
) : DraralinPrinter {

    /**
     * Only the 300 setting reports a value; any other setting, including the DPI_200 default,
     * gives null.
     */
    override val dpi: Long?
        get() = if (dpiSetting == DPI.DPI_300) DPI.DPI_300.value else null

    /**
     * Likewise 1.5 for the 300 setting and 1.0 otherwise, so a printer left at the default is not
     * scaled.
     */
    override val dpiMultiplier: Double
        get() = if (dpiSetting == DPI.DPI_300) 1.5 else 1.0

    // The DPI setting is shown under its serialized name "dpi".
    override fun toString(): String =
        "ZebraPrinter(isCard=$isCard, dpi=$dpiSetting, printerType=$printerType, name=$name, " +
            "isConnected=$isConnected, connectType=$connectType, ip=$ip, modelName=$modelName, port=$port)"
}
