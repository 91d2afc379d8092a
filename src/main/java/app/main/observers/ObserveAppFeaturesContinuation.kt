/*
 * Keeps four navigation menu items in step with the enabled app features, re-setting their
 * visibility on every emission of the feature map. The collect call suspends for as long as the
 * flow lives, so this needs its own coroutine.
 */
package app.main.observers

import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature
import com.draralin.guestlist.presentation.features.main.MainActivity

suspend fun MainActivity.observeAppFeatures() {
    viewModel.featuresFlow.collect {
        // A missing or false entry hides an item, and kiosk mode also needs the tablet resource
        // flag.
        binding.mainNavigationView.menu.findItem(R.id.nav_kiosk_experience)
            .setVisible(it[AppFeature.KIOSK_MODE_CHECK_IN] == true && resources.getBoolean(R.bool.isTablet))

        // EVENT SETTINGS MENU OPTION
        binding.mainNavigationView.menu.findItem(R.id.nav_event_settings)
            .setVisible(it[AppFeature.EVENT_SETTING] == true)

        // PRINTERS MENU OPTION
        binding.mainNavigationView.menu.findItem(R.id.nav_device_settings)
            .setVisible(it[AppFeature.DEVICES] == true)

        // SEGMENT MENU OPTION
        binding.mainNavigationView.menu.findItem(R.id.nav_segments)
            .setVisible(it[AppFeature.SEGMENTS] == true)
    }
}
