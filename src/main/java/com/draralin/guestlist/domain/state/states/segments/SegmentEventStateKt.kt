/*
 * Turns a segment scan error into the parameter used for analytics.
 */
@file:JvmName("SegmentEventStateKt")

package com.draralin.guestlist.domain.state.states.segments

import com.draralin.guestlist.domain.models.analytics.AnalyticsParam

/**
 * Only InvalidBarcode, AlreadyScanned and RoomIsFull get their own parameter. NotAllowed,
 * DeviceOffline and GenericError all fall through to GenericError.
 */
fun SegmentEventState.Error.toParam(): AnalyticsParam {
    return when (this) {
        SegmentEventState.Error.InvalidBarcode -> AnalyticsParam.InvalidBarcode
        is SegmentEventState.Error.AlreadyScanned -> AnalyticsParam.AlreadyScanned
        SegmentEventState.Error.RoomIsFull -> AnalyticsParam.RoomIsFull
        else -> AnalyticsParam.GenericError
    }
}
