/*
 * Exposes one read-only flag, isProd, for environment-dependent behaviour.
 */
package com.draralin.guestlist.domain.service

interface EnvironmentCheckService {
    val isProd: Boolean
}
