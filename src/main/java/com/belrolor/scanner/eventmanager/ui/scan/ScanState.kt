/*
 * Lists the scanner screen's modes, each with an optional string resource id; BIB_DETAILS and
 * WAIVER_SIGNED have none.
 */
package com.belrolor.scanner.eventmanager.ui.scan

import com.belrolor.scanner.eventmanager.R

enum class ScanState(val screenNameResId: Int?) {
    PRODUCTS_SCANNING(R.string.label_scan),
    BIB_SCANNING(R.string.scan_bib),
    BIB_ASSIGNING(R.string.assign_bib),
    BADGE_SCANNING(R.string.badge_scanning),
    BIB_ASSIGN_ONLY(R.string.assign_bib),
    BIB_DETAILS(null),
    WAIVER_SIGNED(null)
}
