/*
 * Works like FlowAll but attaches a ResultsFlowListener to the results. invoke sends the current
 * RealmResults, then suspends in awaitClose. When the collector cancels or the channel closes,
 * FlowChangedCloser detaches the listener and closes the extra Realm instance taken from the
 * query's configuration.
 */
package realm.flow

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class FlowChanged<T : RealmModel>(
    private val realm: RealmResults<T>,
    private val query: RealmQuery<T>
) {

    suspend operator fun invoke(
        receiver: ProducerScope<RealmResults<T>>
    ) {
        // With invalid results the flow emits nothing and only ends when the collector cancels.
        if (!realm.isValid) {
            receiver.awaitClose(FlowChangedNoop())
            return
        }
        // This instance is owned by the flow and is closed only by FlowChangedCloser.
        val realmInstance = Realm.getInstance(query.realm.configuration)
        val listener = ResultsFlowListener<T>(receiver)

        realm.addChangeListener(listener)

        receiver.trySend(realm)
        receiver.awaitClose(FlowChangedCloser(realmInstance, realm, listener))
    }

    private class FlowChangedNoop : () -> Unit {

        override fun invoke() {
            // no-op
        }
    }

    private class FlowChangedCloser<T : RealmModel>(
        private val realm: Realm,
        private val results: RealmResults<T>,
        private val listener: ResultsFlowListener<T>
    ) : () -> Unit {

        override fun invoke() {
            // Checking isClosed first makes a repeated close call do nothing.
            if (!realm.isClosed) {
                results.removeChangeListener(listener)
                realm.close()
            }
        }
    }

}
