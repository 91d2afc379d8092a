/*
 * Produces UpdatePrinterDeviceSettingUseCase objects that pair a PrinterRepository with a
 * MutableStore of UpdatePrinterSettingState. Both providers are kept as given and only resolved in
 * get(), which builds one new use case per call. newInstance takes already resolved values, so
 * callers that hold them can build the use case without going through providers.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState;

import javax.inject.Provider;

public final class UpdatePrinterDeviceSettingUseCase_Factory implements Provider {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * Provider for the mutable settings store; the use case receives whatever store this yields at
   * each get().
   */
  private final Provider<MutableStore<UpdatePrinterSettingState>> updatePrinterSettingStateStoreProvider;

  public UpdatePrinterDeviceSettingUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<UpdatePrinterSettingState>> updatePrinterSettingStateStoreProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.updatePrinterSettingStateStoreProvider = updatePrinterSettingStateStoreProvider;
  }

  public static UpdatePrinterDeviceSettingUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<UpdatePrinterSettingState>> updatePrinterSettingStateStoreProvider) {
    return new UpdatePrinterDeviceSettingUseCase_Factory(printerRepositoryProvider, updatePrinterSettingStateStoreProvider);
  }

  public static UpdatePrinterDeviceSettingUseCase newInstance(
      PrinterRepository printerRepository,
      MutableStore<UpdatePrinterSettingState> updatePrinterSettingStateStore) {
    return new UpdatePrinterDeviceSettingUseCase(printerRepository, updatePrinterSettingStateStore);
  }

  @Override
  public UpdatePrinterDeviceSettingUseCase get() {
    // The repository provider is asked first, then the store provider, following argument order.
    return newInstance(printerRepositoryProvider.get(), updatePrinterSettingStateStoreProvider.get());
  }
}
