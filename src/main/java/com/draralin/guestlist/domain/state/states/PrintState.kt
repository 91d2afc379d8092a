/*
 * Follows a print job from idle through start to success or failure, with AllowCheckin as a
 * further state.
 */
package com.draralin.guestlist.domain.state.states

sealed class PrintState {
    object Idle : PrintState()
    object PrintStart : PrintState()
    /**
     * The cause is optional and defaults to null.
     */
    class PrintFailed(val error: Throwable? = null) : PrintState()
    object PrintSuccess : PrintState()
    object AllowCheckin : PrintState()
}
