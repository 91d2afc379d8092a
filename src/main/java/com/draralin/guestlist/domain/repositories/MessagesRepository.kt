/*
 * Declares a message upload and a data update that returns an Int.
 */
package com.draralin.guestlist.domain.repositories

interface MessagesRepository {

    suspend fun syncUpMessages()

    suspend fun updateData(): Int

}
