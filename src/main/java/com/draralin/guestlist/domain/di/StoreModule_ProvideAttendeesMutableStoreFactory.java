/*
 * Supplies a MutableStore<AttendeesState> by asking StoreModule.provideAttendeesMutableStore,
 * which takes no arguments, and checks the result for null before returning it.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AttendeesState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAttendeesMutableStoreFactory implements Provider<MutableStore<AttendeesState>> {
    private final StoreModule module;

    /**
     * Only keeps the module; the module is not called until get().
     */
    public StoreModule_ProvideAttendeesMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<AttendeesState> get() {
        // Delegates to the static method so both entry points run the same null check.
        return provideAttendeesMutableStore(module);
    }

    public static StoreModule_ProvideAttendeesMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideAttendeesMutableStoreFactory(module);
    }

    public static MutableStore<AttendeesState> provideAttendeesMutableStore(StoreModule module) {
        MutableStore<AttendeesState> store = module.provideAttendeesMutableStore();
        // Throws NullPointerException when the module's method returns null.
        Preconditions.checkNotNullFromProvides(store);
        // The module's store is returned itself, not any value from checkNotNullFromProvides, so callers get the
        // module's instance.
        return store;
    }
}
