/*
 * Builds IsAlreadySignInUseCase objects from three providers: an auth repository, an auth event
 * flow and a mutable store of the authorized state. get() resolves all three providers and
 * forwards them to newInstance, which passes them unchanged to the use case constructor. create
 * and the public constructor both just store the providers, so building the factory has no side
 * effects.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AuthRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AuthState;

import javax.inject.Provider;

public final class IsAlreadySignInUseCase_Factory implements Provider {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Carries the general AuthState.Event type, so any auth event subtype can pass through this
   * flow, not only one kind.
   */
  private final Provider<EventMutableFlow<AuthState.Event>> authEventAttendeeFlowProvider;

  /**
   * Store of AuthState.AuthorizedState specifically, the nested authorized variant rather than the
   * whole AuthState.
   */
  private final Provider<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider;

  public IsAlreadySignInUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<EventMutableFlow<AuthState.Event>> authEventAttendeeFlowProvider,
      Provider<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authEventAttendeeFlowProvider = authEventAttendeeFlowProvider;
    this.authAttendeeStoreProvider = authAttendeeStoreProvider;
  }

  public static IsAlreadySignInUseCase_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<EventMutableFlow<AuthState.Event>> authEventAttendeeFlowProvider,
      Provider<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider) {
    return new IsAlreadySignInUseCase_Factory(authRepositoryProvider, authEventAttendeeFlowProvider, authAttendeeStoreProvider);
  }

  public static IsAlreadySignInUseCase newInstance(AuthRepository authRepository,
      EventMutableFlow<AuthState.Event> authEventAttendeeFlow,
      MutableStore<AuthState.AuthorizedState> authAttendeeStore) {
    return new IsAlreadySignInUseCase(authRepository, authEventAttendeeFlow, authAttendeeStore);
  }

  @Override
  public IsAlreadySignInUseCase get() {
    // Each call resolves the three providers once, in argument order, and returns a freshly
    // constructed use case.
    return newInstance(authRepositoryProvider.get(), authEventAttendeeFlowProvider.get(), authAttendeeStoreProvider.get());
  }
}
