/*
 * Immutable event record with an optional slug, start and end dates, and a Status whose entries
 * each carry an integer code.
 */
package com.draralin.guestlist.domain.models

import java.util.Date

class Event(
    val id: String,
    val isAdvancedAddOnEnabled: Boolean,
    val name: String,
    val slug: String?,
    val startAt: Date,
    val endAt: Date,
    val status: Status,
    val onlineJwtPublicKey: String,
    val organizationExternalId: String
){
    /**
     * Codes are 0, 1 and 2, in declaration order.
     */
    enum class Status(val value: Int) {
        ACTIVE(0),
        DELETED(1),
        INACTIVE(2)
    }
}
