/*
 * Builds the view binding for the segment check-in layout by looking up four required child views
 * under rootView in a fixed order. The binding is returned only when every lookup succeeds;
 * otherwise the nested checks fall through to one exception that names the view that was missing.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ViewSegmentCheckInButtonBinding

object BindSegmentCheckInButton : (View) -> ViewSegmentCheckInButtonBinding {
  override fun invoke(rootView: View): ViewSegmentCheckInButtonBinding {
    // id is reassigned before each lookup, so after a failed lookup it still holds that view's ID
    // for the error message.
    var id = R.id.background
    val background = ViewBindings.findChildViewById<View>(rootView, id)
    if (background != null) {
      id = R.id.backgroundSelected
      val backgroundSelected = ViewBindings.findChildViewById<View>(rootView, id)
      if (backgroundSelected != null) {
        id = R.id.checkIn
        // The nullable cast lets a missing view reach the error path, but a view with this ID of
        // another type throws ClassCastException here.
        val checkIn = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
        if (checkIn != null) {
          id = R.id.checkOut
          val checkOut = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
          if (checkOut != null) {
            return ViewSegmentCheckInButtonBinding(rootView, backgroundSelected, checkIn, checkOut)
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
    // readable resource name for the message.
    val name = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
