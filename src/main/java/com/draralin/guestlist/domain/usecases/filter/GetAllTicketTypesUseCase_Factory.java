/*
 * Supplies GetAllTicketTypesUseCase objects backed by an EventRepository. The repository provider
 * is stored on construction and called in get(), which builds one new use case per call;
 * newInstance accepts a repository directly for callers that already hold one.
 */
package com.draralin.guestlist.domain.usecases.filter;

import com.draralin.guestlist.domain.repositories.EventRepository;

import javax.inject.Provider;

public final class GetAllTicketTypesUseCase_Factory implements Provider {
  private final Provider<EventRepository> eventRepositoryProvider;

  public GetAllTicketTypesUseCase_Factory(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static GetAllTicketTypesUseCase_Factory create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new GetAllTicketTypesUseCase_Factory(eventRepositoryProvider);
  }

  public static GetAllTicketTypesUseCase newInstance(EventRepository eventRepository) {
    return new GetAllTicketTypesUseCase(eventRepository);
  }

  @Override
  public GetAllTicketTypesUseCase get() {
    return newInstance(eventRepositoryProvider.get());
  }
}
