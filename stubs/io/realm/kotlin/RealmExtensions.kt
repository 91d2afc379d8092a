// Stand-in for Realm's Kotlin extensions (io.realm.kotlin) of its Java API: part of the in-memory replacement,
// since Realm's native library can't run here.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

/** Emits the object now and after each committed transaction; null once it is no longer valid (deleted). */
fun <T : RealmModel> T?.toFlow(): Flow<T?> {
    val obj = this ?: return flowOf(null)
    return callbackFlow {
        val listener = RealmChangeListener<T> { trySend(if (RealmObject.isValid(it)) it else null) }
        RealmObject.addChangeListener(obj, listener)
        trySend(if (RealmObject.isValid(obj)) obj else null)
        awaitClose { RealmObject.removeChangeListener(obj, listener) }
    }
}
