/*
 * Supplies a Store<PaymentPlanFeatureState> that StoreModule derives from a
 * MutableStore<PaymentPlanFeatureState>. On each get() the mutable store is taken from the
 * injected provider and passed, together with the module, to the static provide method, which
 * builds the store and null-checks it.
 */
package com.draralin.guestlist.domain.di;

import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.Store;
import com.draralin.guestlist.domain.state.states.PaymentPlanFeatureState;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidePaymentPlanFeatureStateStoreFactory implements Provider {
  private final StoreModule module;

  /**
   * Holds no value itself; it is asked for a mutable store at every get(), so whether calls share
   * one instance depends on that provider.
   */
  private final Provider<MutableStore<PaymentPlanFeatureState>> storeProvider;

  public StoreModule_ProvidePaymentPlanFeatureStateStoreFactory(StoreModule module,
      Provider<MutableStore<PaymentPlanFeatureState>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<PaymentPlanFeatureState> get() {
    return providePaymentPlanFeatureStateStore(module, storeProvider.get());
  }

  public static StoreModule_ProvidePaymentPlanFeatureStateStoreFactory create(StoreModule module,
      Provider<MutableStore<PaymentPlanFeatureState>> storeProvider) {
    return new StoreModule_ProvidePaymentPlanFeatureStateStoreFactory(module, storeProvider);
  }

  public static Store<PaymentPlanFeatureState> providePaymentPlanFeatureStateStore(
      StoreModule module, MutableStore<PaymentPlanFeatureState> store) {
    // A null from the module makes the next check throw a NullPointerException.
    Store<PaymentPlanFeatureState> result = module.providePaymentPlanFeatureStateStore(store);
    // The result is handed to checkNotNullFromProvides, then returned as the same reference.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
