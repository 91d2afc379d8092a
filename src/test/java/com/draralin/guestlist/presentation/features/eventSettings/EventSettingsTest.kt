package com.draralin.guestlist.presentation.features.eventSettings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.BaseApplication
import com.draralin.guestlist.domain.state.states.EventSettingState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.StandIns

@RunWith(RobolectricTestRunner::class)
class EventSettingsTest {

    /** J21: auto-print is on until switched off, and the event settings show each change. */
    @Test
    fun autoPrintIsOnByDefaultAndCanBeSwitched() {
        StandIns.start()
        val component = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).component
        val viewModel = component.viewModelFactory.create(EventSettingViewModel::class.java)
        fun autoPrint(): Boolean? {
            repeat(50) {
                ShadowLooper.idleMainLooper()
                (component.eventSettingMutableStore.value as? EventSettingState.EventSettingsData)?.let { return it.eventSettings.autoPrint }
                Thread.sleep(20)
            }
            return null
        }
        assertEquals(true, autoPrint())
        runBlocking { viewModel.updateAutoPrintUseCase(false) }
        repeat(20) { if (autoPrint() != false) Thread.sleep(50) }
        assertEquals(false, autoPrint())
        runBlocking { viewModel.updateAutoPrintUseCase(true) }
        repeat(20) { if (autoPrint() != true) Thread.sleep(50) }
        assertEquals(true, autoPrint())
    }
}
