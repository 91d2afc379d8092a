/*
 * Pairs one attendee with the badges that belong to that attendee.
 */
package com.draralin.guestlist.domain.models.printer

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.Badge

data class AttendeeBadges(val attendee: Attendee, val badges: List<Badge>)
