/*
 * Builds ResetPrinterListStateUseCase objects whose only dependency is a mutable printer list
 * state store. get() resolves the single provider and passes the store through newInstance to the
 * use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterListState;

import javax.inject.Provider;

public final class ResetPrinterListStateUseCase_Factory implements Provider {
  private final Provider<MutableStore<PrinterListState>> printerListStateStoreProvider;

  public ResetPrinterListStateUseCase_Factory(
      Provider<MutableStore<PrinterListState>> printerListStateStoreProvider) {
    this.printerListStateStoreProvider = printerListStateStoreProvider;
  }

  public static ResetPrinterListStateUseCase_Factory create(
      Provider<MutableStore<PrinterListState>> printerListStateStoreProvider) {
    return new ResetPrinterListStateUseCase_Factory(printerListStateStoreProvider);
  }

  public static ResetPrinterListStateUseCase newInstance(
      MutableStore<PrinterListState> printerListStateStore) {
    return new ResetPrinterListStateUseCase(printerListStateStore);
  }

  @Override
  public ResetPrinterListStateUseCase get() {
    // The provider is asked on every call, and a new use case object is created each time.
    return newInstance(printerListStateStoreProvider.get());
  }
}
