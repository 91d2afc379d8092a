/*
 * Produces SetSortOrderUseCase objects around a MutableStore of FilterState. The provider stays
 * unresolved until get(), which fetches the store and builds a new use case per call; newInstance
 * does the same from a store passed in.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class SetSortOrderUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public SetSortOrderUseCase_Factory(Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static SetSortOrderUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new SetSortOrderUseCase_Factory(filterStateProvider);
  }

  public static SetSortOrderUseCase newInstance(MutableStore<FilterState> filterState) {
    return new SetSortOrderUseCase(filterState);
  }

  @Override
  public SetSortOrderUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
