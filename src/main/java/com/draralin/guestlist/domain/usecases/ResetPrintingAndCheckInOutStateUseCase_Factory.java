/*
 * Builds ResetPrintingAndCheckInOutStateUseCase objects from two mutable state store providers,
 * one for CheckInOutState and one for PrintState. get() resolves both and passes them through
 * newInstance to the use case constructor. The PrintState store type matches the one the
 * PrintUseCase factory asks for.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.CheckInOutState;
import com.draralin.guestlist.domain.state.states.PrintState;

import javax.inject.Provider;

public final class ResetPrintingAndCheckInOutStateUseCase_Factory implements Provider {
  /**
   * Holds a CheckInOutState store even though the field name mentions only check-in.
   */
  private final Provider<MutableStore<CheckInOutState>> checkInStateStoreProvider;

  private final Provider<MutableStore<PrintState>> printStateStoreProvider;

  public ResetPrintingAndCheckInOutStateUseCase_Factory(
      Provider<MutableStore<CheckInOutState>> checkInStateStoreProvider,
      Provider<MutableStore<PrintState>> printStateStoreProvider) {
    this.checkInStateStoreProvider = checkInStateStoreProvider;
    this.printStateStoreProvider = printStateStoreProvider;
  }

  public static ResetPrintingAndCheckInOutStateUseCase_Factory create(
      Provider<MutableStore<CheckInOutState>> checkInStateStoreProvider,
      Provider<MutableStore<PrintState>> printStateStoreProvider) {
    return new ResetPrintingAndCheckInOutStateUseCase_Factory(checkInStateStoreProvider, printStateStoreProvider);
  }

  public static ResetPrintingAndCheckInOutStateUseCase newInstance(
      MutableStore<CheckInOutState> checkInStateStore,
      MutableStore<PrintState> printStateStore) {
    // Check-in/out store first, print store second; the distinct type arguments make a swapped
    // call fail to compile.
    return new ResetPrintingAndCheckInOutStateUseCase(checkInStateStore, printStateStore);
  }

  @Override
  public ResetPrintingAndCheckInOutStateUseCase get() {
    // Providers are resolved left to right on every call, each producing a new use case.
    return newInstance(checkInStateStoreProvider.get(), printStateStoreProvider.get());
  }
}
