package app.models

import app.survey.Question
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.question.CustomAnswer
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmSet
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, which gives the no-argument constructor that Realm requires.
 */
open class AttendeeRecord(

  @PrimaryKey var registrationExternalId: String = "",
  var firstName: String? = null,
  var lastName: String? = null,
  var fullName: String? = "$firstName $lastName",
  var email: String? = null,

  var company: String? = null,

  var ticketTypeName: String? = null,
  var ticketTypeExternalId: String? = null,
  var jobTitle: String? = null,
  var city: String? = null,
  var barcode: String? = null,

  var isCheckedIn: Boolean = false,
  var optedIn: Boolean = false,

  var notes: String? = null,

  var answers: RealmList<Question> = RealmList(),
  var checkedIntoSegments: RealmSet<SegmentEntity> = RealmSet(),
  var registeredForSegments: RealmSet<SegmentEntity> = RealmSet(),

  var blocked: Boolean? = false,
  var refunded: Boolean? = false
) : RealmObject() {
  /**
   * Null strings become empty and null flags become false; notes stays nullable, fullName is not
   * passed, and missing answer descriptions become empty.
   */
  fun toAttendee() = Attendee(
    registrationExternalId,
    firstName ?: "",
    lastName ?: "",
    email ?: "",
    company ?: "",
    ticketTypeName ?: "",
    ticketTypeExternalId ?: "",
    jobTitle ?: "",
    barcode ?: "",
    city ?: "",
    isCheckedIn,
    optedIn,
    notes,
    answers.map { CustomAnswer(it.questionId, it.description ?: "") },
    checkedIntoSegments.map(SegmentEntity::toSegment),
    registeredForSegments.map(SegmentEntity::toSegment),
    blocked ?: false,
    refunded ?: false
  )
}
