/*
 * Turns the fragment's inflated root view into a ScreenBinding in a single pass. Top-level views
 * are found under the root, and views inside each included layout are found under that include's
 * own root. Each include's views are then wrapped in its nested binding, and the lot is handed to
 * ScreenBinding. The lookups run in a fixed order and the first missing ID ends the pass with an
 * exception, so a partial binding is never returned. ViewBinder holds no state and is itself a
 * function from View to ScreenBinding, which is how AttendeesFragment passes it directly to its
 * viewBinding delegate.
 */
package com.draralin.guestlist.presentation.features.attendees

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.draralin.guestlist.android.R
import app.databinding.ScreenBinding
import app.databinding.IncludeAttendeeHeaderBinding
import app.databinding.IncludeAttendeeListAndHeaderShimmerBinding
import app.databinding.IncludeNoAttendeesBinding
import app.databinding.IncludeNoAttendeesFromSearchBinding
import app.databinding.IncludeTryAgainBinding

/**
 * Builds ScreenBinding by hand from the inflated fragment root. Each required view is
 * looked up, and a missing one fails at once with a NullPointerException. Its message names the ID
 * in "package:type/entry" form rather than failing later on a null view.
 */
object ViewBinder : (View) -> ScreenBinding {

    /**
     * The view passed in must be the root of the fragment's layout. It is cast to ConstraintLayout
     * at the end, so any other root type throws ClassCastException after all the lookups have
     * succeeded.
     */
    override fun invoke(view: View): ScreenBinding {

        // ViewBindings.findChildViewById searches the children of the given view, not the view
        // itself, and returns null when no child carries the ID.
        val btnAddId: Int = R.id.btnAdd
        val btnAdd: Button = ViewBindings.findChildViewById(view, btnAddId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(btnAddId)
                )
            )

