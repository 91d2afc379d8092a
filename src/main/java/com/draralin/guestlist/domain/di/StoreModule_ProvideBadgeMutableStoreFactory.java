/*
 * Supplies a MutableStore<BadgeState> by calling StoreModule.provideBadgeMutableStore, which needs
 * no other input, and stops with an exception if the result is null.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BadgeState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideBadgeMutableStoreFactory implements Provider<MutableStore<BadgeState>> {
    private final StoreModule module;

    /**
     * Takes the module as its only dependency and does nothing else until get().
     */
    public StoreModule_ProvideBadgeMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<BadgeState> get() {
        return provideBadgeMutableStore(module);
    }

    public static StoreModule_ProvideBadgeMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideBadgeMutableStoreFactory(module);
    }

    public static MutableStore<BadgeState> provideBadgeMutableStore(StoreModule module) {
        // Each get() reaches this line, so the module is asked again on every request.
        MutableStore<BadgeState> store = module.provideBadgeMutableStore();
        Preconditions.checkNotNullFromProvides(store);
        // Returned unchanged after checkNotNullFromProvides; the value checkNotNullFromProvides returns plays no part.
        return store;
    }
}
