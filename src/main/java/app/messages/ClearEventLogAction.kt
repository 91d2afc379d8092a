/*
 * Deletes every TicketTypeRecord from the Realm it is handed.
 */
package app.messages

import io.realm.Realm
import app.models.TicketTypeRecord

class ClearEventLogAction : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        realm.delete(TicketTypeRecord::class.java)
    }
}
