/*
 * Builds SubscribeOnSegmentsListUseCase objects from a SegmentRepository and a Store (not a
 * MutableStore) of SegmentFilterState. Both providers are resolved inside get() and forwarded
 * through newInstance.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.SegmentRepository;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState;

import javax.inject.Provider;

public final class SubscribeOnSegmentsListUseCase_Factory implements Provider<SubscribeOnSegmentsListUseCase> {
  private final Provider<SegmentRepository> segmentRepositoryProvider;

  /**
   * This filter store is typed over SegmentFilterState, separate from the FilterState store given
   * to the attendees list factory.
   */
  private final Provider<Store<SegmentFilterState>> filterStateProvider;

  public SubscribeOnSegmentsListUseCase_Factory(
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<Store<SegmentFilterState>> filterStateProvider) {
    this.segmentRepositoryProvider = segmentRepositoryProvider;
    this.filterStateProvider = filterStateProvider;
  }

  @Override
  public SubscribeOnSegmentsListUseCase get() {
    // Each call yields a new use case built from freshly resolved dependencies, repository first.
    return newInstance(segmentRepositoryProvider.get(), filterStateProvider.get());
  }

  public static SubscribeOnSegmentsListUseCase_Factory create(
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<Store<SegmentFilterState>> filterStateProvider) {
    return new SubscribeOnSegmentsListUseCase_Factory(segmentRepositoryProvider, filterStateProvider);
  }

  /**
   * Lets callers pass both objects directly without providers.
   */
  public static SubscribeOnSegmentsListUseCase newInstance(SegmentRepository segmentRepository,
      Store<SegmentFilterState> filterStateStore) {
    return new SubscribeOnSegmentsListUseCase(segmentRepository, filterStateStore);
  }
}
