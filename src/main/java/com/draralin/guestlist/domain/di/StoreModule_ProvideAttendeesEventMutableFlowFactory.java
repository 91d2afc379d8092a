/*
 * Supplies an EventMutableFlow<AttendeesEvent> straight from
 * StoreModule.provideAttendeesEventMutableFlow, using no input besides the module, and fails on a
 * null result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AttendeesEvent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAttendeesEventMutableFlowFactory implements Provider<EventMutableFlow<AttendeesEvent>> {
    private final StoreModule module;

    public StoreModule_ProvideAttendeesEventMutableFlowFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public EventMutableFlow<AttendeesEvent> get() {
        // Each call goes through to the module again and nothing is cached, so whether callers
        // share one flow depends only on what the module returns.
        return provideAttendeesEventMutableFlow(module);
    }

    public static StoreModule_ProvideAttendeesEventMutableFlowFactory create(StoreModule module) {
        return new StoreModule_ProvideAttendeesEventMutableFlowFactory(module);
    }

    public static EventMutableFlow<AttendeesEvent> provideAttendeesEventMutableFlow(StoreModule module) {
        EventMutableFlow<AttendeesEvent> flow = module.provideAttendeesEventMutableFlow();
        // A null from the module ends here with NullPointerException rather than reaching the code
        // that asked for the flow.
        Preconditions.checkNotNullFromProvides(flow);
        return flow;
    }
}
