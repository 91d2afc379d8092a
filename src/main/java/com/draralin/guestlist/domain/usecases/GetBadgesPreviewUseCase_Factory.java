/*
 * Produces GetBadgesPreviewUseCase instances that pair a printer repository with a store of
 * BadgeState. Both Provider sources are captured at construction and read on each get(). The
 * resulting values go to newInstance(), which calls the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BadgeState;

import javax.inject.Provider;

public final class GetBadgesPreviewUseCase_Factory implements Provider<GetBadgesPreviewUseCase> {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * Read on every get(), so whether several preview use cases see one badge state depends on what
   * this source returns.
   */
  private final Provider<MutableStore<BadgeState>> badgeStateStoreProvider;

  public GetBadgesPreviewUseCase_Factory(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<BadgeState>> badgeStateStoreProvider) {
    // No value is fetched here, so a null or failing source only shows up when get() calls it.
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.badgeStateStoreProvider = badgeStateStoreProvider;
  }

  @Override
  public GetBadgesPreviewUseCase get() {
    return newInstance(printerRepositoryProvider.get(), badgeStateStoreProvider.get());
  }

  public static GetBadgesPreviewUseCase_Factory create(
      Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<BadgeState>> badgeStateStoreProvider) {
    return new GetBadgesPreviewUseCase_Factory(printerRepositoryProvider, badgeStateStoreProvider);
  }

  /**
   * Direct construction without Provider sources, for callers that already hold both dependencies.
   */
  public static GetBadgesPreviewUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<BadgeState> badgeStateStore) {
    return new GetBadgesPreviewUseCase(printerRepository, badgeStateStore);
  }
}
