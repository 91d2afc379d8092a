package com.elnetec.viewbinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.draralin.guestlist.presentation.features.scanResult.ScanResultActivity

/**
 * Registers itself on construction, so building the delegate before the activity reaches ON_CREATE
 * is what makes the inflation happen.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity,
    private val onBindingCreated: () -> Unit = {}
) : LifecycleObserver {

    // The binding factory is fixed to the one supplied by ScanResultActivity
    @Suppress("UNCHECKED_CAST")
    private val inflater = ScanResultActivity.ActivityBindingInflater as (LayoutInflater) -> T
    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    // Inflates the binding once, sets it as content view and stops observing
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun createBinding() {
        // Reuses any binding already present rather than inflating a second view tree.
        binding = binding ?: inflater.invoke(activity.layoutInflater)

        onBindingCreated()

        activity.setContentView(binding?.root)

        // Stops observing after the first ON_CREATE, so inflation and setContentView run only
        // once.
        activity.lifecycle.removeObserver(this)
    }
}
