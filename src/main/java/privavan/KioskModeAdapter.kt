/*
 * Shows each kiosk mode as a clickable card in a RecyclerView. A caller assigns a new list to
 * modes and then calls notifyDataSetChanged. The adapter inflates one card layout per holder and
 * fills it from the mode at that position. Clicking a card passes its mode to the click handler
 * given at construction, and stable ids come from each mode's externalId.
 */
package privavan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.presentation.features.privaVan.PrivaVanFragment.KioskModeClickHandler
import databinding.ClKioskModeListItemBinding
import androidx.viewbinding.ViewBindings

class KioskModeAdapter(
    internal val listener: KioskModeClickHandler
) : RecyclerView.Adapter<KioskModeAdapter.KioskModeViewHolder>() {
    /**
     * Stable ids have to be enabled before any observer is registered, so this runs in init;
     * getItemId supplies the ids.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * The setter does not notify anything, so whoever replaces the list must call
     * notifyDataSetChanged afterwards.
     */
    var modes = emptyList<KioskMode>()

    override fun getItemCount(): Int = modes.size

    /**
     * The id is the hash of externalId widened to Long, so the same mode keeps its id when the
     * list is replaced.
     */
    override fun getItemId(position: Int): Long = modes[position].externalId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KioskModeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cl_kiosk_mode_list_item, parent, false)
        // Id of the child being looked up, reported if it is missing
        var missingId = R.id.cardContainer
        // Each required child is looked up in turn, with missingId set first, so the exception
        // names the first absent view. For example, if nameTv is absent, missingId holds nameTv's
        // id when the throw is reached.
        val cardContainer = ViewBindings.findChildViewById<View>(view, R.id.cardContainer) as ConstraintLayout?
        if (cardContainer != null) {
            val root = view as CardView
            missingId = R.id.featuresTitleTv
            // The two title views are only checked for presence; they are not passed into the
            // binding.
            if ((ViewBindings.findChildViewById<View>(view, R.id.featuresTitleTv) as TextView?) != null) {
                missingId = R.id.featuresTv
                val featuresTv = ViewBindings.findChildViewById<View>(view, R.id.featuresTv) as TextView?
                if (featuresTv != null) {
                    missingId = R.id.nameTv
                    val nameTv = ViewBindings.findChildViewById<View>(view, R.id.nameTv) as TextView?
                    if (nameTv != null) {
                        missingId = R.id.ticketTypeTitleTv
                        if ((ViewBindings.findChildViewById<View>(view, R.id.ticketTypeTitleTv) as TextView?) != null) {
                            missingId = R.id.ticketTypeTv
                            val ticketTypeTv = ViewBindings.findChildViewById<View>(view, R.id.ticketTypeTv) as TextView?
                            if (ticketTypeTv != null) {
                                return KioskModeViewHolder(
                                    ClKioskModeListItemBinding(root, cardContainer, featuresTv, nameTv, ticketTypeTv)
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: KioskModeViewHolder, position: Int) {
        // The mode is captured on each bind, so a click reports the mode that was shown when the
        // card was last bound.
        val mode = modes[position]
        val onCardClickListener = View.OnClickListener {
            listener(mode)
        }
        holder.binding.apply {

            nameTv.text = mode.name

            // Ticket type names are joined with the default ", " separator, so filters named VIP
            // and Staff give "VIP, Staff".
            ticketTypeTv.text = mode.settings.filterSettings.registrationTypeFilters.joinToString(transform = TicketTypeNameMapper())

            val features = mode.settings.featuresSettings
            featuresTv.text = with(holder.itemView.context) {
                // Labels are added in a fixed order, scanning then searching. Both enabled gives
                // the two labels joined by ", ", and neither gives an empty string.
                mutableListOf<String>().apply {
                    if (features.isScanEnabled) add(getString(R.string.kiosk_mode_feature_scanning))
                    if (features.isSearchEnabled) add(getString(R.string.kiosk_mode_feature_searching))
                }.joinToString()
            }

            cardContainer.setOnClickListener(onCardClickListener)
        }
    }

    class KioskModeViewHolder(
        val binding: ClKioskModeListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * This equals the default view type 0, because getItemViewType is not overridden.
             */
            const val VIEW_TYPE = 0
        }
    }
}
