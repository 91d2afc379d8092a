/*
 * Pairs each supported print resolution with its dots-per-inch value.
 */
package com.draralin.guestlist.domain.models.printer

enum class DPI(val value: Long) {
    DPI_200(
        value = TWO_HUNDRED
    ),
    DPI_300(
        value = THREE_HUNDRED
    ),
}
