/*
 * Produces ClearAttendeeDetailsUseCase instances that each receive a store of
 * AttendeeDetailsState. The factory keeps only the store's Provider source, reads it inside get()
 * and builds through newInstance().
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState;

import javax.inject.Provider;

public final class ClearAttendeeDetailsUseCase_Factory implements Provider<ClearAttendeeDetailsUseCase> {
  private final Provider<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider;

  public ClearAttendeeDetailsUseCase_Factory(
      Provider<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider) {
    // Nothing is read from the source here, so building the factory has no effect on the store
    // until get() runs.
    this.attendeeDetailsStoreProvider = attendeeDetailsStoreProvider;
  }

  @Override
  public ClearAttendeeDetailsUseCase get() {
    // A new use case per call. Whether the store is shared depends on its Provider source.
    return newInstance(attendeeDetailsStoreProvider.get());
  }

  public static ClearAttendeeDetailsUseCase_Factory create(
      Provider<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider) {
    return new ClearAttendeeDetailsUseCase_Factory(attendeeDetailsStoreProvider);
  }

  public static ClearAttendeeDetailsUseCase newInstance(
      MutableStore<AttendeeDetailsState> attendeeDetailsStore) {
    return new ClearAttendeeDetailsUseCase(attendeeDetailsStore);
  }
}
