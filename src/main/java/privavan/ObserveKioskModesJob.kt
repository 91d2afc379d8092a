/*
 * Feeds the view model's kiosk mode list into a KioskModesCollector bound to this fragment.
 */
package privavan

import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment

internal suspend fun PrivaVanFragment.observeKioskModes(): Unit = viewModel.kioskModesListFlow.collect(KioskModesCollector(this))
