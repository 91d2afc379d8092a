/*
 * Supplies a CoroutineTimer by calling TimerModule.provideAttendeesUpdateTimer and rejecting null.
 * get and the static method share the same path.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.models.CoroutineTimer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimerModule_ProvideAttendeesUpdateTimerFactory implements Provider {
  /**
   * The module that creates the timer. It is asked again on every get, because this class caches
   * nothing.
   */
  private final TimerModule module;

  public TimerModule_ProvideAttendeesUpdateTimerFactory(TimerModule module) {
    this.module = module;
  }

  @Override
  public CoroutineTimer get() {
    return provideAttendeesUpdateTimer(module);
  }

  public static TimerModule_ProvideAttendeesUpdateTimerFactory create(TimerModule module) {
    return new TimerModule_ProvideAttendeesUpdateTimerFactory(module);
  }

  public static CoroutineTimer provideAttendeesUpdateTimer(TimerModule instance) {
    CoroutineTimer timer = instance.provideAttendeesUpdateTimer();
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(timer);
    return timer;
  }
}
