package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AttendeeRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;

import sd.a_2;

/**
 * Supplies CheckAttendeeBlockedOrHasRefundedTicketUseCase from an attendee repository and an
 * attendee event flow. A new instance is built on each get().
 */
public final class CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory implements a_2<CheckAttendeeBlockedOrHasRefundedTicketUseCase> {
  private final a_2<AttendeeRepository> attendeeRepositoryProvider;

  private final a_2<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider;

  public CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory(
      a_2<AttendeeRepository> attendeeRepositoryProvider,
      a_2<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider) {
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.attendeesEventStoreProvider = attendeesEventStoreProvider;
  }

  @Override
  public CheckAttendeeBlockedOrHasRefundedTicketUseCase get() {
    // Each call reads both sources again. Adding a dependency means changing the constructor,
    // get(), create() and newInstance together.
    return newInstance(attendeeRepositoryProvider.get(), attendeesEventStoreProvider.get());
  }

  public static CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory create(
      a_2<AttendeeRepository> attendeeRepositoryProvider,
      a_2<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider) {
    return new CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory(attendeeRepositoryProvider, attendeesEventStoreProvider);
  }

  public static CheckAttendeeBlockedOrHasRefundedTicketUseCase newInstance(
      AttendeeRepository attendeeRepository,
      EventMutableFlow<AttendeesEvent> attendeesEventStore) {
    return new CheckAttendeeBlockedOrHasRefundedTicketUseCase(attendeeRepository, attendeesEventStore);
  }
}
