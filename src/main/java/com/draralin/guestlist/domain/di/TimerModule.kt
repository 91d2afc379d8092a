/*
 * Supplies four CoroutineTimer instances that differ only in the millisecond interval passed as
 * intervalMs, each read from a private constant in the companion object.
 */
package com.draralin.guestlist.domain.di

import com.draralin.guestlist.domain.models.CoroutineTimer

class TimerModule {
  @AttendeeListUpdateTimer
  fun provideAttendeesUpdateTimer(): CoroutineTimer {
    return CoroutineTimer(
      intervalMs = ATTENDEE_LIST_UPDATE_INTERVAL_MS,
    )
  }

  @BadgesUpdateTimer
  fun provideBadgesUpdateTimer(): CoroutineTimer {
    return CoroutineTimer(
      intervalMs = BADGES_UPDATE_INTERVAL_MS,
    )
  }

  @CurrentActiveKioskUpdateTimer
  fun provideCurrentActiveKioskUpdateTimer(): CoroutineTimer {
    return CoroutineTimer(
      intervalMs = CURRENT_ACTIVE_KIOSK_UPDATE_INTERVAL_MS,
    )
  }

  @SyncUpMessagesTimer
  fun provideSyncUpMessagesTimer(): CoroutineTimer {
    return CoroutineTimer(
      intervalMs = SYNC_UP_MESSAGES_INTERVAL_MS,
    )
  }

  companion object {
    /**
     * The attendee list and sync-up messages both use 2000 ms, so those two timers run at the same
     * period.
     */
    private const val ATTENDEE_LIST_UPDATE_INTERVAL_MS = 2000L
    /**
     * At 30000 ms this is the slowest of the four timers, fifteen times the 2000 ms attendee-list
     * interval.
     */
    private const val CURRENT_ACTIVE_KIOSK_UPDATE_INTERVAL_MS = 30000L
    private const val BADGES_UPDATE_INTERVAL_MS = 5000L
    private const val SYNC_UP_MESSAGES_INTERVAL_MS = 2000L
  }
}
