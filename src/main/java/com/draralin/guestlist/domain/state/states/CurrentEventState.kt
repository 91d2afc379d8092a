/*
 * Current event status: none, deleted, or a wrapped model Event, which is written fully qualified
 * because the nested class has the same name.
 */
package com.draralin.guestlist.domain.state.states

sealed class CurrentEventState {
    object None : CurrentEventState()
    object EventDeleted : CurrentEventState()
    class Event(val event: com.draralin.guestlist.domain.models.Event) :
        CurrentEventState()
}
