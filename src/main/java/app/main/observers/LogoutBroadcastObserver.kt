package app.main.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.draralin.guestlist.presentation.features.main.MainActivity
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Receives LogoutInterceptor's `logout_action` broadcast (the server answered 403) and
 * DeviceServiceImpl's `device_delete_action` (the server deleted this device) while the observer
 * runs, and logs the device out through LogoutRequestLambda.
 */
internal class LogoutBroadcastObserver(private val activity: MainActivity) {
    suspend fun observe() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) = LogoutRequestLambda(activity)()
        }
        ContextCompat.registerReceiver(
            activity, receiver, IntentFilter("logout_action").apply { addAction("device_delete_action") },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { activity.unregisterReceiver(receiver) }
        }
    }
}
