package app.services

import android.content.Context
import android.content.Intent
import com.draralin.guestlist.domain.service.DeviceService
import utils.getDeviceId
import java.util.Date
import onsite.v1.Device
import app.storage.PrinterPreferences

/**
 * Tracks remote deletion of this device and announces it through a broadcast with action
 * "device_delete_action". deviceDeleted acts only when the uuid matches this device and the
 * deletion is newer than the last stored login. It then sets a persistent flag, which
 * checkDeviceDeleted re-reads to broadcast again later.
 */
class DeviceServiceImpl(
    private val context: Context,
    private val securePrefsManager: PrinterPreferences
) : DeviceService {

    override suspend fun checkDeviceDeleted() {
        if (securePrefsManager.preferences.getBoolean("device_is_deleted", false)) {
            notifyDeviceDeleted()
        }
    }

    override suspend fun deviceDeleted(device: Device, receivedTime: Long) {
        val currentDeviceId = getDeviceId(context)
        if (currentDeviceId != device.uuid)
            return

        // receivedTime is in seconds and is scaled to milliseconds, so 1700 becomes 1,700,000.
        val timestamp = Date(receivedTime * 1000)
        val lastLoginTime = securePrefsManager.preferences.getLong("last_login_time", 0L)
        // A missing last_login_time reads as 0, so any deletion counts. A login stored after the
        // deletion time makes the message be ignored.
        if (Date(lastLoginTime).time < timestamp.time) {
            val editor = securePrefsManager.preferences.edit()
            editor.putBoolean("device_is_deleted", true)
            // apply writes asynchronously, and the broadcast does not wait for it.
            editor.apply()
            notifyDeviceDeleted()
        }
    }

    override suspend fun notifyDeviceDeleted() {
        val intent = Intent().apply { action = "device_delete_action" }
        context.sendBroadcast(intent)
    }
}