        // Lookups stop at the first failure: if the layout lacks btnScanQR, the pass throws here
        // and the btnAdd just found is discarded.
        val btnScanQRId: Int = R.id.btnScanQR
        val btnScanQR: Button = ViewBindings.findChildViewById(view, btnScanQRId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(btnScanQRId)
                )
            )

        // The include's root is kept as its own search scope because ivFilter, lineBottom and
        // lineTop also occur inside the shimmer include; searching from the fragment root could
        // return the copy from the wrong include.
        val includeAttendeeHeaderId: Int = R.id.includeAttendeeHeader
        val attendeeHeaderView: View = ViewBindings.findChildViewById(view, includeAttendeeHeaderId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(includeAttendeeHeaderId)
                )
            )

        val headerIvFilterId: Int = R.id.ivFilter
        // The search is scoped to attendeeHeaderView, so this resolves to the header's ivFilter
        // and not the shimmer's view with the same ID.
        val headerIvFilter: ImageView = ViewBindings.findChildViewById(attendeeHeaderView, headerIvFilterId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    attendeeHeaderView.getResources().getResourceName(headerIvFilterId)
                )
            )

        val headerLineBottomId: Int = R.id.lineBottom
        val headerLineBottom: View = ViewBindings.findChildViewById(attendeeHeaderView, headerLineBottomId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    attendeeHeaderView.getResources().getResourceName(headerLineBottomId)
                )
            )

        val headerLineTopId: Int = R.id.lineTop
        val headerLineTop: View = ViewBindings.findChildViewById(attendeeHeaderView, headerLineTopId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    attendeeHeaderView.getResources().getResourceName(headerLineTopId)
                )
            )

        val tvCheckInTitleId: Int = R.id.tvCheckInTitle
        val tvCheckInTitle: TextView = ViewBindings.findChildViewById(attendeeHeaderView, tvCheckInTitleId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    attendeeHeaderView.getResources().getResourceName(tvCheckInTitleId)
                )
            )

        val tvCheckInTitleContainerId: Int = R.id.tvCheckInTitleContainer
        val tvCheckInTitleContainer: FrameLayout = ViewBindings.findChildViewById(
            attendeeHeaderView, tvCheckInTitleContainerId
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    attendeeHeaderView.getResources()
                        .getResourceName(tvCheckInTitleContainerId)
                )
            )
        // The include's root must be a ConstraintLayout or this cast throws ClassCastException.
        // The header binding is built from that root and the header's filter icon.
        val attendeeHeader = IncludeAttendeeHeaderBinding(
            attendeeHeaderView as ConstraintLayout, headerIvFilter
        )

        // The shimmer include is found from the fragment root, and the views after it are searched
        // only inside it.
        val includeAttendeeListAndHeaderShimmerId: Int = R.id.includeAttendeeListAndHeaderShimmer
        val listSectionShimmer: View = ViewBindings.findChildViewById(
            view, includeAttendeeListAndHeaderShimmerId
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources()
                        .getResourceName(includeAttendeeListAndHeaderShimmerId)
                )
            )

        val clHeaderId: Int = R.id.clHeader
        val clHeader: ConstraintLayout = ViewBindings.findChildViewById(listSectionShimmer, clHeaderId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    listSectionShimmer.getResources().getResourceName(clHeaderId)
                )
            )

        // R.id.ivFilter is the same ID as in the header lookup, but because the search starts at
        // listSectionShimmer this yields a separate ImageView.
        val shimmerIvFilterId: Int = R.id.ivFilter
        val shimmerIvFilter: ImageView = ViewBindings.findChildViewById(listSectionShimmer, shimmerIvFilterId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    listSectionShimmer.getResources().getResourceName(shimmerIvFilterId)
                )
            )

        val shimmerLineBottomId: Int = R.id.lineBottom
        val shimmerLineBottom: View = ViewBindings.findChildViewById(listSectionShimmer, shimmerLineBottomId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    listSectionShimmer.getResources().getResourceName(shimmerLineBottomId)
                )
            )

        val shimmerLineTopId: Int = R.id.lineTop
        val shimmerLineTop: View = ViewBindings.findChildViewById(listSectionShimmer, shimmerLineTopId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    listSectionShimmer.getResources().getResourceName(shimmerLineTopId)
                )
            )

        val nameViewId: Int = R.id.nameView
        val nameView: View = ViewBindings.findChildViewById(listSectionShimmer, nameViewId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    listSectionShimmer.getResources().getResourceName(nameViewId)
                )
            )
        // The include root must be a ShimmerFrameLayout for this cast. The arguments are
        // positional, so their order has to follow the IncludeAttendeeListAndHeaderShimmerBinding
        // constructor.
        val listSectionShimmerBinding = IncludeAttendeeListAndHeaderShimmerBinding(
            listSectionShimmer as ShimmerFrameLayout,
            clHeader,
            shimmerIvFilter,
            shimmerLineTop,
            nameView,
            listSectionShimmer
        )

        // The no-attendees include is found under the fragment root; its title and subtitle are
        // then searched only within it.
        val includeNoAttendeesId: Int = R.id.includeNoAttendees
        val noAttendeesView: View = ViewBindings.findChildViewById(view, includeNoAttendeesId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(includeNoAttendeesId)
                )
            )

        // R.id.subtitle and R.id.title also appear in the no-results-from-search include. Scoping
        // each pair to its own include root gives the two bindings distinct TextViews.
        val noAttendeesSubtitleId: Int = R.id.subtitle
        val noAttendeesSubtitle: TextView = ViewBindings.findChildViewById(noAttendeesView, noAttendeesSubtitleId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    noAttendeesView.getResources().getResourceName(noAttendeesSubtitleId)
                )
            )

        val noAttendeesTitleId: Int = R.id.title
        val noAttendeesTitle: TextView = ViewBindings.findChildViewById(noAttendeesView, noAttendeesTitleId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    noAttendeesView.getResources().getResourceName(noAttendeesTitleId)
                )
            )
        // Subtitle comes before title here, matching the constructor's parameter order rather than
        // the order of the lookups.
        val noAttendees = IncludeNoAttendeesBinding(
            noAttendeesView as ConstraintLayout, noAttendeesSubtitle, noAttendeesTitle
        )

        val includeNoAttendeesFromSearchId: Int = R.id.includeNoAttendeesFromSearch
        // The second include with subtitle and title IDs; it gets its own root so its lookups
        // cannot collide with the no-attendees ones.
        val noAttendeesFromSearchView: View = ViewBindings.findChildViewById(view, includeNoAttendeesFromSearchId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(includeNoAttendeesFromSearchId)
                )
            )

        val fromSearchSubtitleId: Int = R.id.subtitle
        val fromSearchSubtitle: TextView = ViewBindings.findChildViewById(
            noAttendeesFromSearchView, fromSearchSubtitleId
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    noAttendeesFromSearchView.getResources().getResourceName(fromSearchSubtitleId)
                )
            )

        val fromSearchTitleId: Int = R.id.title
        val fromSearchTitle: TextView = ViewBindings.findChildViewById(
            noAttendeesFromSearchView, fromSearchTitleId
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    noAttendeesFromSearchView.getResources().getResourceName(fromSearchTitleId)
                )
            )
        // As with the no-attendees include, the root must be a ConstraintLayout and the subtitle
        // is passed before the title.
        val noAttendeesFromSearch = IncludeNoAttendeesFromSearchBinding(
            noAttendeesFromSearchView as ConstraintLayout, fromSearchSubtitle, fromSearchTitle
        )

        // The view is requested directly as a FrameLayout, and no nested binding is built for it,
        // so its contents are not checked here.
        val includeScanAndAddAttendeeShimmerId: Int = R.id.includeScanAndAddAttendeeShimmer
        val scanAndAddAttendeShimmer: FrameLayout = ViewBindings.findChildViewById(
            view, includeScanAndAddAttendeeShimmerId
        )
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources()
                        .getResourceName(includeScanAndAddAttendeeShimmerId)
                )
            )

        // The try-again include is found under the fragment root, and its button and texts are
        // then searched only within it.
        val includeTryAgainId: Int = R.id.includeTryAgain
        val tryAgainView: View = ViewBindings.findChildViewById(view, includeTryAgainId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(includeTryAgainId)
                )
            )

        val btnTryAgainId: Int = R.id.btnTryAgain
        // This is the button that the fragment's try-again click handler uses to call
        // fetchAttendees again.
        val btnTryAgain: Button = ViewBindings.findChildViewById(tryAgainView, btnTryAgainId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    tryAgainView.getResources().getResourceName(btnTryAgainId)
                )
            )

        val tvDescId: Int = R.id.tvDesc
        val desc: TextView = ViewBindings.findChildViewById(tryAgainView, tvDescId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    tryAgainView.getResources().getResourceName(tvDescId)
                )
            )

        val tvTitleId: Int = R.id.tvTitle
        val tvTitle: TextView = ViewBindings.findChildViewById(tryAgainView, tvTitleId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    tryAgainView.getResources().getResourceName(tvTitleId)
                )
            )
        // The root must be a ConstraintLayout; the binding is built from it and the button.
        val tryAgain = IncludeTryAgainBinding(
            tryAgainView as ConstraintLayout, btnTryAgain
        )

        // From here on, the remaining views are direct lookups under the fragment root, with no
        // include scoping.
        val llScanOrAddId: Int = R.id.llScanOrAdd
        val componentLayout: LinearLayout = ViewBindings.findChildViewById(view, llScanOrAddId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(llScanOrAddId)
                )
            )

        val rvAttendeeListId: Int = R.id.rvAttendeeList
        // This RecyclerView is the list that AttendeesFragment sets up with a LinearLayoutManager
        // and an AttendeeAdapter.
        val recycler: RecyclerView = ViewBindings.findChildViewById(view, rvAttendeeListId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(rvAttendeeListId)
                )
            )

        val tvEventDateId: Int = R.id.tvEventDate
        // The event date and name views are searched from the fragment root like the buttons and
        // list above.
        val tvEventDate: TextView = ViewBindings.findChildViewById(view, tvEventDateId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(tvEventDateId)
                )
            )

        val tvEventNameId: Int = R.id.tvEventName
        val tvEventName: TextView = ViewBindings.findChildViewById(view, tvEventNameId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(tvEventNameId)
                )
            )

        // Every reference passed here is non-null, because each lookup above either returned a
        // view or threw. The arguments are positional, so their order must match the ScreenBinding
        // constructor: root, buttons, include bindings, then the plain views.
        return ScreenBinding(
            view as ConstraintLayout,
            btnAdd,
            btnScanQR,
            attendeeHeader,
            listSectionShimmerBinding,
            noAttendees,
            noAttendeesFromSearch,
            scanAndAddAttendeShimmer,
            tryAgain,
            componentLayout,
            recycler,
            tvEventDate,
            tvEventName
        )
    }
}
