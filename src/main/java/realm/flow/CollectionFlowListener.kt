package realm.flow

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

/**
 * Sends the changed results into the flow (mode 0), or their first object when there is one (mode 1).
 */
internal class CollectionFlowListener<T : RealmModel>(
    private val producerScope: ProducerScope<*>,
    private val mode: Int
) : RealmChangeListener<RealmResults<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun onChange(results: RealmResults<T>) {
        val scope = producerScope as ProducerScope<Any>
        if (!scope.isActive) return
        if (mode == 0) {
            scope.trySend(results)
        } else {
            results.firstOrNull()?.let { scope.trySend(it) }
        }
    }
}
