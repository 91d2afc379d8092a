/*
 * Declares two suspend Retrofit POST calls, one exchanging sign-in data for an AuthResult and one
 * exchanging refresh data for a RefreshTokenResult, each wrapped in Response.
 */
package app.api

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import com.draralin.guestlist.data.models.AuthResult
import com.draralin.guestlist.data.models.RefreshTokenResult
import com.draralin.guestlist.data.models.base.Response
import com.draralin.guestlist.data.models.bodies.RefreshTokenBodyData
import com.draralin.guestlist.data.models.bodies.SignInBodyData

interface AuthApi {

    @o_2("v1/login")
    suspend fun login(@a_2 body: SignInBodyData): Response<AuthResult>

    @o_2("v1/token/refresh")
    suspend fun refreshToken(
        @a_2 body: RefreshTokenBodyData
    ): Response<RefreshTokenResult>

}
