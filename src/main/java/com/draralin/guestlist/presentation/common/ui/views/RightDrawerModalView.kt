/*
 * A right-edge navigation drawer that hosts its own navigation graph and opens or closes for a
 * chosen panel. The constructor inflates the layout and takes the nav controller from the hosting
 * activity's fragment container. The drawer layout must be supplied through setupWithDrawerLayout
 * before showPanel can open or close anything. showPanel first sizes the drawer, then on a later
 * pass of the message loop navigates to the panel's destination and opens the drawer. Gravity is
 * set to end whenever the view attaches.
 */
package com.draralin.guestlist.presentation.common.ui.views

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.draralin.guestlist.android.R
import kotlin.math.roundToInt

class RightDrawerModalView : NavigationView {

  private var navController: NavController? = null
  var drawerLayout: DrawerLayout? = null

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STATE)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context,
    attrs,
    defStyle,
  ) {
    LayoutInflater.from(context).inflate(R.layout.view_right_drawer_modal, this, true)

    val outValue = TypedValue()
    context.theme.resolveAttribute(
      com.google.android.material.R.attr.colorSecondaryVariant,
      outValue,
      true,
    )
    setBackgroundResource(outValue.resourceId)

    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
    // Throws if the context is not a FragmentActivity; the cast below also fails if the container
    // holds no NavHostFragment.
    requireNotNull(fragmentManager) { "RightSideDrawerModalView must be placed into Activity" }
    navController = (fragmentManager.findFragmentById(R.id.slideModalFragmentContainer) as NavHostFragment).navController

    // This listener runs instead of the view's own inset handling and returns the insets
    // unchanged.
    setOnApplyWindowInsetsListener { _, insets -> insets }
  }

  fun showPanel(panel: DrawerPanel) {
    when (panel) {
      DrawerPanel.ATTENDEE_DETAIL -> {
        // Attendee detail is full width on phones; on tablets it takes 0.4 of the usable width in
        // landscape and 0.7 in portrait, so 1200 pixels in landscape gives 480.
        if (!resources.getBoolean(R.bool.isTablet)) {
          setDrawerWidthFraction(1f)
        } else {
          val widthFraction = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.4f else 0.7f
          setDrawerWidthFraction(widthFraction)
        }
      }
      else -> {
        val params = layoutParams as DrawerLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = params
      }
    }

    // Deferred with post, so navigation and opening run after the queued layout change; with no
    // nav controller nothing happens, and NONE closes the drawer without animation.
    post {
      navController?.let {
        when (panel) {
          DrawerPanel.NONE -> drawerLayout?.closeDrawer(this, false)
          DrawerPanel.ATTENDEES_FILTER -> it.navigate(R.id.attendeesFilterFragment)
          DrawerPanel.SELECT_PRINTER -> it.navigate(R.id.printersFragment)
          DrawerPanel.PRINTER_DEVICE_SETTINGS -> it.navigate(
            R.id.printerDeviceSettingsFragment,
          )
          DrawerPanel.ATTENDEE_DETAIL -> it.navigate(
            R.id.attendeeDetailFragment,
          )
        }
        // Any other panel opens the drawer, likewise only once setupWithDrawerLayout was called.
        if (panel != DrawerPanel.NONE) drawerLayout?.openDrawer(this)
      }
    }
  }

  fun setupWithDrawerLayout(drawerLayout: DrawerLayout) {
    this.drawerLayout = drawerLayout
  }

  fun setDrawerWidthFraction(fraction: Float) {
    // Usable window width: full width minus the left and right system bar insets.
    val width = (context as? Activity)?.let { activity ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = activity.windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
        metrics.bounds.width() - insets.left - insets.right
      } else {
        val decorView = activity.window.decorView
        val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
          .getInsets(WindowInsetsCompat.Type.systemBars())
        activity.resources.displayMetrics.widthPixels - insets.left - insets.right
      }
    }
    // The width is null when the context is not an Activity, and the current width is then left
    // untouched.
    width?.let { deviceWidth ->
      val params = layoutParams as DrawerLayout.LayoutParams
      params.width = (deviceWidth * fraction).roundToInt()
      layoutParams = params
    }
  }

  enum class DrawerPanel {
    NONE, ATTENDEES_FILTER, SELECT_PRINTER, PRINTER_DEVICE_SETTINGS, ATTENDEE_DETAIL
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // End gravity places the drawer on the trailing side, which is the right in left-to-right
    // layouts; the layout params must be DrawerLayout params or the cast throws.
    val params = (layoutParams as DrawerLayout.LayoutParams).apply {
      gravity = Gravity.END
    }
    layoutParams = params
  }

  companion object {
    private const val DEFAULT_STATE = 0
  }
}
