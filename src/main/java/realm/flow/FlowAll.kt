/*
 * Bridges a Realm query's results into a producer channel. invoke sends the current RealmResults
 * and registers a CollectionFlowListener for later updates. It then suspends until the channel
 * closes, when FlowAllCloser removes the listener and closes the Realm instance opened here from
 * the query's configuration. Invalid results get no emission and a no-op close.
 */
package realm.flow

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class FlowAll<T : RealmModel>(
    private val realm: RealmResults<T>,
    private val query: RealmQuery<T>
) {

    suspend operator fun invoke(receiver: ProducerScope<RealmResults<T>>) {
        // Returns before any Realm instance is opened, so there is nothing to release on close.
        if (!realm.isValid) {
            receiver.awaitClose(FlowAllNoop())
            return
        }
        val realmInstance = Realm.getInstance(query.realm.configuration)
        val listener = CollectionFlowListener<T>(receiver, 0)

        realm.addChangeListener(listener)

        // The listener is registered before the first send, so a change that lands after
        // registration still reaches the channel.
        receiver.trySend(realm)
        receiver.awaitClose(FlowAllCloser(realmInstance, realm, listener))
    }

    private class FlowAllNoop : () -> Unit {

        override fun invoke() {
            //no-op
        }
    }

    private class FlowAllCloser<T : RealmModel>(
        private val realm: Realm,
        private val results: RealmResults<T>,
        private val listener: CollectionFlowListener<T>
    ) : () -> Unit {

        override fun invoke() {
            if (!realm.isClosed) {
                results.removeChangeListener(listener)
                realm.close()
            }
        }
    }
}
