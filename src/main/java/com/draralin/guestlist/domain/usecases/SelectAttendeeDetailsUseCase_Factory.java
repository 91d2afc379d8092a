/*
 * Builds SelectAttendeeDetailsUseCase objects whose only dependency is a mutable attendee details
 * state store. get() resolves the provider and passes the store through newInstance to the use
 * case constructor.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState;

import javax.inject.Provider;

public final class SelectAttendeeDetailsUseCase_Factory implements Provider {
  private final Provider<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider;

  public SelectAttendeeDetailsUseCase_Factory(
      Provider<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider) {
    this.attendeeDetailsStoreProvider = attendeeDetailsStoreProvider;
  }

  public static SelectAttendeeDetailsUseCase_Factory create(
      Provider<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider) {
    return new SelectAttendeeDetailsUseCase_Factory(attendeeDetailsStoreProvider);
  }

  public static SelectAttendeeDetailsUseCase newInstance(
      MutableStore<AttendeeDetailsState> attendeeDetailsStore) {
    return new SelectAttendeeDetailsUseCase(attendeeDetailsStore);
  }

  @Override
  public SelectAttendeeDetailsUseCase get() {
    // Each call asks the provider once and constructs a new use case.
    return newInstance(attendeeDetailsStoreProvider.get());
  }
}
