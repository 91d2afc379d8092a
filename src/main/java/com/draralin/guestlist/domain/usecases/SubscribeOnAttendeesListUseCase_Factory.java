/*
 * Produces SubscribeOnAttendeesListUseCase objects wired to an attendee repository, an
 * AttendeesEvent flow, a mutable AttendeesState store and a FilterState store. The factory only
 * keeps the four providers. Each get() resolves them in declaration order and forwards them to
 * newInstance, which can also be called directly when the dependencies are already at hand.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AttendeeRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;
import com.draralin.guestlist.domain.state.states.AttendeesState;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class SubscribeOnAttendeesListUseCase_Factory implements Provider<SubscribeOnAttendeesListUseCase> {
  private final Provider<AttendeeRepository> attendeeRepositoryProvider;

  private final Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider;

  private final Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider;

  /**
   * Declared as Store, not MutableStore, to match the fourth parameter of newInstance; changing
   * either type means changing both.
   */
  private final Provider<Store<FilterState>> filterStateProvider;

  public SubscribeOnAttendeesListUseCase_Factory(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider,
      Provider<Store<FilterState>> filterStateProvider) {
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.attendeesEventStoreProvider = attendeesEventStoreProvider;
    this.attendeesStateStoreProvider = attendeesStateStoreProvider;
    this.filterStateProvider = filterStateProvider;
  }

  @Override
  public SubscribeOnAttendeesListUseCase get() {
    // Each call resolves all four providers again and builds a fresh use case. The argument order
    // is fixed by the parameter list of newInstance.
    return newInstance(attendeeRepositoryProvider.get(), attendeesEventStoreProvider.get(), attendeesStateStoreProvider.get(), filterStateProvider.get());
  }

  public static SubscribeOnAttendeesListUseCase_Factory create(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<EventMutableFlow<AttendeesEvent>> attendeesEventStoreProvider,
      Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider,
      Provider<Store<FilterState>> filterStateProvider) {
    return new SubscribeOnAttendeesListUseCase_Factory(attendeeRepositoryProvider, attendeesEventStoreProvider, attendeesStateStoreProvider, filterStateProvider);
  }

  /**
   * Builds the use case without any provider, handing the four objects straight to its constructor
   * in the same order.
   */
  public static SubscribeOnAttendeesListUseCase newInstance(
      AttendeeRepository attendeeRepository, EventMutableFlow<AttendeesEvent> attendeesEventStore,
      MutableStore<AttendeesState> attendeesStateStore, Store<FilterState> filterStateStore) {
    return new SubscribeOnAttendeesListUseCase(attendeeRepository, attendeesEventStore, attendeesStateStore, filterStateStore);
  }
}
