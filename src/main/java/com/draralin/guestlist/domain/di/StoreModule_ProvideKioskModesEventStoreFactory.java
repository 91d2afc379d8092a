package com.draralin.guestlist.domain.di;

import androidx.constraintlayout.widget.i_2;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.KioskModesEvent;

import sd.a_2;

/**
 * Derives Store<KioskModesEvent> from whatever MutableStore storeProvider returns. Both the
 * provider and the module are held for the factory's lifetime.
 */
public final class StoreModule_ProvideKioskModesEventStoreFactory implements a_2 {
  private final StoreModule module;

  private final a_2<MutableStore<KioskModesEvent>> storeProvider;

  public StoreModule_ProvideKioskModesEventStoreFactory(StoreModule module,
      a_2<MutableStore<KioskModesEvent>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<KioskModesEvent> get() {
    return provideKioskModesEventStore(module, storeProvider.get());
  }

  public static StoreModule_ProvideKioskModesEventStoreFactory create(StoreModule module,
      a_2<MutableStore<KioskModesEvent>> storeProvider) {
    return new StoreModule_ProvideKioskModesEventStoreFactory(module, storeProvider);
  }

  public static Store<KioskModesEvent> provideKioskModesEventStore(StoreModule module,
      MutableStore<KioskModesEvent> store) {
    Store<KioskModesEvent> result = module.provideKioskModesEventStore(store);
    // The result goes through i_2.s, then the same reference is returned.
    i_2.s(result);
    return result;
  }
}
