/*
 * Builds SelectPrinterBrandUseCase objects whose single dependency is a mutable store of
 * SelectPrinterBrandState. get() resolves the provider and passes the result through newInstance
 * to the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState;

import javax.inject.Provider;

public final class SelectPrinterBrandUseCase_Factory implements Provider {
  private final Provider<MutableStore<SelectPrinterBrandState>> selectedBrandStoreProvider;

  public SelectPrinterBrandUseCase_Factory(
      Provider<MutableStore<SelectPrinterBrandState>> selectedBrandStoreProvider) {
    this.selectedBrandStoreProvider = selectedBrandStoreProvider;
  }

  public static SelectPrinterBrandUseCase_Factory create(
      Provider<MutableStore<SelectPrinterBrandState>> selectedBrandStoreProvider) {
    return new SelectPrinterBrandUseCase_Factory(selectedBrandStoreProvider);
  }

  public static SelectPrinterBrandUseCase newInstance(
      MutableStore<SelectPrinterBrandState> selectedBrandStore) {
    return new SelectPrinterBrandUseCase(selectedBrandStore);
  }

  @Override
  public SelectPrinterBrandUseCase get() {
    // Every call asks the provider again and returns a new use case.
    return newInstance(selectedBrandStoreProvider.get());
  }
}
