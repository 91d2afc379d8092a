package model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * autoPrint defaults to null, so an unset state differs from false.
 */
open class CheckInRecord(
    @PrimaryKey var checkInMode: String = "",
    var autoPrint: Boolean? = null
) : RealmObject()
