package realm.flow

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

/**
 * Sends the results into the flow each time they change.
 */
internal class ResultsFlowListener<T : RealmModel>(
    private val producerScope: ProducerScope<RealmResults<T>>
) : RealmChangeListener<RealmResults<T>> {

    override fun onChange(results: RealmResults<T>) {
        if (producerScope.isActive) producerScope.trySend(results)
    }
}
