/*
 * Builds an AttendeeParcelable from a domain Attendee, renaming ticketTypeName to registrationType
 * and ticketTypeExternalId to registrationTypeExternalId. A new field must be added here, in
 * mapToDomain, and in both parcel methods.
 */
package com.draralin.guestlist.presentation.common.models

import com.draralin.guestlist.domain.models.Attendee

internal fun Attendee.mapToParcelable(): AttendeeParcelable = AttendeeParcelable(
  registrationExternalId = registrationExternalId,
  firstName = firstName,
  lastName = lastName,
  email = email,
  headline = headline,
  registrationType = ticketTypeName,
  registrationTypeExternalId = ticketTypeExternalId,
  profileImageUrl = profileImageUrl,
  barcode = barcode,
  qrCodeText = qrCodeText,
  isCheckedIn = isCheckedIn,
  isSyncPending = isSyncPending,
  orderSlug = orderSlug,
  blocked = blocked,
  refunded = refunded
)
