package com.draralin.guestlist.presentation.features.main.slideModal.printer

import android.view.View

/**
 * A right-hand modal over its Hilt base: the drawer builds it anew each time it opens, so its pages
 * start again at the nested graph's start. The toolbar's back arrow takes the same path as the
 * system back button (the modal's back callback: close on the first page, else step back).
 */
abstract class BaseAlwaysNewModalFragment(contentLayoutId: Int) : Hilt_PrinterContainerFragment(contentLayoutId) {

    fun onBackButtonHit(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
