/*
 * Declares the Retrofit calls that read and push an event's messages on one path: a GET paged by
 * since_id and page_size, and a POST of a message list.
 */
package app.api

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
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
     * Returns Unit, so any response body is discarded.
     */
    @o_2("v1/events/{eventId}/messages")
    suspend fun syncMessages(
        @s_2("eventId") eventId: String,
        @a_2 body: SyncUpMessageList
    )
}
