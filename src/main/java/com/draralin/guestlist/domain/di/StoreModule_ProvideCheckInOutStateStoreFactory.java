/*
 * Builds a Store<CheckInOutState> from a MutableStore<CheckInOutState>. get() fetches the mutable
 * store from storeProvider and hands it to StoreModule.provideCheckInOutStateStore. It returns the
 * module's Store unless it is null.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.CheckInOutState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideCheckInOutStateStoreFactory implements Provider<Store<CheckInOutState>> {
    private final StoreModule module;
    /**
     * Resolved anew on each get(); construction alone never asks it for a store.
     */
    private final Provider<MutableStore<CheckInOutState>> storeProvider;

    public StoreModule_ProvideCheckInOutStateStoreFactory(StoreModule module, Provider<MutableStore<CheckInOutState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<CheckInOutState> get() {
        // Mutable store first, module second; if storeProvider throws, the module method never
        // runs.
        return provideCheckInOutStateStore(module, storeProvider.get());
    }

    public static StoreModule_ProvideCheckInOutStateStoreFactory create(StoreModule module, Provider<MutableStore<CheckInOutState>> storeProvider) {
        return new StoreModule_ProvideCheckInOutStateStoreFactory(module, storeProvider);
    }

    public static Store<CheckInOutState> provideCheckInOutStateStore(StoreModule module, MutableStore<CheckInOutState> store) {
        Store<CheckInOutState> provided = module.provideCheckInOutStateStore(store);
        // Throws NullPointerException if the module produced null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
