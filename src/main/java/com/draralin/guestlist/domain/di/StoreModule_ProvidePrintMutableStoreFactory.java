/*
 * Supplies a MutableStore<PrintState> from StoreModule alone; get() forwards to the static provide
 * method, which calls the module and null-checks the result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrintState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrintMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvidePrintMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PrintState> get() {
    // Each get() calls the module again; this class caches nothing.
    return providePrintMutableStore(module);
  }

  public static StoreModule_ProvidePrintMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePrintMutableStoreFactory(module);
  }

  public static MutableStore<PrintState> providePrintMutableStore(StoreModule module) {
    // A null here makes the next check throw a NullPointerException, so a null store is never
    // handed out.
    MutableStore<PrintState> result = module.providePrintMutableStore();
    // The value passes through checkNotNullFromProvides before return.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
