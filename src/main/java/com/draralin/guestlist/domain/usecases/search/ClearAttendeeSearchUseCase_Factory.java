/*
 * Builds a ClearAttendeeSearchUseCase from a MutableStore of FilterState supplied through a
 * Provider, producing one new use case per get() call.
 */
package com.draralin.guestlist.domain.usecases.search;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class ClearAttendeeSearchUseCase_Factory implements Provider {
    private final Provider<MutableStore<FilterState>> filterStateProvider;

    public ClearAttendeeSearchUseCase_Factory(
            Provider<MutableStore<FilterState>> filterStateProvider) {
        this.filterStateProvider = filterStateProvider;
    }

    @Override
    public ClearAttendeeSearchUseCase get() {
        // The store is fetched at call time, not in the constructor, so the factory can exist
        // before the FilterState store is available. If the provider hands back a shared store,
        // each use case built here works on that same state.
        return newInstance(filterStateProvider.get());
    }

    public static ClearAttendeeSearchUseCase_Factory create(
            Provider<MutableStore<FilterState>> filterStateProvider) {
        return new ClearAttendeeSearchUseCase_Factory(filterStateProvider);
    }

    public static ClearAttendeeSearchUseCase newInstance(MutableStore<FilterState> filterState) {
        return new ClearAttendeeSearchUseCase(filterState);
    }
}
