/*
 * Wraps one call to the view model's subscribeOnActiveKioskModeUseCase in a suspending object that
 * can be called like a function.
 */
package app.kiosk

import com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel

class GetKioskCoroutine(
    private val viewModel: KioskViewModel,
) {
    suspend operator fun invoke() {
        viewModel.subscribeOnActiveKioskModeUseCase()
    }
}
