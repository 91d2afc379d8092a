/*
 * Supplies SetTicketTypeFilterUseCase objects that wrap a MutableStore of FilterState. The
 * provider is saved at construction and resolved inside get(), giving a new use case on each call,
 * while newInstance lets a caller pass the store directly; create mirrors the constructor.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.FilterState;

import javax.inject.Provider;

public final class SetTicketTypeFilterUseCase_Factory implements Provider {
  private final Provider<MutableStore<FilterState>> filterStateProvider;

  public SetTicketTypeFilterUseCase_Factory(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    this.filterStateProvider = filterStateProvider;
  }

  public static SetTicketTypeFilterUseCase_Factory create(
      Provider<MutableStore<FilterState>> filterStateProvider) {
    return new SetTicketTypeFilterUseCase_Factory(filterStateProvider);
  }

  public static SetTicketTypeFilterUseCase newInstance(MutableStore<FilterState> filterState) {
    return new SetTicketTypeFilterUseCase(filterState);
  }

  @Override
  public SetTicketTypeFilterUseCase get() {
    return newInstance(filterStateProvider.get());
  }
}
