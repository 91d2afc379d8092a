/*
 * Checks responses as they pass back through the OkHttp chain and still returns each one unchanged
 * to the caller.
 */
package app.network

import android.content.Context
import android.content.Intent
import app.session.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * On a 403 response, sends a logout broadcast
 * */
class LogoutInterceptor(
    private val session: SessionManager,
    private val context: Context,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Only 403 triggers the broadcast, and other error codes such as 401 pass through
        // silently.
        if (response.code == 403) {
            sendLogoutBroadcast(context)
        }
        return response
    }

    private fun sendLogoutBroadcast(context: Context) {
        Intent("logout_action").also {
            // This flag lets the implicit broadcast also reach receivers in stopped apps.
            it.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }.let {
            context.sendBroadcast(it)
        }
    }

}
