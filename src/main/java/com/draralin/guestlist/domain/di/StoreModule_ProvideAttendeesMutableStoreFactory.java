package com.draralin.guestlist.domain.di;

import androidx.constraintlayout.widget.i_2;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AttendeesState;

import javax.inject.Provider;

/**
 * Yields the MutableStore of AttendeesState directly from StoreModule; it needs no other provider.
 */
public final class StoreModule_ProvideAttendeesMutableStoreFactory implements Provider<MutableStore<AttendeesState>> {
    private final StoreModule module;

    public StoreModule_ProvideAttendeesMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<AttendeesState> get() {
        return provideAttendeesMutableStore(module);
    }

    public static StoreModule_ProvideAttendeesMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideAttendeesMutableStoreFactory(module);
    }

    public static MutableStore<AttendeesState> provideAttendeesMutableStore(StoreModule module) {
        MutableStore<AttendeesState> store = module.provideAttendeesMutableStore();
        i_2.s(store);
        // The module's store is returned itself, not any value from i_2.s, so callers get the
        // module's instance.
        return store;
    }
}
