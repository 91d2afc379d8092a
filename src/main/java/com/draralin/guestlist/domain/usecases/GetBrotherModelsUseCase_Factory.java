/*
 * Produces GetBrotherModelsUseCase instances from a printer repository and a store of
 * BrotherLabelState. Both Provider sources are held from construction and read once in each get(),
 * and newInstance() passes the values to the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;

import javax.inject.Provider;

public final class GetBrotherModelsUseCase_Factory implements Provider<GetBrotherModelsUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * The Brother label-list use cases take the same store type, so this use case shares that state
   * with them only if the sources return one instance.
   */
  private final Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider;

  public GetBrotherModelsUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.brotherLabelStateProvider = brotherLabelStateProvider;
  }

  @Override
  public GetBrotherModelsUseCase get() {
    // The repository is read first and the store second, following Java's left-to-right argument
    // order.
    return newInstance(printerRepositoryProvider.get(), brotherLabelStateProvider.get());
  }

  public static GetBrotherModelsUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<BrotherLabelState>> brotherLabelStateProvider) {
    return new GetBrotherModelsUseCase_Factory(printerRepositoryProvider, brotherLabelStateProvider);
  }

  public static GetBrotherModelsUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<BrotherLabelState> brotherLabelState) {
    return new GetBrotherModelsUseCase(printerRepository, brotherLabelState);
  }
}
