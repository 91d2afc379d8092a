/*
 * Binds a list of Attendee values to list rows, showing name, avatar, optional headline and ticket
 * type, and a check-in button. The fragment passes the two callbacks, and each bind hands them the
 * row's own Attendee. Row ids come from the registration id, so RecyclerView can track a row
 * across updates.
 */
package app.attendees.tasks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import extensions.loadAvatar
import app.databinding.ClAttendeeListItemBinding

import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton.CheckInAction
import com.draralin.guestlist.presentation.common.ui.views.CheckInButton.CheckInState

import de.hdodenhof.circleimageview.CircleImageView

class AttendeeAdapter(
    private val context: Context,
    private val onCheckInAction: (CheckInAction, Attendee) -> Unit,
    private val onAttendeeClick: (Attendee) -> Unit,
) : RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder>() {

    /**
     * Every position lookup in this adapter indexes into this list. Assigning a new list makes no
     * notify call in this code.
     */
    var attendees: List<Attendee> = emptyList()

    init {
        // With stable ids on, getItemId must give the same row the same id on every call.
        setHasStableIds(true)
    }

    override fun getItemCount() = attendees.size

    override fun getItemId(position: Int): Long {
        // Rows with equal registrationExternalId strings get equal ids, since equal strings have
        // equal hashCode values.
        return attendees[position].registrationExternalId.hashCode().toLong()
    }

    /**
     * Holders are recycled, so every view and listener is set here, on every bind.
     */
    override fun onBindViewHolder(holder: AttendeeViewHolder, position: Int) {
        val item = attendees[position]

        holder.avatar.loadAvatar(item)

        holder.fullName.text = item.fullName

        // An empty headline hides the view with GONE, so the row leaves no blank space for it.
        holder.title.visibility = if (item.headline.isNotEmpty()) View.VISIBLE else View.GONE
        holder.title.text = item.headline

        holder.registrationType.visibility =
            if (item.ticketTypeName.isNotEmpty()) View.VISIBLE else View.GONE
        holder.registrationType.text = item.ticketTypeName

        // Both lambdas capture this bind's item, so a recycled holder reports the attendee it
        // shows now.
        holder.checkInButton.setOnCheckInAction { onCheckInAction(it, item) }
        holder.attendeeInfo.setOnClickListener { onAttendeeClick(item) }

        // The button offers the opposite of the current state: a checked-in attendee gets
        // CHECK_OUT, and any other gets CHECK_IN.
        if (item.isCheckedIn) {
            holder.checkInButton.setState(CheckInState.CHECK_OUT)
            holder.checkInStatus.text = context.resources.getText(R.string.checked_in)
            holder.checkInStatus.setTextColor(context.getColor(R.color.green_300))
        } else {
            holder.checkInButton.setState(CheckInState.CHECK_IN)
            holder.checkInStatus.text = context.resources.getText(R.string.checked_out)
            holder.checkInStatus.setTextColor(context.getColor(R.color.black36))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendeeViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.cl_attendee_list_item, parent, false)
        return AttendeeViewHolder(ClAttendeeListItemBinding.bind(view))
    }

    /**
     * Caches the binding's views once per holder, so bind does no lookups.
     */
    class AttendeeViewHolder(binding: ClAttendeeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val attendeeInfo: LinearLayout = binding.llAttendeeInfo
        val avatar: CircleImageView = binding.ivAttendee
        val fullName: TextView = binding.tvFullName
        val title: TextView = binding.tvTitle
        val registrationType: TextView = binding.tvRegistrationType
        val checkInStatus: TextView = binding.tvCheckInStatus
        val checkInButton: CheckInButton = binding.checkInBt
    }
}
