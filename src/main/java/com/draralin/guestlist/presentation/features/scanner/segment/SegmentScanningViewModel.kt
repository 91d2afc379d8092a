/*
 * Turns a scanned QR value into a check-in or check-out of the matching attendee for one segment.
 * handleBarcode asks the barcode reader for an attendee barcode, marks loading active on success
 * and passes it to checkInCheckOut, which looks up the attendee and picks the use case by the
 * current mode. The mode flag and segmentId are shared state set from outside, and segmentId must
 * be assigned before any barcode is handled.
 */
package com.draralin.guestlist.presentation.features.scanner.segment

import logging.Logger
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.service.BarcodeReaderService
import com.draralin.guestlist.domain.usecases.SubscribeOnSegmentUseCase
import com.draralin.guestlist.domain.usecases.segment.CheckAttendeeIntoSegmentUseCase
import com.draralin.guestlist.domain.usecases.segment.CheckAttendeeOutOfSegmentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import scanner.segment.SegmentInfo
import base.BaseViewModel
import app.loading.LoadingState

class SegmentScanningViewModel internal constructor(
    val subscribeOnSegmentUseCase: SubscribeOnSegmentUseCase,
    private val barcodeReaderService: BarcodeReaderService,
    private val attendeeRepository: AttendeeRepository,
    private val checkInUseCase: CheckAttendeeIntoSegmentUseCase,
    private val checkOutUseCase: CheckAttendeeOutOfSegmentUseCase
) : BaseViewModel() {

    /**
     * True means scans check in and false means they check out. checkInModeFlow is the same
     * object, so writes through either name are seen by both.
     */
    val checkInMode = MutableStateFlow(true)
    val checkInModeFlow = checkInMode

    val segmentInfo = MutableStateFlow(SegmentInfo())
    val scanStateFlow = segmentInfo

    /** The segment as it changes; nothing while it is not (yet) in the local database. */
    fun observeSegment(segmentId: String) = subscribeOnSegmentUseCase(segmentId).filterNotNull()

    /**
     * Reading it before it is assigned throws, so checkInCheckOut needs it set first.
     */
    lateinit var segmentId: String

    internal suspend fun checkInCheckOut(
        barcode: String
    ) {
        val flow = attendeeRepository.getAttendeeFlow(barcode)
        // Only the first attendee emitted is used. If the flow ends empty or yields null, neither
        // use case runs and loading goes back to idle.
        flow.firstOrNull()?.let { attendee ->

            if (checkInModeFlow.value) {
                checkInUseCase(attendee, segmentId)
            } else {
                checkOutUseCase(attendee, segmentId)
            }
        } ?: run { loadingState.value = LoadingState.IdleState }
    }

    suspend fun handleBarcode(qrCodeValue: String) {
        Logger.debug("${qrCodeValue}Got barcode: ")
        // A Success result switches loading on before the attendee lookup, while an Error result
        // only resets loading to idle.
        barcodeReaderService.getAttendeeBarcodeFromQRCodeValue(qrCodeValue).let { result ->
            when (result) {
                is BarcodeReaderService.Result.Success -> {
                    loadingState.value = LoadingState.LoadingActive
                    val barcode = result.barcode
                    checkInCheckOut(barcode)
                }
                is BarcodeReaderService.Result.Error -> {
                    loadingState.value = LoadingState.IdleState
                }
            }
        }
    }
}
