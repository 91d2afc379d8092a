/*
 * Runs the sync-before-logout use case and emits to one of two view model event flows depending on
 * its Boolean result.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainViewModel

class IsDataSuccessfullySyncAction(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        if (viewModel.syncUpMessagesBeforeLogoutUseCase()){
            viewModel.filterEvents.emit(Unit)
        }else{
            viewModel.drawerEvents.emit(Unit)
        }
    }
}
