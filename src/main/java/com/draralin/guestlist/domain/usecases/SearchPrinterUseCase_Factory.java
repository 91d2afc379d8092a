/*
 * Builds SearchPrinterUseCase objects from a printer repository provider and a mutable printer
 * list state store provider. get() resolves both and forwards them through newInstance to the use
 * case constructor. The store type is the same one the ResetPrinterListStateUseCase factory takes.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterListState;

import javax.inject.Provider;

public final class SearchPrinterUseCase_Factory implements Provider {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * Typed MutableStore<PrinterListState>, the same store type used for resetting the printer list.
   */
  private final Provider<MutableStore<PrinterListState>> printerListStateStoreProvider;

  public SearchPrinterUseCase_Factory(Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterListState>> printerListStateStoreProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerListStateStoreProvider = printerListStateStoreProvider;
  }

  public static SearchPrinterUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterListState>> printerListStateStoreProvider) {
    return new SearchPrinterUseCase_Factory(printerRepositoryProvider, printerListStateStoreProvider);
  }

  public static SearchPrinterUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterListState> printerListStateStore) {
    return new SearchPrinterUseCase(printerRepository, printerListStateStore);
  }

  @Override
  public SearchPrinterUseCase get() {
    // The repository is resolved first, then the store; a new use case is returned on every call.
    return newInstance(printerRepositoryProvider.get(), printerListStateStoreProvider.get());
  }
}
