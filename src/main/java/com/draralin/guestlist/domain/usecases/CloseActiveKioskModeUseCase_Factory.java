/*
 * Builds CloseActiveKioskModeUseCase instances from a kiosk repository and an event flow of
 * ActiveKioskModeEvent values. Both Provider sources are held from construction and read once per
 * get(). The values then go through newInstance(), which is the same path a caller holding the
 * objects directly would use.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.KioskRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent;

import javax.inject.Provider;

public final class CloseActiveKioskModeUseCase_Factory implements Provider<CloseActiveKioskModeUseCase> {
  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<EventMutableFlow<ActiveKioskModeEvent>> activeKioskModeEventProvider;

  public CloseActiveKioskModeUseCase_Factory(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<EventMutableFlow<ActiveKioskModeEvent>> activeKioskModeEventProvider) {
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.activeKioskModeEventProvider = activeKioskModeEventProvider;
  }

  @Override
  public CloseActiveKioskModeUseCase get() {
    // The repository source is read before the event flow source, because Java evaluates arguments
    // left to right.
    return newInstance(kioskRepositoryProvider.get(), activeKioskModeEventProvider.get());
  }

  public static CloseActiveKioskModeUseCase_Factory create(
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<EventMutableFlow<ActiveKioskModeEvent>> activeKioskModeEventProvider) {
    return new CloseActiveKioskModeUseCase_Factory(kioskRepositoryProvider, activeKioskModeEventProvider);
  }

  /**
   * Takes ready objects, so it skips the Provider sources and any scoping they apply.
   */
  public static CloseActiveKioskModeUseCase newInstance(KioskRepository kioskRepository,
      EventMutableFlow<ActiveKioskModeEvent> activeKioskModeEvent) {
    return new CloseActiveKioskModeUseCase(kioskRepository, activeKioskModeEvent);
  }
}
