/*
 * Supplies a CoroutineTimer by delegating to TimerModule.provideCurrentActiveKioskUpdateTimer and
 * failing on null. Both get and the static method end in the same check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.models.CoroutineTimer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimerModule_ProvideCurrentActiveKioskUpdateTimerFactory implements Provider {
  /**
   * The module that creates the timer. This class keeps no cached instance, so each get calls it
   * again.
   */
  private final TimerModule module;

  public TimerModule_ProvideCurrentActiveKioskUpdateTimerFactory(TimerModule module) {
    this.module = module;
  }

  @Override
  public CoroutineTimer get() {
    return provideCurrentActiveKioskUpdateTimer(module);
  }

  public static TimerModule_ProvideCurrentActiveKioskUpdateTimerFactory create(TimerModule module) {
    return new TimerModule_ProvideCurrentActiveKioskUpdateTimerFactory(module);
  }

  public static CoroutineTimer provideCurrentActiveKioskUpdateTimer(TimerModule instance) {
    CoroutineTimer timer = instance.provideCurrentActiveKioskUpdateTimer();
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // timer.
    Preconditions.checkNotNullFromProvides(timer);
    return timer;
  }
}
