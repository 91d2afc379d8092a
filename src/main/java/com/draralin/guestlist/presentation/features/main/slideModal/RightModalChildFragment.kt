package com.draralin.guestlist.presentation.features.main.slideModal

import androidx.fragment.app.Fragment
import slidemodal.ToolbarController

open class RightModalChildFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * A child sits inside the NavHostFragment, so the modal is its grandparent. Null when not
     * nested that way or when the grandparent is not a ToolbarController.
     */
    protected fun getToolbarController(): ToolbarController? = parentFragment?.parentFragment as? ToolbarController
}
