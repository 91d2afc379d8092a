package ib

import com.draralin.guestlist.android.R

/**
 * Base of the sign-in activity: the app's base activity with the layout of the merged variant
 * that the int picks (0: the sign-in screen).
 */
abstract class BaseActivity(variant: Int) : base.BaseActivity(LAYOUTS[variant]) {
    private companion object {
        val LAYOUTS = intArrayOf(R.layout.activity_login)
    }
}
