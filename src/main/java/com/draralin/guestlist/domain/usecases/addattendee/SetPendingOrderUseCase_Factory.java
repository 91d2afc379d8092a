/*
 * Creates SetPendingOrderUseCase objects around a MutableStore of PendingOrderState from one
 * provider. The provider is held as given and resolved only in get(), which returns a new use case
 * per call; newInstance constructs one from a store the caller already has.
 */
package com.draralin.guestlist.domain.usecases.addattendee;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState;

import javax.inject.Provider;

public final class SetPendingOrderUseCase_Factory implements Provider {
  private final Provider<MutableStore<PendingOrderState>> pendingOrderStateProvider;

  public SetPendingOrderUseCase_Factory(
      Provider<MutableStore<PendingOrderState>> pendingOrderStateProvider) {
    this.pendingOrderStateProvider = pendingOrderStateProvider;
  }

  public static SetPendingOrderUseCase_Factory create(
      Provider<MutableStore<PendingOrderState>> pendingOrderStateProvider) {
    return new SetPendingOrderUseCase_Factory(pendingOrderStateProvider);
  }

  public static SetPendingOrderUseCase newInstance(
      MutableStore<PendingOrderState> pendingOrderState) {
    return new SetPendingOrderUseCase(pendingOrderState);
  }

  @Override
  public SetPendingOrderUseCase get() {
    // Resolving here rather than in the constructor defers getting the store until a use case is
    // needed.
    return newInstance(pendingOrderStateProvider.get());
  }
}
