/*
 * Models an event as it arrives from the server and converts it to the domain Event. Moshi maps
 * the snake_case keys. An absent is_advanced_add_on_enabled falls back to false.
 */
package com.draralin.guestlist.data.models

import com.draralin.guestlist.domain.models.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class EventResponse(
  @Json(name = "external_id")
  val externalId: String,
  @Json(name = "is_advanced_add_on_enabled")
  val isAdvancedAddOnEnabled: Boolean = false,
  val name: String,
  val slug: String?,
  @Json(name = "starts_at")
  val startAt: Date,
  @Json(name = "ends_at")
  val endAt: Date?,
  @Json(name = "online_jwt_public_key")
  val onlineJwtPublicKey: String?,
  @Json(name = "organization_external_id")
  val organizationExternalId: String?
) {
  /**
   * Fills values the domain model won't take as null: a missing end becomes the time of mapping,
   * missing key and organization IDs become empty strings, and status is always ACTIVE.
   */
  fun mapToDomain() =
    Event(
      id = externalId,
      isAdvancedAddOnEnabled = isAdvancedAddOnEnabled,
      name = name,
      slug = slug,
      startAt = startAt,
      endAt = endAt ?: Date(),
      status = Event.Status.ACTIVE,
      onlineJwtPublicKey = onlineJwtPublicKey ?: "",
      organizationExternalId = organizationExternalId ?: ""
    )
}
