/*
 * Navigation action that opens the segment scanning destination; each read of arguments builds a
 * new Bundle holding the segment id under "segment_id".
 */
package app.refresh

import android.os.Bundle

import com.draralin.guestlist.android.R

import androidx.navigation.NavDirections

internal data class OpenSegmentScanning(val segmentId: String) : NavDirections {

    override val actionId: Int = R.id.openSegmentScanning

    override val arguments: Bundle
        get() = Bundle().apply { putString("segment_id", segmentId) }
}
