package delegates

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A custom view's binding: made on first read by binding the view itself (whose layout it has
 * inflated into itself), then kept.
 */
class BindingDelegate<T : ViewBinding>(private val bind: (View) -> T) : ReadOnlyProperty<View, T> {
    private var binding: T? = null

    override fun getValue(thisRef: View, property: KProperty<*>): T =
        binding ?: bind(thisRef).also { binding = it }
}
