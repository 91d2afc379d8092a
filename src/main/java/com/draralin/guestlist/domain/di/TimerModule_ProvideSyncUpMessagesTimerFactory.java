/*
 * Supplies a CoroutineTimer from TimerModule.provideSyncUpMessagesTimer and rejects a null result.
 * get simply forwards to the static method.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.models.CoroutineTimer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimerModule_ProvideSyncUpMessagesTimerFactory implements Provider {
  /**
   * The module that builds the timer. It is consulted on every get, because no result is cached
   * here.
   */
  private final TimerModule module;

  public TimerModule_ProvideSyncUpMessagesTimerFactory(TimerModule module) {
    this.module = module;
  }

  @Override
  public CoroutineTimer get() {
    return provideSyncUpMessagesTimer(module);
  }

  public static TimerModule_ProvideSyncUpMessagesTimerFactory create(TimerModule module) {
    return new TimerModule_ProvideSyncUpMessagesTimerFactory(module);
  }

  public static CoroutineTimer provideSyncUpMessagesTimer(TimerModule instance) {
    CoroutineTimer timer = instance.provideSyncUpMessagesTimer();
    // Throws NullPointerException when the module hands back null.
    Preconditions.checkNotNullFromProvides(timer);
    return timer;
  }
}
