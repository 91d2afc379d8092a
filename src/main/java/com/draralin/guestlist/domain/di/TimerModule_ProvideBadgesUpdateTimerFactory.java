/*
 * Supplies a CoroutineTimer from TimerModule.provideBadgesUpdateTimer and refuses a null result.
 * The instance get forwards to the static method.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.models.CoroutineTimer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimerModule_ProvideBadgesUpdateTimerFactory implements Provider {
  /**
   * The module that builds the timer. It is reached on every get, since no timer is kept here.
   */
  private final TimerModule module;

  public TimerModule_ProvideBadgesUpdateTimerFactory(TimerModule module) {
    this.module = module;
  }

  @Override
  public CoroutineTimer get() {
    return provideBadgesUpdateTimer(module);
  }

  public static TimerModule_ProvideBadgesUpdateTimerFactory create(TimerModule module) {
    return new TimerModule_ProvideBadgesUpdateTimerFactory(module);
  }

  public static CoroutineTimer provideBadgesUpdateTimer(TimerModule instance) {
    CoroutineTimer timer = instance.provideBadgesUpdateTimer();
    // A null timer from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(timer);
    return timer;
  }
}
