package app.survey

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every field has a default so Realm can create it with no arguments; isEnabled starts false.
 */
open class ExternalReference(
    @PrimaryKey open var externalId: String = "",
    open var label: String? = null,
    open var sortOrder: Int? = null,
    open var note: String? = null,
    open var isEnabled: Boolean = false,
    ): RealmObject()
