/*
 * Builds a CheckAttendeeIntoSegmentUseCase from eight dependencies: the segment and event
 * repositories, a NetworkCheckService, a SegmentRegistrationApi, PrinterPreferences, a Moshi
 * instance, an EventMutableFlow of SegmentEventState and an AnalyticsService. Each is kept as a
 * Provider and resolved only inside get(), which hands all eight to newInstance and so on to the
 * use case constructor. Every step passes them by position, so adding or reordering a dependency
 * means changing the fields, the constructor, create(), get() and newInstance together.
 */
package com.draralin.guestlist.domain.usecases.segment;

import com.draralin.guestlist.domain.repositories.EventRepository;
import com.draralin.guestlist.domain.repositories.SegmentRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.service.NetworkCheckService;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState;

import app.api.SegmentRegistrationApi;

import app.storage.PrinterPreferences;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class CheckAttendeeIntoSegmentUseCase_Factory implements Provider {
    private final Provider<SegmentRepository> segmentRepositoryProvider;

    private final Provider<NetworkCheckService> networkCheckServiceProvider;

    // Holds a Provider of SegmentRegistrationApi, the type the use case receives in its third
    // slot.
    private final Provider<SegmentRegistrationApi> segmentRegistrationServiceProvider;

    private final Provider<EventRepository> eventRepositoryProvider;

    // Holds a Provider of PrinterPreferences, which is passed to the use case in the fifth
    // position.
    private final Provider<PrinterPreferences> securePrefsManagerProvider;

    private final Provider<Moshi> moshiProvider;

    // Provider of the EventMutableFlow for SegmentEventState. The check-out factory takes the same
    // type, so if both providers return one shared flow, both use cases receive that flow.
    private final Provider<EventMutableFlow<SegmentEventState>> segmentEventStateProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    public CheckAttendeeIntoSegmentUseCase_Factory(
            Provider<SegmentRepository> segmentRepositoryProvider,
            Provider<NetworkCheckService> networkCheckServiceProvider,
            Provider<SegmentRegistrationApi> segmentRegistrationServiceProvider,
            Provider<EventRepository> eventRepositoryProvider,
            Provider<PrinterPreferences> securePrefsManagerProvider,
            Provider<Moshi> moshiProvider,
            Provider<EventMutableFlow<SegmentEventState>> segmentEventStateProvider,
            Provider<AnalyticsService> analyticsProvider) {
        this.segmentRepositoryProvider = segmentRepositoryProvider;
        this.networkCheckServiceProvider = networkCheckServiceProvider;
        this.segmentRegistrationServiceProvider = segmentRegistrationServiceProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.securePrefsManagerProvider = securePrefsManagerProvider;
        this.moshiProvider = moshiProvider;
        this.segmentEventStateProvider = segmentEventStateProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CheckAttendeeIntoSegmentUseCase get() {
        // All eight providers are queried on every call, left to right in parameter order, so one
        // get() performs eight lookups and returns a new use case. A null provider fails here with
        // NullPointerException rather than at construction.
        return newInstance(segmentRepositoryProvider.get(), networkCheckServiceProvider.get(), segmentRegistrationServiceProvider.get(), eventRepositoryProvider.get(), securePrefsManagerProvider.get(), moshiProvider.get(), segmentEventStateProvider.get(), analyticsProvider.get());
    }

    public static CheckAttendeeIntoSegmentUseCase_Factory create(
            Provider<SegmentRepository> segmentRepositoryProvider,
            Provider<NetworkCheckService> networkCheckServiceProvider,
            Provider<SegmentRegistrationApi> segmentRegistrationServiceProvider,
            Provider<EventRepository> eventRepositoryProvider,
            Provider<PrinterPreferences> securePrefsManagerProvider,
            Provider<Moshi> moshiProvider,
            Provider<EventMutableFlow<SegmentEventState>> segmentEventStateProvider,
            Provider<AnalyticsService> analyticsProvider) {
        return new CheckAttendeeIntoSegmentUseCase_Factory(segmentRepositoryProvider, networkCheckServiceProvider, segmentRegistrationServiceProvider, eventRepositoryProvider, securePrefsManagerProvider, moshiProvider, segmentEventStateProvider, analyticsProvider);
    }

    public static CheckAttendeeIntoSegmentUseCase newInstance(
            SegmentRepository segmentRepository,
            NetworkCheckService networkCheckService,
            SegmentRegistrationApi segmentRegistrationService,
            EventRepository eventRepository,
            PrinterPreferences securePrefsManager,
            Moshi moshi,
            EventMutableFlow<SegmentEventState> segmentEventState,
            AnalyticsService analytics) {
        // The eight parameter types are all distinct, so the compiler rejects any swap of two
        // arguments; the order only has to match the use case constructor's parameter list.
        return new CheckAttendeeIntoSegmentUseCase(segmentRepository, networkCheckService, segmentRegistrationService, eventRepository, securePrefsManager, moshi, segmentEventState, analytics);
    }
}
