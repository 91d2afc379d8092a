/*
 * Supplies a Store<PrinterConnectState> that StoreModule's providePrinterConnectedStore builds
 * from a MutableStore<PrinterConnectState>. Each get() obtains the mutable store from the injected
 * provider, passes it with the module to the static provide method, and returns the null-checked
 * result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterConnectedStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Queried on every get(); this class passes the store it yields on to the module unchanged.
   */
  private final Provider<MutableStore<PrinterConnectState>> storeProvider;

  public StoreModule_ProvidePrinterConnectedStoreFactory(StoreModule module,
      Provider<MutableStore<PrinterConnectState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PrinterConnectState> get() {
    return providePrinterConnectedStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePrinterConnectedStoreFactory create(StoreModule module,
      Provider<MutableStore<PrinterConnectState>> storeProvider) {
    return new StoreModule_ProvidePrinterConnectedStoreFactory(module, storeProvider);
  }

  public static Store<PrinterConnectState> providePrinterConnectedStore(StoreModule module,
      MutableStore<PrinterConnectState> store) {
    // A null from the module makes the next check throw a NullPointerException, so callers never
    // get a null store.
    Store<PrinterConnectState> result = module.providePrinterConnectedStore(store);
    // The result goes through checkNotNullFromProvides, then is returned unchanged.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
