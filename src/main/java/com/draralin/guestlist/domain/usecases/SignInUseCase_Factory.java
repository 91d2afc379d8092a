/*
 * Builds SignInUseCase objects from four providers: an auth repository, an auth event flow, a
 * mutable authorized state store and an analytics service. The first three have the same types as
 * the IsAlreadySignInUseCase factory's dependencies. get() resolves the providers in field order
 * and passes the results through newInstance to the use case constructor. create and the
 * constructor only store the providers.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.AuthRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AuthState;

import javax.inject.Provider;

public final class SignInUseCase_Factory implements Provider {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Carries the general AuthState.Event type, so it is not limited to one event subtype the way
   * the logout flow is.
   */
  private final Provider<EventMutableFlow<AuthState.Event>> authAttendeeEventFlowProvider;

  /**
   * Holds only the AuthState.AuthorizedState variant, not the whole AuthState.
   */
  private final Provider<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public SignInUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<EventMutableFlow<AuthState.Event>> authAttendeeEventFlowProvider,
      Provider<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.authAttendeeEventFlowProvider = authAttendeeEventFlowProvider;
    this.authAttendeeStoreProvider = authAttendeeStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SignInUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<EventMutableFlow<AuthState.Event>> authAttendeeEventFlowProvider,
      Provider<MutableStore<AuthState.AuthorizedState>> authAttendeeStoreProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new SignInUseCase_Factory(authRepositoryProvider, authAttendeeEventFlowProvider, authAttendeeStoreProvider, analyticsProvider);
  }

  public static SignInUseCase newInstance(AuthRepository authRepository,
      EventMutableFlow<AuthState.Event> authAttendeeEventFlow,
      MutableStore<AuthState.AuthorizedState> authAttendeeStore,
      AnalyticsService analyticsService) {
    return new SignInUseCase(authRepository, authAttendeeEventFlow, authAttendeeStore, analyticsService);
  }

  @Override
  public SignInUseCase get() {
    // If any provider throws, later providers are skipped and nothing is built; otherwise each
    // call returns a new SignInUseCase.
    return newInstance(authRepositoryProvider.get(), authAttendeeEventFlowProvider.get(), authAttendeeStoreProvider.get(), analyticsProvider.get());
  }
}
