/*
 * Builds the read-side Store of BrotherLabelState in two steps. It first pulls a MutableStore from
 * an injected provider, then hands that store to StoreModule.providePrinterLabelStore and rejects
 * a null result. Because the mutable store is resolved first, the returned Store is built on
 * whatever instance that provider yields.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterLabelStoreFactory implements Provider{
  private final StoreModule module;

  /**
   * Source of the MutableStore given to the module. Whether repeated get calls share one instance
   * is decided by this provider, not by this class.
   */
  private final Provider<MutableStore<BrotherLabelState>> storeProvider;

  public StoreModule_ProvidePrinterLabelStoreFactory(StoreModule module,
      Provider<MutableStore<BrotherLabelState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<BrotherLabelState> get() {
    // storeProvider.get() is evaluated before the module method runs, so if it throws, the module
    // is never called.
    return providePrinterLabelStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePrinterLabelStoreFactory create(StoreModule module,
      Provider<MutableStore<BrotherLabelState>> storeProvider) {
    return new StoreModule_ProvidePrinterLabelStoreFactory(module, storeProvider);
  }

  public static Store<BrotherLabelState> providePrinterLabelStore(StoreModule instance,
      MutableStore<BrotherLabelState> store) {
    Store<BrotherLabelState> provided = instance.providePrinterLabelStore(store);
    // A null Store from the module raises NullPointerException here instead of reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
