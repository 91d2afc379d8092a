/*
 * Supplies SubscribeOnSegmentUseCase objects, each built from a SegmentRepository taken from the
 * held provider at get() time.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.SegmentRepository;

import javax.inject.Provider;

public final class SubscribeOnSegmentUseCase_Factory implements Provider<SubscribeOnSegmentUseCase> {
  private final Provider<SegmentRepository> segmentRepositoryProvider;

  public SubscribeOnSegmentUseCase_Factory(
      Provider<SegmentRepository> segmentRepositoryProvider) {
    this.segmentRepositoryProvider = segmentRepositoryProvider;
  }

  @Override
  public SubscribeOnSegmentUseCase get() {
    // The provider is asked again on every call, so whether use cases share a repository depends
    // on the provider, not on this factory.
    return newInstance(segmentRepositoryProvider.get());
  }

  public static SubscribeOnSegmentUseCase_Factory create(
      Provider<SegmentRepository> segmentRepositoryProvider) {
    return new SubscribeOnSegmentUseCase_Factory(segmentRepositoryProvider);
  }

  public static SubscribeOnSegmentUseCase newInstance(SegmentRepository segmentRepository) {
    return new SubscribeOnSegmentUseCase(segmentRepository);
  }
}
