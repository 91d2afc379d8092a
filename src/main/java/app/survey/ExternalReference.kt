package app.survey

import io.realm.RealmObject

/**
 * Every field has a default so Realm can create it with no arguments; enabled starts false.
 */
open class ExternalReference(
    open var externalId: String = "",
    open var label: String? = null,
    open var sortOrder: Int? = null,
    open var note: String? = null,
    open var enabled: Boolean = false,
    ): RealmObject()
