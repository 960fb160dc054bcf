package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO

/**
 * Screen state of the badge details: the event, the scanned badge's ticket and the result of
 * saving its notes.
 */
data class BadgeDetailsUIState(
    val event: Event? = null,
    val badge: BibBadgeScanTicketDTO? = null,
    val status: BadgeUpdateStatus = BadgeUpdateStatus.NOT_SENT,
)
