/*
 * Builds the sign-in screen's navigation actions. Each call returns a new ActionOnlyNavDirections
 * that carries only an action id and no arguments, ready to pass to a NavController.
 */
package com.draralin.guestlist.presentation.features.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.draralin.guestlist.android.R

/**
 * Where the sign-in screen navigates (login_navigation_graph).
 */
class LoginFragmentDirections private constructor() {
    companion object {
        fun toScannerFragment(): NavDirections = ActionOnlyNavDirections(R.id.toScannerFragment)
        fun toEnterCodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.toEnterCodeFragment)
    }
}
