package com.draralin.guestlist.domain.models

/**
 * A segment's status, matched by the wire value its schedule item carries.
 */
enum class Status(val value: Int) {
    ACTIVE(0),
    DELETED(1),
    INACTIVE(2)
}
