/*
 * Adapts a Realm receiver lambda to Realm.Transaction, so the block runs against the transaction's
 * realm.
 */
package app.realm

import io.realm.Realm

class RealmTransactionCallback(
    val block: Realm.() -> Unit
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        block(realm)
    }
}
