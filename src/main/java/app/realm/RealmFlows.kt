package app.realm

import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import realm.flow.FlowAll
import realm.flow.FlowChanged
import realm.flow.FlowFirst

/**
 * The query's results, emitted at once and again after each committed transaction.
 */
fun <T : RealmModel> RealmQuery<T>.findAllAsFlow(): Flow<RealmResults<T>> {
    val results = findAllAsync()
    return callbackFlow { FlowAll(results, this@findAllAsFlow)(this) }
}

/**
 * The query's first object, emitted at once when there is one and again after each committed transaction.
 */
fun <T : RealmModel> RealmQuery<T>.firstAsFlow(): Flow<T> {
    val results = findAllAsync()
    return callbackFlow { FlowFirst(results, this@firstAsFlow)(this) }
}

/**
 * These results of query, emitted at once and again each time they change.
 */
fun <T : RealmModel> RealmResults<T>.registrationFlow(query: RealmQuery<T>): Flow<RealmResults<T>> =
    callbackFlow { FlowChanged(this@registrationFlow, query)(this) }

fun <T> Iterable<T>.toRealmList(): RealmList<T> = RealmList<T>().also { it.addAll(this) }
