/*
 * Assembles ListenForNewAttendeeRegistrationUseCase objects from three providers: an
 * AttendeeRepository, a Store of PendingOrderState and a MutableStore of
 * NewAddAttendeeRegistrationState. The providers are saved unchanged and resolved together in
 * get(), in the order repository, pending order store, registration store, and the three results
 * go straight into a new use case. newInstance lets a caller pass the three values directly.
 */
package com.draralin.guestlist.domain.usecases.addattendee;

import com.draralin.guestlist.domain.repositories.AttendeeRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState;
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState;

import javax.inject.Provider;

public final class ListenForNewAttendeeRegistrationUseCase_Factory implements Provider {
  private final Provider<AttendeeRepository> attendeeRepositoryProvider;

  /**
   * Typed as Store rather than MutableStore, unlike the registration state provider below, so the
   * use case is handed the pending order state through the Store type only.
   */
  private final Provider<Store<PendingOrderState>> pendingOrderStateProvider;

  private final Provider<MutableStore<NewAddAttendeeRegistrationState>> newAttendeeRegistrationStateProvider;

  public ListenForNewAttendeeRegistrationUseCase_Factory(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<Store<PendingOrderState>> pendingOrderStateProvider,
      Provider<MutableStore<NewAddAttendeeRegistrationState>> newAttendeeRegistrationStateProvider) {
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.pendingOrderStateProvider = pendingOrderStateProvider;
    this.newAttendeeRegistrationStateProvider = newAttendeeRegistrationStateProvider;
  }

  public static ListenForNewAttendeeRegistrationUseCase_Factory create(
      Provider<AttendeeRepository> attendeeRepositoryProvider,
      Provider<Store<PendingOrderState>> pendingOrderStateProvider,
      Provider<MutableStore<NewAddAttendeeRegistrationState>> newAttendeeRegistrationStateProvider) {
    return new ListenForNewAttendeeRegistrationUseCase_Factory(attendeeRepositoryProvider, pendingOrderStateProvider, newAttendeeRegistrationStateProvider);
  }

  public static ListenForNewAttendeeRegistrationUseCase newInstance(
      AttendeeRepository attendeeRepository, Store<PendingOrderState> pendingOrderState,
      MutableStore<NewAddAttendeeRegistrationState> newAttendeeRegistrationState) {
    return new ListenForNewAttendeeRegistrationUseCase(attendeeRepository, pendingOrderState, newAttendeeRegistrationState);
  }

  @Override
  public ListenForNewAttendeeRegistrationUseCase get() {
    // A new use case on every call; whether its stores are shared with other use cases depends on
    // what the providers return, not on this class.
    return newInstance(attendeeRepositoryProvider.get(), pendingOrderStateProvider.get(), newAttendeeRegistrationStateProvider.get());
  }
}
