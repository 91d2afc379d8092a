/*
 * Declares the kiosk pages' view bindings in Kotlin, sharing one lookup helper. requireChild finds
 * a child by ID and throws the same NullPointerException message as the Java bindings when the
 * child is absent. Each companion bind calls it once per view in argument order, so the first
 * missing view stops construction. Included layouts are wrapped in KioskIncludeBinding, which
 * exposes only their root.
 */
package app.databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.draralin.guestlist.android.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/** The view with the id under root, or the "Missing required view" error that bindings give. */
internal fun <T : View> View.requireChild(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** An included layout (loading overlay, empty state, placeholder) of the kiosk pages. */
class KioskIncludeBinding(private val rootView: View) : ViewBinding {
    // No children are looked up, so an include binding can't fail on a missing inner view.
    override fun getRoot(): View = rootView
}

/** Views of the kiosk modes list (fragment_kiosk_experience). */
class FragmentPrivaVanBinding(
    private val rootView: FrameLayout,
    val includeKioskModesListShimmer: KioskIncludeBinding,
    val includeLoading: KioskIncludeBinding,
    val includeNoKioskModes: KioskIncludeBinding,
    val kioskModesRv: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentPrivaVanBinding(
            view as FrameLayout,
            KioskIncludeBinding(view.requireChild(R.id.includeKioskModesListShimmer)),
            KioskIncludeBinding(view.requireChild(R.id.includeLoading)),
            KioskIncludeBinding(view.requireChild(R.id.includeNoKioskModes)),
            view.requireChild(R.id.kioskModesRv),
        )
    }
}

/** Views of the kiosk welcome page (fragment_kiosk_welcome). */
class FragmentKioskWelcomeBinding(
    private val rootView: FrameLayout,
    val backgroundIv: ImageView,
    val backgroundLayout: FrameLayout,
    val exitButton: Button,
    val infoButton: Button,
    val scrollView: ScrollView,
    val startBt: MaterialButton,
    val toolbar: MaterialToolbar,
    val welcomeWebView: WebView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * backgroundLayout is not looked up: the root itself is passed, so it and getRoot are the
         * same FrameLayout. Each requireChild result is cast to its parameter's type, so a view of
         * another class under an ID throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentKioskWelcomeBinding(
            view as FrameLayout, view.requireChild(R.id.backgroundIv), view, view.requireChild(R.id.exitButton),
            view.requireChild(R.id.infoButton), view.requireChild(R.id.scrollView), view.requireChild(R.id.startBt),
            view.requireChild(R.id.toolbar), view.requireChild(R.id.welcomeWebView),
        )
    }
}

/** Views of the kiosk's confirm-your-details page (fragment_kiosk_attendee_info). */
class FragmentKioskAttendeeInfoBinding(
    private val rootView: LinearLayout,
    val emailTv: TextView,
    val fullNameTv: TextView,
    val headlineTv: TextView,
    val nextBt: Button,
    val ticketTypeTv: TextView,
    val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * For example, a layout without headlineTv passes emailTv and fullNameTv, then throws
         * naming headlineTv.
         */
        @JvmStatic
        fun bind(view: View) = FragmentKioskAttendeeInfoBinding(
            view as LinearLayout, view.requireChild(R.id.emailTv), view.requireChild(R.id.fullNameTv),
            view.requireChild(R.id.headlineTv), view.requireChild(R.id.nextBt), view.requireChild(R.id.ticketTypeTv),
            view.requireChild(R.id.toolbar),
        )
    }
}

/** Views of the kiosk's badge printing page (fragment_kiosk_badge_print). */
class FragmentKioskBadgePrintBinding(private val rootView: FrameLayout, val titleTv: TextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentKioskBadgePrintBinding(view as FrameLayout, view.requireChild(R.id.titleTv))
    }
}

/** Views of a post-check-in action row (view_kiosk_post_check_in_action, merged into the row view). */
class KioskPostCheckInActionBinding(private val rootView: View, val iconIv: ImageView, val titleTv: TextView) :
    ViewBinding {
    /**
     * Has no bind function, so its caller supplies the row and both children, and nothing here
     * checks that they belong together.
     */
    override fun getRoot(): View = rootView
}
