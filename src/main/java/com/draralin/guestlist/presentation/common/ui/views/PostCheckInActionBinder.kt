/*
 * Builds the post-check-in row binding by finding its icon and title child views under the given
 * root.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.draralin.guestlist.android.R
import app.databinding.KioskPostCheckInActionBinding
import androidx.viewbinding.ViewBindings

internal object PostCheckInActionBinder : (View) -> KioskPostCheckInActionBinding {
  override fun invoke(rootView: View): KioskPostCheckInActionBinding {
    // The id tracks which lookup is in progress, so the exception names the first required view
    // that is missing.
    var id = R.id.iconIv
    val iconIv = ViewBindings.findChildViewById<View>(rootView, R.id.iconIv) as ImageView?
    if (iconIv != null) {
      id = R.id.titleTv
      val titleTv = ViewBindings.findChildViewById<View>(rootView, R.id.titleTv) as TextView?
      if (titleTv != null) {
        return KioskPostCheckInActionBinding(rootView, iconIv, titleTv)
      }
    }
    val missingId = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
