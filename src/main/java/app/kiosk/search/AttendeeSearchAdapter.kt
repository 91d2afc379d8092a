/*
 * Backs the kiosk attendee search list: filter turns the attendees list into visibleAttendees
 * using the query and the match settings in filterState, and every RecyclerView callback reads
 * only visibleAttendees. getItemViewType chooses one of two row layouts, onCreateViewHolder
 * inflates and binds that layout, and onBindViewHolder fills the name and title and sends row taps
 * to onAttendeeSelected. Setting attendees changes nothing on screen until filter runs again,
 * because only filter replaces visibleAttendees and notifies the view.
 */
package app.kiosk.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attendees.tasks.AttendeeSort
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.AttendeeAttribute
import databinding.ItemKioskSearchAttendeeBinding
import databinding.ItemKioskSearchAttendeeSelectedBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * filterState is written as well as read: filter stores each query in its searchText, so any other
 * holder of the same AttendeeSort sees the latest query.
 */
class AttendeeSearchAdapter(
    val onAttendeeSelected: (Attendee) -> Unit,
    val filterState: AttendeeSort
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // With stable ids, getItemId must return a distinct id for each visible row; here it comes
        // from registrationExternalId.
        setHasStableIds(true)
    }

    var attendees: List<Attendee> = emptyList()
    /**
     * Replaced only by filter, and every adapter callback indexes into this list rather than
     * attendees.
     */
    var visibleAttendees: List<Attendee> = attendees
    val selectedId: String = ""

    /**
     * Accepts either item binding; both expose fullNameTv and titleTv, so onBindViewHolder fills
     * both layouts the same way.
     */
    class AttendeeViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val fullNameView: TextView =
            if (binding is ItemKioskSearchAttendeeBinding) {
                binding.fullNameTv
            } else {
                (binding as ItemKioskSearchAttendeeSelectedBinding).fullNameTv
            }
        val titleView: TextView =
            if (binding is ItemKioskSearchAttendeeBinding) {
                binding.titleTv
            } else {
                (binding as ItemKioskSearchAttendeeSelectedBinding).titleTv
            }
    }

    /**
     * Returns whether any row remains after filtering. A blank query such as "   " clears the list
     * instead of showing everyone. The attribute text and the trimmed query are both lowercased,
     * so "  ALI " is compared as "ali".
     */
    fun filter(query: String): Boolean {
        filterState.searchText = query
        val filteredList =
            if (query.isBlank()) {
                listOf()
            } else {
                var filtered = this.attendees

                val lowercaseSearchText = filterState.searchText.lowercase()
                val filterBy = lowercaseSearchText.trim()

                if (filtered.isNotEmpty() && filterBy.isNotEmpty()) {
                    // Exact match or substring match, depending on the filter state
                    val isExact: Boolean =
                        filterState.ascending
                    val attribute = filterState.sortAttribute
                    filtered =
                        when {
                            attribute == AttendeeAttribute.EMAIL ||
                                attribute == AttendeeAttribute.FULL_NAME -> {
                                filtered.filter {
                                    val attributeString =
                                        (it.getAttribute(attribute) as String).lowercase()
                                    if (isExact) {
                                        attributeString == filterBy
                                    } else {
                                        attributeString.contains(filterBy)
                                    }
                                }
                            }
                            // An attendee is kept when any one of its strings matches, e.g. in
                            // substring mode "ann" keeps someone whose email contains it even if
                            // the name does not.
                            attribute == AttendeeAttribute.NAME_AND_EMAIL -> {
                                filtered.filter { attendee ->
                                    val attributeStrings =
                                        (attendee.getAttribute(attribute) as List<String>)
                                    attributeStrings.any {
                                        val attributeString = it.lowercase()
                                        if (isExact) {
                                            attributeString == filterBy
                                        } else {
                                            attributeString.contains(filterBy)
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Any other attribute leaves the list unfiltered, so a non-blank
                                // query then shows every attendee.
                                filtered
                            }
                        }
                }

                filtered.toList()
            }

        this.visibleAttendees = filteredList
        notifyDataSetChanged()

        return visibleAttendees.isNotEmpty()
    }

    override fun getItemCount() = visibleAttendees.size

    override fun getItemId(position: Int): Long =
        visibleAttendees[position].registrationExternalId.hashCode().toLong()

    // 0 marks the selected attendee, 1 every other one
    override fun getItemViewType(position: Int): Int =
        if (visibleAttendees[position].registrationExternalId == selectedId) {
            0
        } else {
            1
        }

    /**
     * The visibility is set in both cases because a recycled holder keeps the visibility from the
     * attendee it showed before.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as AttendeeViewHolder

        val attendee = visibleAttendees[position]

        viewHolder.fullNameView.text = attendee.fullName
        viewHolder.titleView.text = attendee.headline
        viewHolder.titleView.visibility = if (attendee.headline.isBlank()) View.GONE else View.VISIBLE

        // The listener is reset on each bind so a tap reports the attendee now at this row.
        viewHolder.binding.root.setOnClickListener { onAttendeeSelected(attendee) }
    }

    /**
     * Each required TextView is looked up by id, and a missing one throws NullPointerException
     * naming the resource. In both branches the root is cast to LinearLayout, so both layouts need
     * that root type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ViewBinding =
            if (viewType == 0) {
                val rootView =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_kiosk_search_attendee_selected, parent, false)

                val fullNameView = ViewBindings.findChildViewById<View>(rootView, R.id.fullNameTv) as TextView?

                if (fullNameView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${rootView.resources.getResourceName(
                            R.id.fullNameTv
                        )}"
                    )
                }
                val titleView = ViewBindings.findChildViewById<View>(rootView, R.id.titleTv) as TextView?

                if (titleView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${rootView.resources.getResourceName(
                            R.id.titleTv
                        )}"
                    )
                }

                ItemKioskSearchAttendeeSelectedBinding(rootView as LinearLayout, fullNameView, titleView)
            } else {
                val rootView =
                    LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_kiosk_search_attendee, parent, false)

                val fullNameView = ViewBindings.findChildViewById<View>(rootView, R.id.fullNameTv) as TextView?
                if (fullNameView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${rootView.resources.getResourceName(
                            R.id.fullNameTv
                        )}"
                    )
                }

                val titleView = ViewBindings.findChildViewById<View>(rootView, R.id.titleTv) as TextView?

                if (titleView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ${rootView.resources.getResourceName(
                            R.id.titleTv
                        )}"
                    )
                }

                ItemKioskSearchAttendeeBinding(rootView as LinearLayout, fullNameView, titleView)
            }

        return AttendeeViewHolder(binding)
    }
}
