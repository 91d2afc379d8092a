package extensions

import android.content.Context

/** The installed build's version name. */
val Context.appVersion: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
