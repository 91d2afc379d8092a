/*
 * Builds the shared state holders: for each state type one function creates a MutableStore seeded
 * with a starting state, and a paired function returns that same object typed as the read-only
 * Store, so writers and readers hold one instance. Event types get an EventMutableFlow, built
 * without a starting value, plus a matching EventFlow view. Each creating function makes a new
 * object per call, so sharing depends on the caller passing the one created instance into the view
 * function.
 */
package com.draralin.guestlist.domain.di

import com.draralin.guestlist.domain.state.EventFlow
import com.draralin.guestlist.domain.state.EventMutableFlow
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.ActiveKioskModeEvent
import com.draralin.guestlist.domain.state.states.ActiveKioskModeState
import com.draralin.guestlist.domain.state.states.AllowCheckInState
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import com.draralin.guestlist.domain.state.states.AttendeesEvent
import com.draralin.guestlist.domain.state.states.AttendeesState
import com.draralin.guestlist.domain.state.states.AuthState
import com.draralin.guestlist.domain.state.states.BadgeState
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.state.states.CheckInAreaStatusState
import com.draralin.guestlist.domain.state.states.CheckInOutState
import com.draralin.guestlist.domain.state.states.CurrentEventState
import com.draralin.guestlist.domain.state.states.EventSettingState
import com.draralin.guestlist.domain.state.states.FilterState
import com.draralin.guestlist.domain.state.states.KioskModesEvent
import com.draralin.guestlist.domain.state.states.KioskModesState
import com.draralin.guestlist.domain.state.states.PaymentPlanFeatureState
import com.draralin.guestlist.domain.state.states.PrintState
import com.draralin.guestlist.domain.state.states.PrinterBrandListState
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.domain.state.states.PrinterListState
import com.draralin.guestlist.domain.state.states.PrinterOptionsState
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState
import com.draralin.guestlist.domain.state.states.UpdatePrinterSettingState
import com.draralin.guestlist.domain.state.states.addattendee.NewAddAttendeeRegistrationState
import com.draralin.guestlist.domain.state.states.addattendee.PendingOrderState
import com.draralin.guestlist.domain.state.states.segments.SegmentEventState
import com.draralin.guestlist.domain.state.states.segments.SegmentFilterState

/**
 * Has no fields; every function either allocates a new holder or returns its argument under a
 * narrower type.
 */
class StoreModule {

    /**
     * Returns its argument unchanged; callers see only what Store declares, yet writes made
     * through the MutableStore reach them because it is the same object.
     */
    fun provideAuthorizedStateStore(store: MutableStore<AuthState.AuthorizedState>): Store<AuthState.AuthorizedState> = store

    /**
     * Starts as Idle; calling this twice yields two separate stores, each with its own state.
     */
    fun provideAuthorizedStateMutableStore(): MutableStore<AuthState.AuthorizedState> = MutableStore(
        AuthState.AuthorizedState.Idle
    )

    /**
     * The auth event view is the very EventMutableFlow passed in, cast up to EventFlow.
     */
    fun provideAuthEventStore(flow: EventMutableFlow<AuthState.Event>): EventFlow<AuthState.Event> = flow

    /**
     * Takes no starting value, unlike the MutableStore factories, which each need one.
     */
    fun provideAuthEventMutableStore(): EventMutableFlow<AuthState.Event> = EventMutableFlow()

    fun provideAttendeDetailsStore(store: MutableStore<AttendeeDetailsState>): Store<AttendeeDetailsState> = store

    /**
     * The seed names the no-selection case instead of an Idle state.
     */
    fun provideAttendeeDetailsMutableStore(): MutableStore<AttendeeDetailsState> = MutableStore(
        AttendeeDetailsState.NoAttendeeSelected
    )

    /**
     * Check-in area status follows the same pairing: one object reached as both types.
     */
    fun provideCheckInAreaStatusStateStore(store: MutableStore<CheckInAreaStatusState>): Store<CheckInAreaStatusState> = store

    fun provideCheckInAreaStatusStateMutableStore(): MutableStore<CheckInAreaStatusState> = MutableStore(
        CheckInAreaStatusState.Passive
    )

    fun provideCurrentEventStateStore(store: MutableStore<CurrentEventState>): Store<CurrentEventState> = store

