/*
 * Wraps a single string value sent as a sign-in body.
 */
package com.draralin.guestlist.domain.models.bodies

class SignInBody(
    val value: String,
)
