/*
 * Builds the Store of UpdatePrinterSettingState in two steps. It asks an injected provider for the
 * MutableStore, then gives that store to StoreModule.provideUpdatePrinterSettingStateStore and
 * rejects a null result. The read-side store can only be produced once the mutable one resolves,
 * and it is built on whatever instance that provider supplies.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideUpdatePrinterSettingStateStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Provider of the mutable settings store fed to the module. Any sharing of that store across get
   * calls comes from this provider rather than from this class.
   */
  private final Provider<MutableStore<UpdatePrinterSettingState>> storeProvider;

  public StoreModule_ProvideUpdatePrinterSettingStateStoreFactory(StoreModule module,
      Provider<MutableStore<UpdatePrinterSettingState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<UpdatePrinterSettingState> get() {
    // The mutable store is obtained first, so a failure in storeProvider means the module method
    // never runs.
    return provideUpdatePrinterSettingStateStore(module, storeProvider.get());
  }

  public static StoreModule_ProvideUpdatePrinterSettingStateStoreFactory create(StoreModule module,
      Provider<MutableStore<UpdatePrinterSettingState>> storeProvider) {
    return new StoreModule_ProvideUpdatePrinterSettingStateStoreFactory(module, storeProvider);
  }

  public static Store<UpdatePrinterSettingState> provideUpdatePrinterSettingStateStore(
      StoreModule instance, MutableStore<UpdatePrinterSettingState> store) {
    Store<UpdatePrinterSettingState> provided = instance.provideUpdatePrinterSettingStateStore(store);
    // Throws NullPointerException if the module produced a null Store.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
