/*
 * Builds StoreActiveKioskModeLocalPasswordUseCase objects from a single KioskRepository provider.
 * get() resolves the provider and passes the repository through newInstance to the use case
 * constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;

import javax.inject.Provider;

public final class StoreActiveKioskModeLocalPasswordUseCase_Factory implements Provider {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  public StoreActiveKioskModeLocalPasswordUseCase_Factory(
      Provider<KioskRepository> kioskRepositoryProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
  }

  public static StoreActiveKioskModeLocalPasswordUseCase_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider) {
    return new StoreActiveKioskModeLocalPasswordUseCase_Factory(kioskRepositoryProvider);
  }

  public static StoreActiveKioskModeLocalPasswordUseCase newInstance(
      KioskRepository kioskRepository) {
    return new StoreActiveKioskModeLocalPasswordUseCase(kioskRepository);
  }

  @Override
  public StoreActiveKioskModeLocalPasswordUseCase get() {
    // Each call resolves the provider again and constructs a new use case around the repository it
    // returns.
    return newInstance(kioskRepositoryProvider.get());
  }
}
