/*
 * Builds GetKioskModeUseCase instances from a kiosk repository and a store of KioskModesEvent
 * values. get() reads both held Provider sources once and passes the results to newInstance(),
 * which calls the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.KioskModesEvent;

import javax.inject.Provider;

public final class GetKioskModeUseCase_Factory implements Provider<GetKioskModeUseCase> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  /**
   * The type is named as an event, but it arrives through a MutableStore, not through an
   * EventMutableFlow as the kiosk close use case receives its value.
   */
  private final Provider<MutableStore<KioskModesEvent>> kioskModesEventProvider;

  public GetKioskModeUseCase_Factory(Provider<KioskRepository> kioskRepositoryProvider,
      Provider<MutableStore<KioskModesEvent>> kioskModesEventProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.kioskModesEventProvider = kioskModesEventProvider;
  }

  @Override
  public GetKioskModeUseCase get() {
    // The repository source is read first, then the store source.
    return newInstance(kioskRepositoryProvider.get(), kioskModesEventProvider.get());
  }

  public static GetKioskModeUseCase_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<MutableStore<KioskModesEvent>> kioskModesEventProvider) {
    return new GetKioskModeUseCase_Factory(kioskRepositoryProvider, kioskModesEventProvider);
  }

  public static GetKioskModeUseCase newInstance(KioskRepository kioskRepository,
      MutableStore<KioskModesEvent> kioskModesEvent) {
    return new GetKioskModeUseCase(kioskRepository, kioskModesEvent);
  }
}
