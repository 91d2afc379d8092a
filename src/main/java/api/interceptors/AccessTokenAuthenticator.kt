/*
 * Handles authentication challenges by refreshing the token through the repository, then
 * re-sending the failed request with the header that TokenAuthInterceptor builds.
 */
package api.interceptors

import com.draralin.guestlist.domain.repositories.AuthRepository
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator that allow the app to automatically refresh the Token.
 */
class AccessTokenAuthenticator(
    private val authRepository: Provider<AuthRepository>,
    private val tokenInterceptor: TokenAuthInterceptor
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        synchronized(this) {
            // The lock makes concurrent challenges refresh one at a time. runBlocking waits for
            // the suspend call because authenticate must return synchronously.
            runBlocking {
                authRepository.get().refreshToken()
            }
            return tokenInterceptor.addAuthHeader(response.request)
        }
    }

}
