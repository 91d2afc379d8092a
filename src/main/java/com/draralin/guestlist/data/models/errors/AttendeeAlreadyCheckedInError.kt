/*
 * Throwable subclass that hands catchers the Attendee it was built with.
 */
package com.draralin.guestlist.data.models.errors

import com.draralin.guestlist.domain.models.Attendee

class AttendeeAlreadyCheckedInError(val attendee: Attendee): Throwable()
