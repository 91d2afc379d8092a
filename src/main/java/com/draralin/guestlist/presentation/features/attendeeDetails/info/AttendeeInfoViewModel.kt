/*
 * Exposes an attendee's details screen as flows and runs check-in or check-out for the selected
 * attendee. The UI state comes straight from the mapper, and the attendee and ticket-type flows
 * keep only its DisplayAttendeeDetails states. Badge eligibility is driven by the attendee-details
 * store, and the badge-printing flag by the payment-plan store. Each of these is a cold custom
 * flow, so every collector re-collects its source store. performCheckInOut reads the store's
 * current value once, instead of the UI state.
 */
package com.draralin.guestlist.presentation.features.attendeeDetails.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendee.info.AttendeeInfoUiState
import app.attendee.info.AttendeeInfoUiStateMapper
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.service.BadgeService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.AttendeeDetailsState
import com.draralin.guestlist.domain.state.states.PaymentPlanFeatureState
import com.draralin.guestlist.domain.usecases.TryToCheckInSingleAttendeeUseCase
import com.draralin.guestlist.domain.usecases.TryToCheckOutSingleAttendeeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AttendeeInfoViewModel(
    private val stateHolder: AttendeeInfoUiStateMapper,
    private val checkInUseCase: TryToCheckInSingleAttendeeUseCase,
    private val checkOutUseCase: TryToCheckOutSingleAttendeeUseCase,
    private val badgeService: BadgeService,
    attendeeDetailsStore: Store<AttendeeDetailsState>,
    analytics: AnalyticsService,
    paymentPlanFeatureState: Store<PaymentPlanFeatureState>,
): ViewModel() {
    val analytics = analytics
    /**
     * Passing this lets the eligibility flow reach badgeService when it is collected, not when it
     * is built.
     */
    val badgeEligibilityFlow: Flow<Boolean> = BadgeEligibilityFlow(SelectedAttendeeFlow(attendeeDetailsStore.asFlow()), this)

    val uiState = stateHolder.stateFlow

    /** The registration page's attendee (its latest copy) and its ticket type. */
    val attendee: Flow<Attendee> = uiState.filterIsInstance<AttendeeInfoUiState.DisplayAttendeeDetails>().map { it.attendee }
    val ticketType: Flow<String> = attendee.map { it.ticketTypeName }

    fun performCheckInOut() {
        // A store value other than AttendeeDetailsSelected gives null, so the call does nothing.
        val attendee = (stateHolder.attendeeDetailsStore.value as? AttendeeDetailsState.AttendeeDetailsSelected)?.attendee
        attendee?.let {
            // The current flag picks the opposite action: a checked-in attendee is checked out by
            // barcode, any other is checked in.
            if (it.isCheckedIn) {
                viewModelScope.launch { checkOutUseCase(it.barcode) }
            } else {
                viewModelScope.launch { checkInUseCase(it.barcode) }
            }
        }
    }

    /**
     * Passes on only AttendeeDetailsSelected states; the other states emit nothing, so downstream
     * never sees them.
     */
    private class SelectedAttendeeFlow(private val source: Flow<AttendeeDetailsState>): Flow<AttendeeDetailsState.AttendeeDetailsSelected> {
        override suspend fun collect(collector: FlowCollector<AttendeeDetailsState.AttendeeDetailsSelected>) {
            source.collect {
                if(it is AttendeeDetailsState.AttendeeDetailsSelected) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Keeps only AllFeatures states, so the badge flag is read only when the full feature map is
     * present.
     */
    private class AllFeaturesFlow(private val source: Flow<PaymentPlanFeatureState>): Flow<PaymentPlanFeatureState.AllFeatures> {
        override suspend fun collect(collector: FlowCollector<PaymentPlanFeatureState.AllFeatures>) {
            source.collect {
                if(it is PaymentPlanFeatureState.AllFeatures) {
                    collector.emit(it)
                }
            }
        }
    }

    private class BadgePrintingFlow(private val source: Flow<PaymentPlanFeatureState.AllFeatures>): Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            // Emits one nullable value per AllFeatures state, taken from the BADGE_PRINTING entry.
            source.collect{collector.emit(it.features[AppFeature.BADGE_PRINTING])}
        }
    }

    val badgePrintingFlow: Flow<Boolean?> = BadgePrintingFlow(AllFeaturesFlow(paymentPlanFeatureState.asFlow()))

    /**
     * Each selected state triggers one anyEligibleBadge lookup with that attendee's barcode, and
     * the result is emitted before the next state is taken.
     */
    private class BadgeEligibilityFlow(private val source: Flow<AttendeeDetailsState.AttendeeDetailsSelected>, private val model: AttendeeInfoViewModel): Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect {
                val isEligible = model.badgeService.anyEligibleBadge(it.attendee.barcode)
                collector.emit(isEligible)
            }
        }
    }
}
