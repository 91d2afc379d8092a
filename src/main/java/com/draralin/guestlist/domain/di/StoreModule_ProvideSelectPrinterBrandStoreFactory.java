/*
 * Produces the Store of SelectPrinterBrandState. It pulls a MutableStore from an injected provider
 * and passes it to StoreModule.provideSelectPrinterBrandStore, then rejects a null result. Since
 * the mutable store is fetched first, the readable store is tied to whichever instance that
 * provider supplies.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideSelectPrinterBrandStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Source of the mutable brand-selection store passed to the module. Whether successive get calls
   * share it depends on this provider, not on this class.
   */
  private final Provider<MutableStore<SelectPrinterBrandState>> storeProvider;

  public StoreModule_ProvideSelectPrinterBrandStoreFactory(StoreModule module,
      Provider<MutableStore<SelectPrinterBrandState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SelectPrinterBrandState> get() {
    // storeProvider.get() is evaluated before the module method; if it throws, the module is not
    // called.
    return provideSelectPrinterBrandStore(module, storeProvider.get());
  }

  public static StoreModule_ProvideSelectPrinterBrandStoreFactory create(StoreModule module,
      Provider<MutableStore<SelectPrinterBrandState>> storeProvider) {
    return new StoreModule_ProvideSelectPrinterBrandStoreFactory(module, storeProvider);
  }

  public static Store<SelectPrinterBrandState> provideSelectPrinterBrandStore(StoreModule instance,
      MutableStore<SelectPrinterBrandState> store) {
    Store<SelectPrinterBrandState> provided = instance.provideSelectPrinterBrandStore(store);
    // A null Store from the module causes NullPointerException here.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
