/*
 * Prints badges and then decides whether check-in may continue. Both invoke entries end in
 * tryToPrint or allowCheckInState. tryToPrint checks the payment plan, moves the print store from
 * PrintStart to PrintSuccess around the repository print, and then releases check-in after a fixed
 * delay. Any throwable from either entry is caught and becomes PrintFailed, NotAllowedToCheckIn
 * and a failure event, so no exception reaches the caller.
 */
package com.draralin.guestlist.domain.usecases

import android.graphics.Bitmap

import com.draralin.guestlist.domain.models.analytics.AnalyticsEvent
import com.draralin.guestlist.domain.models.analytics.AnalyticsParam
import com.draralin.guestlist.domain.models.paymentPlanFeature.AppFeature
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService
import com.draralin.guestlist.domain.state.MutableStore
import com.draralin.guestlist.domain.state.states.AllowCheckInState
import com.draralin.guestlist.domain.state.states.PrintState

import kotlinx.coroutines.delay

class PrintUseCase(
    private val printerRepository: PrinterRepository,
    private val printStateStore: MutableStore<PrintState>,
    private val allowCheckInStateStore: MutableStore<AllowCheckInState>,
    private val paymentPlanFeatureService: PaymentPlanFeatureService,
    private val analytics: AnalyticsService
) {
    private fun trackPrintSuccess() {
        analytics.trackEvent(AnalyticsEvent.PrintedBadge, printerRepository.getStoredPrinter())
    }

    private fun trackPrintFailure(throwable: Throwable) =
        analytics.trackEvent(
            AnalyticsEvent.FailedPrintingBadge,
            printerRepository.getStoredPrinter(),
            mapOf(AnalyticsParam.ErrorCode.text to throwable.toString()),
        )

    /**
     * When the plan lacks badge printing, the print store is left as it was and only check-in is
     * released. Otherwise PrintSuccess is set only once print returns without throwing.
     */
    private suspend fun tryToPrint(badges: List<Bitmap>) {
        if (paymentPlanFeatureService.checkFeatureIsAllowed(AppFeature.BADGE_PRINTING).not()) {
            allowCheckInState()
            return
        }

        printStateStore.update(PrintState.PrintStart)
        printerRepository.print(badges)
        printStateStore.update(PrintState.PrintSuccess)
        trackPrintSuccess()
        allowCheckInState()
    }

    /**
     * Both stores get the same throwable; check-in is blocked rather than released, so no delay
     * runs here.
     */
    private fun updatePrinterStateFailed(throwable: Throwable) {
        printStateStore.update(PrintState.PrintFailed(throwable))
        allowCheckInStateStore.update(AllowCheckInState.NotAllowedToCheckIn(throwable))
        trackPrintFailure(throwable)
    }

    /**
     * Unlike the barcode entry, this does not reset the check-in store to Idle first.
     */
    suspend operator fun invoke(badges: List<Bitmap>) = try {
        tryToPrint(badges)
    } catch (throwable: Throwable) {
        updatePrinterStateFailed(throwable)
    }

    suspend operator fun invoke(attendeeBarcode: String) = try {
        // The last print's outcome is dropped first, so whoever waits for this one (the kiosk's
        // print page) is not answered by it.
        allowCheckInStateStore.update(AllowCheckInState.Idle)
        when {
            // With no eligible badge, check-in is still released after the delay, and the print
            // store is left as it was.
            printerRepository.anyEligibleBadge(attendeeBarcode).not() -> allowCheckInState()
            else -> {
                val badges: List<Bitmap> = printerRepository.getBadgesPreview(attendeeBarcode)
                tryToPrint(badges)
            }
        }
    } catch (throwable: Throwable) {
        updatePrinterStateFailed(throwable)
    }

    /**
     * The 2000 ms wait means AllowedToCheckIn always arrives two seconds after the print outcome.
     */
    suspend fun allowCheckInState() {
        delay(PRINT_ANIMATION_DELAY)
        allowCheckInStateStore.update(AllowCheckInState.AllowedToCheckIn)
    }

    companion object {
        const val PRINT_ANIMATION_DELAY = 2000L
    }
}
