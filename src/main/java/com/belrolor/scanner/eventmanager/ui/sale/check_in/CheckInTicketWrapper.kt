/*
 * Pairs a ticket with its row's check-in and bib-assign flags for list display.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import com.belrolor.scanner.eventmanager.extensions.Identifiable
import com.belrolor.scanner.eventmanager.models.Ticket

data class CheckInTicketWrapper(
    val ticket: Ticket,
    val checkedIn: Boolean,
    val isAssignBibEnabled: Boolean,
) : Identifiable {
    override var identifier: Int = ticket.identifier
    /**
     * Set once from the constructor values; content "A", checked in, no bib gives "Atruenull".
     */
    override var contentIdentifier: String =
        ticket.contentIdentifier + checkedIn + ticket.bibCodeNumber
}
