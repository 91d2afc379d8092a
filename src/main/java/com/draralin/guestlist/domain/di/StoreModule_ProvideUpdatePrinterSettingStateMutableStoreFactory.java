/*
 * Supplies a MutableStore of UpdatePrinterSettingState through
 * StoreModule.provideUpdatePrinterSettingStateMutableStore and fails on a null result. The
 * instance get simply forwards to the static method, so both paths apply the same check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideUpdatePrinterSettingStateMutableStoreFactory implements Provider {
  /**
   * The module that creates the settings store. It is consulted on every get, because this class
   * holds no cached result.
   */
  private final StoreModule module;

  public StoreModule_ProvideUpdatePrinterSettingStateMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<UpdatePrinterSettingState> get() {
    return provideUpdatePrinterSettingStateMutableStore(module);
  }

  public static StoreModule_ProvideUpdatePrinterSettingStateMutableStoreFactory create(
      StoreModule module) {
    return new StoreModule_ProvideUpdatePrinterSettingStateMutableStoreFactory(module);
  }

  public static MutableStore<UpdatePrinterSettingState> provideUpdatePrinterSettingStateMutableStore(
      StoreModule instance) {
    MutableStore<UpdatePrinterSettingState> store =
        instance.provideUpdatePrinterSettingStateMutableStore();
    // Throws NullPointerException when the module returns null, so callers can rely on a non-null
    // store.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
