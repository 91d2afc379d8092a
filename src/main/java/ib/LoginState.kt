package ib

/**
 * What the sign-in screen shows; it starts at Initial.
 */
sealed class LoginState {
    object Initial : LoginState()
}
