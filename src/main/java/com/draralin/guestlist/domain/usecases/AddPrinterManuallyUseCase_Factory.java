/*
 * Turns two Provider sources, a printer repository and a store of printer-connect state, into
 * AddPrinterManuallyUseCase instances. The constructor or create() keeps the sources, get() asks
 * each one once and hands both values to newInstance(), and newInstance() calls the use case
 * constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import javax.inject.Provider;

/**
 * Builds a new AddPrinterManuallyUseCase on every get(). Nothing is cached here, so any sharing
 * depends on what the two Provider sources return.
 */
public final class AddPrinterManuallyUseCase_Factory implements Provider<AddPrinterManuallyUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  private final Provider<MutableStore<PrinterConnectState>> printerConnectStateProvider;

  public AddPrinterManuallyUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStateProvider) {
    // Stored without a null check, so a null source fails only when get() first calls it.
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerConnectStateProvider = printerConnectStateProvider;
  }

  @Override
  public AddPrinterManuallyUseCase get() {
    // Java evaluates arguments left to right, so the repository source is asked before the store
    // source on each call. That order matters only if the sources have side effects.
    return newInstance(printerRepositoryProvider.get(), printerConnectStateProvider.get());
  }

  public static AddPrinterManuallyUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterConnectState>> printerConnectStateProvider) {
    return new AddPrinterManuallyUseCase_Factory(printerRepositoryProvider, printerConnectStateProvider);
  }

  public static AddPrinterManuallyUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterConnectState> printerConnectState) {
    return new AddPrinterManuallyUseCase(printerRepository, printerConnectState);
  }
}
