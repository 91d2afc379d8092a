/*
 * Supplies a Store<PrintState> that StoreModule builds from a MutableStore<PrintState>. Each get()
 * first takes the mutable store from the injected provider, then the static provide method passes
 * it to the module and null-checks the result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.PrintState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrintStoreFactory implements Provider {
  private final StoreModule module;

  private final Provider<MutableStore<PrintState>> storeProvider;

  public StoreModule_ProvidePrintStoreFactory(StoreModule module,
      Provider<MutableStore<PrintState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PrintState> get() {
    // The provider is asked before the module, so a failure there means providePrintStore is never
    // called.
    return providePrintStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePrintStoreFactory create(StoreModule module,
      Provider<MutableStore<PrintState>> storeProvider) {
    return new StoreModule_ProvidePrintStoreFactory(module, storeProvider);
  }

  public static Store<PrintState> providePrintStore(StoreModule module,
      MutableStore<PrintState> store) {
    // A null result makes the next check throw a NullPointerException.
    Store<PrintState> result = module.providePrintStore(store);
    // The result is handed to checkNotNullFromProvides, then returned as the same reference.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
