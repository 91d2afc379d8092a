/*
 * Builds an UpdateAttendeeSearchUseCase from a Provider of the FilterState MutableStore. The
 * clear-search factory takes the same dependency type, so both use cases receive one store when
 * their providers return the same instance.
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
public final class UpdateAttendeeSearchUseCase_Factory implements Provider {
    private final Provider<MutableStore<FilterState>> filterStateProvider;

    public UpdateAttendeeSearchUseCase_Factory(
            Provider<MutableStore<FilterState>> filterStateProvider) {
        this.filterStateProvider = filterStateProvider;
    }

    @Override
    public UpdateAttendeeSearchUseCase get() {
        return newInstance(filterStateProvider.get());
    }

    public static UpdateAttendeeSearchUseCase_Factory create(
            Provider<MutableStore<FilterState>> filterStateProvider) {
        return new UpdateAttendeeSearchUseCase_Factory(filterStateProvider);
    }

    // Direct path that skips the provider, for callers already holding a store. get() also routes
    // through here, so both paths construct the use case the same way.
    public static UpdateAttendeeSearchUseCase newInstance(MutableStore<FilterState> filterState) {
        return new UpdateAttendeeSearchUseCase(filterState);
    }
}
