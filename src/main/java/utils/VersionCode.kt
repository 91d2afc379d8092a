package utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The version code of the installed build.
 */
fun Context.getVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
