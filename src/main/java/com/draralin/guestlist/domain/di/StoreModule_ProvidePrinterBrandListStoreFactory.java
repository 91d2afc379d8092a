/*
 * Supplies a Store<PrinterBrandListState> that StoreModule builds from a
 * MutableStore<PrinterBrandListState>. The mutable store comes from the injected provider at each
 * get(), is handed to the static provide method with the module, and the module's result is
 * null-checked before return.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.PrinterBrandListState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterBrandListStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Asked once per get(); the static provide method bypasses it by taking the mutable store as an
   * argument.
   */
  private final Provider<MutableStore<PrinterBrandListState>> storeProvider;

  public StoreModule_ProvidePrinterBrandListStoreFactory(StoreModule module,
      Provider<MutableStore<PrinterBrandListState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PrinterBrandListState> get() {
    return providePrinterBrandListStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePrinterBrandListStoreFactory create(StoreModule module,
      Provider<MutableStore<PrinterBrandListState>> storeProvider) {
    return new StoreModule_ProvidePrinterBrandListStoreFactory(module, storeProvider);
  }

  public static Store<PrinterBrandListState> providePrinterBrandListStore(StoreModule module,
      MutableStore<PrinterBrandListState> store) {
    // A null from the module makes the next check throw a NullPointerException.
    Store<PrinterBrandListState> result = module.providePrinterBrandListStore(store);
    // The result is passed to checkNotNullFromProvides, and the same reference is returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
