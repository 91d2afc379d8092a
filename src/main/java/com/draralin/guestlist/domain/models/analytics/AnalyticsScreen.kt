/*
 * Lists analytics screen names, each constant holding a human-readable label in text, grouped as
 * admin, attendee details, settings, kiosk, login and segment screens.
 */
package com.draralin.guestlist.domain.models.analytics

enum class AnalyticsScreen(val text: String) {
    AdminAddAttendee("Admin Add Attendee"),
    AttendeeDetailsRegistration("Attendee Details Registration"),
    AttendeeDetailsBadgePreview("Attendee Details Badge Preview"),
    /**
     * Its label reads Attendee Details Badge Information, which is longer than the constant name
     * suggests, so anything matching on the text must use that exact string.
     */
    AttendeeDetailsInformation("Attendee Details Badge Information"),
    AttendeeDetailsMenu("Attendee Details Menu"),
    AdminFilterSort("Admin Attendee Filter/Sort"),
    AdminAttendeeList("Admin Attendee List"),
    CheckInOutResult("Check In/Out Result"),
    DeviceSettings("Device Settings"),
    SelectPrinter("Select Printer"),
    EventSettings("Event Settings"),
    InitialLogin("Initial Login"),
    InitialOnboarding("Initial Onboarding"),
    /**
     * The kiosk entries run from post check-in through start and keep their own labels, separate
     * from the admin list screens.
     */
    KioskPostCheckIn("Kiosk Post Check-In"),
    KioskAttendeeDetails("Kiosk Attendee Details"),
    KioskFinalMessage("Kiosk Final Message"),
    KioskAttendeeList("Kiosk Attendee List"),
    KioskScanQR("Kiosk Scan QR"),
    KioskList("Kiosk List"),
    KioskStart("Kiosk Start"),
    /**
     * Both login entries share the Login prefix in their labels.
     */
    LoginManually("Login Manually"),
    LoginWithQR("Login with QR"),
    SegmentAttendeeList("Segment Attendee List"),
    SegmentCheckInOut("Segment Check In/Out"),
    SegmentList("Segment List")
}
