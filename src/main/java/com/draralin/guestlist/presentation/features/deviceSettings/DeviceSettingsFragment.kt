/*
 * Shows this device's model, ID and app version, and a printer card. Tapping the select-printer
 * row runs a chain of Bluetooth, permission and location checks, and each branch ends in
 * OpenPrinterAction, a system screen, a dialog or a permission request. Three observer jobs are
 * launched with the fragment itself as their argument. showPrinter is what hides the
 * select-printer row and fills the card. The permission launcher is registered as a field so it
 * exists before the fragment is created, and its callback resumes the printer flow.
 */
package com.draralin.guestlist.presentation.features.deviceSettings

import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.main.observers.OpenPrinterAction
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentDeviceSettingsBinding
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import com.draralin.guestlist.domain.models.printer.ConnectType
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.presentation.features.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import dalleLix.DeviceSettingsClickListener
import dalleLix.ObserveConnectErrorJob
import dalleLix.ObserveConnectedPrinterJob
import dalleLix.ObservePrinterNotConnectedJob
import extensions.appVersion
import utils.getDeviceId
import utils.launchOnViewLifecycle

/**
 * Displays the device settings list.
 */
@AndroidEntryPoint
class DeviceSettingsFragment : Hilt_DeviceSettingsFragment(R.layout.fragment_device_settings) {

    val binding by viewBinding(FragmentDeviceSettingsBinding::bind)
    /**
     * Activity-scoped, so other fragments of the same activity share this instance;
     * settingsViewModel belongs to this fragment alone.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val settingsViewModel: DeviceSettingsViewModel by viewModels()

    // used for registering request permissions flow
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) {
            // all on an empty map is true, so an empty result also opens the printer flow; one
            // denied permission out of five opens nothing.
            OpenPrinterAction(mainViewModel)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The card starts hidden and is shown only through showPrinter.
            includePrinterConnected.root.isVisible = false
            svDeviceName.setSubText(Build.MODEL)
            svDeviceID.setSubText(getDeviceId(requireContext()))
            svAppVersion.setSubText(requireContext().appVersion)

            // The checks run in a fixed order: support, then permission, then Bluetooth on, then
            // GPS. For example, with support and permission but Bluetooth off, only the enable
            // request appears, and the user must tap again afterwards.
            svSelectPrinter.setOnClickListener { _ ->
                if (settingsViewModel.isDeviceBluetoothSupported.invoke()) {
                    if (settingsViewModel.isBluetoothPermissionGranted.invoke()) {
                        if (settingsViewModel.isBluetoothEnabled.invoke()) {
                            if (settingsViewModel.isGpsEnableRequired.invoke(DeviceInfoUtils.deviceFormFactor)) {
                                when (settingsViewModel.isGpsEnabled.invoke()) {
                                    true -> {
                                        OpenPrinterAction(mainViewModel)()
                                    }
                                    false -> {
                                        // Cancelling closes the dialog and does nothing else.
                                        showEnableLocationDialog(
                                            requireContext(),
                                            onEnableLocationClicked = { startGpsSettings() },
                                            onCancelClicked = { }
                                        )
                                    }
                                }
                            } else {
                                OpenPrinterAction(mainViewModel)()
                            }
                        } else {
                            // Started without a result callback, so nothing resumes the flow once
                            // Bluetooth is turned on.
                            startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        }
                    } else {
                        // The launcher callback goes straight to OpenPrinterAction, without
                        // rechecking Bluetooth-enabled or GPS.
                        requestBluetoothPermissions()
                    }
                } else {
                    // Devices without Bluetooth support skip every check.
                    OpenPrinterAction(mainViewModel)()
                }
            }

            includePrinterConnected.root.setOnClickListener { _ ->
                OpenPrinterAction(mainViewModel)()
            }

            // Opens the printer's own settings in the right-hand drawer.
            svDeviceSettings.setOnClickListener(DeviceSettingsClickListener(this@DeviceSettingsFragment, 2))

            launchOnViewLifecycle { ObserveConnectedPrinterJob(this@DeviceSettingsFragment).observe() }
            // A known but unconnected printer stays on its card; with none, the select-printer row comes back.
            launchOnViewLifecycle { ObservePrinterNotConnectedJob(this@DeviceSettingsFragment).observe() }
            launchOnViewLifecycle { ObserveConnectErrorJob(this@DeviceSettingsFragment).observe() }

            // Any stored printer is first drawn as disconnected, with the printer-settings row
            // hidden, until showPrinter is called with connected set to true.
            settingsViewModel.connectedPrinter()?.let { printer ->
                showPrinter(printer, connected = false)
            }

            // Every single tap sets the debug flag to true and navigates to the login screen; taps
            // are not counted.
            svAppVersion.setOnClickListener {
                Toast.makeText(requireContext(), "Developer mode enabled!", Toast.LENGTH_SHORT).show()
                settingsViewModel.isDebugModeEnable(true)
                findNavController().navigate(R.id.loginFragment)
            }
        }

        // Tracked once each time the view is created.
        settingsViewModel.analytics.trackScreen(AnalyticsScreen.DeviceSettings)
    }


    /**
     * Builds a fresh list on each call: three permissions always, and five on API 31 (S) and
     * above.
     */
    fun requestBluetoothPermissions() {
        val permissionsToRequest = arrayListOf<String>()

        permissionsToRequest.apply {
            add(WRITE_EXTERNAL_STORAGE)
            add(BLUETOOTH)
            add(BLUETOOTH_ADMIN)

            // Android 12 and above need the runtime Bluetooth permissions as well
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(BLUETOOTH_CONNECT)
                add(BLUETOOTH_SCAN)
            }
        }

        // The outcome arrives in the permissionLauncher callback, not here.
        permissionLauncher.launch(permissionsToRequest.toTypedArray())
    }

    /**
     * True only when the permission is denied and no rationale should be shown. For example,
     * isGranted=false with no rationale gives true; isGranted=true always gives false.
     */
    fun isPermissionPermanentlyDenied(
        permission: String,
        isGranted: Boolean
    ): Boolean {
        return !isGranted && !shouldShowRequestPermissionRationale(permission)
    }

    /**
     * The lint warning is suppressed because tvIp gets concatenated text.
     */
    @SuppressLint("SetTextI18n")
    fun showPrinter(printer: DraralinPrinter, connected: Boolean) {
        with(binding) {
            // This method only hides the select-printer row; it never shows it again.
            svSelectPrinter.isVisible = false
            with(includePrinterConnected) {
                root.isVisible = true
                tvName.text = printer.name
                tvIp.text = printer.ip
                if (printer.connectType == ConnectType.BLUETOOTH) {
                    // Bluetooth printers get a trailing space and a left Bluetooth icon. Other
                    // types clear the drawables, so a card reused for a different printer doesn't
                    // keep the icon.
                    tvIp.text = printer.ip + " "
                    tvIp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bluetooth, 0, 0, 0)
                } else {
                    tvIp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Hidden when the model name is null or empty, though the text is still assigned.
                tvModelName.isVisible = !printer.modelName.isNullOrEmpty()
                tvModelName.text = printer.modelName
                tvConnected.apply {
                    if (connected) {
                        // The connected state also controls the printer-settings row, so only a
                        // connected printer exposes it.
                        svDeviceSettings.isVisible = true
                        text = getString(R.string.connected)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.green_400))
                    } else {
                        svDeviceSettings.isVisible = false
                        text = getString(R.string.disconnected)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.red_400))
                    }
                }
            }
        }
    }
}
