/*
 * Base for right-hand modal fragments that host a nested navigation graph and share the
 * activity-scoped MainViewModel. In onViewCreated it finds the NavHostFragment whose id the
 * subclass gives, keeps its NavController, adds a back callback and collects rightModalCloseEvents
 * to run the optional close action. On back, shouldHandleBack chooses between closing the modal
 * through the view model and popping one nested destination. navController is set only once
 * onViewCreated has run.
 */
package com.draralin.guestlist.presentation.features.main.slideModal

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.observers.CloseRightDrawerAction
import com.draralin.guestlist.presentation.features.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import utils.launchOnViewLifecycle
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class BaseMainRightModalFragment(contentLayoutId: Int) : Hilt_BaseMainRightModalFragment(contentLayoutId) {
    val viewModel: MainViewModel by activityViewModels()

    lateinit var navController: NavController

    abstract fun getNavHostId(): Int

    open fun getCloseAction(): (() -> Unit)? = null
    abstract fun shouldHandleBack(): Boolean

    /** Closes the right-hand drawer: its state goes to the Close of the panel shown. */
    fun closeFragment() = CloseRightDrawerAction(viewModel)()

    private val backPressCallback = BackPressCallback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the id finds no fragment or finds one that is not a NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(getNavHostId()) as NavHostFragment
        navController = navHostFragment.navController
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        launchOnViewLifecycle {
            viewModel.rightModalCloseEvents.collect { getCloseAction()?.invoke() }
        }
    }

    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (shouldHandleBack()) {
                // Launched in the view model's scope, so the close keeps running even if this
                // fragment's view is destroyed first.
                viewModel.viewModelScope.launch {
                    viewModel.closeRightModal()
                }
            } else {
                navController.popBackStack()
            }
        }
    }
}
