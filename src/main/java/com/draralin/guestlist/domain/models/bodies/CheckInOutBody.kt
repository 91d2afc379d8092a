/*
 * Holds a list of string IDs sent together as a check-in or check-out body.
 */
package com.draralin.guestlist.domain.models.bodies

class CheckInOutBody(
    val ids: List<String>,
)
