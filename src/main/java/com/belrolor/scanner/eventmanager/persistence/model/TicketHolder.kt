/*
 * Wraps a ticket with an optional letter and copies its Identifiable keys once, at construction.
 */
package com.belrolor.scanner.eventmanager.persistence.model

import com.belrolor.scanner.eventmanager.extensions.Identifiable

data class TicketHolder(val ticket: Ticket, val letter: String?) : Identifiable {
  override var identifier: Int = ticket.identifier
  override var contentIdentifier: String = ticket.contentIdentifier
}
