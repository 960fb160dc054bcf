package com.belrolor.scanner.eventmanager.ui.scan

import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO

/**
 * A blank or whitespace-only ticketHolder becomes null; fields this DTO does not carry are passed
 * as null.
 */
private fun BibBadgeScanTicketDTO.toTicket() = with(this) {
    Ticket(ticketId, createdAt, updatedAt, eventId,
    ticketHolder?.takeIf { it.trim().isNotEmpty() }, "", email, ticketTypeId, null, barcode,
    null, ticketType, null, null, null, null, null, null, null, null, null, null, bibCodeNumber, null, null,
    null, null, null, null, null)
}
