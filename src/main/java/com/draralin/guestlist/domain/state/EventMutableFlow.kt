/*
 * Writable event stream that hands each value only to collectors subscribed at emission time,
 * keeping no current value.
 */
package com.draralin.guestlist.domain.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventMutableFlow<T>: EventFlow<T> {
    private val state = MutableSharedFlow<T>()
    override fun asFlow(): Flow<T> = state.asSharedFlow()

    /**
     * Nothing is buffered, so this suspends until every collector has taken the value.
     */
    suspend fun update(value: T) {
        state.emit(value)
    }
}
