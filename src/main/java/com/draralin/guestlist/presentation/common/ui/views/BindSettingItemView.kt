/*
 * Builds the binding for a setting row by looking up six required child views under rootView in
 * order: arrow, item-type container, switch, name, subtext and view. The binding gets the root
 * plus four of them. A missing view stops the chain, and the shared id variable tells the
 * exception which one was absent. A present view of the wrong type fails its cast instead.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ClSettingItemViewBinding

object BindSettingItemView : (View) -> ClSettingItemViewBinding {
  override fun invoke(rootView: View): ClSettingItemViewBinding {
    var id = R.id.ivArrow
    // Each cast is nullable, so null goes to the error path while a wrongly typed view throws
    // ClassCastException.
    val ivArrow = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
    if (ivArrow != null) {
      id = R.id.rlItemTypeContainer
      val rlItemTypeContainer = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout?
      if (rlItemTypeContainer != null) {
        id = R.id.switchOption
        val switchOption = ViewBindings.findChildViewById<View>(rootView, id) as SwitchMaterial?
        if (switchOption != null) {
          id = R.id.tvName
          val tvName = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
          if (tvName != null) {
            id = R.id.tvSubText
            val tvSubText = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
            if (tvSubText != null) {
              id = R.id.view
              val view = ViewBindings.findChildViewById<View>(rootView, id)
              if (view != null) {
                // rootView must be a ConstraintLayout; any other root type throws
                // ClassCastException even though every child was found.
                return ClSettingItemViewBinding(rootView as ConstraintLayout, ivArrow, switchOption, tvName, tvSubText)
              }
            }
          }
        }
      }
    }
    // Only reached after a failed lookup, with id still set to the view that was not found.
    val name = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
