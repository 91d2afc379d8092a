package app.models

import io.realm.RealmObject

/**
 * Width and height are kept as strings; createdAt and lastUsedAt are nullable.
 */
open class PrinterRecord (
    var id: String = "",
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
