/*
 * Supplies AddTicketTypeFilterUseCase objects built on a MutableStore of FilterState. A single
 * provider is stored at construction and asked for the store each time get() runs, yielding a new
 * use case per call; newInstance builds one from a given store.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class AddTicketTypeFilterUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public AddTicketTypeFilterUseCase_Factory(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static AddTicketTypeFilterUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new AddTicketTypeFilterUseCase_Factory(filterStateProvider);
  }

  public static AddTicketTypeFilterUseCase newInstance(MutableStore<FilterState> filterState) {
    return new AddTicketTypeFilterUseCase(filterState);
  }

  @Override
  public AddTicketTypeFilterUseCase get() {
    // Nothing is cached, so two get() calls give two separate use cases.
    return newInstance(filterStateProvider.get());
  }
}
