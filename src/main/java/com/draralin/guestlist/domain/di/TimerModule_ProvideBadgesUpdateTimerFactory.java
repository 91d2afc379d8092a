package com.draralin.guestlist.domain.di;

import androidx.constraintlayout.widget.i_2;

import com.draralin.guestlist.domain.models.CoroutineTimer;

import javax.inject.Provider;

/**
 * Each get() asks the module anew and holds no timer. Whether all users share one badge update
 * timer depends on the module's method.
 */
public final class TimerModule_ProvideBadgesUpdateTimerFactory implements Provider {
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

  /**
   * get() delegates here. It is callable directly with only the module.
   */
  public static CoroutineTimer provideBadgesUpdateTimer(TimerModule instance) {
    CoroutineTimer timer = instance.provideBadgesUpdateTimer();
    i_2.s(timer);
    return timer;
  }
}
