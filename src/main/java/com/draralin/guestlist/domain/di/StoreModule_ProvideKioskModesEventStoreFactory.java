/*
 * Supplies a Store<KioskModesEvent> built by StoreModule from a MutableStore<KioskModesEvent>. The
 * mutable store comes from the injected provider at each get(), so this factory needs the
 * mutable-store binding to be available; the module's result is then null-checked before return.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.KioskModesEvent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideKioskModesEventStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Read only inside get(); the static provide method takes the mutable store directly instead.
   */
  private final Provider<MutableStore<KioskModesEvent>> storeProvider;

  public StoreModule_ProvideKioskModesEventStoreFactory(StoreModule module,
      Provider<MutableStore<KioskModesEvent>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<KioskModesEvent> get() {
    return provideKioskModesEventStore(module, storeProvider.get());
  }

  public static StoreModule_ProvideKioskModesEventStoreFactory create(StoreModule module,
      Provider<MutableStore<KioskModesEvent>> storeProvider) {
    return new StoreModule_ProvideKioskModesEventStoreFactory(module, storeProvider);
  }

  public static Store<KioskModesEvent> provideKioskModesEventStore(StoreModule module,
      MutableStore<KioskModesEvent> store) {
    // A null from the module triggers a NullPointerException in the following check.
    Store<KioskModesEvent> result = module.provideKioskModesEventStore(store);
    // The result goes through checkNotNullFromProvides, then the same reference is returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
