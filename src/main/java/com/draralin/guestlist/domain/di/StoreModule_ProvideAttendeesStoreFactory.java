/*
 * Builds a Store<AttendeesState> out of a MutableStore<AttendeesState>. get() pulls the mutable
 * store from storeProvider, and StoreModule.provideAttendeesStore turns it into a Store. A null
 * result is refused.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.AttendeesState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAttendeesStoreFactory implements Provider<Store<AttendeesState>> {
    private final StoreModule module;
    /**
     * Consulted once per get(); the factory keeps no reference to what it obtains or returns.
     */
    private final Provider<MutableStore<AttendeesState>> storeProvider;

    public StoreModule_ProvideAttendeesStoreFactory(StoreModule module, Provider<MutableStore<AttendeesState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<AttendeesState> get() {
        return provideAttendeesStore(module, storeProvider.get());
    }

    public static StoreModule_ProvideAttendeesStoreFactory create(StoreModule module, Provider<MutableStore<AttendeesState>> storeProvider) {
        return new StoreModule_ProvideAttendeesStoreFactory(module, storeProvider);
    }

    /**
     * Callers that already hold a MutableStore can call this directly and skip the provider; the
     * same null check still applies.
     */
    public static Store<AttendeesState> provideAttendeesStore(StoreModule module, MutableStore<AttendeesState> store) {
        Store<AttendeesState> provided = module.provideAttendeesStore(store);
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
