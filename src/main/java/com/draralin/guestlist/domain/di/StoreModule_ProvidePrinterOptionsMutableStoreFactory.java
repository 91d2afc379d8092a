/*
 * Supplies a MutableStore of PrinterOptionsState by delegating to
 * StoreModule.providePrinterOptionsMutableStore. The result is checked for null before it is
 * returned. The instance get and the static method share that one code path.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterOptionsState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterOptionsMutableStoreFactory implements Provider {
  /**
   * Held for the factory's lifetime and called again on each get. This class keeps no cached store
   * of its own.
   */
  private final StoreModule module;

  public StoreModule_ProvidePrinterOptionsMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PrinterOptionsState> get() {
    return providePrinterOptionsMutableStore(module);
  }

  public static StoreModule_ProvidePrinterOptionsMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePrinterOptionsMutableStoreFactory(module);
  }

  public static MutableStore<PrinterOptionsState> providePrinterOptionsMutableStore(
      StoreModule instance) {
    MutableStore<PrinterOptionsState> store = instance.providePrinterOptionsMutableStore();
    // Throws NullPointerException if the module method returned null.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
