/*
 * Builds GetBrotherLabelListUseCase instances from a BrotherPrinterManager and a store of
 * BrotherLabelState. The factory keeps both Provider sources from construction, and get() asks
 * each once per call and passes the results to newInstance(). newInstance() calls the use case
 * constructor with them in the same order.
 */
package com.draralin.guestlist.domain.usecases;

import app.printer.brother.BrotherPrinterManager;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;

import javax.inject.Provider;

/**
 * Same dependencies and wiring as GetBrotherLabelListManualUseCase_Factory. Both take a
 * MutableStore<BrotherLabelState>, which is shared only if their Provider sources hand out one
 * instance.
 */
public final class GetBrotherLabelListUseCase_Factory implements Provider<GetBrotherLabelListUseCase> {
  private final Provider<BrotherPrinterManager> brotherPrinterServiceProvider;

  private final Provider<MutableStore<BrotherLabelState>> brotherLabelListStateProvider;

  public GetBrotherLabelListUseCase_Factory(
      Provider<BrotherPrinterManager> brotherPrinterServiceProvider,
      Provider<MutableStore<BrotherLabelState>> brotherLabelListStateProvider) {
    this.brotherPrinterServiceProvider = brotherPrinterServiceProvider;
    this.brotherLabelListStateProvider = brotherLabelListStateProvider;
  }

  @Override
  public GetBrotherLabelListUseCase get() {
    // Each call yields a new use case, with the manager source read before the store source.
    return newInstance(brotherPrinterServiceProvider.get(), brotherLabelListStateProvider.get());
  }

  public static GetBrotherLabelListUseCase_Factory create(
      Provider<BrotherPrinterManager> brotherPrinterServiceProvider,
      Provider<MutableStore<BrotherLabelState>> brotherLabelListStateProvider) {
    return new GetBrotherLabelListUseCase_Factory(brotherPrinterServiceProvider, brotherLabelListStateProvider);
  }

  /**
   * Same construction without Provider sources. A caller that passes one store here and to the
   * manual label-list use case makes the two share it.
   */
  public static GetBrotherLabelListUseCase newInstance(
      BrotherPrinterManager brotherPrinterManager,
      MutableStore<BrotherLabelState> brotherLabelListState) {
    return new GetBrotherLabelListUseCase(brotherPrinterManager, brotherLabelListState);
  }
}
