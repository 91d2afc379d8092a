package com.draralin.guestlist.domain.service

interface NetworkCheckService {
    /**
     * Not observable; read it again to see connectivity changes.
     */
    val isOnline: Boolean
}
