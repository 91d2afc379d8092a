/*
 * Builds a CheckAttendeeOutOfSegmentUseCase from four dependencies: the segment and event
 * repositories, an EventMutableFlow of SegmentEventState and an AnalyticsService. These are a
 * subset of the eight the check-in factory uses, without the network check, registration API,
 * printer preferences or Moshi. The providers are stored at construction and resolved only in
 * get(), which returns a new use case per call through newInstance.
 */
package com.draralin.guestlist.domain.usecases.segment;

import com.draralin.guestlist.domain.repositories.EventRepository;
import com.draralin.guestlist.domain.repositories.SegmentRepository;
import com.draralin.guestlist.domain.service.AnalyticsService;
import com.draralin.guestlist.domain.state.EventMutableFlow;
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class CheckAttendeeOutOfSegmentUseCase_Factory implements Provider {
    private final Provider<SegmentRepository> segmentRepositoryProvider;

    private final Provider<EventRepository> eventRepositoryProvider;

    private final Provider<EventMutableFlow<SegmentEventState>> segmentEventStateProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    public CheckAttendeeOutOfSegmentUseCase_Factory(
            Provider<SegmentRepository> segmentRepositoryProvider,
            Provider<EventRepository> eventRepositoryProvider,
            Provider<EventMutableFlow<SegmentEventState>> segmentEventStateProvider,
            Provider<AnalyticsService> analyticsProvider) {
        this.segmentRepositoryProvider = segmentRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.segmentEventStateProvider = segmentEventStateProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CheckAttendeeOutOfSegmentUseCase get() {
        // Providers are asked in this order: segment repository, event repository, event flow,
        // analytics. Each get() call repeats all four lookups.
        return newInstance(segmentRepositoryProvider.get(), eventRepositoryProvider.get(), segmentEventStateProvider.get(), analyticsProvider.get());
    }

    public static CheckAttendeeOutOfSegmentUseCase_Factory create(
            Provider<SegmentRepository> segmentRepositoryProvider,
            Provider<EventRepository> eventRepositoryProvider,
            Provider<EventMutableFlow<SegmentEventState>> segmentEventStateProvider,
            Provider<AnalyticsService> analyticsProvider) {
        return new CheckAttendeeOutOfSegmentUseCase_Factory(segmentRepositoryProvider, eventRepositoryProvider, segmentEventStateProvider, analyticsProvider);
    }

    // Callers that already hold the four instances can build the use case directly. The parameter
    // order here must match the use case constructor, which it calls by position.
    public static CheckAttendeeOutOfSegmentUseCase newInstance(SegmentRepository segmentRepository,
            EventRepository eventRepository,
            EventMutableFlow<SegmentEventState> segmentEventState, AnalyticsService analytics) {
        return new CheckAttendeeOutOfSegmentUseCase(segmentRepository, eventRepository, segmentEventState, analytics);
    }
}
