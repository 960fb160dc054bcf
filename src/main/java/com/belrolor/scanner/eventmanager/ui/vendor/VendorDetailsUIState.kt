/*
 * Vendor details screen state: the event, the scanned badge count and list, and the search term,
 * each defaulting to null, zero or empty.
 */
package com.belrolor.scanner.eventmanager.ui.vendor

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO

data class VendorDetailsUIState(
    val event: Event? = null,
    val scannedBadgesCount: Int = 0,
    val badgeList: List<BibBadgeScanTicketDTO> = listOf(),
    val searchTerm: String = "",
)
