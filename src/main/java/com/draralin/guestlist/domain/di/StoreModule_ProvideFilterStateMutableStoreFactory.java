/*
 * Supplies a MutableStore<FilterState> straight from StoreModule, with no other dependency; get()
 * and the static provide method share one path that calls the module and null-checks the result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideFilterStateMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvideFilterStateMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<FilterState> get() {
    // Calls the module anew on each get(); nothing is cached here.
    return provideFilterStateMutableStore(module);
  }

  public static StoreModule_ProvideFilterStateMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvideFilterStateMutableStoreFactory(module);
  }

  public static MutableStore<FilterState> provideFilterStateMutableStore(StoreModule module) {
    // A null from the module makes the following check throw a NullPointerException instead of
    // returning.
    MutableStore<FilterState> result = module.provideFilterStateMutableStore();
    // The store goes through checkNotNullFromProvides before being returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
