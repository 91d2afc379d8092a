/*
 * Read-only state holder giving the current value and a Flow of changes.
 */
package com.draralin.guestlist.domain.state

import kotlinx.coroutines.flow.Flow

interface Store<T> {
    val value: T
    fun asFlow(): Flow<T>
}
