package com.draralin.guestlist.presentation.features.privaVan.kiosk

/**
 * The guest whom the final message page greets (the mode's title, content and display time are
 * read from the mode by FinalMessageSubscription).
 */
class FinalMessage(
    val firstName: String,
    val lastName: String,
)
