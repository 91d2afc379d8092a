package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.KioskModesEvent;

import sd.a_2;

/**
 * Despite the KioskModesEvent type, this state is held in a MutableStore, unlike the
 * EventMutableFlow used by CloseActiveKioskModeUseCase_Factory.
 */
public final class GetKioskModeUseCase_Factory implements a_2<GetKioskModeUseCase> {
  private final a_2<KioskRepository> kioskRepositoryProvider;

  private final a_2<MutableStore<KioskModesEvent>> kioskModesEventProvider;

  public GetKioskModeUseCase_Factory(a_2<KioskRepository> kioskRepositoryProvider,
      a_2<MutableStore<KioskModesEvent>> kioskModesEventProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.kioskModesEventProvider = kioskModesEventProvider;
  }

  @Override
  public GetKioskModeUseCase get() {
    // New use case per call, with both sources queried each time.
    return newInstance(kioskRepositoryProvider.get(), kioskModesEventProvider.get());
  }

  public static GetKioskModeUseCase_Factory create(
      a_2<KioskRepository> kioskRepositoryProvider,
      a_2<MutableStore<KioskModesEvent>> kioskModesEventProvider) {
    return new GetKioskModeUseCase_Factory(kioskRepositoryProvider, kioskModesEventProvider);
  }

  public static GetKioskModeUseCase newInstance(KioskRepository kioskRepository,
      MutableStore<KioskModesEvent> kioskModesEvent) {
    return new GetKioskModeUseCase(kioskRepository, kioskModesEvent);
  }
}
