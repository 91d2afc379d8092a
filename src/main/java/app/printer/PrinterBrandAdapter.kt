/*
 * Shows a list of printer brands in a RecyclerView, one name per row, and reports the tapped brand
 * through onBrandClick. The brands list starts empty and is swapped from outside, after which the
 * caller must call notifyDataSetChanged so the counts RecyclerView reads stay in step with
 * getItemCount.
 */
package app.printer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.IncludeNoAttendeesFromSearchBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.PrinterBrand

class PrinterBrandAdapter(
    val context: Context,
    val onBrandClick: (PrinterBrand) -> Unit
) : RecyclerView.Adapter<PrinterBrandAdapter.PrinterBrandViewHolder>() {

    /**
     * Read by index in onBindViewHolder; replacing it without notifying can leave RecyclerView
     * binding positions past the new end.
     */
    var brands: List<PrinterBrand> = emptyList()

    class PrinterBrandViewHolder(binding: IncludeNoAttendeesFromSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameText: TextView = binding.tvPrinterName
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrinterBrandViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cl_printer_menu_item, parent, false)
        // Id reported when one of the required child views is missing
        var missingId = R.id.ivArrow
        val ivArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.ivArrow)
        // Checks ivArrow first, then tvPrinterName; if ivArrow is found but tvPrinterName is not,
        // missingId has already moved to tvPrinterName and that name is reported.
        if (ivArrow != null) {
            missingId = R.id.tvPrinterName
            val tvPrinterName = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrinterName)
            if (tvPrinterName != null) {
                val binding = IncludeNoAttendeesFromSearchBinding(
                    view as ConstraintLayout, ivArrow, tvPrinterName, 0
                )
                return PrinterBrandViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int = brands.size

    override fun onBindViewHolder(
        holder: PrinterBrandViewHolder,
        position: Int
    ) {
        val brand = brands[position]
        holder.nameText.text = brand.name
        // Set on every bind so a recycled row reports the brand it now shows.
        holder.itemView.setOnClickListener { onBrandClick(brand) }
    }
}
