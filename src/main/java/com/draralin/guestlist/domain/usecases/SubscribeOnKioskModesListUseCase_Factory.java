/*
 * Assembles SubscribeOnKioskModesListUseCase objects from a kiosk repository plus two mutable
 * stores, one typed over KioskModesEvent and one over KioskModesState. The providers stay
 * unresolved until get(), which fetches all three and builds the use case through newInstance.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.KioskModesEvent;
import com.draralin.guestlist.domain.state.states.KioskModesState;

import javax.inject.Provider;

public final class SubscribeOnKioskModesListUseCase_Factory implements Provider<SubscribeOnKioskModesListUseCase> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  /**
   * The active-kiosk-mode factory takes its event as an EventMutableFlow, but kiosk mode list
   * events arrive here through a MutableStore. This type must match the second parameter of
   * newInstance.
   */
  private final Provider<MutableStore<KioskModesEvent>> kioskModesEventProvider;

  private final Provider<MutableStore<KioskModesState>> kioskModesStateProvider;

  public SubscribeOnKioskModesListUseCase_Factory(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<MutableStore<KioskModesEvent>> kioskModesEventProvider,
      Provider<MutableStore<KioskModesState>> kioskModesStateProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.kioskModesEventProvider = kioskModesEventProvider;
    this.kioskModesStateProvider = kioskModesStateProvider;
  }

  @Override
  public SubscribeOnKioskModesListUseCase get() {
    // Resolves the repository, then the event store, then the state store, each one on every call.
    return newInstance(kioskRepositoryProvider.get(), kioskModesEventProvider.get(), kioskModesStateProvider.get());
  }

  public static SubscribeOnKioskModesListUseCase_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<MutableStore<KioskModesEvent>> kioskModesEventProvider,
      Provider<MutableStore<KioskModesState>> kioskModesStateProvider) {
    return new SubscribeOnKioskModesListUseCase_Factory(kioskRepositoryProvider, kioskModesEventProvider, kioskModesStateProvider);
  }

  public static SubscribeOnKioskModesListUseCase newInstance(
      KioskRepository kioskRepository, MutableStore<KioskModesEvent> kioskModesEvent,
      MutableStore<KioskModesState> kioskModesState) {
    return new SubscribeOnKioskModesListUseCase(kioskRepository, kioskModesEvent, kioskModesState);
  }
}
