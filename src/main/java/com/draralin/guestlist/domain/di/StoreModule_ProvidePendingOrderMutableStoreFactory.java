/*
 * Supplies a MutableStore<PendingOrderState> by calling StoreModule directly; get() and the static
 * provide method share the one call plus null check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePendingOrderMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvidePendingOrderMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PendingOrderState> get() {
    // No result is cached, so each get() calls the module again.
    return providePendingOrderMutableStore(module);
  }

  public static StoreModule_ProvidePendingOrderMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePendingOrderMutableStoreFactory(module);
  }

  public static MutableStore<PendingOrderState> providePendingOrderMutableStore(
      StoreModule module) {
    // A null value makes the next check throw a NullPointerException rather than reaching the
    // caller.
    MutableStore<PendingOrderState> result = module.providePendingOrderMutableStore();
    // Passed to checkNotNullFromProvides, then returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
