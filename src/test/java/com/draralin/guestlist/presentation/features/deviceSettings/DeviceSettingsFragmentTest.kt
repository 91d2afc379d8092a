package com.draralin.guestlist.presentation.features.deviceSettings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.printer.brother.BrotherPrinterManager
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.domain.state.states.PrinterOptionsState
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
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
class DeviceSettingsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    /** The cutter setting lives as long as the process: the test starts and leaves it on. */
    @Before
    @After
    fun cutterOn() {
        BrotherPrinterManager.autoCutEnabled = true
    }

    /**
     * With a label printer connected, the drawer's device settings page shows the device and
     * the printer; its printer settings open the options in the right-hand drawer, and switching
     * the cutter off is applied to the printer's next print settings.
     */
    @Test
    fun deviceSettingsShowThePrinterAndItsOptionsSwitchTheCutterOff() {
        val main = SignedIn.launchMain()
        val component = SignedIn.component
        runBlocking {
            component.addPrinterManuallyUseCase()(PrinterBrand(BrandType.BROTHER.name, BrandType.BROTHER), "127.0.0.1", "", "QL-820NWB")
        }
        main.binding.mainNavigationView.menu.performIdentifierAction(R.id.nav_device_settings, 0)
        val host = main.supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment
        val page = idleUntil { host.childFragmentManager.primaryNavigationFragment as? DeviceSettingsFragment }
        idleUntil { page.binding.svDeviceSettings.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Brother QL-820NWB", page.binding.includePrinterConnected.tvModelName.text.toString())
        assertEquals(main.getString(R.string.connected), page.binding.includePrinterConnected.tvConnected.text.toString())

        page.binding.svDeviceSettings.performClick()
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

        // with the printer gone, switching the cutter back on is refused and the row shows it off again
        component.disconnectPrinterUseCase()()
        val row = { idleUntil { main.findViewById<RecyclerView>(R.id.rvPrinterOptions).getChildAt(0)?.findViewById<SwitchMaterial>(R.id.switchOption) } }
        row().performClick()
        idleUntil { (component.updatePrinterSettingStateMutableStore.value as? UpdatePrinterSettingState.Result)?.takeIf { !it.isSuccess } }
        SignedIn.idle(2)
        assertEquals(false, row().isChecked)
    }
}
