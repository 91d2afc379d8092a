/*
 * Keeps the post-check-in screen's attendee card in step with the view model's attendee flow by
 * rewriting the bound views on each emission.
 */
package app.kiosk.postcheckin

import extensions.loadAvatar

import com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInFragment

import kotlinx.coroutines.flow.collect

suspend fun subscribeOnAttendee(fragment: KioskPostCheckInFragment) {
    // Suspends for as long as the flow keeps emitting, so the caller must launch this in a scope
    // that ends with the fragment's views, because every emission touches fragment.binding.
    fragment.viewModel.attendeeFlow.collect { attendee ->
        if (attendee != null) {
            val postCheckInBinding = fragment.binding
            postCheckInBinding.attendeePhotoIv.loadAvatar(attendee)
            postCheckInBinding.attendeeFullNameTv.text = attendee.fullName
            postCheckInBinding.attendeeHeadlineTv.text = attendee.headline
            with(fragment.binding.attendeeInfo) {
                ticketType.value = attendee.ticketTypeName
                // A blank first name, last name or email is flagged with an empty error instead of
                // being written, so the field keeps its earlier value.
                if (!attendee.firstName.isBlank()) {
                    firstName.value = attendee.firstName
                } else {
                    firstName.setError("")
                }
                if (!attendee.lastName.isBlank()) {
                    lastName.value = attendee.lastName
                } else {
                    lastName.setError("")
                }
                if (!attendee.email.isBlank()) {
                    email.value = attendee.email
                } else {
                    email.setError("")
                }
            }
        }
    }
}
