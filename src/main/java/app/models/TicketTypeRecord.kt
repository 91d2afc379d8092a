package app.models

import io.realm.RealmObject

/**
 * typeName defaults to empty; a nullable isRegister keeps unset distinct from false.
 */
open class TicketTypeRecord(
  var typeName: String = "",
  var attendeeId: String? = null,
  var segmentId: String? = null,
  var isRegister: Boolean? = null,
) : RealmObject()
