package com.draralin.guestlist.domain.usecases;

import com.draralin.guestlist.domain.repositories.PrinterRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService;
import com.draralin.guestlist.domain.state.MutableStore;
import com.draralin.guestlist.domain.state.states.AllowCheckInState;
import com.draralin.guestlist.domain.state.states.PrintState;

import sd.a_2;

/**
 * Provides PrintUseCase with the printer repository, the print and allow-check-in stores, the
 * payment plan feature service and analytics. Nothing is kept between get() calls.
 */
public final class PrintUseCase_Factory implements a_2 {
  private final a_2<PrinterRepository> printerRepositoryProvider;

  private final a_2<MutableStore<PrintState>> printStateStoreProvider;

  private final a_2<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider;

  private final a_2<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider;

  private final a_2<AnalyticsService> analyticsProvider;

  /**
   * No argument is checked here. A null provider surfaces as NullPointerException on the first
   * get().
   */
  public PrintUseCase_Factory(a_2<PrinterRepository> printerRepositoryProvider,
      a_2<MutableStore<PrintState>> printStateStoreProvider,
      a_2<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider,
      a_2<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider,
      a_2<AnalyticsService> analyticsProvider) {
    this.printerRepositoryProvider = printerRepositoryProvider;
    this.printStateStoreProvider = printStateStoreProvider;
    this.allowCheckInStateStoreProvider = allowCheckInStateStoreProvider;
    this.paymentPlanFeatureServiceProvider = paymentPlanFeatureServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PrintUseCase_Factory create(a_2<PrinterRepository> printerRepositoryProvider,
      a_2<MutableStore<PrintState>> printStateStoreProvider,
      a_2<MutableStore<AllowCheckInState>> allowCheckInStateStoreProvider,
      a_2<PaymentPlanFeatureService> paymentPlanFeatureServiceProvider,
      a_2<AnalyticsService> analyticsProvider) {
    return new PrintUseCase_Factory(printerRepositoryProvider, printStateStoreProvider, allowCheckInStateStoreProvider, paymentPlanFeatureServiceProvider, analyticsProvider);
  }

  /**
   * Both MutableStore parameters differ only in their type argument, so passing them in swapped
   * order does not compile.
   */
  public static PrintUseCase newInstance(PrinterRepository printerRepository,
      MutableStore<PrintState> printStateStore,
      MutableStore<AllowCheckInState> allowCheckInStateStore,
      PaymentPlanFeatureService paymentPlanFeatureService, AnalyticsService analyticsService) {
    return new PrintUseCase(printerRepository, printStateStore, allowCheckInStateStore, paymentPlanFeatureService, analyticsService);
  }

  @Override
  public PrintUseCase get() {
    // Each provider's get() runs once per call, left to right. Whether two PrintUseCase instances
    // share a store depends on what those providers return.
    return newInstance(printerRepositoryProvider.get(), printStateStoreProvider.get(), allowCheckInStateStoreProvider.get(), paymentPlanFeatureServiceProvider.get(), analyticsProvider.get());
  }
}
