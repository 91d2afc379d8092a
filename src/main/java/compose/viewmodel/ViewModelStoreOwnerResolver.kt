package compose.viewmodel

import a1.b0_2
import a1.g_2
import android.view.View
import androidx.compose.ui.platform.g2_2
import androidx.lifecycle.a1_2

object ViewModelStoreOwnerResolver {
    /**
     * The default provider returns null, so the view-based fallback applies whenever no owner was
     * provided.
     */
    val viewModelStoreOwnerKey = b0_2.b(NullViewModelStoreOwnerProvider)

    // Falls back to the owner attached to the current view when none is provided
    fun getViewModelStoreOwner(composer: g_2): a1_2? {
        composer.c(-584162872)
        val owner = composer.w(viewModelStoreOwnerKey) as a1_2?
        val resolved = owner
            ?: g2_2.b0(composer.w(androidx.compose.ui.platform.b0_2.f_4) as View)
        composer.B()
        return resolved
    }

    object NullViewModelStoreOwnerProvider : () -> Nothing? {
        override fun invoke(): Nothing? = null
    }
}
