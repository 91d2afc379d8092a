/*
 * Builds DisconnectPrinterUseCase instances from a printer repository and a store of
 * printer-connect state. The factory holds both Provider sources, get() reads each once per call,
 * and newInstance() passes the values to the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import javax.inject.Provider;

/**
 * Same two dependencies as AddPrinterManuallyUseCase_Factory, including a
 * MutableStore<PrinterConnectState>. Both use cases see one store only if their Provider sources return
 * the same instance.
 */
public final class DisconnectPrinterUseCase_Factory implements Provider<DisconnectPrinterUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  private final Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider;

  public DisconnectPrinterUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerConnectStoreProvider = printerConnectStoreProvider;
  }

  @Override
  public DisconnectPrinterUseCase get() {
    // A new use case is built per call, and the repository source is asked before the store
    // source.
    return newInstance(printerRepositoryProvider.get(), printerConnectStoreProvider.get());
  }

  public static DisconnectPrinterUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider) {
    // create() adds nothing beyond the constructor and returns a new factory each time it is
    // called.
    return new DisconnectPrinterUseCase_Factory(printerRepositoryProvider, printerConnectStoreProvider);
  }

  /**
   * Offers the same construction without Provider sources, so callers that pass their own store
   * decide sharing themselves.
   */
  public static DisconnectPrinterUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterConnectState> printerConnectStore) {
    return new DisconnectPrinterUseCase(printerRepository, printerConnectStore);
  }
}
