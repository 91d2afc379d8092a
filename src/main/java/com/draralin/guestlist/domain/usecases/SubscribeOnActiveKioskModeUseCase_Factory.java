/*
 * Builds SubscribeOnActiveKioskModeUseCase instances from three injected providers: a kiosk
 * repository, an event flow of ActiveKioskModeEvent and a mutable store of ActiveKioskModeState.
 * The constructor and create only hold the providers, and nothing is resolved until get() runs.
 * get() pulls one value from each provider and hands them to newInstance, the single place where
 * the use case constructor is called.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent;
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState;

import javax.inject.Provider;

public final class SubscribeOnActiveKioskModeUseCase_Factory implements Provider<SubscribeOnActiveKioskModeUseCase> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<EventMutableFlow<ActiveKioskModeEvent>> activeKioskModeEventProvider;

  private final Provider<MutableStore<ActiveKioskModeState>> activeKioskModeStateProvider;

  public SubscribeOnActiveKioskModeUseCase_Factory(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<EventMutableFlow<ActiveKioskModeEvent>> activeKioskModeEventProvider,
      Provider<MutableStore<ActiveKioskModeState>> activeKioskModeStateProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.activeKioskModeEventProvider = activeKioskModeEventProvider;
    this.activeKioskModeStateProvider = activeKioskModeStateProvider;
  }

  @Override
  public SubscribeOnActiveKioskModeUseCase get() {
    // Every call asks all three providers again, so whether two use cases share a repository or
    // store depends on how those providers scope their values. The argument order must match the
    // parameters of newInstance.
    return newInstance(kioskRepositoryProvider.get(), activeKioskModeEventProvider.get(), activeKioskModeStateProvider.get());
  }

  public static SubscribeOnActiveKioskModeUseCase_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<EventMutableFlow<ActiveKioskModeEvent>> activeKioskModeEventProvider,
      Provider<MutableStore<ActiveKioskModeState>> activeKioskModeStateProvider) {
    return new SubscribeOnActiveKioskModeUseCase_Factory(kioskRepositoryProvider, activeKioskModeEventProvider, activeKioskModeStateProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the three objects can build the use
   * case directly.
   */
  public static SubscribeOnActiveKioskModeUseCase newInstance(
      KioskRepository kioskRepository, EventMutableFlow<ActiveKioskModeEvent> activeKioskModeEvent,
      MutableStore<ActiveKioskModeState> activeKioskModeState) {
    return new SubscribeOnActiveKioskModeUseCase(kioskRepository, activeKioskModeEvent, activeKioskModeState);
  }
}
