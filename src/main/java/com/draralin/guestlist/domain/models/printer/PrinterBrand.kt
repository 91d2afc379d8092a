/*
 * Holds a brand. name and brandType are mutable copies that equals ignores, and isDraralinGateway
 * reads brandType rather than type.
 */
package com.draralin.guestlist.domain.models.printer

import java.io.Serializable

data class PrinterBrand(
    val brandName: String,
    val type: BrandType
): Serializable {
    var name: String = brandName
    var brandType: BrandType = type

    fun isDraralinGateway(): Boolean {
        return brandType == BrandType.DRARALIN_GATEWAY
    }

    companion object {
        const val serialVersionUID: Long = 1
    }
}
