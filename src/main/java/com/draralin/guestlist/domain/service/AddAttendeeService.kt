/*
 * Contract for obtaining a registration URL, which may be null.
 */
package com.draralin.guestlist.domain.service

interface AddAttendeeService {
    fun getRegistrationUrl(): String?
}
