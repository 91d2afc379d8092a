/*
 * Streams single objects from a Realm query into a producer. invoke attaches a
 * CollectionFlowListener to the results, with 1 as its second argument where FlowAll passes 0. It
 * then sends the first result, if there is one, and suspends until the channel closes. At that
 * point FlowFirstCloser removes the listener and closes the extra Realm instance opened here.
 */
package realm.flow

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class FlowFirst<T : RealmModel>(
    private val realm: RealmResults<T>,
    private val query: RealmQuery<T>
) {

    suspend operator fun invoke(
        producerScope: ProducerScope<T>
    ) {

        if (!realm.isValid) {
            producerScope.awaitClose(FlowFirstNoop())
            return
        }
        val realmInstance = Realm.getInstance(query.realm.configuration)
        val listener = CollectionFlowListener<T>(producerScope, 1)

        realm.addChangeListener(listener)

        // The initial value is read after the listener is attached, so no change is missed between
        // the two steps.
        val firstResult = realm.firstOrNull()
        // With no matching rows firstOrNull returns null, and collectors get no initial value.
        if (firstResult != null) {
            producerScope.trySend(firstResult)
        }
        producerScope.awaitClose(FlowFirstCloser(realmInstance, realm, listener))
    }

    private class FlowFirstNoop : () -> Unit {

        override fun invoke() {
            //no-op
        }
    }

    private class FlowFirstCloser<T : RealmModel>(
        private val realm: Realm,
        private val results: RealmResults<T>,
        private val listener: CollectionFlowListener<T>
    ) : () -> Unit {

        override fun invoke() {
            // Skips cleanup if this instance is already closed, so closing twice has no further
            // effect.
            if (!realm.isClosed) {
                results.removeChangeListener(listener)
                realm.close()
            }
        }
    }

}
