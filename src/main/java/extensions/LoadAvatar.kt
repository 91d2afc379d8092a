package extensions

import android.widget.ImageView
import coil.load
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Attendee

/** Shows the attendee's profile photo, or the placeholder while it loads or when there is none. */
fun ImageView.loadAvatar(attendee: Attendee) {
    load(attendee.profileImageUrl.takeUnless { it.isNullOrBlank() } ?: R.drawable.ic_avatar_placeholder) {
        placeholder(R.drawable.ic_avatar_placeholder)
        error(R.drawable.ic_avatar_placeholder)
    }
}
