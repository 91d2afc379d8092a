package com.draralin.guestlist.presentation.features.main.slideModal

import androidx.fragment.app.Fragment
import slidemodal.ToolbarController

open class RightModalChildFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * A child sits inside the NavHostFragment, so the modal is its grandparent. Null when not
     * nested that way or when the grandparent is not a ToolbarController.
     */
    protected fun toolbarController(): ToolbarController? = parentFragment?.parentFragment as? ToolbarController

    /** Closes the right-hand drawer through the modal this child sits in. */
    protected fun closeFragment() {
        (parentFragment?.parentFragment as? BaseMainRightModalFragment)?.closeFragment()
    }
}
