package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The drawable with this id, in the context's theme. */
fun loadDrawable(@DrawableRes id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)
