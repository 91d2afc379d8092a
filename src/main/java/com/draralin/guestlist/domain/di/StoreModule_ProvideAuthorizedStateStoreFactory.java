/*
 * Derives a Store<AuthState.AuthorizedState> from the mutable store of the same type. get() takes
 * that MutableStore from storeProvider and passes it to StoreModule.provideAuthorizedStateStore.
 * It returns the module's result after a null check.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.AuthState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideAuthorizedStateStoreFactory implements Provider<Store<AuthState.AuthorizedState>> {
    private final StoreModule module;
    /**
     * Not read at construction; get() asks it for a store each time it runs.
     */
    private final Provider<MutableStore<AuthState.AuthorizedState>> storeProvider;

    public StoreModule_ProvideAuthorizedStateStoreFactory(StoreModule module, Provider<MutableStore<AuthState.AuthorizedState>> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public Store<AuthState.AuthorizedState> get() {
        // The provider call happens first, so the module method always receives a resolved store
        // rather than a provider.
        return provideAuthorizedStateStore(module, storeProvider.get());
    }

    public static StoreModule_ProvideAuthorizedStateStoreFactory create(StoreModule module, Provider<MutableStore<AuthState.AuthorizedState>> storeProvider) {
        return new StoreModule_ProvideAuthorizedStateStoreFactory(module, storeProvider);
    }

    public static Store<AuthState.AuthorizedState> provideAuthorizedStateStore(StoreModule module, MutableStore<AuthState.AuthorizedState> store) {
        Store<AuthState.AuthorizedState> provided = module.provideAuthorizedStateStore(store);
        // Throws NullPointerException when the module's result is null.
        Preconditions.checkNotNullFromProvides(provided);
        return provided;
    }
}
