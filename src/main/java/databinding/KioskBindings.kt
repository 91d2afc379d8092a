package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of one kiosk mode card (cl_kiosk_mode_list_item); KioskModeAdapter looks them up. */
class ClKioskModeListItemBinding(
    private val rootView: CardView,
    val cardContainer: ConstraintLayout,
    val featuresTv: TextView,
    val nameTv: TextView,
    val ticketTypeTv: TextView,
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}

/** Views of one kiosk search result row (item_kiosk_search_attendee). */
class ItemKioskSearchAttendeeBinding(private val rootView: LinearLayout, val fullNameTv: TextView, val titleTv: TextView) :
    ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** Views of the selected kiosk search result row (item_kiosk_search_attendee_selected). */
class ItemKioskSearchAttendeeSelectedBinding(
    private val rootView: LinearLayout,
    val fullNameTv: TextView,
    val titleTv: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
