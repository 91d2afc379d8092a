/*
 * Produces GetEventSettingsUseCase instances from an event settings repository and a store of
 * EventSettingState. Both Provider sources are stored at construction, get() reads them once per
 * call, and newInstance() passes the values to the use case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.EventSettingsRepository;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.EventSettingState;

import javax.inject.Provider;

public final class GetEventSettingsUseCase_Factory implements Provider<GetEventSettingsUseCase> {
  private final Provider<EventSettingsRepository> eventSettingsRepositoryProvider;

  /**
   * Asked again on each get(), so settings state is shared across use cases only if this source
   * returns one store.
   */
  private final Provider<MutableStore<EventSettingState>> eventSettingStateProvider;

  public GetEventSettingsUseCase_Factory(
      Provider<EventSettingsRepository> eventSettingsRepositoryProvider,
      Provider<MutableStore<EventSettingState>> eventSettingStateProvider) {
    this.eventSettingsRepositoryProvider = eventSettingsRepositoryProvider;
    this.eventSettingStateProvider = eventSettingStateProvider;
  }

  @Override
  public GetEventSettingsUseCase get() {
    // A fresh use case on every call, with the repository source read before the store source.
    return newInstance(eventSettingsRepositoryProvider.get(), eventSettingStateProvider.get());
  }

  public static GetEventSettingsUseCase_Factory create(
      Provider<EventSettingsRepository> eventSettingsRepositoryProvider,
      Provider<MutableStore<EventSettingState>> eventSettingStateProvider) {
    return new GetEventSettingsUseCase_Factory(eventSettingsRepositoryProvider, eventSettingStateProvider);
  }

  /**
   * Static path taking ready objects, for callers that construct the use case without Provider
   * sources.
   */
  public static GetEventSettingsUseCase newInstance(
      EventSettingsRepository eventSettingsRepository,
      MutableStore<EventSettingState> eventSettingState) {
    return new GetEventSettingsUseCase(eventSettingsRepository, eventSettingState);
  }
}
