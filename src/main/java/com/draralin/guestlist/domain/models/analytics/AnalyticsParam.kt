/*
 * Lists analytics parameter strings, each constant holding a lower-case snake_case text; some read
 * as keys and others as values such as error kinds.
 */
package com.draralin.guestlist.domain.models.analytics

enum class AnalyticsParam(val text: String) {
    Type("type"),
    Subtype("subtype"),
    Order("order"),
    Sort("sort"),
    Filter("filter"),
    SegmentId("segment_id"),
    ScheduleId("schedule_id"),
    CheckedUserId("checked_user_id"),
    /**
     * The text is spelled organisation_id, unlike the constant name, so callers reading text get
     * that spelling.
     */
    OrganizationId("organisation_id"),
    DidPrint("did_print"),
    Duration("duration"),
    KioskMode("kiosk_mode"),
    AlreadyScanned("already_scanned"),
    InvalidBarcode("invalid_barcode"),
    AccessDenied("access_denied"),
    RoomIsFull("room_is_full"),
    GenericError("generic_error"),
    Manual("manual"),
    Qr("qr"),
    Brand("brand"),
    Model("model"),
    ErrorCode("error_code")
}
