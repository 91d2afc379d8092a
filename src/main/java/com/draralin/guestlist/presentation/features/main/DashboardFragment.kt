/*
 * Shows the dashboard layout as a plain fragment; both lifecycle overrides only call their super
 * implementations, so everything visible comes from the inflated layout.
 */
package com.draralin.guestlist.presentation.features.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.draralin.guestlist.android.R

class DashboardFragment : Fragment(R.layout.fragment_dashboard) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
