package com.belrolor.scanner.eventmanager.ui.scan

import com.belrolor.scanner.eventmanager.models.Badge
import com.belrolor.scanner.eventmanager.models.Ticket

/**
 * A non-numeric id such as "A12" and null type or event ids become 0; a null email becomes an
 * empty string.
 */
fun Ticket.toBadge(): Badge {
    return Badge(
        id = this.id.toIntOrNull() ?: 0,
        ticketHolderName = this@toBadge.nameOnTicket,
        ticketId = this.ticketTypeId ?: 0,
        eventId = this.eventId ?: 0,
        notes = this.description,
        type = this.ticketType,
        ticketHolderEmail = this.email ?: "",
        bibCodeNumber = this.bibCodeNumber
    )
}
