// TEMPORARY placeholder, not the segment screen: it lets the scanner (BarcodeScanningFragment)
// compile until the segments area brings the real scanner/segment/SegmentScanningFragment.kt into
// the build. Delete it then.
package com.draralin.guestlist.presentation.features.scanner.segment

import androidx.fragment.app.Fragment

class SegmentScanningFragment : Fragment()
