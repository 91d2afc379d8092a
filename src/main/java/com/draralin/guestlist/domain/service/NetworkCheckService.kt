package com.draralin.guestlist.domain.service

interface NetworkCheckService {
    /**
     * Not observable; call it again to see connectivity changes.
     */
    fun isOnline(): Boolean
}
