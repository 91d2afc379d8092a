package com.draralin.guestlist.domain.models.printer

/**
 * BrotherPrinter and DraralinGatewayPrinter reject a JSON null for this type.
 */
enum class ConnectType {
    UNKNOWN,
    MANUAL,
    WIFI,
    BLUETOOTH
}
