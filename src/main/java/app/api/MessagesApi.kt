package app.api

import ai.a_2
import ai.f_2
import ai.o_2
import ai.s_2
import ai.t_2
import onsite.v1.OnsiteMessagesList
import onsite.v1.SyncUpMessageList

interface MessagesApi {
    @f_2("v1/events/{eventId}/messages")
    suspend fun getMessages(
        @s_2("eventId") eventId: String,
        @t_2("since_id") sinceId: String,
        @t_2("page_size") pageSize: Int
    ): OnsiteMessagesList

    /**
     * Same path as getMessages; only the annotation distinguishes the sync upload from the fetch.
     */
    @o_2("v1/events/{eventId}/messages")
    suspend fun syncMessages(
        @s_2("eventId") eventId: String,
        @a_2 body: SyncUpMessageList
    )
}
