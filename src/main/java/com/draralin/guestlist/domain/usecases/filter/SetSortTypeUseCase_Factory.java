/*
 * Builds SetSortTypeUseCase objects over a MutableStore of FilterState. Each get() asks the stored
 * provider for the store and returns a new use case, so nothing is cached in this class;
 * newInstance builds one from a given store.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class SetSortTypeUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public SetSortTypeUseCase_Factory(Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static SetSortTypeUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new SetSortTypeUseCase_Factory(filterStateProvider);
  }

  public static SetSortTypeUseCase newInstance(MutableStore<FilterState> filterState) {
    return new SetSortTypeUseCase(filterState);
  }

  @Override
  public SetSortTypeUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
