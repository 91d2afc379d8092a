/*
 * Turns a MutableStore<BadgeState> into a Store<BadgeState>. get() obtains the mutable store from
 * storeProvider, and StoreModule.provideBadgeStore builds the Store from it. A null result throws
 * NullPointerException.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.BadgeState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideBadgeStoreFactory implements Provider<Store<BadgeState>> {
    private final StoreModule module;
    private final Provider<MutableStore<BadgeState>> storeProvider;

    public StoreModule_ProvideBadgeStoreFactory(StoreModule module, Provider<MutableStore<BadgeState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<BadgeState> get() {
        // The MutableStore is fetched and used for this one call only; neither it nor the
        // resulting Store is kept in a field.
        return provideBadgeStore(module, storeProvider.get());
    }

    /**
     * Same as calling the constructor; no provider or module call happens here.
     */
    public static StoreModule_ProvideBadgeStoreFactory create(StoreModule module, Provider<MutableStore<BadgeState>> storeProvider) {
        return new StoreModule_ProvideBadgeStoreFactory(module, storeProvider);
    }

    public static Store<BadgeState> provideBadgeStore(StoreModule module, MutableStore<BadgeState> store) {
        Store<BadgeState> provided = module.provideBadgeStore(store);
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
