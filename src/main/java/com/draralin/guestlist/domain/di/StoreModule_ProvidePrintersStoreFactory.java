/*
 * Turns a MutableStore of PrinterListState, taken from an injected provider, into a Store by
 * calling StoreModule.providePrintersStore. The provider is asked first and the module second. A
 * null result from the module is rejected before it is returned.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.PrinterListState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrintersStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Provider of the mutable printer-list store fed to the module. Whether callers share one
   * instance depends on it.
   */
  private final Provider<MutableStore<PrinterListState>> storeProvider;

  public StoreModule_ProvidePrintersStoreFactory(StoreModule module,
      Provider<MutableStore<PrinterListState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PrinterListState> get() {
    // If storeProvider.get() throws, the module method is not invoked.
    return providePrintersStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePrintersStoreFactory create(StoreModule module,
      Provider<MutableStore<PrinterListState>> storeProvider) {
    return new StoreModule_ProvidePrintersStoreFactory(module, storeProvider);
  }

  public static Store<PrinterListState> providePrintersStore(StoreModule instance,
      MutableStore<PrinterListState> store) {
    Store<PrinterListState> provided = instance.providePrintersStore(store);
    // Throws NullPointerException if the module produced null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
