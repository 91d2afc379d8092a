/*
 * Produces the read-side EventFlow of SegmentEventState. It resolves an EventMutableFlow from an
 * injected provider, passes it to StoreModule.provideSegmentEventStore and rejects a null result.
 * The readable flow is built on top of the mutable one, so the mutable flow must be available
 * first.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.EventFlow;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideSegmentEventStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Supplies the EventMutableFlow handed to the module. Whether every get sees the same flow is up
   * to this provider.
   */
  private final Provider<EventMutableFlow<SegmentEventState>> flowProvider;

  public StoreModule_ProvideSegmentEventStoreFactory(StoreModule module,
      Provider<EventMutableFlow<SegmentEventState>> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public EventFlow<SegmentEventState> get() {
    // flowProvider.get() runs before the module method, so an exception there means the module is
    // never reached.
    return provideSegmentEventStore(module, flowProvider.get());
  }

  public static StoreModule_ProvideSegmentEventStoreFactory create(StoreModule module,
      Provider<EventMutableFlow<SegmentEventState>> flowProvider) {
    return new StoreModule_ProvideSegmentEventStoreFactory(module, flowProvider);
  }

  public static EventFlow<SegmentEventState> provideSegmentEventStore(StoreModule instance,
      EventMutableFlow<SegmentEventState> flow) {
    EventFlow<SegmentEventState> provided = instance.provideSegmentEventStore(flow);
    // Rejects a null EventFlow with NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
