package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A custom view's binding: bound from the view itself on first read (after it has inflated its
 * layout into itself), then kept.
 */
class ViewBindingProperty<V : View, T : ViewBinding>(private val bind: (View) -> T) : ReadOnlyProperty<V, T> {
    private var binding: T? = null

    override fun getValue(thisRef: V, property: KProperty<*>): T = binding ?: bind(thisRef).also { binding = it }
}
