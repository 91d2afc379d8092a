/*
 * Supplies a MutableStore of PrinterListState through StoreModule.providePrintersMutableStore and
 * refuses a null result. Calling get on an instance and calling the static method directly take
 * the same path.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterListState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrintersMutableStoreFactory implements Provider {
  /**
   * The module that creates the store. It is consulted on every get, because this class stores no
   * result between calls.
   */
  private final StoreModule module;

  public StoreModule_ProvidePrintersMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PrinterListState> get() {
    return providePrintersMutableStore(module);
  }

  public static StoreModule_ProvidePrintersMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePrintersMutableStoreFactory(module);
  }

  public static MutableStore<PrinterListState> providePrintersMutableStore(StoreModule instance) {
    MutableStore<PrinterListState> store = instance.providePrintersMutableStore();
    // Throws NullPointerException when the module hands back null.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
