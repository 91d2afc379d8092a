package w8

import android.app.Activity
import android.view.Window

/** Stand-in for the logs/RUM library's gestures tracker (not served): starts (a) and stops (b) tracking an activity's window. */
interface c_2 {
    fun a(activity: Activity, window: Window)

    fun b(activity: Activity, window: Window)
}

/** Stand-in for the library's tracker implementation; nothing in the app builds one. */
abstract class a_2 : c_2
