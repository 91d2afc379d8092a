package com.draralin.guestlist.presentation.features.main.slideModal.printerDeviceSettings

import androidx.recyclerview.widget.RecyclerView
import app.main.observers.OpenPrinterDeviceSettingsAction
import app.printer.brother.BrotherPrinterManager
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.domain.state.states.PrinterOptionsState
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.presentation.common.models.printer.OptionType
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption
import com.draralin.guestlist.presentation.common.models.printer.ValueType
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedIn
import testing.StandIns
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class PrinterDeviceSettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The cutter setting lives as long as the process: each test starts and leaves it on. */
    @Before
    @After
    fun cutterOn() {
        BrotherPrinterManager.autoCutEnabled = true
    }

    /**
     * J19: with a label printer connected, the printer settings open in the right-hand drawer;
     * switching the cutter off there is applied to the printer's next print settings.
     */
    @Test
    fun printerSettingsSwitchTheCutterOff() {
        val main = SignedIn.launchMain()
        val component = SignedIn.component
        runBlocking {
            component.addPrinterManuallyUseCase()(PrinterBrand(BrandType.BROTHER.name, BrandType.BROTHER), "127.0.0.1", "", "QL-820NWB")
            component.tryToConnectPrinterUseCase()(component.getStoredPrinterUseCase()()!!)
        }
        OpenPrinterDeviceSettingsAction(main.viewModel)()
        val cutter = idleUntil {
            main.findViewById<RecyclerView>(R.id.rvPrinterOptions)?.getChildAt(0)?.findViewById<SwitchMaterial>(R.id.switchOption)
        }
        assertEquals(true, cutter.isChecked)
        cutter.performClick()
        idleUntil { BrotherPrinterManager.autoCutEnabled.not().takeIf { it } }

        runBlocking {
            component.tryToConnectPrinterUseCase()(component.getStoredPrinterUseCase()()!!)
            component.getPrinterOptionsUseCase()()
        }
        val options = (component.printerOptionsMutableStore.value as PrinterOptionsState.PrinterOptions).printerOptions
        assertEquals(false, options.single().value)
    }

    /** Options need a connected label printer: with none stored there are none, and a cutter change is refused. */
    @Test
    fun withoutAPrinterThereAreNoOptionsAndChangesAreRefused() = runBlocking {
        val component = testing.component
        component.disconnectPrinterUseCase()()
        component.getPrinterOptionsUseCase()()
        assertEquals(emptyList<PrinterOption>(), (component.printerOptionsMutableStore.value as PrinterOptionsState.PrinterOptions).printerOptions)
        component.updatePrinterDeviceSettingUseCase()(PrinterOption(true, "", ValueType.BOOLEAN, OptionType.CUTTER), false)
        assertEquals(false, (component.updatePrinterSettingStateMutableStore.value as UpdatePrinterSettingState.Result).isSuccess)
        assertEquals(true, BrotherPrinterManager.autoCutEnabled)
    }
}
