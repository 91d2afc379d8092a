/*
 * Holds one registrant's data and answers questions about them. Named attributes are worked out by
 * handing this attendee to an AttendeeAttribute lambda. Segment checks compare ids against the
 * optional checked-in and registered lists, or pass eligibility to Segment.
 */
package com.draralin.guestlist.domain.models

import com.draralin.guestlist.domain.models.question.CustomAnswer

data class Attendee(
  val registrationExternalId: String,
  val firstName: String,
  val lastName: String,
  val email: String,
  val headline: String,
  val ticketTypeName: String,
  val ticketTypeExternalId: String,
  val profileImageUrl: String,
  val barcode: String,
  val qrCodeText: String,
  val isCheckedIn: Boolean,
  val isSyncPending: Boolean,
  val orderSlug: String? = null,
  val answers: List<CustomAnswer>? = null,
  val checkedIntoSegments: List<Segment>? = null,
  val registeredForSegments: List<Segment>? = null,
  val blocked: Boolean,
  val refunded: Boolean,
) {

  fun getAttribute(attendeeAttribute: AttendeeAttribute): Any? {
    return attendeeAttribute.resolve(this)
  }

  /**
   * The cast holds because FULL_NAME's lambda joins firstName, a space and lastName, so "Ada" and
   * "Lee" give "Ada Lee".
   */
  val fullName: String
    get() = getAttribute(AttendeeAttribute.FULL_NAME) as String

  fun isCheckedIntoSegment(segmentId: String?): Boolean {
    // When checkedIntoSegments is null the safe call yields null, so the result is false rather
    // than an exception.
    return checkedIntoSegments?.firstOrNull { it.externalId == segmentId } != null
  }

  fun isEligibleForSegment(segment: Segment): Boolean {
    return segment.isTicketEligible(ticketTypeExternalId)
  }

  fun isRegisteredForSegment(segmentId: String?): Boolean {
    return registeredForSegments?.firstOrNull { it.externalId == segmentId } != null
  }
}
