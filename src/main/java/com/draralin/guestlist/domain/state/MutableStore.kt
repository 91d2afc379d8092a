/*
 * Holds a current value that collectors observe as a StateFlow, and reads of value return the
 * latest one immediately.
 */
package com.draralin.guestlist.domain.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MutableStore<T>(initial: T): Store<T> {
    private val state = MutableStateFlow(initial)
    override fun asFlow(): Flow<T> = state.asStateFlow()

    override val value: T get() = state.value

    /**
     * Setting a value equal to the current one emits nothing, because StateFlow skips equal
     * values.
     */
    fun update(currentState: T) { state.value = currentState }
}
