/*
 * Supplies a MutableStore<KioskModesEvent> by calling StoreModule directly; get() delegates to the
 * static provide method, which can also be called without a factory instance.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.KioskModesEvent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideKioskModesEventMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvideKioskModesEventMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<KioskModesEvent> get() {
    // No caching here: each get() reaches the module again.
    return provideKioskModesEventMutableStore(module);
  }

  public static StoreModule_ProvideKioskModesEventMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvideKioskModesEventMutableStoreFactory(module);
  }

  public static MutableStore<KioskModesEvent> provideKioskModesEventMutableStore(
      StoreModule module) {
    // A null result makes the next check throw a NullPointerException, so callers always receive a
    // non-null store.
    MutableStore<KioskModesEvent> result = module.provideKioskModesEventMutableStore();
    // Passed to checkNotNullFromProvides, then returned as is.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
