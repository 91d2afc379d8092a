/*
 * Declares sign-in, logout, token refresh and session checks. Sign-in and refresh return result
 * types from the data layer rather than a plain boolean.
 */
package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.data.models.AuthResult
import com.draralin.guestlist.data.models.RefreshTokenResult
import com.draralin.guestlist.domain.models.bodies.SignInBody

interface AuthRepository {
    suspend fun signIn(body: SignInBody): AuthResult
    suspend fun logout()
    suspend fun isKioskModeActive(): Boolean
    suspend fun isAlreadySignIn(): Boolean
    suspend fun refreshToken(): RefreshTokenResult
}
