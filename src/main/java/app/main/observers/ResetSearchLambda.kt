/*
 * Function object that asks the activity's view model to close the filter.
 */
package app.main.observers

import com.draralin.guestlist.presentation.features.main.MainActivity

class ResetSearchLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.closeFilter()
    }
}
