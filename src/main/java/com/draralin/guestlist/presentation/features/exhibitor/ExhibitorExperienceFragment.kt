/*
 * Shows a static screen: the fragment keeps no state and only inflates its layout when the view is
 * requested.
 */
package com.draralin.guestlist.presentation.features.exhibitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.draralin.guestlist.android.R

internal class ExhibitorExperienceFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passing false leaves attaching the view to the fragment manager, and the container
        // supplies only layout parameters.
        return inflater.inflate(R.layout.fragment_exhibitor_experience, container, false)
    }
}
