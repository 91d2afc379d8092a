/*
 * Kotlin view bindings for the kiosk pages, resting on requireChild, which finds a child by ID or
 * throws a NullPointerException naming it. Each binding with a companion bind casts the given view
 * to its root type and looks up the children in argument order, so the first missing one is
 * reported. The post-check-in page also builds three nested bindings from containers it finds and
 * searches inside those containers for their children.
 */
package com.draralin.guestlist.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.KioskIncludeBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.common.ui.views.KioskAttendeeSearchView
import com.draralin.guestlist.presentation.common.ui.views.KioskInfoFieldView
import com.draralin.guestlist.presentation.common.ui.views.KioskPostCheckInActionView

/**
 * Returns the descendant with this ID or throws if there is none. T is not checked by the lookup;
 * it comes from where the result is used, such as a TextView constructor parameter, so a view of
 * another class fails there with ClassCastException. The search covers the receiver's children and
 * everything below them, never the receiver itself.
 */
private fun <T : View> View.requireChild(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** Views of the kiosk's final message page (fragment_kiosk_final_message). */
class FragmentKioskFinalMessageBinding(
    private val rootView: LinearLayout,
    val contentTv: TextView,
    val countdownTv: TextView,
    val subtitleTv: TextView,
    val titleTv: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentKioskFinalMessageBinding(
            view as LinearLayout, view.requireChild(R.id.contentTv), view.requireChild(R.id.countdownTv),
            view.requireChild(R.id.subtitleTv), view.requireChild(R.id.titleTv),
        )
    }
}

/** Views of the kiosk's print error page (fragment_kiosk_badge_printing_error). */
class FragmentKioskBadgePrintingErrorBinding(
    private val rootView: LinearLayout,
    val cancelBt: Button,
    val retryBt: Button,
    val subtitleTv: TextView,
    val titleTv: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same order as the final message page: the root cast first, then cancelBt, retryBt,
         * subtitleTv and titleTv, and the first missing one is named.
         */
        @JvmStatic
        fun bind(view: View) = FragmentKioskBadgePrintingErrorBinding(
            view as LinearLayout, view.requireChild(R.id.cancelBt), view.requireChild(R.id.retryBt),
            view.requireChild(R.id.subtitleTv), view.requireChild(R.id.titleTv),
        )
    }
}

/** The "still here?" overlay of the post-check-in page (include_kiosk_still_here). */
class IncludeKioskStillHereBinding(private val rootView: LinearLayout, val actionBt: Button) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The seconds left on the "still here?" overlay. */
class KioskCountdownBinding(private val rootView: LinearLayout, val countdownTv: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The guest's details on the post-check-in page. */
class KioskAttendeeInfoBinding(
    private val rootView: LinearLayout,
    val email: KioskInfoFieldView,
    val firstName: KioskInfoFieldView,
    val lastName: KioskInfoFieldView,
    val ticketType: KioskInfoFieldView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** Views of the kiosk's post-check-in page (fragment_kiosk_post_check_in). */
class FragmentKioskPostCheckInBinding(
    private val rootView: FrameLayout,
    val areYouStillHereContainer: IncludeKioskStillHereBinding,
    val attendeeFullNameTv: TextView,
    val attendeeHeadlineTv: TextView,
    val badgeReprintActionView: KioskPostCheckInActionView,
    val cancelBt: Button,
    val myDetailsActionView: KioskPostCheckInActionView,
    val attendeePhotoIv: ImageView,
    val attendeeInfo: KioskAttendeeInfoBinding,
    val countdownLayout: KioskCountdownBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentKioskPostCheckInBinding {
            // The three containers are found before the constructor call. A missing still-here
            // container, info block or countdown is therefore reported before the root cast and
            // before any other child lookup.
            val stillHere = view.requireChild<LinearLayout>(R.id.areYouStillHereContainer)
            val info = view.requireChild<LinearLayout>(R.id.attendeeInfo)
            // Searched inside the still-here container rather than the page root, so the countdown
            // must be nested in that overlay; the same ID placed elsewhere on the page throws
            // here.
            val countdown = stillHere.requireChild<LinearLayout>(R.id.countdownLayout)
            // Nested bindings take their children from their own container: actionBt from the
            // still-here overlay, the four detail fields from the info block and countdownTv from
            // the countdown layout. Every other child is searched from the page root, after the
            // root is cast to FrameLayout.
            return FragmentKioskPostCheckInBinding(
                view as FrameLayout, IncludeKioskStillHereBinding(stillHere, stillHere.requireChild(R.id.actionBt)),
                view.requireChild(R.id.attendeeFullNameTv), view.requireChild(R.id.attendeeHeadlineTv),
                view.requireChild(R.id.badgeReprintActionView), view.requireChild(R.id.cancelBt),
                view.requireChild(R.id.myDetailsActionView), view.requireChild(R.id.attendeePhotoIv),
                KioskAttendeeInfoBinding(
                    info, info.requireChild(R.id.email), info.requireChild(R.id.firstName),
                    info.requireChild(R.id.lastName), info.requireChild(R.id.ticketType),
                ),
                KioskCountdownBinding(countdown, countdown.requireChild(R.id.countdownTv)),
            )
        }
    }
}

/** Views of the kiosk's search page (fragment_kiosk_search_attendee). */
class FragmentKioskSearchAttendeeBinding(
    private val rootView: FrameLayout,
    val actionButtonsContainer: LinearLayout,
    val addBt: Button,
    val cancelBt: Button,
    val loadingContainer: KioskIncludeBinding,
    val searchResultRv: RecyclerView,
    val searchView: KioskAttendeeSearchView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentKioskSearchAttendeeBinding(
            view as FrameLayout, view.requireChild(R.id.actionButtonsContainer), view.requireChild(R.id.addBt),
            view.requireChild(R.id.cancelBt), KioskIncludeBinding(view.requireChild(R.id.loadingContainer)),
            view.requireChild(R.id.searchResultRv), view.requireChild(R.id.searchView),
        )
    }
}

/** Views of the kiosk's scanning page (fragment_kiosk_scanning). */
class FragmentKioskScanningBinding(
    private val rootView: FrameLayout,
    val cancelBt: Button,
    val loadingContainer: KioskIncludeBinding,
    val searchBt: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentKioskScanningBinding(
            view as FrameLayout, view.requireChild(R.id.cancelBt),
            KioskIncludeBinding(view.requireChild(R.id.loadingContainer)), view.requireChild(R.id.searchBt),
        )
    }
}

/** Views of the kiosk search field (view_kiosk_attendee_search, merged into KioskAttendeeSearchView). */
class ViewKioskAttendeeSearchBinding(
    private val rootView: LinearLayout,
    val clearBt: ImageView,
    val hintTv: TextView,
    val noResultContainer: LinearLayout,
    val noResultMessageTv: TextView,
    val noResultsTitleTv: TextView,
    val searchEt: EditText,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
