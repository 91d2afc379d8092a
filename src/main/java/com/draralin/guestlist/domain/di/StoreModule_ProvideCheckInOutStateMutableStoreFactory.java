/*
 * Supplies a MutableStore<CheckInOutState> through StoreModule.provideCheckInOutStateMutableStore
 * and fails with NullPointerException if that method returns null.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.CheckInOutState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideCheckInOutStateMutableStoreFactory implements Provider<MutableStore<CheckInOutState>> {
    private final StoreModule module;

    public StoreModule_ProvideCheckInOutStateMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<CheckInOutState> get() {
        // No caching here: every get() is a new call into the module.
        return provideCheckInOutStateMutableStore(module);
    }

    /**
     * Static shortcut for the constructor; it only captures the module.
     */
    public static StoreModule_ProvideCheckInOutStateMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideCheckInOutStateMutableStoreFactory(module);
    }

    public static MutableStore<CheckInOutState> provideCheckInOutStateMutableStore(StoreModule module) {
        MutableStore<CheckInOutState> store = module.provideCheckInOutStateMutableStore();
        Preconditions.checkNotNullFromProvides(store);
        // The instance returned is exactly the one the module produced.
        return store;
    }
}
