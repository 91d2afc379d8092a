/*
 * Produces GetBrotherLabelListManualUseCase instances from a BrotherPrinterManager and a store of
 * BrotherLabelState. The constructor or create() keeps both Provider sources. Each get() reads
 * them once, manager first and then store, before newInstance() runs the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import app.printer.brother.BrotherPrinterManager;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BrotherLabelState;

import javax.inject.Provider;

public final class GetBrotherLabelListManualUseCase_Factory implements Provider<GetBrotherLabelListManualUseCase> {
  /**
   * Read afresh on every get(), so whether one manager is shared depends on this source.
   */
  private final Provider<BrotherPrinterManager> brotherPrinterServiceProvider;

  private final Provider<MutableStore<BrotherLabelState>> brotherLabelListStateProvider;

  public GetBrotherLabelListManualUseCase_Factory(
      Provider<BrotherPrinterManager> brotherPrinterServiceProvider,
      Provider<MutableStore<BrotherLabelState>> brotherLabelListStateProvider) {
    this.brotherPrinterServiceProvider = brotherPrinterServiceProvider;
    this.brotherLabelListStateProvider = brotherLabelListStateProvider;
  }

  @Override
  public GetBrotherLabelListManualUseCase get() {
    return newInstance(brotherPrinterServiceProvider.get(), brotherLabelListStateProvider.get());
  }

  public static GetBrotherLabelListManualUseCase_Factory create(
      Provider<BrotherPrinterManager> brotherPrinterServiceProvider,
      Provider<MutableStore<BrotherLabelState>> brotherLabelListStateProvider) {
    return new GetBrotherLabelListManualUseCase_Factory(brotherPrinterServiceProvider, brotherLabelListStateProvider);
  }

  /**
   * Bypasses the Provider sources entirely, so the caller chooses which manager and store
   * instances the use case receives.
   */
  public static GetBrotherLabelListManualUseCase newInstance(
      BrotherPrinterManager brotherPrinterManager,
      MutableStore<BrotherLabelState> brotherLabelListState) {
    return new GetBrotherLabelListManualUseCase(brotherPrinterManager, brotherLabelListState);
  }
}
