/*
 * Shows a list of printer options in a RecyclerView, with one row per option inflated from
 * printer_option_list_item. Each row shows a title and, depending on the value type, either a
 * switch for BOOLEAN options or a text value for every other type. The holder's views are found by
 * ID when it is created, wrapped in a SwitchBinding and read from there at bind time. Toggling a
 * switch passes the row's option and the new checked state to the onSwitchChanged callback given
 * to the constructor.
 */
package app.printer.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption
import com.draralin.guestlist.presentation.common.models.printer.ValueType
import app.databinding.SwitchBinding

internal class PrinterOptionAdapter(
    private val context: Context,
    val options: List<PrinterOption>,
    private val onSwitchChanged: (PrinterOption, Boolean) -> Unit
) : RecyclerView.Adapter<PrinterOptionAdapter.OptionViewHolder>() {

    private val onOptionClicked: ((PrinterOption) -> Unit)? = null

    class OptionViewHolder(binding: SwitchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val titleView = binding.caption
        val optionView = binding.buttonTitle
        val switchView = binding.secondaryButtonTv as SwitchMaterial

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.printer_option_list_item, parent, false)
        // Look up each required child view in turn; the first one missing is reported
        var missingId = R.id.clOptionArea
        val optionArea = view.findViewById<ConstraintLayout>(R.id.clOptionArea)
        if (optionArea != null) {
            missingId = R.id.switchOption
            val switchOption = view.findViewById<SwitchMaterial>(R.id.switchOption)
            if (switchOption != null) {
                missingId = R.id.tvOption
                val tvOption = view.findViewById<TextView>(R.id.tvOption)
                if (tvOption != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                    if (tvTitle != null) {
                        // The root view is cast to ConstraintLayout, so a layout whose root has
                        // another type throws ClassCastException here.
                        val binding = SwitchBinding(view as ConstraintLayout, optionArea, switchOption, tvOption, tvTitle)
                        return OptionViewHolder(binding)
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if tvOption is absent, missingId
        // still holds R.id.tvOption, because the tvTitle assignment is never reached.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]

        when (option.valueType) {

            ValueType.BOOLEAN -> {
                holder.optionView.visibility = View.GONE
                holder.switchView.visibility = View.VISIBLE
                // Setting isChecked fires any attached listener, and a recycled holder still
                // carries the listener for its previous option, so that listener is removed first
                // to avoid a false onSwitchChanged call.
                holder.switchView.setOnCheckedChangeListener(null)
                // For BOOLEAN options the value must be a Boolean, or this cast throws.
                holder.switchView.isChecked = (option.value as Boolean)
            }

            else -> {
                holder.optionView.visibility = View.VISIBLE
                holder.switchView.visibility = View.GONE
            }
        }

        holder.titleView.text = option.getOptionTitle(context)
        holder.optionView.text = option.getDisplayText()

        holder.switchView.isEnabled = true

        // The listener is attached only after isChecked is set, so only later changes to the
        // switch reach onSwitchChanged.
        holder.switchView.setOnCheckedChangeListener { _, isChecked -> onSwitchChanged(option, isChecked) }

        holder.optionView.setOnClickListener { onOptionClicked?.invoke(option) }
    }

    override fun getItemCount(): Int = options.size
}
