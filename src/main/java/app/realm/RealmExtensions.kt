package app.realm

import io.realm.s0_2

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Asynchronously executes the given [block] inside a write transaction on the given dispatcher.
 */
suspend fun s0_2.executeTransactionAwait(
    dispatcher: CoroutineContext,
    block: s0_2.() -> Unit
) {
    withContext(dispatcher) {
        // Opens a second instance from this realm's o; use closes it even if the block throws.
        s0_2.M(this@executeTransactionAwait.o).use { transactionRealm ->
            // If the coroutine has been cancelled we will not actually commit the transaction.
            if (isActive) {
                transactionRealm.K(RealmTransactionCallback(block))
            }
        }
    }

    // Reconcile state if needed when transaction completes.
    c()
    b()
    // Refreshing inside a transaction is rejected, so this check must precede refresh.
    if (r()) {
        throw IllegalStateException("Cannot refresh a Realm instance inside a transaction.")
    }
    q.refresh()
}

/**
 * Asynchronously executes the given [block] inside a write transaction on the realm write executor.
 */
suspend fun s0_2.executeTransaction(
    block: s0_2.() -> Unit
) {
    // Runs the transaction on a dispatcher built from executor t.
    executeTransactionAwait(io.realm.a_2.t.asCoroutineDispatcher(), block)
}
