package ib

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication
import com.draralin.guestlist.android.R
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the sign-in activity. The int picks the layout of the merged variant (0: the sign-in
 * screen); the program's component injects the activity before its onCreate runs, is handed to
 * its Hilt fragments, and builds its view models.
 */
abstract class BaseActivity(variant: Int) : AppCompatActivity(LAYOUTS[variant]), GeneratedComponentManager<Any> {

    init {
        addOnContextAvailableListener { component().inject(this as Activity) }
    }

    private fun component() = (applicationContext as BaseApplication).component

    override fun generatedComponent(): Any = component()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component().viewModelFactory

    private companion object {
        val LAYOUTS = intArrayOf(R.layout.activity_login)
    }
}
