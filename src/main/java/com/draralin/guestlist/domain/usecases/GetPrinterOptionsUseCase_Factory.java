/*
 * Produces GetPrinterOptionsUseCase instances from a printer repository and a store of
 * PrinterOptionsState. The factory keeps both Provider sources, get() reads each once per call,
 * and newInstance() hands the values to the use case constructor in the same order.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterOptionsState;

import javax.inject.Provider;

public final class GetPrinterOptionsUseCase_Factory implements Provider<GetPrinterOptionsUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * Read on every get(), so several options use cases share one state only if this source returns
   * the same store.
   */
  private final Provider<MutableStore<PrinterOptionsState>> printerOptionsStateProvider;

  public GetPrinterOptionsUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterOptionsState>> printerOptionsStateProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerOptionsStateProvider = printerOptionsStateProvider;
  }

  @Override
  public GetPrinterOptionsUseCase get() {
    return newInstance(printerRepositoryProvider.get(), printerOptionsStateProvider.get());
  }

  public static GetPrinterOptionsUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterOptionsState>> printerOptionsStateProvider) {
    // create() just forwards to the constructor and yields a new factory per call.
    return new GetPrinterOptionsUseCase_Factory(printerRepositoryProvider, printerOptionsStateProvider);
  }

  /**
   * Static construction path without Provider sources.
   */
  public static GetPrinterOptionsUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterOptionsState> printerOptionsState) {
    return new GetPrinterOptionsUseCase(printerRepository, printerOptionsState);
  }
}
