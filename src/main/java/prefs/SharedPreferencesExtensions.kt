package prefs

import android.content.SharedPreferences

/** The stored string under key, or "" when there is none. */
fun SharedPreferences.readString(key: String): String = getString(key, "") ?: ""
