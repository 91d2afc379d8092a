/*
 * Supplies a MutableStore<EventSettingState> from StoreModule.provideEventSettingMutableStore,
 * rejecting a null result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.EventSettingState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideEventSettingMutableStoreFactory implements Provider<MutableStore<EventSettingState>> {
    private final StoreModule module;

    /**
     * Captures the module; its provide method runs only later, inside get().
     */
    public StoreModule_ProvideEventSettingMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<EventSettingState> get() {
        // Nothing is memoized, so each call asks the module again.
        return provideEventSettingMutableStore(module);
    }

    /**
     * Equivalent to the constructor, so the factory can be built without naming it.
     */
    public static StoreModule_ProvideEventSettingMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideEventSettingMutableStoreFactory(module);
    }

    public static MutableStore<EventSettingState> provideEventSettingMutableStore(StoreModule module) {
        MutableStore<EventSettingState> store = module.provideEventSettingMutableStore();
        // Throws NullPointerException if the module gave back null.
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
