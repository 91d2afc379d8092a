/*
 * Creates UpdateSegmentRoomFilterUseCase objects around a MutableStore of SegmentFilterState
 * obtained from a single provider. The provider is stored at construction and consulted only when
 * get() runs, each call producing a new use case; newInstance builds one directly from a store.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState;

import javax.inject.Provider;

public final class UpdateSegmentRoomFilterUseCase_Factory implements Provider {
  private final Provider<MutableStore<SegmentFilterState>> filterStateProvider;

  public UpdateSegmentRoomFilterUseCase_Factory(
      Provider<MutableStore<SegmentFilterState>> filterStateProvider) {
    // No null check here, so a null provider fails with NullPointerException only once get() is
    // called.
    this.filterStateProvider = filterStateProvider;
  }

  public static UpdateSegmentRoomFilterUseCase_Factory create(
      Provider<MutableStore<SegmentFilterState>> filterStateProvider) {
    return new UpdateSegmentRoomFilterUseCase_Factory(filterStateProvider);
  }

  public static UpdateSegmentRoomFilterUseCase newInstance(
      MutableStore<SegmentFilterState> filterState) {
    return new UpdateSegmentRoomFilterUseCase(filterState);
  }

  @Override
  public UpdateSegmentRoomFilterUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
