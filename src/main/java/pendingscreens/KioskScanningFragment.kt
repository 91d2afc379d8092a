// TEMPORARY placeholder, not the kiosk screen: it lets the scanner (BarcodeScanningFragment, which
// names the kiosk and segment children) compile until the kiosk area brings the real
// privaVan/kiosk/pages/scanning/KioskScanningFragment.kt into the build. Delete it then.
package com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning

import androidx.fragment.app.Fragment

class KioskScanningFragment : Fragment()
