/*
 * Produces TryToCheckInSingleAttendeeUseCase objects from eight dependencies: a use case that
 * checks for blocked or refunded-ticket attendees, a PrintUseCase, attendee, kiosk and
 * event-settings repositories, an AttendeesEvent flow, a mutable AllowCheckInState store and an
 * AnalyticsService. The constructor and create store the eight providers untouched. get() resolves
 * them in declaration order and passes them positionally to newInstance, which calls the use case
 * constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AttendeeRepository;
import com.draralin.guestlist.domain.repositories.EventSettingsRepository;
import com.draralin.guestlist.domain.repositories.KioskRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AllowCheckInState;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;

import javax.inject.Provider;

public final class TryToCheckInSingleAttendeeUseCase_Factory implements Provider<TryToCheckInSingleAttendeeUseCase> {
  /**
   * This dependency and printUseCaseProvider are use cases themselves. Each get() on this factory
   * calls their providers too, so the cost and scoping of those providers carry over.
   */
  private final Provider<CheckAttendeeBlockedOrHasRefundedTicketUseCase> checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider;

  private final Provider<PrintUseCase> printUseCaseProvider;

  private final Provider<AttendeeRepository> attendeeRepositoryProvider;

  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<EventSettingsRepository> eventSettingsRepositoryProvider;

  /**
   * Attendees events go out through the same EventMutableFlow<AttendeesEvent> type that the
   * attendees list and check-out factories take. Whether these factories get one shared flow is
   * decided by the providers.
   */
  private final Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider;

  /**
   * The only mutable store injected here, typed over AllowCheckInState.
   */
  private final Provider<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public TryToCheckInSingleAttendeeUseCase_Factory(
      Provider<CheckAttendeeBlockedOrHasRefundedTicketUseCase> checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider,
      Provider<PrintUseCase> printUseCaseProvider,
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<EventSettingsRepository> eventSettingsRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider = checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider;
    this.printUseCaseProvider = printUseCaseProvider;
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.eventSettingsRepositoryProvider = eventSettingsRepositoryProvider;
    this.attendeesEventStoreProvider = attendeesEventStoreProvider;
    this.allowCheckInStateStoreProvider = allowCheckInStateStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TryToCheckInSingleAttendeeUseCase get() {
    // All eight providers are called on every invocation, left to right in argument order. If one
    // throws, the providers after it are never asked and no use case is produced.
    return newInstance(checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider.get(), printUseCaseProvider.get(), attendeeRepositoryProvider.get(), kioskRepositoryProvider.get(), eventSettingsRepositoryProvider.get(), attendeesEventStoreProvider.get(), allowCheckInStateStoreProvider.get(), analyticsProvider.get());
  }

  /**
   * Same effect as the constructor; it resolves nothing and checks nothing.
   */
  public static TryToCheckInSingleAttendeeUseCase_Factory create(
      Provider<CheckAttendeeBlockedOrHasRefundedTicketUseCase> checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider,
      Provider<PrintUseCase> printUseCaseProvider,
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<EventSettingsRepository> eventSettingsRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new TryToCheckInSingleAttendeeUseCase_Factory(checkAttendeeBlockedOrHasRefundedTicketUseCaseProvider, printUseCaseProvider, attendeeRepositoryProvider, kioskRepositoryProvider, eventSettingsRepositoryProvider, attendeesEventStoreProvider, allowCheckInStateStoreProvider, analyticsProvider);
  }

  /**
   * Takes the same eight objects already resolved, in the same order, and hands them unchanged to
   * the constructor, adding no checks of its own.
   */
  public static TryToCheckInSingleAttendeeUseCase newInstance(
      CheckAttendeeBlockedOrHasRefundedTicketUseCase checkAttendeeBlockedOrHasRefundedTicketUseCase,
      PrintUseCase printUseCase, AttendeeRepository attendeeRepository,
      KioskRepository kioskRepository, EventSettingsRepository eventSettingsRepository,
      EventMutableFlow<AttendeesEvent> attendeesEventStore,
      MutableStore<AllowCheckInState> allowCheckInStateStore, AnalyticsService analytics) {
    return new TryToCheckInSingleAttendeeUseCase(checkAttendeeBlockedOrHasRefundedTicketUseCase, printUseCase, attendeeRepository, kioskRepository, eventSettingsRepository, attendeesEventStore, allowCheckInStateStore, analytics);
  }
}
