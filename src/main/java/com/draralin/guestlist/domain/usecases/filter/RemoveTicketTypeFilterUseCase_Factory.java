/*
 * Creates RemoveTicketTypeFilterUseCase objects that wrap a MutableStore of FilterState. Its
 * single provider is resolved only when get() is called, each call yielding a new use case;
 * newInstance constructs one from a store directly, and create is a static equivalent of the
 * constructor.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class RemoveTicketTypeFilterUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public RemoveTicketTypeFilterUseCase_Factory(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static RemoveTicketTypeFilterUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new RemoveTicketTypeFilterUseCase_Factory(filterStateProvider);
  }

  public static RemoveTicketTypeFilterUseCase newInstance(MutableStore<FilterState> filterState) {
    return new RemoveTicketTypeFilterUseCase(filterState);
  }

  @Override
  public RemoveTicketTypeFilterUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
