/*
 * Hosts the app's navigation graph inside a drawer layout, with a left navigation menu, a right
 * drawer that only code opens, and an app-bar attendee search. Search text, drawer events and
 * navigation picks go to MainViewModel, and the observers launched in onCreate react to its state.
 * A CountDownTimer starts when the activity is constructed and reruns sync and check-in checks
 * every ten seconds until onDestroy cancels it. The search query survives recreation:
 * onSaveInstanceState stores it, onCreate reads it back and onCreateOptionsMenu restores it.
 * navigateToItem is used by the drawer menu, by menu creation and by back handling, and it also
 * sets which options-menu items are visible.
 */
package com.draralin.guestlist.presentation.features.main

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.state.states.MainRightDrawerState
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import base.BaseActivity
import app.main.observers.EventDeletedObserver
import app.main.observers.GetCheckInStatusAction
import app.main.observers.LogoutBroadcastObserver
import app.main.observers.LogoutDialogObserver
import app.main.observers.LogoutEventObserver
import app.main.observers.LogoutFailedObserver
import app.main.observers.PrintCheckInOutObserver
import app.main.observers.PrintFailedObserver
import app.main.observers.UnsyncedLogoutObserver
import app.main.observers.observeAppFeatures
import app.main.observers.observeCheckInAreaStatus
import app.main.observers.observeCheckInStatus
import app.main.observers.observeDrawerState
import databinding.ActivityMainBinding
import extensions.DrawerListenerAdapter
import extensions.ObserverLauncher
import extensions.buildVersion
import extensions.createConfirmDialog
import kotlinx.coroutines.Job

class MainActivity : BaseActivity() {
    /**
     * Inflated on first use, on the main thread, so onCreate must touch it before setContentView
     * can show it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
    val viewModel: MainViewModel by viewModels()
    /**
     * The cast requires main_content to be a NavHostFragment, and the lookup only works after
     * setContentView has run.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.main_content) as NavHostFragment).navController
    }
    val printerViewModel: PrinterViewModel by viewModels()

    /**
     * Built in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var confirmDialog: AlertDialog

    // Re-checks sync and check-in statuses every 10 seconds
    private val countDownTimer = object : CountDownTimer(10000L, 1000L) {
        // The status observers the last cycle launched.
        private var statusObservers = emptyList<Job>()
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            viewModel.isDataSuccessfullySync()
            // Fetches the check-in area status again; the observers below show or dismiss the alert.
            ObserverLauncher.launch(this@MainActivity) { GetCheckInStatusAction(viewModel)() }
            // Each cycle launches these status observers again alongside the ones started in
            // onCreate, in place of the last cycle's.
            statusObservers.forEach { it.cancel() }
            statusObservers = listOf(
                ObserverLauncher.launch(this@MainActivity) { observeCheckInStatus() },
                ObserverLauncher.launch(this@MainActivity) { observeCheckInAreaStatus() }
            )
            // Restarting the same timer turns the one-shot countdown into a loop that repeats
            // every 10 s until onDestroy cancels it.
            start()
        }

    }.start()

    /**
     * Set only when the activity is recreated and later applied in onCreateOptionsMenu.
     */
    private var savedSearchQuery: String? = null
    lateinit var searchView: SearchView
    /**
     * Stays null until onCreateOptionsMenu runs, which is why navigateToItem uses safe calls on
     * it.
     */
    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.buildVersionTv.text = getString(R.string.build_version, buildVersion)
        confirmDialog = createConfirmDialog(
            title = getString(R.string.warning),
            message = getString(R.string.checked_in_area_status_is_passive),
            confirmLabel = getString(R.string.logout)
        ) {
            viewModel.logout()
        }

