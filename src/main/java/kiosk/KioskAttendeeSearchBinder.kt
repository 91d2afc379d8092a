/*
 * Builds the attendee search view binding from an inflated root by looking up each required child
 * by ID. A missing child fails at once with a NullPointerException whose message holds the ID's
 * resource name, and the root must be a LinearLayout or the cast throws. The shared INSTANCE holds
 * no state, so one object can serve every call.
 */
package kiosk

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ViewKioskAttendeeSearchBinding

class KioskAttendeeSearchBinder : (View) -> ViewKioskAttendeeSearchBinding {
    override fun invoke(rootView: View): ViewKioskAttendeeSearchBinding {
        val view = rootView
        // findChildViewById searches the root's children, not the root itself; when clearBt is
        // absent the message ends with its full resource name.
        val clearBt = ViewBindings.findChildViewById<ImageView>(view, R.id.clearBt)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.clearBt)))
        val hintTv = ViewBindings.findChildViewById<TextView>(view, R.id.hintTv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.hintTv)))
        val inputBottomDividerView = ViewBindings.findChildViewById<View>(view, R.id.inputBottomDividerView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.inputBottomDividerView)))
        val noResultContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.noResultContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.noResultContainer)))
        val noResultMessageTv = ViewBindings.findChildViewById<TextView>(view, R.id.noResultMessageTv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.noResultMessageTv)))
        val noResultsTitleTv = ViewBindings.findChildViewById<TextView>(view, R.id.noResultsTitleTv)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.noResultsTitleTv)))
        val searchEt = ViewBindings.findChildViewById<EditText>(view, R.id.searchEt)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.searchEt)))
        val startIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.startIcon)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.startIcon)))
        // Arguments must follow the binding constructor's parameter order; the root comes first
        // and any layout type other than LinearLayout throws ClassCastException.
        return ViewKioskAttendeeSearchBinding(
            view as LinearLayout,
            clearBt,
            hintTv,
            noResultContainer,
            noResultMessageTv,
            noResultsTitleTv,
            searchEt
        )
    }

    companion object {
        @JvmField
        val INSTANCE = KioskAttendeeSearchBinder()
    }
}
