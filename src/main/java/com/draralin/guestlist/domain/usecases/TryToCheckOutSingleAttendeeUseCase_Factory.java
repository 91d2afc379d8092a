/*
 * Builds TryToCheckOutSingleAttendeeUseCase objects from an AttendeeRepository, an AttendeesEvent
 * flow and an AnalyticsService. The providers sit unresolved in the fields until get() asks each
 * for a value and forwards the three to newInstance.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AttendeeRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;

import javax.inject.Provider;

public final class TryToCheckOutSingleAttendeeUseCase_Factory implements Provider<TryToCheckOutSingleAttendeeUseCase> {
  private final Provider<AttendeeRepository> attendeeRepositoryProvider;

  /**
   * Same flow type as attendeesEventStoreProvider in the check-in factory, but check-out takes no
   * kiosk, settings, printing or allow-check-in dependencies.
   */
  private final Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public TryToCheckOutSingleAttendeeUseCase_Factory(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.attendeesEventStoreProvider = attendeesEventStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TryToCheckOutSingleAttendeeUseCase get() {
    // Resolved fresh on each call in argument order. A provider that throws stops construction
    // before later providers are asked.
    return newInstance(attendeeRepositoryProvider.get(), attendeesEventStoreProvider.get(), analyticsProvider.get());
  }

  public static TryToCheckOutSingleAttendeeUseCase_Factory create(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new TryToCheckOutSingleAttendeeUseCase_Factory(attendeeRepositoryProvider, attendeesEventStoreProvider, analyticsProvider);
  }

  /**
   * Constructs the use case directly from already-resolved objects.
   */
  public static TryToCheckOutSingleAttendeeUseCase newInstance(
      AttendeeRepository attendeeRepository, EventMutableFlow<AttendeesEvent> attendeesEventStore,
      AnalyticsService analytics) {
    return new TryToCheckOutSingleAttendeeUseCase(attendeeRepository, attendeesEventStore, analytics);
  }
}
