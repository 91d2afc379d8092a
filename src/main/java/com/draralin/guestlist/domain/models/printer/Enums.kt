package com.draralin.guestlist.domain.models.printer

const val TWO_HUNDRED: Long = 200
const val THREE_HUNDRED: Long = 300

/**
 * ONE is DraralinPrinter's default dpiMultiplier. 1.5 equals 300 / 200.
 */
const val ONE: Double = 1.0
const val ONE_HALF: Double = 1.5
