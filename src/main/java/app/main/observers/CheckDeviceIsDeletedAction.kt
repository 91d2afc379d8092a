/*
 * Suspending callable that runs the view model's device-deletion check use case on each call.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainViewModel

class CheckDeviceIsDeletedAction(private val viewModel: MainViewModel){
    suspend operator fun invoke() {
        viewModel.checkDeviceIsDeletedUseCase()
    }
}
