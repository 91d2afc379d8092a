package kiosk

import android.view.View
import com.draralin.guestlist.presentation.features.attendeeDetails.preview.BadgePreviewFragment

/**
 * The back/cancel buttons' shared click listener. `kind` picks the branch and `target` must be of
 * the type that branch casts to.
 */
class BackClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The badge preview's cancel: closes the dialog without printing.
            6 -> (target as BadgePreviewFragment).dismiss()
        }
    }
}
