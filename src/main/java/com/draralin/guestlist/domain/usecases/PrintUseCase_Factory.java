/*
 * Builds PrintUseCase objects from five providers: a printer repository, mutable print and
 * allow-check-in state stores, a payment plan feature service and an analytics service. The
 * factory itself only keeps the providers. get() resolves them and hands the results to
 * newInstance, which forwards them to the use case constructor in declaration order. Tests or
 * other callers holding concrete objects can call newInstance directly and avoid providers.
 */
package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AllowCheckInState;
import com.draralin.guestlist.domain.state.states.PrintState;

import javax.inject.Provider;

public final class PrintUseCase_Factory implements Provider {
  private final Provider<PrinterRepository> printerRepositoryProvider;

  /**
   * One of two mutable stores here; they differ only in type argument, PrintState versus
   * AllowCheckInState.
   */
  private final Provider<MutableStore<PrintState>> printStateStoreProvider;

  /**
   * Keeping this store separate from the print store means the compiler enforces their order in
   * every call below.
   */
  private final Provider<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider;

  private final Provider<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  public PrintUseCase_Factory(Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrintState>> printStateStoreProvider,
      Provider<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider,
      Provider<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider,
      Provider<AnalyticsService> analyticsProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printStateStoreProvider = printStateStoreProvider;
    this.allowCheckInStateStoreProvider = allowCheckInStateStoreProvider;
    this.paymentPlanFeatureServiceProvider = paymentPlanFeatureServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PrintUseCase_Factory create(Provider<PrinterRepository> printerRepositoryProvider,
      Provider<MutableStore<PrintState>> printStateStoreProvider,
      Provider<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider,
      Provider<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider,
      Provider<AnalyticsService> analyticsProvider) {
    return new PrintUseCase_Factory(printerRepositoryProvider, printStateStoreProvider, allowCheckInStateStoreProvider, paymentPlanFeatureServiceProvider, analyticsProvider);
  }

  /**
   * The last two parameters share one line but keep the constructor's order: feature service
   * first, analytics second.
   */
  public static PrintUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrintState> printStateStore,
      MutableStore<AllowCheckInState> allowCheckInStateStore,
      PaymentPlanFeatureService paymentPlanFeatureService, AnalyticsService analyticsService) {
    return new PrintUseCase(printerRepository, printStateStore, allowCheckInStateStore, paymentPlanFeatureService, analyticsService);
  }

  @Override
  public PrintUseCase get() {
    // All five providers are resolved on every call, in the order written, and a new PrintUseCase
    // is returned each time.
    return newInstance(printerRepositoryProvider.get(), printStateStoreProvider.get(), allowCheckInStateStoreProvider.get(), paymentPlanFeatureServiceProvider.get(), analyticsProvider.get());
  }
}
