/*
 * Creates TryToConnectPrinterUseCase objects from a PrinterRepository, a mutable
 * PrinterConnectState store and an AnalyticsService. Only get() touches the providers: it resolves
 * the three in declaration order and passes them to newInstance, the single call site of the use
 * case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import javax.inject.Provider;

public final class TryToConnectPrinterUseCase_Factory implements Provider<TryToConnectPrinterUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * Holds the provider for the PrinterConnectState store; its type must stay in step with the
   * second parameter of newInstance.
   */
  private final Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public TryToConnectPrinterUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerConnectStoreProvider = printerConnectStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TryToConnectPrinterUseCase get() {
    // Nothing is memoised, so each call returns a distinct use case instance.
    return newInstance(printerRepositoryProvider.get(), printerConnectStoreProvider.get(), analyticsProvider.get());
  }

  public static TryToConnectPrinterUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new TryToConnectPrinterUseCase_Factory(printerRepositoryProvider, printerConnectStoreProvider, analyticsProvider);
  }

  /**
   * Direct path that takes the three objects already built and passes them to the constructor
   * unchanged.
   */
  public static TryToConnectPrinterUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterConnectState> printerConnectStore, AnalyticsService analytics) {
    return new TryToConnectPrinterUseCase(printerRepository, printerConnectStore, analytics);
  }
}
