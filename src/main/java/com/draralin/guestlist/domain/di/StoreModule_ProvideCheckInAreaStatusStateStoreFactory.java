/*
 * Produces a Store<CheckInAreaStatusState> from a MutableStore<CheckInAreaStatusState>. get()
 * pulls the mutable store from storeProvider, and StoreModule.provideCheckInAreaStatusStateStore
 * turns it into a Store. A null result is rejected.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.CheckInAreaStatusState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideCheckInAreaStatusStateStoreFactory implements Provider<Store<CheckInAreaStatusState>> {
    private final StoreModule module;
    /**
     * Only touched inside get(), once per call, so the store it supplies is fetched when a Store
     * is requested rather than when the factory is built.
     */
    private final Provider<MutableStore<CheckInAreaStatusState>> storeProvider;

    public StoreModule_ProvideCheckInAreaStatusStateStoreFactory(StoreModule module, Provider<MutableStore<CheckInAreaStatusState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<CheckInAreaStatusState> get() {
        return provideCheckInAreaStatusStateStore(module, storeProvider.get());
    }

    public static StoreModule_ProvideCheckInAreaStatusStateStoreFactory create(StoreModule module, Provider<MutableStore<CheckInAreaStatusState>> storeProvider) {
        return new StoreModule_ProvideCheckInAreaStatusStateStoreFactory(module, storeProvider);
    }

    /**
     * The store argument is passed to the module as given; this method adds only the null check on
     * what comes back.
     */
    public static Store<CheckInAreaStatusState> provideCheckInAreaStatusStateStore(StoreModule module, MutableStore<CheckInAreaStatusState> store) {
        Store<CheckInAreaStatusState> provided = module.provideCheckInAreaStatusStateStore(store);
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
