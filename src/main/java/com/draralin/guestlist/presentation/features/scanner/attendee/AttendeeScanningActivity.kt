/*
 * Hosts the barcode scanner for checking attendees in: the layout goes to BaseScanningActivity,
 * and onCreate places a BarcodeScanningFragment set to CHECK_IN into that layout's content
 * container.
 */
package com.draralin.guestlist.presentation.features.scanner.attendee

import android.os.Bundle
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.draralin.guestlist.android.R
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningFragment
import app.scanner.attendee.BaseScanningActivity

class AttendeeScanningActivity : BaseScanningActivity(R.layout.activity_attendee_scanning) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // The mode travels as a serializable "type" argument in the fragment's arguments
            // Bundle, and the fragment is added inside one commit on every onCreate call.
            add<BarcodeScanningFragment>(
                R.id.contentFragment,
                args = Bundle().apply { putSerializable("type", BarcodeScanningFragment.ScanningType.CHECK_IN) }
            )
        }
    }
}
