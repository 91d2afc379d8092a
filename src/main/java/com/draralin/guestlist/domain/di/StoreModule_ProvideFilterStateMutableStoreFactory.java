package com.draralin.guestlist.domain.di;

import androidx.constraintlayout.widget.i_2;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

/**
 * Supplies MutableStore<FilterState> straight from StoreModule. Nothing is cached here.
 */
public final class StoreModule_ProvideFilterStateMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvideFilterStateMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<FilterState> get() {
    return provideFilterStateMutableStore(module);
  }

  public static StoreModule_ProvideFilterStateMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvideFilterStateMutableStoreFactory(module);
  }

  public static MutableStore<FilterState> provideFilterStateMutableStore(StoreModule module) {
    MutableStore<FilterState> result = module.provideFilterStateMutableStore();
    // The store goes through i_2.s before being returned.
    i_2.s(result);
    return result;
  }
}
