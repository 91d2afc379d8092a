/*
 * Sets an Authorization header of the form "Token <stored token>" on each request.
 * AccessTokenAuthenticator also calls addAuthHeader to re-sign a request after a refresh.
 */
package api.interceptors

import app.storage.PrinterPreferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import prefs.readString as getString

/**
 * Interceptor used for the authorization of all the calls to the API.
 */
class TokenAuthInterceptor(private val securePrefsManager: PrinterPreferences) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = addAuthHeader(chain.request())

        return chain.proceed(request)
    }

    fun addAuthHeader(request: Request): Request {
        val requestBuilder = request.newBuilder()
        requestBuilder.url(request.url)
        // header replaces any existing Authorization value. The token is read from preferences on
        // each call, so a retry picks up the refreshed one.
        requestBuilder.header(
            "Authorization",
            "Token " + securePrefsManager.preferences.getString("token")
        )

        return requestBuilder.build()
    }

}
