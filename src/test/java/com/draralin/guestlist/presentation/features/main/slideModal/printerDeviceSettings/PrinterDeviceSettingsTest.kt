/*
 * Checks that printer options and cutter changes need a connected label printer.
 * BrotherPrinterManager.autoCutEnabled lives for the whole process, so cutterOn sets it to true
 * before each test. The test can then show that a refused change left it on.
 */
package com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings

import app.printer.brother.BrotherPrinterManager
import com.draralin.guestlist.domain.state.states.PrinterOptionsState
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.presentation.common.models.printer.OptionType
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption
import com.draralin.guestlist.presentation.common.models.printer.ValueType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandIns

@RunWith(RobolectricTestRunner::class)
class PrinterDeviceSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The cutter setting lives as long as the process: the test starts with it on. */
    @Before
    fun cutterOn() {
        BrotherPrinterManager.autoCutEnabled = true
    }

    /** Options need a connected label printer: with none stored there are none, and a cutter change is refused. */
    @Test
    fun withoutAPrinterThereAreNoOptionsAndChangesAreRefused() = runBlocking {
        val component = testing.component
        // Disconnecting first ensures no printer is stored, whatever earlier tests left behind.
        component.disconnectPrinterUseCase()()
        component.getPrinterOptionsUseCase()()
        // Even with no printer, the options state is still PrinterOptions, just with an empty
        // list.
        assertEquals(emptyList<PrinterOption>(), (component.printerOptionsMutableStore.value as PrinterOptionsState.PrinterOptions).printerOptions)
        // With nothing offered, a CUTTER option is built by hand; switching it off must give a
        // failed Result.
        component.updatePrinterDeviceSettingUseCase()(PrinterOption(true, "", ValueType.BOOLEAN, OptionType.CUTTER), false)
        assertEquals(false, (component.updatePrinterSettingStateMutableStore.value as UpdatePrinterSettingState.Result).isSuccess)
        assertEquals(true, BrotherPrinterManager.autoCutEnabled)
    }
}
