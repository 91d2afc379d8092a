/*
 * Supplies a MutableStore of SelectPrinterBrandState by delegating to
 * StoreModule.provideSelectPrinterBrandMutableStore and rejecting a null return. Both entry
 * points, get and the static method, end in the same null check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideSelectPrinterBrandMutableStoreFactory implements Provider{
  /**
   * The module that creates the brand-selection store. It is reached again on each get, because no
   * result is kept here.
   */
  private final StoreModule module;

  public StoreModule_ProvideSelectPrinterBrandMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<SelectPrinterBrandState> get() {
    return provideSelectPrinterBrandMutableStore(module);
  }

  public static StoreModule_ProvideSelectPrinterBrandMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvideSelectPrinterBrandMutableStoreFactory(module);
  }

  public static MutableStore<SelectPrinterBrandState> provideSelectPrinterBrandMutableStore(
      StoreModule instance) {
    MutableStore<SelectPrinterBrandState> store = instance.provideSelectPrinterBrandMutableStore();
    // Throws NullPointerException if the module returned null, so callers never see a null store.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
