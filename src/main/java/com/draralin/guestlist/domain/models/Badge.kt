/*
 * Plain mutable data holder for a badge: text fields, a list of TicketType filters, an optional
 * BadgeType, a rotation and numeric sizes.
 */
package com.draralin.guestlist.domain.models

class Badge(
    var externalId: String,
    var name: String,
    var status: String,
    var html: String,
    var ticketsTypesFilters: List<TicketType>,
    var customWidth: String,
    var customHeight: String,
    var rearSideType: String,
    var rotation: Long,
    var data: String,
    var badgeType: BadgeType?,
    var width: Double,
    var height: Double
)
