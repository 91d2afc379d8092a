/*
 * Builds ClearTicketTypeFiltersUseCase objects over a MutableStore of FilterState. It holds one
 * provider, resolves it inside get() and returns a new use case for every call; create is a static
 * equivalent of the constructor, and newInstance builds the use case from a store directly.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class ClearTicketTypeFiltersUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public ClearTicketTypeFiltersUseCase_Factory(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static ClearTicketTypeFiltersUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new ClearTicketTypeFiltersUseCase_Factory(filterStateProvider);
  }

  public static ClearTicketTypeFiltersUseCase newInstance(MutableStore<FilterState> filterState) {
    return new ClearTicketTypeFiltersUseCase(filterState);
  }

  @Override
  public ClearTicketTypeFiltersUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
