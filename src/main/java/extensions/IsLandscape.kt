package extensions

import android.content.Context
import android.content.res.Configuration

/** Whether the screen is wider than tall now. */
fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
