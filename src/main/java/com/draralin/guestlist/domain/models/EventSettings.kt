/*
 * Holds the autoPrint flag and maps it into a CheckInRecord, leaving checkInMode as an empty
 * string.
 */
package com.draralin.guestlist.domain.models

import model.CheckInRecord

class EventSettings(val autoPrint: Boolean) {
    fun mapEventSettingsData() = CheckInRecord(checkInMode = "", autoPrint = this.autoPrint)
}
