/*
 * Shows every AttendeeNavItem entry as a row in a RecyclerView and reports taps through the
 * onItemClick callback. Rows are inflated by hand: onCreateViewHolder finds the three child views
 * and wraps them in a binding, and the holder keeps the icon and title views that onBindViewHolder
 * fills from the entry at that position.
 */
package app.daltazo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.IncludeSlideModalToolbarBinding
import com.draralin.guestlist.android.R

class AttendeeNavAdapter(
    val context: Context,
    val onItemClick: (AttendeeNavItem) -> Unit
) : RecyclerView.Adapter<AttendeeNavAdapter.NavItemViewHolder>() {

    /**
     * Built once from the enum in declaration order, so position 0 is ATTENDEE_INFO and position 1
     * is REGISTRATION.
     */
    val items = AttendeeNavItem.values().toList()

    class NavItemViewHolder(binding: IncludeSlideModalToolbarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivIcon as ImageView
        val title: TextView = binding.tvTitle as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cl_attendee_details_nav_item, parent, false)
        // Id reported when one of the required child views is missing
        var missingId = R.id.ivArrow
        val ivArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.ivArrow)
        // Lookups run in the order ivArrow, ivIcon, tvTitle, and missingId is advanced before each
        // one, so the exception names the first absent view; for example, ivArrow found but ivIcon
        // missing reports ivIcon.
        if (ivArrow != null) {
            missingId = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
            if (ivIcon != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                if (tvTitle != null) {
                    val binding = IncludeSlideModalToolbarBinding(
                        view as ConstraintLayout, ivArrow, ivIcon, tvTitle, 0
                    )
                    return NavItemViewHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: NavItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.title)
        holder.icon.setImageResource(item.icon)
        // Replaced on each bind, so a recycled row always reports the entry it currently shows.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
