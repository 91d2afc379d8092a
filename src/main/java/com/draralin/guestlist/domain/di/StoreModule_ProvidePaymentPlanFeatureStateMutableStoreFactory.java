/*
 * Supplies a MutableStore<PaymentPlanFeatureState> from StoreModule with no further dependencies;
 * get() forwards to the static provide method, which calls the module and null-checks the result.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.PaymentPlanFeatureState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePaymentPlanFeatureStateMutableStoreFactory implements Provider {
  private final StoreModule module;

  public StoreModule_ProvidePaymentPlanFeatureStateMutableStoreFactory(StoreModule module) {
    this.module = module;
  }

  @Override
  public MutableStore<PaymentPlanFeatureState> get() {
    // Each call reaches the module again, since this class keeps no reference to a previous
    // result.
    return providePaymentPlanFeatureStateMutableStore(module);
  }

  public static StoreModule_ProvidePaymentPlanFeatureStateMutableStoreFactory create(
      StoreModule module) {
    return new StoreModule_ProvidePaymentPlanFeatureStateMutableStoreFactory(module);
  }

  public static MutableStore<PaymentPlanFeatureState> providePaymentPlanFeatureStateMutableStore(
      StoreModule module) {
    // If this is null, the next check throws a NullPointerException and nothing is returned.
    MutableStore<PaymentPlanFeatureState> result =
        module.providePaymentPlanFeatureStateMutableStore();
    // The value goes through checkNotNullFromProvides before return.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
