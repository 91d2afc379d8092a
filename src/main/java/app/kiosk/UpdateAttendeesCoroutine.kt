/*
 * Wraps one call to the view model's syncUpMessagesUseCase in a suspending object that can be
 * called like a function.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel

class UpdateAttendeesCoroutine(
    private val viewModel: KioskViewModel,
) {
    suspend operator fun invoke() {
        viewModel.syncUpMessagesUseCase()
    }
}