    /**
     * Current event starts at None, so readers must handle the no-event case before one is set.
     */
    fun provideCurrentEventStateMutableStore(): MutableStore<CurrentEventState> = MutableStore(
        CurrentEventState.None
    )

    /**
     * SegmentEventState is carried by an event flow rather than a store, so it has no starting
     * value.
     */
    fun provideSegmentEventStore(flow: EventMutableFlow<SegmentEventState>): EventFlow<SegmentEventState> = flow

    fun provideSegmentEventMutableStore(): EventMutableFlow<SegmentEventState> = EventMutableFlow()

    fun provideCheckInOutStateStore(store: MutableStore<CheckInOutState>): Store<CheckInOutState> = store

    fun provideCheckInOutStateMutableStore(): MutableStore<CheckInOutState> = MutableStore(
        CheckInOutState.Idle
    )

    /**
     * Logout gets its own flow object, distinct from the AuthState.Event flow built above.
     */
    fun provideAttendeeLogoutMutableEvent(): EventMutableFlow<AuthState.Event.Logout> =
        EventMutableFlow()

    fun provideAttendeeLogoutEvent(flow: EventMutableFlow<AuthState.Event.Logout>): EventFlow<AuthState.Event.Logout> =
        flow

    /**
     * Attendee events and attendee state are two separate objects; this module does not link them.
     */
    fun provideAttendeesEventMutableFlow(): EventMutableFlow<AttendeesEvent> =
        EventMutableFlow()

    fun provideAttendeesEventFlow(flow: EventMutableFlow<AttendeesEvent>): EventFlow<AttendeesEvent> =
        flow

    fun provideAttendeesMutableStore(): MutableStore<AttendeesState> = MutableStore(
        AttendeesState.Idle
    )

    fun provideAttendeesStore(store: MutableStore<AttendeesState>): Store<AttendeesState> = store

    /**
     * The printer holders that follow, for printing, printer list, options, connection, label,
     * brand list and brand choice, each get their own store seeded with Idle, so each changes
     * independently of the others.
     */
    fun providePrintMutableStore(): MutableStore<PrintState> = MutableStore(
        PrintState.Idle
    )

    fun providePrintStore(store: MutableStore<PrintState>): Store<PrintState> = store

    fun providePrintersMutableStore(): MutableStore<PrinterListState> = MutableStore(
        PrinterListState.Idle
    )

    fun providePrintersStore(store: MutableStore<PrinterListState>): Store<PrinterListState> = store

    fun providePrinterOptionsMutableStore(): MutableStore<PrinterOptionsState> = MutableStore(
        PrinterOptionsState.Idle
    )

    fun providePrinterOptionsStore(store: MutableStore<PrinterOptionsState>): Store<PrinterOptionsState> = store

    fun providePrinterConnectMutableStore(): MutableStore<PrinterConnectState> = MutableStore(
        PrinterConnectState.Idle
    )

    /**
     * Paired with providePrinterConnectMutableStore by type even though the names differ.
     */
    fun providePrinterConnectedStore(store: MutableStore<PrinterConnectState>): Store<PrinterConnectState> = store

    fun providePrinterLabelMutableStore(): MutableStore<BrotherLabelState> = MutableStore(
        BrotherLabelState.Idle
    )

    /**
     * Its type, BrotherLabelState, is the only brand-named state in this module.
     */
    fun providePrinterLabelStore(store: MutableStore<BrotherLabelState>): Store<BrotherLabelState> = store

    fun providePrinterBrandListMutableStore(): MutableStore<PrinterBrandListState> = MutableStore(
        PrinterBrandListState.Idle
    )

    fun providePrinterBrandListStore(store: MutableStore<PrinterBrandListState>): Store<PrinterBrandListState> = store

  fun provideSelectPrinterBrandMutableStore(): MutableStore<SelectPrinterBrandState> = MutableStore(
      SelectPrinterBrandState.Idle
  )

  fun provideSelectPrinterBrandStore(store: MutableStore<SelectPrinterBrandState>): Store<SelectPrinterBrandState> = store

    fun provideAllowCheckInMutableStore(): MutableStore<AllowCheckInState> = MutableStore(
        AllowCheckInState.Idle
    )

    fun provideAllowCheckInStore(store: MutableStore<AllowCheckInState>): Store<AllowCheckInState> = store

