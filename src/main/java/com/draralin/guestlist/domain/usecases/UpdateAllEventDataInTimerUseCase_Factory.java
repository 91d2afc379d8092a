/*
 * Builds UpdateAllEventDataInTimerUseCase objects from two injected providers, one for the
 * MessagesRepository and one for the CoroutineTimer. The providers are stored untouched at
 * construction and only asked for values inside get(), so each get() call pulls values from both
 * and builds a new use case; newInstance skips the providers for direct construction.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.models.CoroutineTimer;
import com.draralin.guestlist.domain.repositories.MessagesRepository;

import javax.inject.Provider;

public final class UpdateAllEventDataInTimerUseCase_Factory implements Provider {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<CoroutineTimer> updateTimerProvider;

  public UpdateAllEventDataInTimerUseCase_Factory(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineTimer> updateTimerProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.updateTimerProvider = updateTimerProvider;
  }

  public static UpdateAllEventDataInTimerUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineTimer> updateTimerProvider) {
    return new UpdateAllEventDataInTimerUseCase_Factory(messagesRepositoryProvider,
        updateTimerProvider);
  }

  public static UpdateAllEventDataInTimerUseCase newInstance(
      MessagesRepository messagesRepository, CoroutineTimer updateTimer) {
    return new UpdateAllEventDataInTimerUseCase(messagesRepository, updateTimer);
  }

  @Override
  public UpdateAllEventDataInTimerUseCase get() {
    // Java evaluates arguments left to right, so the repository is obtained before the timer on
    // every call.
    return newInstance(messagesRepositoryProvider.get(), updateTimerProvider.get());
  }
}
