/*
 * Routes the view model's loading state into a LoadingStateCollector for this fragment.
 */
package privavan

import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment

internal suspend fun PrivaVanFragment.observeLoadingState(): Unit = viewModel.loadingState.collect(LoadingStateCollector(this))
