/*
 * Builds PrinterBrandListUseCase objects from a printer repository provider and a provider of a
 * mutable printer brand list state store. get() resolves both providers and forwards the results
 * through newInstance to the use case constructor. create wraps the constructor for static call
 * sites.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterBrandListState;

import javax.inject.Provider;

public final class PrinterBrandListUseCase_Factory implements Provider {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  private final Provider<MutableStore<PrinterBrandListState>> printerBrandListStateStoreProvider;

  public PrinterBrandListUseCase_Factory(Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterBrandListState>> printerBrandListStateStoreProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerBrandListStateStoreProvider = printerBrandListStateStoreProvider;
  }

  public static PrinterBrandListUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrinterBrandListState>> printerBrandListStateStoreProvider) {
    return new PrinterBrandListUseCase_Factory(printerRepositoryProvider, printerBrandListStateStoreProvider);
  }

  public static PrinterBrandListUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterBrandListState> printerBrandListStateStore) {
    // Repository first, store second, matching the constructor's parameter order.
    return new PrinterBrandListUseCase(printerRepository, printerBrandListStateStore);
  }

  @Override
  public PrinterBrandListUseCase get() {
    // The repository provider is asked before the store provider; each call yields a new use case.
    return newInstance(printerRepositoryProvider.get(), printerBrandListStateStoreProvider.get());
  }
}
