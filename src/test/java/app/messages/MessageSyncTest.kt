package app.messages

import app.models.AttendeeRecord
import app.models.SegmentEntity
import app.models.TicketTypeEntity
import app.models.TicketTypeRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandIns
import testing.component
import testing.signInAndDownload

@RunWith(RobolectricTestRunner::class)
class MessageSyncTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIns() = StandIns.start()
    }

    private fun attendee(barcode: String) =
        component.realm.where(AttendeeRecord::class.java).equalTo("barcode", barcode).findFirst()!!

    /** After sign-in the download stores the seed data's attendees, ticket types and segments. */
    @Test
    fun downloadStoresTheEventData() {
        signInAndDownload()
        val realm = component.realm
        assertEquals(12L, realm.where(AttendeeRecord::class.java).count())
        assertEquals(4L, realm.where(TicketTypeEntity::class.java).count())
        assertEquals(4L, realm.where(SegmentEntity::class.java).count())
        assertEquals(0, runBlocking { component.messagesRepository.updateData() })
    }

    /** A check-in on the device is logged, sent up, cleared, and comes back from the server. */
    @Test
    fun checkInTravelsToTheServerAndBack() {
        signInAndDownload()
        val barcode = "HTE-0003"
        assertFalse(attendee(barcode).isCheckedIn)
        runBlocking { component.attendeeRepository.tryToCheckInSingleAttendee(barcode) }
        assertTrue(attendee(barcode).isCheckedIn)
        assertEquals(1L, component.realm.where(TicketTypeRecord::class.java).count())

        runBlocking { component.messagesRepository.syncUpMessages() }
        assertEquals(0L, component.realm.where(TicketTypeRecord::class.java).count())

        // A new start of the device: nothing stored, everything comes from the server again.
        runBlocking { component.logoutUseCase()() }
        assertEquals(0L, component.realm.where(AttendeeRecord::class.java).count())
        signInAndDownload()
        assertTrue(attendee(barcode).isCheckedIn)
    }
}
