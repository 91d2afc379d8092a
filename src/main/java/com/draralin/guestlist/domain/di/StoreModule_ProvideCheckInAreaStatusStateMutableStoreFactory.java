/*
 * Supplies a MutableStore<CheckInAreaStatusState> directly from
 * StoreModule.provideCheckInAreaStatusStateMutableStore and refuses a null result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.CheckInAreaStatusState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideCheckInAreaStatusStateMutableStoreFactory implements Provider<MutableStore<CheckInAreaStatusState>> {
    /**
     * The only state this factory holds; it is final and set once by the constructor.
     */
    private final StoreModule module;

    public StoreModule_ProvideCheckInAreaStatusStateMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<CheckInAreaStatusState> get() {
        // Routed through the static method so that the instance path and the static path share one
        // null check.
        return provideCheckInAreaStatusStateMutableStore(module);
    }

    public static StoreModule_ProvideCheckInAreaStatusStateMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideCheckInAreaStatusStateMutableStoreFactory(module);
    }

    public static MutableStore<CheckInAreaStatusState> provideCheckInAreaStatusStateMutableStore(StoreModule module) {
        MutableStore<CheckInAreaStatusState> store = module.provideCheckInAreaStatusStateMutableStore();
        // NullPointerException is raised if the module returned null.
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
