package app.realm

import io.realm.Realm

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Asynchronously executes the given [block] inside a write transaction on the given dispatcher.
 */
suspend fun Realm.executeTransactionAwait(
    dispatcher: CoroutineContext,
    block: Realm.() -> Unit
) {
    withContext(dispatcher) {
        // Opens a second instance from this realm's configuration; use closes it even if the block throws.
        Realm.getInstance(this@executeTransactionAwait.configuration).use { transactionRealm ->
            // If the coroutine has been cancelled we will not actually commit the transaction.
            if (isActive) {
                transactionRealm.executeTransaction(RealmTransactionCallback(block))
            }
        }
    }

    // Reconcile state if needed when transaction completes.
    // Refreshing inside a transaction is rejected, so this check must precede refresh.
    if (isInTransaction) {
        throw IllegalStateException("Cannot refresh a Realm instance inside a transaction.")
    }
    refresh()
}

/**
 * Asynchronously executes the given [block] inside a write transaction on the realm write executor.
 */
suspend fun Realm.executeTransaction(
    block: Realm.() -> Unit
) {
    // Runs the transaction on a dispatcher built from Realm's write executor.
    executeTransactionAwait(Realm.WRITE_EXECUTOR.asCoroutineDispatcher(), block)
}
