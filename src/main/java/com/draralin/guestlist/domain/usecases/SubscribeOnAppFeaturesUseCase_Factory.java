/*
 * Supplies SubscribeOnAppFeaturesUseCase objects by combining an EventRepository with a
 * PaymentPlanFeatureService, each taken from its own provider at get() time and passed through
 * newInstance.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.EventRepository;
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService;

import javax.inject.Provider;

public final class SubscribeOnAppFeaturesUseCase_Factory implements Provider<SubscribeOnAppFeaturesUseCase> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider;

  public SubscribeOnAppFeaturesUseCase_Factory(Provider<EventRepository> eventRepositoryProvider,
      Provider<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.paymentPlanFeatureServiceProvider = paymentPlanFeatureServiceProvider;
  }

  @Override
  public SubscribeOnAppFeaturesUseCase get() {
    // Resolves the event repository first and the feature service second. If a provider throws,
    // construction stops before the use case exists, and nothing is cached between calls.
    return newInstance(eventRepositoryProvider.get(), paymentPlanFeatureServiceProvider.get());
  }

  /**
   * Does the same as the constructor and adds no checks, so null providers are accepted here and
   * only fail when get() dereferences them.
   */
  public static SubscribeOnAppFeaturesUseCase_Factory create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider) {
    return new SubscribeOnAppFeaturesUseCase_Factory(eventRepositoryProvider, paymentPlanFeatureServiceProvider);
  }

  public static SubscribeOnAppFeaturesUseCase newInstance(EventRepository eventRepository,
      PaymentPlanFeatureService paymentPlanFeatureService) {
    return new SubscribeOnAppFeaturesUseCase(eventRepository, paymentPlanFeatureService);
  }
}
