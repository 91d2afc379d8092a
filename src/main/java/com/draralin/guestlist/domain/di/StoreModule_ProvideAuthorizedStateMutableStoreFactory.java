/*
 * Supplies a MutableStore<AuthState.AuthorizedState> by calling
 * StoreModule.provideAuthorizedStateMutableStore and returning its result once it passes a null
 * check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AuthState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAuthorizedStateMutableStoreFactory implements Provider<MutableStore<AuthState.AuthorizedState>> {
    private final StoreModule module;

    /**
     * Stores the module reference only; no call reaches the module before get().
     */
    public StoreModule_ProvideAuthorizedStateMutableStoreFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public MutableStore<AuthState.AuthorizedState> get() {
        return provideAuthorizedStateMutableStore(module);
    }

    public static StoreModule_ProvideAuthorizedStateMutableStoreFactory create(StoreModule module) {
        return new StoreModule_ProvideAuthorizedStateMutableStoreFactory(module);
    }

    public static MutableStore<AuthState.AuthorizedState> provideAuthorizedStateMutableStore(StoreModule module) {
        MutableStore<AuthState.AuthorizedState> store = module.provideAuthorizedStateMutableStore();
        // A null store from the module raises NullPointerException here.
        Preconditions.checkNotNullFromProvides(store);
        // The module's own reference goes back to the caller unchanged.
        return store;
    }
}
