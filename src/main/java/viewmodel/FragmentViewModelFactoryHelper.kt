package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication

/**
 * The view-model factory of a Hilt-style fragment: the program's component builds its view
 * models; the fragment's own default factory is not needed for them.
 */
object FragmentViewModelFactoryHelper {
    @JvmStatic
    fun createFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        (fragment.requireContext().applicationContext as BaseApplication).component.viewModelFactory
}
