package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PrinterConnectState;

import sd.a_2;

/**
 * Same two dependencies as AddPrinterManuallyUseCase_Factory, including a
 * MutableStore<PrinterConnectState>. Both use cases see one store only if their a_2 sources return
 * the same instance.
 */
public final class DisconnectPrinterUseCase_Factory implements a_2<DisconnectPrinterUseCase> {
  private final a_2<PrinterRepository> printerRepositoryProvider;

  private final a_2<MutableStore<PrinterConnectState>> printerConnectStoreProvider;

  public DisconnectPrinterUseCase_Factory(
      a_2<PrinterRepository> printerRepositoryProvider,
      a_2<MutableStore<PrinterConnectState>> printerConnectStoreProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printerConnectStoreProvider = printerConnectStoreProvider;
  }

  @Override
  public DisconnectPrinterUseCase get() {
    // Fresh use case per call, with both sources queried each time.
    return newInstance(printerRepositoryProvider.get(), printerConnectStoreProvider.get());
  }

  public static DisconnectPrinterUseCase_Factory create(
      a_2<PrinterRepository> printerRepositoryProvider,
      a_2<MutableStore<PrinterConnectState>> printerConnectStoreProvider) {
    return new DisconnectPrinterUseCase_Factory(printerRepositoryProvider, printerConnectStoreProvider);
  }

  public static DisconnectPrinterUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrinterConnectState> printerConnectStore) {
    return new DisconnectPrinterUseCase(printerRepository, printerConnectStore);
  }
}
