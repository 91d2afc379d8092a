/*
 * Supplies a Store<NewAddAttendeeRegistrationState> that StoreModule builds from a MutableStore of
 * the same state type. get() obtains that mutable store from the injected provider on every call
 * and hands it to the static provide method, which calls the module and null-checks the result.
 * create and the constructor take the same two arguments and differ only in form.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideNewAttendeeRegistrationStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Consulted once per get(); the mutable store it returns is passed straight to the module.
   */
  private final Provider<MutableStore<NewAddAttendeeRegistrationState>> storeProvider;

  public StoreModule_ProvideNewAttendeeRegistrationStoreFactory(StoreModule module,
      Provider<MutableStore<NewAddAttendeeRegistrationState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<NewAddAttendeeRegistrationState> get() {
    return provideNewAttendeeRegistrationStore(module, storeProvider.get());
  }

  public static StoreModule_ProvideNewAttendeeRegistrationStoreFactory create(StoreModule module,
      Provider<MutableStore<NewAddAttendeeRegistrationState>> storeProvider) {
    return new StoreModule_ProvideNewAttendeeRegistrationStoreFactory(module, storeProvider);
  }

  public static Store<NewAddAttendeeRegistrationState> provideNewAttendeeRegistrationStore(
      StoreModule module, MutableStore<NewAddAttendeeRegistrationState> store) {
    // A null from the module makes the next check throw a NullPointerException.
    Store<NewAddAttendeeRegistrationState> result =
        module.provideNewAttendeeRegistrationStore(store);
    // The result passes through checkNotNullFromProvides, and the same reference is returned.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
