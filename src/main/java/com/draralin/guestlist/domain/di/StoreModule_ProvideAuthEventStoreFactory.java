/*
 * Supplies an EventFlow<AuthState.Event> in two steps: get() fetches the
 * EventMutableFlow<AuthState.Event> from flowProvider, then StoreModule.provideAuthEventStore
 * derives the EventFlow from it. A null result fails with NullPointerException.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.EventFlow;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AuthState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAuthEventStoreFactory implements Provider<EventFlow<AuthState.Event>> {
    private final StoreModule module;
    /**
     * Held unresolved; it is only asked for a flow when get() runs, and then once per call.
     */
    private final Provider<EventMutableFlow<AuthState.Event>> flowProvider;

    public StoreModule_ProvideAuthEventStoreFactory(StoreModule module, Provider<EventMutableFlow<AuthState.Event>> flowProvider) {
        this.module = module;
        this.flowProvider = flowProvider;
    }

    @Override
    public EventFlow<AuthState.Event> get() {
        return provideAuthEventStore(module, flowProvider.get());
    }

    public static StoreModule_ProvideAuthEventStoreFactory create(StoreModule module, Provider<EventMutableFlow<AuthState.Event>> flowProvider) {
        return new StoreModule_ProvideAuthEventStoreFactory(module, flowProvider);
    }

    /**
     * Takes an already obtained flow, so callers outside get() can use this path without
     * flowProvider.
     */
    public static EventFlow<AuthState.Event> provideAuthEventStore(StoreModule module, EventMutableFlow<AuthState.Event> flow) {
        EventFlow<AuthState.Event> provided = module.provideAuthEventStore(flow);
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
