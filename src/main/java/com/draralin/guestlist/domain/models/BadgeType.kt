/*
 * Data holder for a badge type, where id and printerName stay fixed after construction and all
 * other properties are mutable.
 */
package com.draralin.guestlist.domain.models

class BadgeType(
    val id: String,
    var name: String,
    val printerName: String,
    var status: String,
    var width: String,
    var height: String,
    var isWidthCustomizable: Boolean,
    var isHeightCustomizable: Boolean,
    var dpi: Long,
    var paperTypeName: String,
    var paperTypeLayout: Long
)
