/*
 * Supplies a MutableStore<NewAddAttendeeRegistrationState> by calling
 * StoreModule.provideNewAttendeeRegistrationMutableStore; the instance get() and the static
 * provide method run the same call and null check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideNewAttendeeRegistrationMutableStoreFactory implements Provider {
  /**
   * The only state; it is fixed at construction and used on every get().
   */
  private final StoreModule module;

  public StoreModule_ProvideNewAttendeeRegistrationMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<NewAddAttendeeRegistrationState> get() {
    return provideNewAttendeeRegistrationMutableStore(module);
  }

  public static StoreModule_ProvideNewAttendeeRegistrationMutableStoreFactory create(
      StoreModule module) {
    return new StoreModule_ProvideNewAttendeeRegistrationMutableStoreFactory(module);
  }

  public static MutableStore<NewAddAttendeeRegistrationState> provideNewAttendeeRegistrationMutableStore(
      StoreModule module) {
    // The module is invoked on each call with no caching, and a null result makes the next check
    // throw a NullPointerException.
    MutableStore<NewAddAttendeeRegistrationState> result =
        module.provideNewAttendeeRegistrationMutableStore();
    // The value is passed to checkNotNullFromProvides, then returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
