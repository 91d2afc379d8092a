/*
 * Supplies a Store<FilterState> by asking the shared StoreModule to build one from a
 * MutableStore<FilterState>. Each get() first pulls a mutable store from the injected provider,
 * then passes it to the module and null-checks what comes back.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.FilterState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideFilterStateFactory implements Provider {
  private final StoreModule module;

  /**
   * Asked again on every get(); this class keeps no mutable store between calls.
   */
  private final Provider<MutableStore<FilterState>> storeProvider;

  public StoreModule_ProvideFilterStateFactory(StoreModule module, Provider<MutableStore<FilterState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<FilterState> get() {
    return provideFilterState(module, storeProvider.get());
  }

  public static StoreModule_ProvideFilterStateFactory create(StoreModule module,
      Provider<MutableStore<FilterState>> storeProvider) {
    return new StoreModule_ProvideFilterStateFactory(module, storeProvider);
  }

  public static Store<FilterState> provideFilterState(StoreModule module,
      MutableStore<FilterState> store) {
    // If the module returns null, the following check throws a NullPointerException, so a null
    // store never reaches the caller.
    Store<FilterState> result = module.provideFilterState(store);
    // The result is passed to checkNotNullFromProvides first, then returned as the same reference.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
