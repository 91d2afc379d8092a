/*
 * Builds GetCheckInAreaStatusUseCase instances from a check-in area repository and a store of
 * CheckInAreaStatusState. The factory holds both Provider sources, get() reads each and hands them
 * to newInstance(), and newInstance() calls the use case constructor. create() is a static route
 * to the same factory.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.CheckInAreaRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.CheckInAreaStatusState;

import javax.inject.Provider;

public final class GetCheckInAreaStatusUseCase_Factory implements Provider<GetCheckInAreaStatusUseCase> {
  private final Provider<CheckInAreaRepository> checkInAreaRepositoryProvider;

  private final Provider<MutableStore<CheckInAreaStatusState>> checkInAreaStatusStateStoreProvider;

  public GetCheckInAreaStatusUseCase_Factory(
      Provider<CheckInAreaRepository> checkInAreaRepositoryProvider,
      Provider<MutableStore<CheckInAreaStatusState>> checkInAreaStatusStateStoreProvider) {
    // Only the sources are kept and nothing is fetched until get(), so a null source fails there,
    // not here.
    this.checkInAreaRepositoryProvider = checkInAreaRepositoryProvider;
    this.checkInAreaStatusStateStoreProvider = checkInAreaStatusStateStoreProvider;
  }

  @Override
  public GetCheckInAreaStatusUseCase get() {
    // Both Provider sources are asked on every call. A source that builds new objects gives each use
    // case its own store; one that returns a shared instance lets them all see the same status.
    return newInstance(checkInAreaRepositoryProvider.get(), checkInAreaStatusStateStoreProvider.get());
  }

  public static GetCheckInAreaStatusUseCase_Factory create(
      Provider<CheckInAreaRepository> checkInAreaRepositoryProvider,
      Provider<MutableStore<CheckInAreaStatusState>> checkInAreaStatusStateStoreProvider) {
    return new GetCheckInAreaStatusUseCase_Factory(checkInAreaRepositoryProvider, checkInAreaStatusStateStoreProvider);
  }

  /**
   * Takes the repository and store directly, skipping the sources and any scoping they apply.
   * Sharing then depends on which store the caller passes.
   */
  public static GetCheckInAreaStatusUseCase newInstance(
      CheckInAreaRepository checkInAreaRepository,
      MutableStore<CheckInAreaStatusState> checkInAreaStatusStateStore) {
    return new GetCheckInAreaStatusUseCase(checkInAreaRepository, checkInAreaStatusStateStore);
  }
}
