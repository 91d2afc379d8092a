/*
 * Starts the view model's app-feature subscription through its use case.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainViewModel

suspend fun MainViewModel.subscribeAppFeatures() {
    subscribeOnAppFeaturesUseCase()
}
