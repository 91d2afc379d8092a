package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's activities, joined to the program's component as Hilt joins an activity: the
 * component is the activity's (and so its fragments') component, injects the activity once it has
 * its context, and builds its view models.
 */
abstract class BaseActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId),
    GeneratedComponentManager<Any> {

    init {
        addOnContextAvailableListener { onActivityStarted() }
    }

    /**
     * Runs when the activity has its context, before onCreate: the component injects it.
     */
    open fun onActivityStarted() {
        (generatedComponent() as app.AppComponent).inject(this)
    }

    override fun generatedComponent(): Any = (applicationContext as BaseApplication).component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (applicationContext as BaseApplication).component.viewModelFactory
}
