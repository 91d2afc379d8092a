/*
 * Opens the filter drawer by setting the view model's shared drawer state to filter Open.
 */
package app.main.observers

import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.MainViewModel

class OpenFilterAction(private val viewModel: MainViewModel) {
    operator fun invoke() {
        viewModel.drawerState.value = MainRightDrawerState.Filter.Open
    }
}