    /**
     * Pending order and new-attendee registration both start at None rather than Idle.
     */
    fun providePendingOrderMutableStore(): MutableStore<PendingOrderState> = MutableStore(
        PendingOrderState.None
    )

    fun providePendingOrderStore(store: MutableStore<PendingOrderState>): Store<PendingOrderState> = store

    fun provideNewAttendeeRegistrationMutableStore(): MutableStore<NewAddAttendeeRegistrationState> = MutableStore(
        NewAddAttendeeRegistrationState.None
    )

    fun provideNewAttendeeRegistrationStore(store: MutableStore<NewAddAttendeeRegistrationState>): Store<NewAddAttendeeRegistrationState> = store

    /**
     * Printer-setting updates, event settings and badges each get an Idle-seeded store of their
     * own.
     */
    fun provideUpdatePrinterSettingStateMutableStore(): MutableStore<UpdatePrinterSettingState> =
        MutableStore(UpdatePrinterSettingState.Idle)

    fun provideUpdatePrinterSettingStateStore(store: MutableStore<UpdatePrinterSettingState>): Store<UpdatePrinterSettingState> = store

    fun provideEventSettingMutableStore(): MutableStore<EventSettingState> =
        MutableStore(EventSettingState.Idle)

    fun provideEventSettingStore(store: MutableStore<EventSettingState>): Store<EventSettingState> = store

    fun provideBadgeMutableStore(): MutableStore<BadgeState> =
        MutableStore(BadgeState.Idle)

    fun provideBadgeStore(store: MutableStore<BadgeState>): Store<BadgeState> = store

    /**
     * KioskModesEvent is kept in a MutableStore seeded with Nothing, not in an EventMutableFlow
     * like the other event types here.
     */
    fun provideKioskModesEventMutableStore(): MutableStore<KioskModesEvent> = MutableStore(
        KioskModesEvent.Nothing
    )
    fun provideKioskModesEventStore(store: MutableStore<KioskModesEvent>): Store<KioskModesEvent> = store

    /**
     * Kiosk modes state is a separate store from the KioskModesEvent store above.
     */
    fun provideKioskModesMutableStore(): MutableStore<KioskModesState> =
        MutableStore(KioskModesState.Idle)

    fun provideKioskModesStore(store: MutableStore<KioskModesState>): Store<KioskModesState> = store

    /**
     * Active kiosk mode starts at NoActiveKiosk and also has its own event flow below; the two are
     * separate objects.
     */
    fun provideActiveKioskModeMutableStore(): MutableStore<ActiveKioskModeState> =
        MutableStore(ActiveKioskModeState.NoActiveKiosk)

    fun provideActiveKioskModeStore(store: MutableStore<ActiveKioskModeState>): Store<ActiveKioskModeState> = store

    fun provideActiveKioskModeMutableEvent(): EventMutableFlow<ActiveKioskModeEvent> = EventMutableFlow()

    fun provideActiveKioskModeEvent(flow: EventMutableFlow<ActiveKioskModeEvent>): EventFlow<ActiveKioskModeEvent> = flow

    /**
     * Payment-plan feature state starts Idle and is exposed the same way.
     */
    fun providePaymentPlanFeatureStateMutableStore(): MutableStore<PaymentPlanFeatureState> =
        MutableStore(PaymentPlanFeatureState.Idle)

    fun providePaymentPlanFeatureStateStore(store: MutableStore<PaymentPlanFeatureState>): Store<PaymentPlanFeatureState> = store

  /**
   * Seeded through FilterState's no-argument constructor instead of a named object, so its
   * starting values come from that constructor.
   */
  fun provideFilterStateMutableStore(): MutableStore<FilterState> =
      MutableStore(FilterState())

  fun provideFilterState(store: MutableStore<FilterState>): Store<FilterState> = store

  /**
   * SegmentFilterState is seeded the same way and is a separate store from FilterState, so segment
   * filters and the main filters never share values through this module.
   */
  fun provideSegmentFilterStateMutableStore(): MutableStore<SegmentFilterState> =
      MutableStore(SegmentFilterState())

  /**
   * Last view function; like the rest it just returns the store it receives.
   */
  fun provideSegmentFilterState(store: MutableStore<SegmentFilterState>): Store<SegmentFilterState> = store
}
