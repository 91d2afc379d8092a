package com.draralin.guestlist.presentation.features.privaVan.kiosk

/**
 * What the final message page shows: the mode's title, the guest's name, and how long it stays
 * (the mode's display time in seconds plus one, or 4 s when the mode sets none).
 */
class FinalMessage(
    val title: String,
    val firstName: String,
    val lastName: String,
    val countdownMillis: Long,
)
