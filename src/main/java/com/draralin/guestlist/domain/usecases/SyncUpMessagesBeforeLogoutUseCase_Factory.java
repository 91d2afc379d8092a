/*
 * Provides SyncUpMessagesBeforeLogoutUseCase objects whose only dependency is a
 * MessagesRepository, resolved from the held provider when get() is called.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.MessagesRepository;

import javax.inject.Provider;

public final class SyncUpMessagesBeforeLogoutUseCase_Factory implements Provider<SyncUpMessagesBeforeLogoutUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public SyncUpMessagesBeforeLogoutUseCase_Factory(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public SyncUpMessagesBeforeLogoutUseCase get() {
    // No caching here: every call resolves the repository and constructs a new use case via
    // newInstance.
    return newInstance(messagesRepositoryProvider.get());
  }

  public static SyncUpMessagesBeforeLogoutUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new SyncUpMessagesBeforeLogoutUseCase_Factory(messagesRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds.
   */
  public static SyncUpMessagesBeforeLogoutUseCase newInstance(
      MessagesRepository messagesRepository) {
    return new SyncUpMessagesBeforeLogoutUseCase(messagesRepository);
  }
}
