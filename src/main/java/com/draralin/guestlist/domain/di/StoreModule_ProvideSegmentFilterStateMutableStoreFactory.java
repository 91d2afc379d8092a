/*
 * Supplies a MutableStore of SegmentFilterState by calling
 * StoreModule.provideSegmentFilterStateMutableStore and refusing null. get forwards to the static
 * method, which holds the actual call and check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideSegmentFilterStateMutableStoreFactory implements Provider {
  /**
   * The module that builds the filter store. It is asked on every get, since this class caches
   * nothing.
   */
  private final StoreModule module;

  public StoreModule_ProvideSegmentFilterStateMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<SegmentFilterState> get() {
    return provideSegmentFilterStateMutableStore(module);
  }

  public static StoreModule_ProvideSegmentFilterStateMutableStoreFactory create(
      StoreModule module) {
    return new StoreModule_ProvideSegmentFilterStateMutableStoreFactory(module);
  }

  public static MutableStore<SegmentFilterState> provideSegmentFilterStateMutableStore(
      StoreModule instance) {
    MutableStore<SegmentFilterState> store = instance.provideSegmentFilterStateMutableStore();
    // A null store from the module raises NullPointerException here, so callers can rely on a
    // non-null result.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
