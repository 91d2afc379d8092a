package com.draralin.guestlist.domain.di;

import androidx.constraintlayout.widget.i_2;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.BadgeState;

import javax.inject.Provider;

/**
 * Yields the MutableStore of BadgeState from StoreModule; it depends only on the module.
 */
public final class StoreModule_ProvideBadgeMutableStoreFactory implements Provider<MutableStore<BadgeState>> {
    private final StoreModule module;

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
        MutableStore<BadgeState> store = module.provideBadgeMutableStore();
        i_2.s(store);
        // Returned unchanged after i_2.s; the value i_2.s returns plays no part.
        return store;
    }
}
