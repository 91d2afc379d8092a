/*
 * Produces ClearFiltersUseCase objects that wrap a MutableStore of FilterState. The store provider
 * is kept until get(), which resolves it and builds a new use case each call, while newInstance
 * skips the provider when a store is already available.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class ClearFiltersUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public ClearFiltersUseCase_Factory(Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static ClearFiltersUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new ClearFiltersUseCase_Factory(filterStateProvider);
  }

  public static ClearFiltersUseCase newInstance(MutableStore<FilterState> filterState) {
    return new ClearFiltersUseCase(filterState);
  }

  @Override
  public ClearFiltersUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
