/*
 * Supplies an EventMutableFlow of SegmentEventState by calling
 * StoreModule.provideSegmentEventMutableStore and failing on null. The static method holds the
 * logic, and get simply forwards to it with the stored module.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideSegmentEventMutableStoreFactory implements Provider {
  /**
   * The module that creates the flow. It is asked again on each get, since nothing is cached in
   * this class.
   */
  private final StoreModule module;

  public StoreModule_ProvideSegmentEventMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public EventMutableFlow<SegmentEventState> get() {
    return provideSegmentEventMutableStore(module);
  }

  public static StoreModule_ProvideSegmentEventMutableStoreFactory create(StoreModule module) {
    return new StoreModule_ProvideSegmentEventMutableStoreFactory(module);
  }

  public static EventMutableFlow<SegmentEventState> provideSegmentEventMutableStore(
      StoreModule instance) {
    EventMutableFlow<SegmentEventState> flow = instance.provideSegmentEventMutableStore();
    // Throws NullPointerException if the module returned a null flow.
    Preconditions.checkNotNullFromProvides(flow);
    return flow;
  }
}
