/*
 * Supplies an EventFlow<AttendeesEvent> in two steps: get() first pulls an
 * EventMutableFlow<AttendeesEvent> from flowProvider and then hands it to
 * StoreModule.provideAttendeesEventFlow. A null result from the module is rejected.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.EventFlow;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAttendeesEventFlowFactory implements Provider<EventFlow<AttendeesEvent>> {
    private final StoreModule module;
    /**
     * This provider is queried again on every get() call, and this class keeps no instance of its
     * own.
     */
    private final Provider<EventMutableFlow<AttendeesEvent>> flowProvider;

    public StoreModule_ProvideAttendeesEventFlowFactory(StoreModule module, Provider<EventMutableFlow<AttendeesEvent>> flowProvider) {
        this.module = module;
        this.flowProvider = flowProvider;
    }

    @Override
    public EventFlow<AttendeesEvent> get() {
        // The mutable flow is obtained before the module method runs, so a failure inside
        // flowProvider stops the call before the module is reached.
        return provideAttendeesEventFlow(module, flowProvider.get());
    }

    public static StoreModule_ProvideAttendeesEventFlowFactory create(StoreModule module, Provider<EventMutableFlow<AttendeesEvent>> flowProvider) {
        return new StoreModule_ProvideAttendeesEventFlowFactory(module, flowProvider);
    }

    public static EventFlow<AttendeesEvent> provideAttendeesEventFlow(StoreModule module, EventMutableFlow<AttendeesEvent> flow) {
        EventFlow<AttendeesEvent> provided = module.provideAttendeesEventFlow(flow);
        // Throws NullPointerException if the module returned null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
