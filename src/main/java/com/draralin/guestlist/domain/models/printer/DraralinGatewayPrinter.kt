/*
 * Describes a gateway printer whose defaults mark it as connected over a manual connection; JSON
 * keys that are missing fall back to these defaults when read.
 */
package com.draralin.guestlist.domain.models.printer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraralinGatewayPrinter(
    override val ip: String? = null,
    override val port: Int? = null,
    override val name: String? = "Example Gateway Printer",
    override val modelName: String? = "Example Gateway Printer",
    override var isConnected: Boolean = true,
    override val printerType: BrandType = BrandType.DRARALIN_GATEWAY,
    override val connectType: ConnectType = ConnectType.MANUAL,
) : DraralinPrinter
