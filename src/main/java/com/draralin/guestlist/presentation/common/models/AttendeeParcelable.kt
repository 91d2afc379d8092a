/*
 * Parcelable form of the domain Attendee, so that an attendee can be passed through Android
 * Parcels. writeToParcel and Creator.createFromParcel must handle the fields in the same order and
 * with the same types, because a parcel carries no field names. mapToDomain rebuilds the domain
 * Attendee and renames the registration type fields back to the ticket type names.
 */
package com.draralin.guestlist.presentation.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.draralin.guestlist.domain.models.Attendee

@Keep
class AttendeeParcelable(
  private val registrationExternalId: String,
  private val firstName: String,
  private val lastName: String,
  private val email: String,
  private val headline: String,
  private val registrationType: String,
  @Suppress("Unused")
  val registrationTypeExternalId: String,
  private val profileImageUrl: String,
  private val barcode: String,
  @Suppress("Unused")
  val qrCodeText: String,
  private val isCheckedIn: Boolean,
  private val isSyncPending: Boolean,
  private val orderSlug: String?,
  private val blocked: Boolean,
  private val refunded: Boolean,
) : Parcelable {

  fun mapToDomain() = Attendee(
    registrationExternalId = registrationExternalId,
    firstName = firstName,
    lastName = lastName,
    email = email,
    headline = headline,
    ticketTypeName = registrationType,
    profileImageUrl = profileImageUrl,
    barcode = barcode,
    ticketTypeExternalId = registrationTypeExternalId,
    qrCodeText = qrCodeText,
    isCheckedIn = isCheckedIn,
    orderSlug = orderSlug,
    isSyncPending = isSyncPending,
    blocked = blocked,
    refunded = refunded
  )

  /**
   * Returning 0 declares that the parcel holds no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(registrationExternalId)
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeString(email)
    out.writeString(headline)
    out.writeString(registrationType)
    out.writeString(registrationTypeExternalId)
    out.writeString(profileImageUrl)
    out.writeString(barcode)
    out.writeString(qrCodeText)
    // Booleans are written as the ints 1 or 0; on read, any non-zero value becomes true.
    out.writeInt(if (isCheckedIn) 1 else 0)
    out.writeInt(if (isSyncPending) 1 else 0)
    // orderSlug is the only nullable field, and it is read back without a null assertion.
    out.writeString(orderSlug)
    out.writeInt(if (blocked) 1 else 0)
    out.writeInt(if (refunded) 1 else 0)
  }

  class Creator : Parcelable.Creator<AttendeeParcelable> {
    /**
     * Reads follow the write order exactly. Reordering one side would silently swap values, such
     * as firstName and lastName, or misread an int as a string. The !! makes a null in any
     * non-nullable slot throw.
     */
    override fun createFromParcel(parcel: Parcel) = AttendeeParcelable(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0
    )

    /**
     * Returns an array filled with nulls, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<AttendeeParcelable?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AttendeeParcelable> = Creator()
  }

}
