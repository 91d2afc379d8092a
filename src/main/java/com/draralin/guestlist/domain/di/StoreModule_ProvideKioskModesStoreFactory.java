/*
 * Supplies a Store<KioskModesState> by passing a MutableStore<KioskModesState>, fetched from the
 * injected provider, into StoreModule's provideKioskModesStore. The order is fixed: the mutable
 * store is obtained first, then the module builds the store, then the result is null-checked.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.KioskModesState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideKioskModesStoreFactory implements Provider {
  private final StoreModule module;

  private final Provider<MutableStore<KioskModesState>> storeProvider;

  public StoreModule_ProvideKioskModesStoreFactory(StoreModule module,
      Provider<MutableStore<KioskModesState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<KioskModesState> get() {
    // storeProvider.get() is evaluated before the module call, so a failure there stops the module
    // from being reached.
    return provideKioskModesStore(module, storeProvider.get());
  }

  public static StoreModule_ProvideKioskModesStoreFactory create(StoreModule module,
      Provider<MutableStore<KioskModesState>> storeProvider) {
    return new StoreModule_ProvideKioskModesStoreFactory(module, storeProvider);
  }

  public static Store<KioskModesState> provideKioskModesStore(StoreModule module,
      MutableStore<KioskModesState> store) {
    // A null here ends in a NullPointerException from the next check.
    Store<KioskModesState> result = module.provideKioskModesStore(store);
    // The result is handed to checkNotNullFromProvides, then returned unchanged.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
