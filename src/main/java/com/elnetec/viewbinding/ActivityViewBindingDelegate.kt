package com.elnetec.viewbinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An activity's view binding, inflated with the given function and made its content view. */
fun <T : ViewBinding> AppCompatActivity.viewBinding(inflate: (LayoutInflater) -> T) =
    ActivityViewBindingDelegate(this, inflate)

/**
 * Registers itself on construction, so building the delegate before the activity reaches ON_CREATE
 * is what makes the inflation happen.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity,
    private val inflater: (LayoutInflater) -> T,
    private val onBindingCreated: () -> Unit = {}
) : LifecycleObserver, ReadOnlyProperty<AppCompatActivity, T> {

    private var binding: T? = null

    // Read before ON_CREATE (in onCreate itself), the binding is inflated then, and reused at ON_CREATE
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
        binding ?: inflater.invoke(activity.layoutInflater).also { binding = it }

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
