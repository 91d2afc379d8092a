/*
 * Derives a Store<CurrentEventState> from a MutableStore<CurrentEventState>. get() takes the
 * mutable store from storeProvider, and StoreModule.provideCurrentEventStateStore builds the
 * Store. A null result is refused with NullPointerException.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.CurrentEventState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideCurrentEventStateStoreFactory implements Provider<Store<CurrentEventState>> {
    private final StoreModule module;
    /**
     * Supplies the MutableStore argument; it is asked once per get() and its result is not stored
     * here.
     */
    private final Provider<MutableStore<CurrentEventState>> storeProvider;

    public StoreModule_ProvideCurrentEventStateStoreFactory(StoreModule module, Provider<MutableStore<CurrentEventState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<CurrentEventState> get() {
        return provideCurrentEventStateStore(module, storeProvider.get());
    }

    public static StoreModule_ProvideCurrentEventStateStoreFactory create(StoreModule module, Provider<MutableStore<CurrentEventState>> storeProvider) {
        return new StoreModule_ProvideCurrentEventStateStoreFactory(module, storeProvider);
    }

    /**
     * Usable without a provider when a MutableStore is already at hand; the null check still runs.
     */
    public static Store<CurrentEventState> provideCurrentEventStateStore(StoreModule module, MutableStore<CurrentEventState> store) {
        Store<CurrentEventState> provided = module.provideCurrentEventStateStore(store);
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
