package app.realm

import io.realm.s0_2

class RealmTransactionCallback(
    val block: s0_2.() -> Unit
) : s0_2.a_2 {
    /**
     * Invokes the stored block with the given realm as receiver.
     */
    override fun a(realm: s0_2) {
        block(realm)
    }
}
