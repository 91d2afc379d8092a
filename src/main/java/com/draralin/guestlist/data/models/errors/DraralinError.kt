/*
 * Throwable that carries an ErrorBase.ErrorMessage; its companion builds a ready-made instance
 * with a fixed check-in failure message.
 */
package com.draralin.guestlist.data.models.errors

import com.draralin.guestlist.data.models.base.ErrorBase

class DraralinError(
  val errorMessage: ErrorBase.ErrorMessage
) : Throwable() {

  companion object {

    fun createAttendeeFailedCheckInError() =
      DraralinError(ErrorBase.ErrorMessage(
          message = "Error while check in Attendee"
      ))
  }
}
