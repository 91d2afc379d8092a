/*
 * Shows the loading overlay while the view model's loadingState is LoadingActive and hides it
 * otherwise; observe collects that flow into LoadingStateEmitter.
 */
package lorsatia

import android.view.View
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaFragment
import kotlinx.coroutines.flow.FlowCollector
import app.loading.LoadingState

class LoadingStateObserver(private val fragment: LorsaTiaFragment) {

  suspend fun observe() {
    val flow = fragment.viewModel.loadingState
    flow.collect(LoadingStateEmitter(fragment))
  }
}

class LoadingStateEmitter(private val fragment: LorsaTiaFragment) : FlowCollector<LoadingState> {

  override suspend fun emit(value: LoadingState) {
    val root = fragment.binding.loadingContainer.root
    // Every state other than LoadingActive, IdleState included, hides the container;
    // AuthEventEmitter sets these values.
    root.visibility = if (value == LoadingState.LoadingActive) View.VISIBLE else View.GONE
  }
}
