/*
 * Builds ClearPendingOrderUseCase objects that receive two mutable stores, one for
 * PendingOrderState and one for NewAddAttendeeRegistrationState. The factory holds a provider for
 * each and resolves both in get(), so a use case is built from whatever store instances those
 * providers return at that moment. newInstance accepts the stores directly.
 */
package com.draralin.guestlist.domain.usecases.addattendee;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState;
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState;

import javax.inject.Provider;

public final class ClearPendingOrderUseCase_Factory implements Provider {
  private final Provider<MutableStore<PendingOrderState>> pendingOrderStateProvider;

  /**
   * newInstance takes the pending order store first and this registration store second, so the two
   * must not be swapped.
   */
  private final Provider<MutableStore<NewAddAttendeeRegistrationState>> newAddAttendeeRegistrationStateProvider;

  public ClearPendingOrderUseCase_Factory(
      Provider<MutableStore<PendingOrderState>> pendingOrderStateProvider,
      Provider<MutableStore<NewAddAttendeeRegistrationState>> newAddAttendeeRegistrationStateProvider) {
    this.pendingOrderStateProvider = pendingOrderStateProvider;
    this.newAddAttendeeRegistrationStateProvider = newAddAttendeeRegistrationStateProvider;
  }

  public static ClearPendingOrderUseCase_Factory create(
      Provider<MutableStore<PendingOrderState>> pendingOrderStateProvider,
      Provider<MutableStore<NewAddAttendeeRegistrationState>> newAddAttendeeRegistrationStateProvider) {
    return new ClearPendingOrderUseCase_Factory(pendingOrderStateProvider, newAddAttendeeRegistrationStateProvider);
  }

  public static ClearPendingOrderUseCase newInstance(
      MutableStore<PendingOrderState> pendingOrderState,
      MutableStore<NewAddAttendeeRegistrationState> newAddAttendeeRegistrationState) {
    return new ClearPendingOrderUseCase(pendingOrderState, newAddAttendeeRegistrationState);
  }

  @Override
  public ClearPendingOrderUseCase get() {
    // Each call builds a new use case; the pending order store is fetched before the registration
    // store.
    return newInstance(pendingOrderStateProvider.get(), newAddAttendeeRegistrationStateProvider.get());
  }
}
