/*
 * Sends each view model event to PasswordStoredCollector, which closes the dialog and opens the
 * kiosk.
 */
package privavan

import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment

internal suspend fun PrivaVanFragment.observeOnSuccessStoreLocalPasswordEvent(): Unit = viewModel.eventsFlow.collect(PasswordStoredCollector(this))
