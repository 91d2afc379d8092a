package com.draralin.guestlist.presentation.features.deviceSettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.dialogs.showDialogWithAction
import com.draralin.guestlist.android.R

/** What kind of device this is, from its smallest screen width (600 dp and more is a tablet). */
object DeviceInfoUtils {
    enum class FormFactor { PHONE, TABLET }

    val deviceFormFactor: FormFactor
        get() = if (Resources.getSystem().configuration.smallestScreenWidthDp >= 600) FormFactor.TABLET else FormFactor.PHONE
}

/** Asks to turn location on, which the printer search needs; cancel just closes the dialog. */
fun showEnableLocationDialog(context: Context, onEnableLocationClicked: () -> Unit, onCancelClicked: () -> Unit) {
    (context as Activity).showDialogWithAction(
        context.getString(R.string.location_required_title), context.getString(R.string.location_required_message),
        context.getString(R.string.enable_location), onCancelClicked
    ) { dialog -> dialog.dismiss(); onEnableLocationClicked() }
}

/** Opens the system's location settings. */
fun Fragment.startGpsSettings() = startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
