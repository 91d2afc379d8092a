/*
 * Builds ConnectedPrinterBeforeUseCase instances from a printer repository, a store of
 * printer-connect state and a TryToConnectPrinterUseCase. The factory keeps the three Provider
 * sources, and each get() reads them in that order. It then passes the values to newInstance(),
 * which calls the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import javax.inject.Provider;

/**
 * The only factory here with three dependencies, and one of them is another use case.
 * TryToConnectPrinterUseCase comes from its own Provider, so its lifetime follows that source, not this
 * factory.
 */
public final class ConnectedPrinterBeforeUseCase_Factory implements Provider<ConnectedPrinterBeforeUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  private final Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider;

  /**
   * Held as a Provider rather than a ready instance, so no TryToConnectPrinterUseCase is obtained
   * until get() runs.
   */
  private final Provider<TryToConnectPrinterUseCase> tryToConnectPrinterUseCaseProvider;

  public ConnectedPrinterBeforeUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider,
      Provider<TryToConnectPrinterUseCase> tryToConnectPrinterUseCaseProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerConnectStoreProvider = printerConnectStoreProvider;
    this.tryToConnectPrinterUseCaseProvider = tryToConnectPrinterUseCaseProvider;
  }

  @Override
  public ConnectedPrinterBeforeUseCase get() {
    // Sources are read left to right: repository, then store, then the nested use case. Any side
    // effect of building the nested use case therefore happens after the store has been fetched.
    return newInstance(printerRepositoryProvider.get(), printerConnectStoreProvider.get(), tryToConnectPrinterUseCaseProvider.get());
  }

  public static ConnectedPrinterBeforeUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider,
      Provider<TryToConnectPrinterUseCase> tryToConnectPrinterUseCaseProvider) {
    return new ConnectedPrinterBeforeUseCase_Factory(printerRepositoryProvider, printerConnectStoreProvider, tryToConnectPrinterUseCaseProvider);
  }

  /**
   * Passes the three values in the same order the constructor takes them. The three types are
   * distinct, so a swap would not compile.
   */
  public static ConnectedPrinterBeforeUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterConnectState> printerConnectStore,
      TryToConnectPrinterUseCase tryToConnectPrinterUseCase) {
    return new ConnectedPrinterBeforeUseCase(printerRepository, printerConnectStore, tryToConnectPrinterUseCase);
  }
}
