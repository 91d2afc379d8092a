/*
 * Backs the device settings page: it answers the Bluetooth and location checks needed before a
 * printer search, reads the stored printer, saves the debug-mode switch, and turns one
 * printer-connect store into three flows. Each flow keeps one state type from the store and
 * ignores the rest. When the view model is created, it starts one coroutine in viewModelScope that
 * runs the connected-before check. That coroutine is cancelled when the view model is cleared.
 */
package com.draralin.guestlist.presentation.features.deviceSettings

import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModel
import app.storage.PrinterPreferences
import androidx.lifecycle.viewModelScope
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.domain.usecases.ConnectedPrinterBeforeUseCase
import com.draralin.guestlist.domain.usecases.DisconnectPrinterUseCase
import com.draralin.guestlist.domain.usecases.printer.GetStoredPrinterUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * printerConnectStore is not kept as a property; it is only read while the three flows below are
 * built.
 */
class DeviceSettingsViewModel(
    disconnectPrinterUseCase: DisconnectPrinterUseCase,
    val connectedPrinterBeforeUseCase: ConnectedPrinterBeforeUseCase,
    private val getStoredPrinterUseCase: GetStoredPrinterUseCase,
    printerConnectStore: Store<PrinterConnectState>,
    val analytics: AnalyticsService,
    private val context: Context,
    private val printerPreferences: PrinterPreferences
) : ViewModel() {

    // The checks the printer search needs, asked in this order by the page.
    private val bluetoothAdapter get() = context.getSystemService(BluetoothManager::class.java)?.adapter
    /**
     * The bluetoothAdapter getter asks the system service again on every call, so this answers for
     * the current state rather than a cached one.
     */
    val isDeviceBluetoothSupported: () -> Boolean = { bluetoothAdapter != null }
    /**
     * From Android 12 (API 31) the runtime permissions BLUETOOTH_CONNECT and BLUETOOTH_SCAN apply,
     * and older releases use BLUETOOTH and BLUETOOTH_ADMIN. Every one of the pair must be granted:
     * with SCAN granted and CONNECT denied the answer is false.
     */
    val isBluetoothPermissionGranted: () -> Boolean = {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(BLUETOOTH_CONNECT, BLUETOOTH_SCAN) else listOf(BLUETOOTH, BLUETOOTH_ADMIN)
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
    /**
     * With no adapter, the comparison with true gives false, so an unsupported device also counts
     * as disabled.
     */
    val isBluetoothEnabled: () -> Boolean = { bluetoothAdapter?.isEnabled == true }
    /** Before Android 12 a Bluetooth search needs location on; tablets often have no location hardware and skip it. */
    val isGpsEnableRequired: (DeviceInfoUtils.FormFactor) -> Boolean = {
        it == DeviceInfoUtils.FormFactor.PHONE && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }
    /**
     * If the LocationManager service is missing, the result is false, the same as location being
     * off.
     */
    val isGpsEnabled: () -> Boolean = {
        context.getSystemService(LocationManager::class.java)?.let { LocationManagerCompat.isLocationEnabled(it) } == true
    }

    /** The stored printer, null when none was chosen. */
    fun connectedPrinter(): DraralinPrinter? = getStoredPrinterUseCase()

    /** Stores the developer mode switch. */
    fun isDebugModeEnable(enabled: Boolean) = printerPreferences.preferences.edit().putBoolean("debug_mode", enabled).apply()

    /**
     * Only PrinterConnected states pass through this flow; every other state is skipped.
     */
    val connectedPrinterFlow: Flow<DraralinPrinter> = printerConnectStore.asFlow()
        .filterIsInstance<PrinterConnectState.PrinterConnected>()
        .map { it.printer }

    /**
     * map rather than mapNotNull is used here, so a not-connected state without a printer still
     * emits null.
     */
    val notConnectedPrinterFlow: Flow<DraralinPrinter?> = printerConnectStore.asFlow()
        .filterIsInstance<PrinterConnectState.PrinterNotConnected>()
        .map { it.printer }

    /**
     * mapNotNull drops Error states whose error is null, so collectors only ever receive a real
     * Throwable.
     */
    val errorFlow: Flow<Throwable> = printerConnectStore.asFlow()
        .filterIsInstance<PrinterConnectState.Error>()
        .mapNotNull { it.error }

    init {
        // Check on start whether the stored printer was connected before
        viewModelScope.launch {
            val storedPrinter = getStoredPrinterUseCase()
            // The use case reads the stored printer itself; with none stored it reports not connected.
            connectedPrinterBeforeUseCase()
        }
    }

}
