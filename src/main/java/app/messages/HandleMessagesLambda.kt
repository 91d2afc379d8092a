package app.messages

import io.realm.Realm
import app.models.TicketTypeEntity
import onsite.v1.OnsiteMessageWrapper
import kotlinx.coroutines.CoroutineScope

class HandleMessagesLambda(
    private val service: MessagesRealmService,
    private val realm: Realm,
    private val wrapper: OnsiteMessageWrapper,
    private val messages: List<TicketTypeEntity>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not read. Only the wrapper's kiosk_mode and the given messages reach
     * updateKioskMode.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val mode = wrapper.message?.kiosk_mode ?: return
        service.updateKioskMode(realm, mode, messages)
    }
}
