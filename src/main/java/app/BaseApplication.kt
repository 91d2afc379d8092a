package app

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's Application: creates the program's component and injects the Application's
 * fields before its onCreate goes on.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        component = AppComponent(this)
        component.inject(this)
        super.onCreate()
    }

    override fun generatedComponent(): Any = component
}
