/*
 * Builds LogoutUseCase objects from five providers: an auth repository, mutable attendees and
 * current event state stores, a logout event flow and a PrinterPreferences object. The factory
 * stores the providers at construction and resolves them only inside get(). get() passes the five
 * resolved objects through newInstance to the use case constructor in the same order the fields
 * are declared. Because the two state stores have different type arguments, the compiler rejects a
 * swap between them.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AuthRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AttendeesState;
import com.draralin.guestlist.domain.state.states.AuthState;
import com.draralin.guestlist.domain.state.states.CurrentEventState;

import javax.inject.Provider;

import app.storage.PrinterPreferences;

public final class LogoutUseCase_Factory implements Provider {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider;

  private final Provider<MutableStore<CurrentEventState>> currentEventStoreProvider;

  /**
   * Narrowed to AuthState.Event.Logout, so this flow's element type is the logout subtype alone
   * rather than the general auth event type.
   */
  private final Provider<EventMutableFlow<AuthState.Event.Logout>> attendeeLogoutEventProvider;

  /**
   * Despite the field name, the type is PrinterPreferences; the constructor parameter and
   * newInstance argument use the same name and type.
   */
  private final Provider<PrinterPreferences> securePrefsManagerProvider;

  public LogoutUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider,
      Provider<MutableStore<CurrentEventState>> currentEventStoreProvider,
      Provider<EventMutableFlow<AuthState.Event.Logout>> attendeeLogoutEventProvider,
      Provider<PrinterPreferences> securePrefsManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.attendeesStateStoreProvider = attendeesStateStoreProvider;
    this.currentEventStoreProvider = currentEventStoreProvider;
    this.attendeeLogoutEventProvider = attendeeLogoutEventProvider;
    this.securePrefsManagerProvider = securePrefsManagerProvider;
  }

  public static LogoutUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<MutableStore<AttendeesState>> attendeesStateStoreProvider,
      Provider<MutableStore<CurrentEventState>> currentEventStoreProvider,
      Provider<EventMutableFlow<AuthState.Event.Logout>> attendeeLogoutEventProvider,
      Provider<PrinterPreferences> securePrefsManagerProvider) {
    return new LogoutUseCase_Factory(authRepositoryProvider, attendeesStateStoreProvider, currentEventStoreProvider, attendeeLogoutEventProvider, securePrefsManagerProvider);
  }

  public static LogoutUseCase newInstance(AuthRepository authRepository,
      MutableStore<AttendeesState> attendeesStateStore,
      MutableStore<CurrentEventState> currentEventStore,
      EventMutableFlow<AuthState.Event.Logout> attendeeLogoutEvent,
      PrinterPreferences securePrefsManager) {
    // The five arguments go straight to the constructor; this method adds no checks or defaults of
    // its own.
    return new LogoutUseCase(authRepository, attendeesStateStore, currentEventStore, attendeeLogoutEvent, securePrefsManager);
  }

  @Override
  public LogoutUseCase get() {
    // Providers are queried left to right; an exception from any one stops construction, and
    // otherwise each call yields a new LogoutUseCase.
    return newInstance(authRepositoryProvider.get(), attendeesStateStoreProvider.get(), currentEventStoreProvider.get(), attendeeLogoutEventProvider.get(), securePrefsManagerProvider.get());
  }
}
