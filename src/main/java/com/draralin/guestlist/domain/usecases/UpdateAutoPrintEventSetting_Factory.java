/*
 * Supplies UpdateAutoPrintEventSetting objects, wrapping an EventSettingsRepository provider that
 * is held but not called until get(). create is a static equivalent of the constructor, and
 * newInstance builds the use case from a repository already in hand.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.EventSettingsRepository;

import javax.inject.Provider;

public final class UpdateAutoPrintEventSetting_Factory implements Provider {
  private final Provider<EventSettingsRepository> eventSettingsRepositoryProvider;

  public UpdateAutoPrintEventSetting_Factory(
      Provider<EventSettingsRepository> eventSettingsRepositoryProvider) {
    this.eventSettingsRepositoryProvider = eventSettingsRepositoryProvider;
  }

  public static UpdateAutoPrintEventSetting_Factory create(
      Provider<EventSettingsRepository> eventSettingsRepositoryProvider) {
    return new UpdateAutoPrintEventSetting_Factory(eventSettingsRepositoryProvider);
  }

  public static UpdateAutoPrintEventSetting newInstance(
      EventSettingsRepository eventSettingsRepository) {
    return new UpdateAutoPrintEventSetting(eventSettingsRepository);
  }

  @Override
  public UpdateAutoPrintEventSetting get() {
    // Every call resolves the provider again and returns a new use case; nothing is cached here.
    return newInstance(eventSettingsRepositoryProvider.get());
  }
}
