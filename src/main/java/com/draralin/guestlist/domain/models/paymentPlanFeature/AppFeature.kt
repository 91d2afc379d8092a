/*
 * Plain enum of app features, with no data attached to any constant.
 */
package com.draralin.guestlist.domain.models.paymentPlanFeature

enum class AppFeature {
    KIOSK_MODE_CHECK_IN,
    SEGMENT_CHECK_IN,
    BADGE_PRINTING,
    AUTO_PRINT_SETTING,
    EVENT_SETTING,
    DEVICES,
    SEGMENTS
}
