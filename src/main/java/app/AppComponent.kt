package app

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import com.draralin.guestlist.domain.di.CoroutineScopeModule
import com.draralin.guestlist.domain.di.StoreModule
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthEventMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthorizedStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthorizedStateStoreFactory
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.usecases.IsAlreadySignInUseCase_Factory
import com.draralin.guestlist.presentation.App
import com.draralin.guestlist.presentation.features.login.LoginActivity
import com.draralin.guestlist.presentation.features.login.LoginActivityViewModel
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import logininjector.LoginFragment_GeneratedInjector
import y9.ObservabilityProvider

/**
 * The program's component. It creates each store once and the repositories, services, use cases
 * and view models through the first commit's factories, lazily, as a Dagger component would; the
 * Hilt-style bases get it as their component and cast it to their injectors.
 */
class AppComponent(private val application: Application) :
    GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    FragmentComponentBuilder,
    FragmentComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    LoginFragment_GeneratedInjector {

    // region stores: one instance each, handed out as both its mutable and its read-only view
    private val storeModule = StoreModule()
    private val authorizedStateMutableStore =
        StoreModule_ProvideAuthorizedStateMutableStoreFactory.provideAuthorizedStateMutableStore(storeModule)
    private val authEventMutableFlow = StoreModule_ProvideAuthEventMutableStoreFactory.provideAuthEventMutableStore(storeModule)
    // endregion

    // region services
    private val analyticsService: AnalyticsService by lazy { createAnalyticsService(application) }
    private val imageLoader by lazy { ImageLoader(application) }
    private val observabilityProvider by lazy {
        ObservabilityProvider(CoroutineScopeModule.provideDefaultCoroutineScope())
    }
    // endregion

    // region use cases
    private fun isAlreadySignInUseCase() =
        IsAlreadySignInUseCase_Factory.newInstance(authRepository, authEventMutableFlow, authorizedStateMutableStore)
    // endregion

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            LoginActivityViewModel::class.java -> LoginActivityViewModel(
                StoreModule_ProvideAuthorizedStateStoreFactory.provideAuthorizedStateStore(storeModule, authorizedStateMutableStore),
                isAlreadySignInUseCase(),
                analyticsService
            )
            else -> throw IllegalArgumentException("No view model ${modelClass.name} in the component")
        } as T
    }

    fun inject(application: BaseApplication) {
        (application as App).apply {
            analytics = analyticsService
            imageLoader = this@AppComponent.imageLoader
        }
    }

    fun inject(activity: Activity) {
        when (activity) {
            is LoginActivity -> activity.initialiseObservabilityProvider = observabilityProvider
        }
    }

    override fun injectLoginFragment() = Unit

    // region Hilt runtime: fragments get this component as theirs
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this

    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    override fun build(): FragmentComponent = this

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    // endregion
}
