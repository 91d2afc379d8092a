/*
 * Supplies a MutableStore<KioskModesState> from StoreModule alone; the factory holds just the
 * module and forwards every get() to the static provide method.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.KioskModesState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideKioskModesMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvideKioskModesMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<KioskModesState> get() {
    // The module is called again on each get(); this class stores no result.
    return provideKioskModesMutableStore(module);
  }

  public static StoreModule_ProvideKioskModesMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvideKioskModesMutableStoreFactory(module);
  }

  public static MutableStore<KioskModesState> provideKioskModesMutableStore(StoreModule module) {
    // Should this be null, the following check throws a NullPointerException rather than returning
    // it.
    MutableStore<KioskModesState> result = module.provideKioskModesMutableStore();
    // The value is passed to checkNotNullFromProvides before return.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
