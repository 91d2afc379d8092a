/*
 * Writes the held Realm model into the given Realm, inserting it or updating an existing copy.
 */
package app.messages

import io.realm.Realm
import io.realm.RealmModel as SavedRecord

class RealmListenerRemoval(
    val listener: SavedRecord,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        realm.insertOrUpdate(listener)
    }
}
