/*
 * Supplies a Store<PendingOrderState> that StoreModule builds from a
 * MutableStore<PendingOrderState>. get() fetches the mutable store from the injected provider
 * first, then lets the static provide method call the module and null-check the store it returns.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePendingOrderStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Supplies the mutable store afresh at every get(); nothing from it is kept in this class.
   */
  private final Provider<MutableStore<PendingOrderState>> storeProvider;

  public StoreModule_ProvidePendingOrderStoreFactory(StoreModule module,
      Provider<MutableStore<PendingOrderState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PendingOrderState> get() {
    return providePendingOrderStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePendingOrderStoreFactory create(StoreModule module,
      Provider<MutableStore<PendingOrderState>> storeProvider) {
    return new StoreModule_ProvidePendingOrderStoreFactory(module, storeProvider);
  }

  public static Store<PendingOrderState> providePendingOrderStore(StoreModule module,
      MutableStore<PendingOrderState> store) {
    // Should the module return null, the next check throws a NullPointerException.
    Store<PendingOrderState> result = module.providePendingOrderStore(store);
    // The result goes through checkNotNullFromProvides and is returned unchanged.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
