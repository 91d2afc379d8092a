/*
 * Builds IsAllowCheckInAttendeeInKioskUseCase objects from four injected providers: an attendees
 * event flow, a mutable attendees state store, a kiosk mode state store and an analytics service.
 * The factory holds only the providers and resolves nothing until get() runs. get() asks each
 * provider for its object and passes the four results to newInstance, which calls the use case
 * constructor with them in the same order. create is a static alternative to the constructor.
 * newInstance can be called directly with ready objects, which skips the providers entirely.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;
import com.draralin.guestlist.domain.state.states.AttendeesState;

import javax.inject.Provider;

public final class IsAllowCheckInAttendeeInKioskUseCase_Factory implements Provider {
  private final Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider;

  private final Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider;

  /**
   * Typed as Store rather than MutableStore, unlike the attendees store above, so the use case
   * gets the kiosk mode state through the narrower type.
   */
  private final Provider<Store<ActiveKioskModeState>> activeKioskModeStateProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public IsAllowCheckInAttendeeInKioskUseCase_Factory(
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider,
      Provider<Store<ActiveKioskModeState>> activeKioskModeStateProvider,
      Provider<AnalyticsService> analyticsProvider) {
    // No null checks happen here, so a null provider only fails with a NullPointerException once
    // get() dereferences it.
    this.attendeesEventStoreProvider = attendeesEventStoreProvider;
    this.attendeesStateStoreProvider = attendeesStateStoreProvider;
    this.activeKioskModeStateProvider = activeKioskModeStateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static IsAllowCheckInAttendeeInKioskUseCase_Factory create(
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider,
      Provider<Store<ActiveKioskModeState>> activeKioskModeStateProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new IsAllowCheckInAttendeeInKioskUseCase_Factory(attendeesEventStoreProvider, attendeesStateStoreProvider, activeKioskModeStateProvider, analyticsProvider);
  }

  public static IsAllowCheckInAttendeeInKioskUseCase newInstance(
      EventMutableFlow<AttendeesEvent> attendeesEventStore,
      MutableStore<AttendeesState> attendeesStateStore,
      Store<ActiveKioskModeState> activeKioskModeStateStore,
      AnalyticsService analyticsService) {
    // Argument order must match the use case constructor's parameter order, because two parameters
    // could otherwise be swapped without a type error only if their types matched; here all four
    // types differ.
    return new IsAllowCheckInAttendeeInKioskUseCase(attendeesEventStore, attendeesStateStore, activeKioskModeStateStore, analyticsService);
  }

  @Override
  public IsAllowCheckInAttendeeInKioskUseCase get() {
    // Java evaluates arguments left to right, so providers are asked in field order; if one
    // throws, the later ones are not called and no use case is built. Every call creates a new use
    // case object.
    return newInstance(attendeesEventStoreProvider.get(), attendeesStateStoreProvider.get(), activeKioskModeStateProvider.get(), analyticsProvider.get());
  }
}
