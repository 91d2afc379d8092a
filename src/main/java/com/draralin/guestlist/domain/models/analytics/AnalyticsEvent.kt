/*
 * Lists named analytics events, each constant carrying a fixed human-readable label in its text
 * property that differs from the constant's own name.
 */
package com.draralin.guestlist.domain.models.analytics

enum class AnalyticsEvent(val text: String) {
    AttendeesSortFilterItemSelected("Attendees Sort/Filter Item Selected"),
    AdminAddAttendeeButtonTapped("Admin Add Attendee Button Tapped"),
    CheckInOutButtonTapped("Check In/Out Button Tapped"),
    BadgePreviewButtonTapped("Badge Preview Button Tapped"),
    CheckedIn("Checked In"),
    CheckedOut("Checked Out"),
    /**
     * The failure events sit beside their success counterparts, so each outcome has its own label.
     */
    FailedCheckIn("Failed Check-In"),
    LoggedIn("Logged In"),
    PrintedBadge("Printed Badge"),
    FailedPrintingBadge("Failed Printing Badge"),
    SelectedPrinter("Selected Printer"),
    AddedPrinterManually("Added Printer Manually"),
    PrinterConnected("Printer Connected"),
    PrinterFailedConnecting("Printer Failed Connecting"),
    /**
     * These variants repeat the check-in, check-out and failure labels with a Segment suffix,
     * keeping the two sets apart.
     */
    CheckedInSegment("Checked In Segment"),
    CheckedOutSegment("Checked Out Segment"),
    FailedCheckInSegment("Failed Check-In Segment")
}
