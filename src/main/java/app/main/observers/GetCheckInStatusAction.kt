/*
 * Suspending callable that runs the view model's check-in area status use case on each call.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainViewModel

class GetCheckInStatusAction(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.checkInAreaStatusUseCase()
    }

}
