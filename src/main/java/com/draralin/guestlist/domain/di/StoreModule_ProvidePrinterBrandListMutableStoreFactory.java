/*
 * Supplies a MutableStore<PrinterBrandListState> by calling StoreModule directly; the factory's
 * only state is the module, and get() forwards to the static provide method that calls the module
 * and null-checks the result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterBrandListState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterBrandListMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvidePrinterBrandListMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PrinterBrandListState> get() {
    // The module is reached anew on every get(); no instance is kept here.
    return providePrinterBrandListMutableStore(module);
  }

  public static StoreModule_ProvidePrinterBrandListMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePrinterBrandListMutableStoreFactory(module);
  }

  public static MutableStore<PrinterBrandListState> providePrinterBrandListMutableStore(
      StoreModule module) {
    // A null result makes the next check throw a NullPointerException.
    MutableStore<PrinterBrandListState> result = module.providePrinterBrandListMutableStore();
    // The value goes through checkNotNullFromProvides, then is returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
