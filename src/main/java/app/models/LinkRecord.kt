package app.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * url is non-null with an empty default; only diskCacheKey may be null.
 */
open class LinkRecord(
  @PrimaryKey var url: String = "",
  var diskCacheKey: String? = null
) : RealmObject()
