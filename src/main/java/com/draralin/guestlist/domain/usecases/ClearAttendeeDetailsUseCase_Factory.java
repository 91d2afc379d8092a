package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState;

import sd.a_2;

/**
 * The use case receives the attendee details store and nothing else through this factory.
 */
public final class ClearAttendeeDetailsUseCase_Factory implements a_2<ClearAttendeeDetailsUseCase> {
  private final a_2<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider;

  public ClearAttendeeDetailsUseCase_Factory(
      a_2<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider) {
    this.attendeeDetailsStoreProvider = attendeeDetailsStoreProvider;
  }

  @Override
  public ClearAttendeeDetailsUseCase get() {
    // A new use case per call. Whether the store is shared depends on its a_2 source.
    return newInstance(attendeeDetailsStoreProvider.get());
  }

  public static ClearAttendeeDetailsUseCase_Factory create(
      a_2<MutableStore<AttendeeDetailsState>> attendeeDetailsStoreProvider) {
    return new ClearAttendeeDetailsUseCase_Factory(attendeeDetailsStoreProvider);
  }

  public static ClearAttendeeDetailsUseCase newInstance(
      MutableStore<AttendeeDetailsState> attendeeDetailsStore) {
    return new ClearAttendeeDetailsUseCase(attendeeDetailsStore);
  }
}
