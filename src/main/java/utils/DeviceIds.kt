package utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** This device's id, sent as the device UUID at sign-in and compared with deleted devices. */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
