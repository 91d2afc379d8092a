/*
 * Checks whether the signed-in check-in area is active and caches the answer. isCheckInAreaActive
 * combines the current event id with the stored area id, asks the API for the area, and writes the
 * result to check_in_area_status. isLastCheckInAreaActive only reads that cached value.
 */
package app.guestlist.repositories

import androidx.core.content.edit
import app.api.CheckInAreaApi
import com.draralin.guestlist.data.models.BadgeStatus as Status
import com.draralin.guestlist.domain.repositories.CheckInAreaRepository
import com.draralin.guestlist.domain.repositories.EventRepository
import prefs.readString as getStringValue
import app.storage.PrinterPreferences

internal class CheckInAreaRepositoryImpl(
    private val checkInAreaApi: CheckInAreaApi,
    private val securePrefsManager: PrinterPreferences,
    private val eventRepository: EventRepository,
) : CheckInAreaRepository {
    override suspend fun isCheckInAreaActive(): Boolean {
        val currentEvent = eventRepository.getCurrentEventId()
        val checkInAreaExternalId = securePrefsManager.preferences.getStringValue("check_in_area_external_id")
        val status = checkInAreaApi.getCheckInArea(currentEvent, checkInAreaExternalId).data
        // The area is active only when the returned status string equals ACTIVE's status; any
        // other value yields false, which is cached as false.
        val isActive = status.status == Status.ACTIVE.status

        securePrefsManager.preferences.edit {
            putBoolean("check_in_area_status", isActive)
        }
        return isActive
    }

    override fun isLastCheckInAreaActive(): Boolean {
        // Returns false until isCheckInAreaActive has stored a result.
        return securePrefsManager.preferences.getBoolean("check_in_area_status", false)
    }
}
