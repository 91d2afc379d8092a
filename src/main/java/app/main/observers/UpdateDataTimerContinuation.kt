/*
 * Runs the view model's timed refresh of all event data.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainViewModel

suspend fun MainViewModel.updateDataFromServerInTimer() {
    updateAllEventDataInTimerUseCase()
}
