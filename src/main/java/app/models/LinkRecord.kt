package app.models

import io.realm.RealmObject

/**
 * url is non-null with an empty default; only title may be null.
 */
open class LinkRecord(
  var url: String = "",
  var title: String? = null
) : RealmObject()
