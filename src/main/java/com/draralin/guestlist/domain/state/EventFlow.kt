/*
 * Read-only view that exposes a stream of T values as a Flow.
 */
package com.draralin.guestlist.domain.state

import kotlinx.coroutines.flow.Flow

interface EventFlow<T> {
    fun asFlow(): Flow<T>
}
