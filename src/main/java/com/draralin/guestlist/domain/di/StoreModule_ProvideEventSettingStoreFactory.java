/*
 * Builds a Store<EventSettingState> out of a MutableStore<EventSettingState>. get() pulls the
 * mutable store from storeProvider, and StoreModule.provideEventSettingStore turns it into a
 * Store. A null result throws NullPointerException.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.EventSettingState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideEventSettingStoreFactory implements Provider<Store<EventSettingState>> {
    private final StoreModule module;
    /**
     * Stays unresolved until get(), which asks it again on each call.
     */
    private final Provider<MutableStore<EventSettingState>> storeProvider;

    public StoreModule_ProvideEventSettingStoreFactory(StoreModule module, Provider<MutableStore<EventSettingState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<EventSettingState> get() {
        // Resolution order is provider then module; an exception from storeProvider means the
        // module method is not reached.
        return provideEventSettingStore(module, storeProvider.get());
    }

    public static StoreModule_ProvideEventSettingStoreFactory create(StoreModule module, Provider<MutableStore<EventSettingState>> storeProvider) {
        return new StoreModule_ProvideEventSettingStoreFactory(module, storeProvider);
    }

    public static Store<EventSettingState> provideEventSettingStore(StoreModule module, MutableStore<EventSettingState> store) {
        Store<EventSettingState> provided = module.provideEventSettingStore(store);
        // The check rejects null from the module; the store argument itself is not checked in this
        // method.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
