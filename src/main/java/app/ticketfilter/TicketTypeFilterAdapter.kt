/*
 * Shows SelectableTicketType items as checkbox rows in a RecyclerView. Callers fill the public
 * items list directly. A row click flips that item's isSelected in place, updates the checkbox,
 * and passes the same item object to the selection handler. Row views are bound by looking up the
 * check and name children by ID.
 */
package app.ticketfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.ClTicketTypeFilterItemBinding

class TicketTypeFilterAdapter(
    val context: Context,
    selectionHandler: TicketTypeSelectionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The handler is itself a function type, so it can be stored directly as the click callback.
     */
    val onItemClick: (SelectableTicketType) -> Unit = selectionHandler

    val items = ArrayList<SelectableTicketType>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (holder as TicketTypeViewHolder) {
            with (items[position]) {
                nameView.text = type.name

                checkBox.isChecked = isSelected
                // Setting a new listener on each bind replaces the old one, so a recycled view
                // acts on the item now at its position.
                itemView.setOnClickListener {
                    // Toggle the selection before reporting it
                    isSelected = !isSelected
                    checkBox.isChecked = isSelected
                    onItemClick.invoke(this@with)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.cl_ticket_type_filter_item,
            parent,
            false
        )
        // missingId records which lookup failed. It starts as the check ID and moves to the name
        // ID once the checkbox is found, so the exception names the first view that is absent.
        var missingId = R.id.check
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.check)
        if (checkBox != null) {
            missingId = R.id.name
            val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (nameView != null) {
                val binding = ClTicketTypeFilterItemBinding(view as ConstraintLayout, checkBox, nameView)
                return TicketTypeViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class TicketTypeViewHolder (
        binding: ClTicketTypeFilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val nameView: TextView = binding.name
        val checkBox: CheckBox = binding.check as CheckBox
    }
}
