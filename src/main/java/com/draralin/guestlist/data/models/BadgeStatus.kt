/*
 * Two badge states, each carrying the same text as its name.
 */
package com.draralin.guestlist.data.models

enum class BadgeStatus(val status: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE");
}
