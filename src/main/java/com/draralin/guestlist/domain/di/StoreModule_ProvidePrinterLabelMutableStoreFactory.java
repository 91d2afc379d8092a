/*
 * Supplies a MutableStore of BrotherLabelState by calling
 * StoreModule.providePrinterLabelMutableStore and rejecting a null result. Both the instance path
 * through get and the static method end in the same check, so a caller gets the same guarantee
 * either way.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterLabelMutableStoreFactory implements Provider {
  /**
   * The module whose method builds the store. Nothing here caches the result, so every get call
   * reaches the module again.
   */
  private final StoreModule module;

  public StoreModule_ProvidePrinterLabelMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<BrotherLabelState> get() {
    return providePrinterLabelMutableStore(module);
  }

  public static StoreModule_ProvidePrinterLabelMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePrinterLabelMutableStoreFactory(module);
  }

  public static MutableStore<BrotherLabelState> providePrinterLabelMutableStore(
      StoreModule instance) {
    MutableStore<BrotherLabelState> store = instance.providePrinterLabelMutableStore();
    // Throws NullPointerException if the module returned null, so no caller ever receives a null
    // store.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
