/*
 * Supplies an EventMutableFlow<AuthState.Event> by calling
 * StoreModule.provideAuthEventMutableStore with no other input and refusing a null result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.AuthState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAuthEventMutableStoreFactory implements Provider<EventMutableFlow<AuthState.Event>> {
    private final StoreModule module;

    public StoreModule_ProvideAuthEventMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public EventMutableFlow<AuthState.Event> get() {
        // Re-invokes the module on every call; this factory holds no instance.
        return provideAuthEventMutableStore(module);
    }

    /**
     * Equivalent to the constructor; the module is not touched until get().
     */
    public static StoreModule_ProvideAuthEventMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideAuthEventMutableStoreFactory(module);
    }

    public static EventMutableFlow<AuthState.Event> provideAuthEventMutableStore(StoreModule module) {
        EventMutableFlow<AuthState.Event> flow = module.provideAuthEventMutableStore();
        // NullPointerException is thrown here if the module handed back null.
        Preconditions.checkNotNullFromProvides(flow);
        return flow;
    }
}
