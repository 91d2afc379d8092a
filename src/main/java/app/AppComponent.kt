package app

import android.app.Activity
import android.app.Application
import api.interceptors.AcceptLanguageInterceptor
import api.interceptors.AccessTokenAuthenticator
import api.interceptors.BaseUrlInterceptor
import api.interceptors.DeviceUuidInterceptor
import api.interceptors.TokenAuthInterceptor
import app.api.AuthApi
import app.guestlist.repositories.AuthRepositoryImpl
import app.guestlist.repositories.EventRepositoryImpl
import app.messages.RealmOwnerB
import app.network.ClientHeaderInterceptor
import app.network.LogoutInterceptor
import app.protobuf.ProtoConverterFactory
import app.session.SessionManager
import app.storage.PrinterPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.draralin.guestlist.domain.di.CoroutineScopeModule
import com.draralin.guestlist.domain.di.StoreModule
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthEventMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthorizedStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthorizedStateStoreFactory
import com.draralin.guestlist.domain.repositories.AuthRepository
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
import gzip.GzipInterceptor
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date
import java.util.Locale
import logininjector.LoginFragment_GeneratedInjector
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import utils.getDeviceId
import app.analytics.createAnalyticsService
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
        ObservabilityProvider(CoroutineScopeModule.provideDefaultCoroutineScope(), application)
    }
    // endregion

    // region local database: one Realm for the program, and its holders
    private val realm by lazy { Realm.getInstance(RealmConfiguration.Builder().name("guestlist.realm").build()) }
    private val realmOwnerB by lazy { RealmOwnerB(realm) }
    // endregion

    // region repositories
    private val eventRepository by lazy { EventRepositoryImpl(realmOwnerB, realmOwnerB) }
    private val authRepository: AuthRepository by lazy {
        AuthRepositoryImpl(application, authApi, moshi, realm, printerPreferences, baseUrlInterceptor, eventRepository)
    }
    // endregion

    // region network: the onsite API through Retrofit and OkHttp
    private val printerPreferences by lazy { PrinterPreferences(application, Gson()) }
    private val moshi by lazy { Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build() }
    private val baseUrlInterceptor by lazy { BaseUrlInterceptor(printerPreferences) }
    private val tokenAuthInterceptor by lazy { TokenAuthInterceptor(printerPreferences) }
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(tokenAuthInterceptor)
            .addInterceptor(DeviceUuidInterceptor(getDeviceId(application)))
            .addInterceptor(AcceptLanguageInterceptor(Locale.getDefault().toLanguageTag()))
            .addInterceptor(ClientHeaderInterceptor)
            .addInterceptor(LogoutInterceptor(SessionManager(), application))
            .addInterceptor(GzipInterceptor())
            .apply { localServer()?.let { addInterceptor(it) } }
            .authenticator(AccessTokenAuthenticator({ authRepository }, tokenAuthInterceptor))
            .build()
    }
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(API_URL)
            .client(okHttpClient)
            .addConverterFactory(ProtoConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
    private val authApi by lazy { retrofit.create(AuthApi::class.java) }
    // endregion

    // region use cases
    private fun isAlreadySignInUseCase() =
        IsAlreadySignInUseCase_Factory.newInstance(authRepository, authEventMutableFlow, authorizedStateMutableStore)
    // endregion

    /**
     * A setting, the system property guestlist.server (e.g. http://127.0.0.1:8080), points every
     * call at a server on this machine; the code's own URLs stay as they are.
     */
    private fun localServer(): Interceptor? = System.getProperty("guestlist.server")?.toHttpUrl()?.let { server ->
        Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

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

    private companion object {
        /** The onsite API's address; BaseUrlInterceptor puts the stored environment's host in. */
        const val API_URL = "https://onsite-api.example/api/mobile/"
    }
}
