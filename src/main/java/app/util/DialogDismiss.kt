package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** After a storage-permission print error is dismissed: opens the app's settings page to grant it. */
fun handleDialogDismiss(activity: Activity) {
    activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    )
}
