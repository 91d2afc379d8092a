/*
 * Supplies CheckAttendeeBlockedOrHasRefundedTicketUseCase instances built from an attendee
 * repository and an event flow of AttendeesEvent values. The constructor or create() captures the
 * two Provider sources, get() pulls one value from each and passes them to newInstance(), and
 * newInstance() runs the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AttendeeRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;

import javax.inject.Provider;

public final class CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory implements Provider<CheckAttendeeBlockedOrHasRefundedTicketUseCase> {
  private final Provider<AttendeeRepository> attendeeRepositoryProvider;

  private final Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider;

  public CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider) {
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.attendeesEventStoreProvider = attendeesEventStoreProvider;
  }

  @Override
  public CheckAttendeeBlockedOrHasRefundedTicketUseCase get() {
    // Each call asks both sources again. The use case returned is always new, while the repository
    // and event flow are whatever the sources return, shared or fresh.
    return newInstance(attendeeRepositoryProvider.get(), attendeesEventStoreProvider.get());
  }

  public static CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory create(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider) {
    // create() only forwards to the constructor, so both give an identical factory.
    return new CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory(attendeeRepositoryProvider, attendeesEventStoreProvider);
  }

  public static CheckAttendeeBlockedOrHasRefundedTicketUseCase newInstance(
      AttendeeRepository attendeeRepository,
      EventMutableFlow<AttendeesEvent> attendeesEventStore) {
    return new CheckAttendeeBlockedOrHasRefundedTicketUseCase(attendeeRepository, attendeesEventStore);
  }
}
