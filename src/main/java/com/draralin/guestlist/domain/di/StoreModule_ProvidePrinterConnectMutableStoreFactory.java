/*
 * Supplies a MutableStore<PrinterConnectState> straight from StoreModule; get() and the static
 * provide method run the same module call and null check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePrinterConnectMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvidePrinterConnectMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PrinterConnectState> get() {
    // Nothing is cached, so every get() calls the module again.
    return providePrinterConnectMutableStore(module);
  }

  public static StoreModule_ProvidePrinterConnectMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvidePrinterConnectMutableStoreFactory(module);
  }

  public static MutableStore<PrinterConnectState> providePrinterConnectMutableStore(
      StoreModule module) {
    // If the module gives null, the next check throws a NullPointerException instead of returning
    // it.
    MutableStore<PrinterConnectState> result = module.providePrinterConnectMutableStore();
    // The value passes through checkNotNullFromProvides before return.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
