package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AuthRepository;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AuthState;

import sd.a_2;

/**
 * Creates IsAlreadySignInUseCase from the auth repository, the auth event flow and the
 * authorized-state store. Every get() call builds a new use case.
 */
public final class IsAlreadySignInUseCase_Factory implements a_2 {
  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<EventMutableFlow<AuthState.Event>> authEventAttendeeFlowProvider;

  private final a_2<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider;

  public IsAlreadySignInUseCase_Factory(a_2<AuthRepository> authRepositoryProvider,
      a_2<EventMutableFlow<AuthState.Event>> authEventAttendeeFlowProvider,
      a_2<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authEventAttendeeFlowProvider = authEventAttendeeFlowProvider;
    this.authAttendeeStoreProvider = authAttendeeStoreProvider;
  }

  public static IsAlreadySignInUseCase_Factory create(
      a_2<AuthRepository> authRepositoryProvider,
      a_2<EventMutableFlow<AuthState.Event>> authEventAttendeeFlowProvider,
      a_2<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider) {
    return new IsAlreadySignInUseCase_Factory(authRepositoryProvider, authEventAttendeeFlowProvider, authAttendeeStoreProvider);
  }

  /**
   * Argument order follows the use case constructor: repository, then event flow, then store.
   */
  public static IsAlreadySignInUseCase newInstance(AuthRepository authRepository,
      EventMutableFlow<AuthState.Event> authEventAttendeeFlow,
      MutableStore<AuthState.AuthorizedState> authAttendeeStore) {
    return new IsAlreadySignInUseCase(authRepository, authEventAttendeeFlow, authAttendeeStore);
  }

  @Override
  public IsAlreadySignInUseCase get() {
    // The provider get() calls run left to right, once per call.
    return newInstance(authRepositoryProvider.get(), authEventAttendeeFlowProvider.get(), authAttendeeStoreProvider.get());
  }
}
