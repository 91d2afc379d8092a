package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;

import sd.a_2;

/**
 * Builds StoreActiveKioskModeLocalPasswordUseCase, which depends only on the kiosk repository.
 */
public final class StoreActiveKioskModeLocalPasswordUseCase_Factory implements a_2 {
  private final a_2<KioskRepository> kioskRepositoryProvider;

  public StoreActiveKioskModeLocalPasswordUseCase_Factory(
      a_2<KioskRepository> kioskRepositoryProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
  }

  public static StoreActiveKioskModeLocalPasswordUseCase_Factory create(
      a_2<KioskRepository> kioskRepositoryProvider) {
    return new StoreActiveKioskModeLocalPasswordUseCase_Factory(kioskRepositoryProvider);
  }

  public static StoreActiveKioskModeLocalPasswordUseCase newInstance(
      KioskRepository kioskRepository) {
    return new StoreActiveKioskModeLocalPasswordUseCase(kioskRepository);
  }

  @Override
  public StoreActiveKioskModeLocalPasswordUseCase get() {
    // Every call asks the provider again and returns a new use case.
    return newInstance(kioskRepositoryProvider.get());
  }
}
