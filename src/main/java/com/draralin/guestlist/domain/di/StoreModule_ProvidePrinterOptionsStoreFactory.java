/*
 * Produces the Store of PrinterOptionsState from a MutableStore of the same state type. It asks
 * the injected provider for the mutable store, passes it to StoreModule.providePrinterOptionsStore
 * and rejects a null result. The read-side store therefore always depends on the mutable one,
 * which must be resolvable before this factory can yield anything.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.PrinterOptionsState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterOptionsStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Supplies the MutableStore that the module wraps or exposes as a Store. Any sharing of that
   * instance across calls comes from this provider.
   */
  private final Provider<MutableStore<PrinterOptionsState>> storeProvider;

  public StoreModule_ProvidePrinterOptionsStoreFactory(StoreModule module,
      Provider<MutableStore<PrinterOptionsState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PrinterOptionsState> get() {
    // The mutable store is fetched first and then handed on, so a failure in storeProvider stops
    // the call before the module is reached.
    return providePrinterOptionsStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePrinterOptionsStoreFactory create(StoreModule module,
      Provider<MutableStore<PrinterOptionsState>> storeProvider) {
    return new StoreModule_ProvidePrinterOptionsStoreFactory(module, storeProvider);
  }

  public static Store<PrinterOptionsState> providePrinterOptionsStore(StoreModule instance,
      MutableStore<PrinterOptionsState> store) {
    Store<PrinterOptionsState> provided = instance.providePrinterOptionsStore(store);
    // Null from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
