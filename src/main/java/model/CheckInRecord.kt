package model

import io.realm.RealmObject

/**
 * checkedIn defaults to null, so an unset state differs from false.
 */
open class CheckInRecord(
    var id: String = "",
    var checkedIn: Boolean? = null
) : RealmObject()
