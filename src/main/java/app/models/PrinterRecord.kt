/*
 * Realm-persisted printer keyed by id. Its dimensions are strings that default to empty, while the
 * nullable flags and timestamps keep unset distinct from false or zero.
 */
package app.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PrinterRecord (
    @PrimaryKey var id: String = "",
    var printerName: String = "",
    var name: String = "",
    var description: String? = null,
    var width: String = "" ,
    var height: String = "",
    var enabled: Boolean? = null,
    var isPrimary: Boolean? = null,
    var createdAt: Long? = null,
    var note: String? = null,
    var lastUsedAt: Long? = null
) : RealmObject()
