/*
 * Turns a mutable list of printers into RecyclerView rows that show name and IP, a Bluetooth icon
 * for Bluetooth printers and a selected icon when connected. Callers fill the public printers list
 * and notify the adapter themselves; onCreateViewHolder inflates each row with the given context,
 * and onBindViewHolder fills it and wires its click to onItemClick with that row's printer.
 */
package dalleLix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ClSelectablePrinterListItemBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.printer.ConnectType
import com.draralin.guestlist.domain.models.printer.DraralinPrinter

class PrinterListAdapter(
        private val context: Context,
        val onItemClick: (DraralinPrinter) -> Unit
) : RecyclerView.Adapter<PrinterListAdapter.PrinterViewHolder>() {

    /**
     * Not copied or guarded: item count and binding read it directly, so each change needs a
     * matching notify call.
     */
    val printers = ArrayList<DraralinPrinter>()

    class PrinterViewHolder(
            binding: ClSelectablePrinterListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.tvPrinterName
        val ipView: TextView = binding.tvPrinterIp
        val selectedIcon: ImageView = binding.ivPrinterSelected
    }

    override fun getItemCount(): Int = printers.size

    override fun onBindViewHolder(holder: PrinterViewHolder, position: Int) {
        val printer: DraralinPrinter = printers[position]

        holder.let { hol ->
            hol.nameView.text = printer.name
            hol.ipView.text = printer.ip

            if (printer.connectType == ConnectType.BLUETOOTH) {
                val drawable = ContextCompat.getDrawable(hol.ipView.context, R.drawable.ic_bluetooth)
                hol.ipView.compoundDrawablePadding = 10
                hol.ipView.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                )

            } else {
                // Clearing is needed because holders are recycled and may still carry a Bluetooth
                // icon from an earlier bind.
                hol.ipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            hol.selectedIcon.visibility = if (printer.isConnected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is replaced on each bind so a recycled row reports its current printer.
            hol.itemView.setOnClickListener {
                onItemClick(printer)
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): PrinterViewHolder {
        val binding =  ClSelectablePrinterListItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        )
        return PrinterViewHolder(binding)
    }
}
