/*
 * Builds StoreActiveKioskModeExternalIdUseCase objects from a single KioskRepository provider.
 * get() resolves the provider and passes the repository through newInstance to the use case
 * constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;

import javax.inject.Provider;

public final class StoreActiveKioskModeExternalIdUseCase_Factory implements Provider {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  public StoreActiveKioskModeExternalIdUseCase_Factory(
      Provider<KioskRepository> kioskRepositoryProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
  }

  public static StoreActiveKioskModeExternalIdUseCase_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider) {
    return new StoreActiveKioskModeExternalIdUseCase_Factory(kioskRepositoryProvider);
  }

  public static StoreActiveKioskModeExternalIdUseCase newInstance(
      KioskRepository kioskRepository) {
    return new StoreActiveKioskModeExternalIdUseCase(kioskRepository);
  }

  @Override
  public StoreActiveKioskModeExternalIdUseCase get() {
    // A new use case is created on every call, using whatever repository the provider returns at
    // that moment.
    return newInstance(kioskRepositoryProvider.get());
  }
}
