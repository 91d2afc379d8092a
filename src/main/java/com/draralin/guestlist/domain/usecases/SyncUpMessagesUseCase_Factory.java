/*
 * Creates SyncUpMessagesUseCase objects from a MessagesRepository and a CoroutineTimer. Both are
 * pulled from providers inside get() and passed to newInstance in that order.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.models.CoroutineTimer;
import com.draralin.guestlist.domain.repositories.MessagesRepository;

import javax.inject.Provider;

public final class SyncUpMessagesUseCase_Factory implements Provider<SyncUpMessagesUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * Passed on as updateTimer and resolved alongside the repository on each get(), so a provider
   * that returns new timers gives each use case its own.
   */
  private final Provider<CoroutineTimer> updateTimerProvider;

  public SyncUpMessagesUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineTimer> updateTimerProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.updateTimerProvider = updateTimerProvider;
  }

  @Override
  public SyncUpMessagesUseCase get() {
    return newInstance(messagesRepositoryProvider.get(), updateTimerProvider.get());
  }

  public static SyncUpMessagesUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineTimer> updateTimerProvider) {
    return new SyncUpMessagesUseCase_Factory(messagesRepositoryProvider, updateTimerProvider);
  }

  /**
   * Direct construction without providers, taking the repository and timer in the same order as
   * get().
   */
  public static SyncUpMessagesUseCase newInstance(MessagesRepository messagesRepository,
      CoroutineTimer updateTimer) {
    return new SyncUpMessagesUseCase(messagesRepository, updateTimer);
  }
}
