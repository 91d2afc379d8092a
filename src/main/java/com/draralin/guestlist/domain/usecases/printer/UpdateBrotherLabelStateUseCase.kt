/*
 * Writes any caller-supplied BrotherLabelState straight into the shared label store, replacing the
 * current value without checks or transformation.
 */
package com.draralin.guestlist.domain.usecases.printer

import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.BrotherLabelState

class UpdateBrotherLabelStateUseCase(
    private val brotherLabelState: MutableStore<BrotherLabelState>,
) {

    operator fun invoke(
        state: BrotherLabelState,
    ) {
        brotherLabelState.update(state)
    }
}
