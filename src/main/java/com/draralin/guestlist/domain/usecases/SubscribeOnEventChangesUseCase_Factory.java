/*
 * Creates SubscribeOnEventChangesUseCase objects from an EventRepository and a mutable
 * CurrentEventState store. Both are fetched from providers when get() is called and passed on
 * through newInstance.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.EventRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.CurrentEventState;

import javax.inject.Provider;

public final class SubscribeOnEventChangesUseCase_Factory implements Provider<SubscribeOnEventChangesUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<MutableStore<CurrentEventState>> eventStateStoreProvider;

  public SubscribeOnEventChangesUseCase_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<MutableStore<CurrentEventState>> eventStateStoreProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.eventStateStoreProvider = eventStateStoreProvider;
  }

  @Override
  public SubscribeOnEventChangesUseCase get() {
    // No instance is cached: two get() calls give two use cases, which share the repository and
    // store only if the providers hand back the same objects.
    return newInstance(eventRepositoryProvider.get(), eventStateStoreProvider.get());
  }

  /**
   * Static counterpart of the constructor, storing the same two providers without resolving them.
   */
  public static SubscribeOnEventChangesUseCase_Factory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<MutableStore<CurrentEventState>> eventStateStoreProvider) {
    return new SubscribeOnEventChangesUseCase_Factory(eventRepositoryProvider, eventStateStoreProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static SubscribeOnEventChangesUseCase newInstance(EventRepository eventRepository,
      MutableStore<CurrentEventState> eventStateStore) {
    return new SubscribeOnEventChangesUseCase(eventRepository, eventStateStore);
  }
}
