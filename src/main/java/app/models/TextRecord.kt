/*
 * Realm object holding one nullable string, empty by default, with no primary key.
 */
package app.models

import io.realm.RealmObject

open class TextRecord(
  var value: String? = ""
) : RealmObject()
