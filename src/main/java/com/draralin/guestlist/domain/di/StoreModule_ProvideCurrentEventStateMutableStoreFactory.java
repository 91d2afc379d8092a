/*
 * Supplies a MutableStore<CurrentEventState> by calling
 * StoreModule.provideCurrentEventStateMutableStore with nothing but the module, then checking that
 * the store is not null.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.CurrentEventState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideCurrentEventStateMutableStoreFactory implements Provider<MutableStore<CurrentEventState>> {
    private final StoreModule module;

    /**
     * Holds the module only; nothing is created until get() is called.
     */
    public StoreModule_ProvideCurrentEventStateMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<CurrentEventState> get() {
        // Shares the static method's path, so both entry points apply the same null check.
        return provideCurrentEventStateMutableStore(module);
    }

    public static StoreModule_ProvideCurrentEventStateMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideCurrentEventStateMutableStoreFactory(module);
    }

    public static MutableStore<CurrentEventState> provideCurrentEventStateMutableStore(StoreModule module) {
        MutableStore<CurrentEventState> store = module.provideCurrentEventStateMutableStore();
        // A null from the module stops here with NullPointerException.
        Preconditions.checkNotNullFromProvides(store);
        // The module's store is handed back itself; what checkNotNullFromProvides returns is ignored.
        return store;
    }
}