        setSupportActionBar(binding.toolbar)
        // Adds the top system-window inset as top padding, keeps the other padding, and returns
        // the insets unconsumed.
        binding.parentMainNavigationView.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            insets
        }

        // These destinations show the drawer icon; every other destination shows the up arrow.
        val appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds = setOf(
                R.id.nav_dashboard,
                R.id.nav_attendees,
                R.id.nav_kiosk_experience,
                R.id.nav_segments,
                R.id.nav_exhibitor_experience,
                R.id.nav_device_settings,
                R.id.nav_event_settings
            ),
            drawerLayout = binding.dlMain
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.mainNavigationView.setNavigationItemSelectedListener { navigateToItem(it) }

        binding.apply {
            // The right drawer is only opened programmatically
            dlMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
            dlMain.setStatusBarBackground(R.color.white)
            rightDrawerModalView.setupWithDrawerLayout(dlMain)
        }
        binding.dlMain.addDrawerListener(
            DrawerListenerAdapter { viewModel.clearAttendeeSearchUseCase() }
        )

        // These observers run through ObserverLauncher for the life of the activity, next to the
        // two status observers the timer relaunches.
        ObserverLauncher.launch(this) { PrintFailedObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { observeCheckInStatus() }
        ObserverLauncher.launch(this) { observeCheckInAreaStatus() }
        ObserverLauncher.launch(this) { EventDeletedObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { observeDrawerState() }
        ObserverLauncher.launch(this) { LogoutEventObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { LogoutFailedObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { LogoutDialogObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { UnsyncedLogoutObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { LogoutBroadcastObserver(this@MainActivity).observe() }
        // Unlike the others, this one is suspended whenever the activity drops below STARTED.
        lifecycleScope.launchWhenStarted { PrintCheckInOutObserver(this@MainActivity).observe() }
        ObserverLauncher.launch(this) { observeAppFeatures() }

        // The kiosk extra is acted on only at a fresh launch; after recreation the NavHostFragment
        // restores its own back stack and only the search query is read back.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("is_open_kiosk_modes", false))
                navController.navigate(R.id.backFromKiosk)
        }
        else savedSearchQuery = savedInstanceState.getString("search_query")

        // direct start item
        navController.currentDestination?.id?.let {
            // Keeps the drawer's checked item matched to the current destination, including the
            // graph's start destination.
            binding.mainNavigationView.setCheckedItem(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_app_bar, menu)
        val searchItem = menu.findItem(R.id.menu_attendee_search)
        searchItem.setOnActionExpandListener(
            object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    viewModel.clearAttendeeSearchUseCase()
                    return true
                }
            }
        )

        searchView = searchItem.actionView as SearchView
        searchView.apply {
            setIconifiedByDefault(true)
            // Lets the expanded search field take the full toolbar width.
            maxWidth = Integer.MAX_VALUE
            setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    // Returning false keeps SearchView's default submit handling, since filtering
                    // already happens on each text change.
                    override fun onQueryTextSubmit(query: String?): Boolean = false

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // A null or cleared query is sent as "", so clearing the field also runs a
                        // search.
                        viewModel.searchAttendees(newText.orEmpty())
                        return true
                    }
                }
            )
        }

        // Expands the search item before setting the text; setQuery with submit=false still fires
        // onQueryTextChange, so the saved query is searched again.
        savedSearchQuery?.let {
            searchItem.expandActionView()
            searchView.requestFocus()
            searchView.setQuery(it, false)
        }

        optionsMenu = menu
        // With a checked drawer item, navigateToItem runs again to apply its options-menu
        // visibility. Because of launchSingleTop, navigating to the destination already shown adds
        // no new copy.
        val selectedItem = binding.mainNavigationView.checkedItem ?: return true
        navigateToItem(selectedItem)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loop so onFinish cannot run after the activity is destroyed.
        countDownTimer.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Handles Home at every destination, so it opens the left drawer instead of
                // navigating up.
                binding.dlMain.openDrawer(GravityCompat.START)
                true
            }
            R.id.menu_attendee_info -> {
                Toast.makeText(this, "Info", Toast.LENGTH_SHORT).show()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from another screen or app.
        viewModel.checkDeviceIsDeleted()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // searchView exists only after onCreateOptionsMenu has run.
        if (::searchView.isInitialized) {
            val query = searchView.query.toString()
            // Blank queries are not saved, so nothing is restored for them after recreation.
            if (query.isNotBlank()) {
                outState.putString("search_query", query)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Back is handled in this order: close the overlay, then the open search, then the left
        // drawer, then return to attendees, and only then the default behaviour.
        if (binding.overlay.isVisible) {
            binding.overlay.isGone = true
            return
        }

        if (!searchView.isIconified) {
            viewModel.clearAttendeeSearchUseCase()

            searchView.setQuery("", false)
            searchView.isIconified = true
            return
        }

        if (binding.dlMain.isDrawerOpen(GravityCompat.START)) {
            binding.dlMain.closeDrawer(GravityCompat.START)
            return
        }

        // Away from attendees, and with no listed right-drawer panel open, Back goes to attendees
        // instead of leaving. A listed panel that is open stops this step and falls through to the
        // default.
        if (!binding.mainNavigationView.menu.findItem(R.id.nav_attendees).isChecked
            && viewModel.drawerState.value !in listOf(
                MainRightDrawerState.Filter.Open,
                MainRightDrawerState.Printer.Open,
                MainRightDrawerState.AttendeeDetail.Open,
                MainRightDrawerState.PrinterDeviceSettings.Open
            )
        ) {
            binding.mainNavigationView.run {
                val selected = menu.findItem(R.id.nav_attendees)
                setCheckedItem(selected)
                navigateToItem(selected)
            }

            return
        }

        super.onBackPressed()
    }

    private fun navigateToItem(item: MenuItem): Boolean {
        // Hides every options item first, and only the attendees destination shows its group
        // again.
        optionsMenu?.forEach { it.isVisible = false }
        var isSelected = false

        if (item.itemId == R.id.nav_logout) {
            // Logout does not navigate, and isSelected stays false, so the logout item is never
            // marked checked.
            viewModel.logout()
        } else {
            if (item.itemId == R.id.nav_attendees) {
                // show Menu item
                optionsMenu?.setGroupVisible(R.id.attendees_group, true)
            }

            // Single-top avoids stacking the same destination twice, and restoreState brings back
            // that destination's saved back stack.
            val builder = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)

            // Requires a current destination that has a parent graph; otherwise the !! throws
            // NullPointerException.
            val currentGraph = navController.currentDestination!!.parent!!
            // Activity destinations use view animations from R.anim, while fragment destinations
            // use animator resources.
            if (currentGraph.findNode(item.itemId, true) is ActivityNavigator.Destination) {
                builder.setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            } else {
                builder.setEnterAnim(R.animator.nav_default_enter_anim)
                    .setExitAnim(R.animator.nav_default_exit_anim)
                    .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
            }

            // Items whose order lacks the CATEGORY_SECONDARY bits pop back to the start
            // destination, keeping it and saving the popped state for restoreState. For example,
            // order 0 gives 0 and so pops, while an order with that bit set keeps the back stack.
            if (item.order and Menu.CATEGORY_SECONDARY == 0) {
                builder.setPopUpTo(
                    navController.graph.findStartDestination().id,
                    false,
                    true
                )
            }

            val options = builder.build()
            try {
                // navigate throws IllegalArgumentException for an id the graph cannot reach; it is
                // swallowed, leaving isSelected false.
                navController.navigate(item.itemId, null, options)
                // Selected only if the item's destination is now part of the current hierarchy
                navController.currentDestination?.let {
                    isSelected = it.hierarchy.any { it.id == item.itemId }
                }
            } catch (_: IllegalArgumentException) {
            }

        }
        // The drawer closes in every case, logout included.
        binding.dlMain.closeDrawer(GravityCompat.START)
        // The NavigationView listener uses this value, so the item is shown as checked only when
        // navigation succeeded.
        return isSelected
    }
}
