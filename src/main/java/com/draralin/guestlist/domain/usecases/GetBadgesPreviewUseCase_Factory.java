package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BadgeState;

import sd.a_2;

/**
 * Combines the printer repository with the badge state store. get() returns a new
 * GetBadgesPreviewUseCase each call.
 */
public final class GetBadgesPreviewUseCase_Factory implements a_2<GetBadgesPreviewUseCase> {
  private final a_2<PrinterRepository> printerRepositoryProvider;

  private final a_2<MutableStore<BadgeState>> badgeStateStoreProvider;

  public GetBadgesPreviewUseCase_Factory(
      a_2<PrinterRepository> printerRepositoryProvider,
      a_2<MutableStore<BadgeState>> badgeStateStoreProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.badgeStateStoreProvider = badgeStateStoreProvider;
  }

  @Override
  public GetBadgesPreviewUseCase get() {
    return newInstance(printerRepositoryProvider.get(), badgeStateStoreProvider.get());
  }

  public static GetBadgesPreviewUseCase_Factory create(
      a_2<PrinterRepository> printerRepositoryProvider,
      a_2<MutableStore<BadgeState>> badgeStateStoreProvider) {
    return new GetBadgesPreviewUseCase_Factory(printerRepositoryProvider, badgeStateStoreProvider);
  }

  /**
   * Direct construction without a_2 sources, for callers that already hold both dependencies.
   */
  public static GetBadgesPreviewUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<BadgeState> badgeStateStore) {
    return new GetBadgesPreviewUseCase(printerRepository, badgeStateStore);
  }
}
