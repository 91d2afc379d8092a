/*
 * Shared printer contract; dpi defaults to null and dpiMultiplier to ONE unless an implementation
 * overrides them.
 */
package com.draralin.guestlist.domain.models.printer

sealed interface DraralinPrinter {
    val name: String?
    val modelName: String?
    val ip: String?
    val port: Int?
    val connectType: ConnectType
    val printerType: BrandType

    var isConnected: Boolean

    val dpi: Long?
        get() = null

    val dpiMultiplier: Double
        get() = ONE
}
