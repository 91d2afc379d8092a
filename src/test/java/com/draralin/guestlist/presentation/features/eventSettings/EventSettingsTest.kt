/*
 * Checks the auto-print event setting through the drawer's event settings page, comparing the
 * row's switch with the value in the component's event setting store after each tap.
 */
package com.draralin.guestlist.presentation.features.eventSettings

import android.widget.TextView
import androidx.navigation.findNavController
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.EventSettingState
import com.draralin.guestlist.presentation.common.ui.views.SettingItemView
import com.draralin.guestlist.presentation.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class EventSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /**
     * Null while the store holds no settings data, which keeps any idleUntil built on it waiting.
     */
    private fun storedAutoPrint() =
        (SignedIn.component.eventSettingMutableStore.value as? EventSettingState.EventSettingsData)?.eventSettings?.autoPrint

    /** The drawer's event settings show auto-print on, switch and text; tapping the row switches it off and on again. */
    @Test
    fun autoPrintIsOnByDefaultAndTheSwitchTurnsItOffAndOn() {
        val main: MainActivity = SignedIn.launchMain()
        main.binding.mainNavigationView.menu.performIdentifierAction(R.id.nav_event_settings, 0)
        SignedIn.idle()
        assertEquals(R.id.nav_event_settings, main.findNavController(R.id.main_content).currentDestination!!.id)
        val row = main.findViewById<SettingItemView>(R.id.svAutoPrint)
        // Waits until both the stored value and the switch show auto-print on.
        idleUntil { storedAutoPrint()?.takeIf { it && row.getSwitchValue() } }
        assertEquals(main.getString(R.string.auto_print_on), row.findViewById<TextView>(R.id.tvSubText).text.toString())

        // Each tap flips the stored value; the test ends with it on, the value it started with.
        row.performClick()
        idleUntil { storedAutoPrint()?.takeIf { !it } }
        assertEquals(false, row.getSwitchValue())
        row.performClick()
        idleUntil { storedAutoPrint()?.takeIf { it } }
        assertEquals(true, row.getSwitchValue())
    }
}
