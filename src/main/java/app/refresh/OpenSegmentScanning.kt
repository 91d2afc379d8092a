package app.refresh

import android.os.Bundle

import com.draralin.guestlist.android.R

import p4.w_2

internal data class OpenSegmentScanning(val segmentId: String) : w_2 {
    private val actionId: Int = R.id.openSegmentScanning

    /**
     * The navigation action this destination uses.
     */
    override fun a(): Int {
        return actionId
    }

    override fun c(): Bundle {
        // The segment id is passed under the key segment_id.
        return Bundle().apply { putString("segment_id", segmentId) }
    }
}
