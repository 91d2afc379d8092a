/*
 * Builds the Store of SegmentFilterState from a MutableStore taken from an injected provider,
 * through StoreModule.provideSegmentFilterState. A null result is rejected. The instance get and
 * the static method share one path, so the null check holds for both.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideSegmentFilterStateFactory implements Provider {
  private final StoreModule module;

  /**
   * Provider of the mutable filter store given to the module. Any sharing of that store between
   * calls comes from this provider, not from this class.
   */
  private final Provider<MutableStore<SegmentFilterState>> storeProvider;

  public StoreModule_ProvideSegmentFilterStateFactory(StoreModule module,
      Provider<MutableStore<SegmentFilterState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SegmentFilterState> get() {
    // The mutable store is resolved first; a failure in storeProvider stops the call before the
    // module runs.
    return provideSegmentFilterState(module, storeProvider.get());
  }

  public static StoreModule_ProvideSegmentFilterStateFactory create(StoreModule module,
      Provider<MutableStore<SegmentFilterState>> storeProvider) {
    return new StoreModule_ProvideSegmentFilterStateFactory(module, storeProvider);
  }

  public static Store<SegmentFilterState> provideSegmentFilterState(StoreModule instance,
      MutableStore<SegmentFilterState> store) {
    Store<SegmentFilterState> provided = instance.provideSegmentFilterState(store);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
