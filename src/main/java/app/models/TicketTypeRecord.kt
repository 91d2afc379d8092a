package app.models

import io.realm.RealmObject

/**
 * typeName defaults to empty; a nullable enabled keeps unset distinct from false.
 */
open class TicketTypeRecord(
  var typeName: String = "",
  var description: String? = null,
  var code: String? = null,
  var enabled: Boolean? = null,
) : RealmObject()
