/*
 * Stores scanning availability per ticket type and event as ScanTicketDTO rows, and answers
 * whether a given ticket may be scanned. addTickets inserts rows as given. updateTickets matches
 * an existing row on ticketTypeId, eventId and ticketType together, then either copies the new
 * availableForScanning flag into that row or inserts the incoming row. Writes run asynchronously,
 * while the isAvailableForScanning lookups query synchronously on the caller's Realm thread and
 * return false when no row matches.
 */
package com.belrolor.scanner.eventmanager.persistence.realm

import com.belrolor.scanner.eventmanager.persistence.model.ScanTicketDTO
import com.belrolor.scanner.eventmanager.persistence.model.Ticket

import io.realm.Realm

class TicketDao(val realm: Realm) {

    fun addTickets(vararg tickets: ScanTicketDTO) {
        realm.executeTransactionAsync {
            it.let {
                tickets.forEach { dto ->
                    it.insert(dto)
                }
            }
        }
    }

    fun updateTickets(vararg tickets: ScanTicketDTO) {
        realm.executeTransactionAsync {
            it.let {
                // Every ticket in the vararg is handled inside one transaction.
                tickets.forEach { dto ->
                    (it
                        .where(ScanTicketDTO::class.java)
                        .equalTo("ticketTypeId", dto.ticketTypeId)
                        .and()
                        .equalTo("eventId", dto.eventId)
                        .and()
                        .equalTo("ticketType", dto.ticketType)
                        .findFirst()
                        ?.apply {
                            // Only the flag is copied onto the stored row. When no row matches,
                            // the Elvis falls back to the incoming dto, so both paths end in
                            // insertOrUpdate.
                            this.availableForScanning = dto.availableForScanning
                        }
                        ?: dto)
                        .also { db -> it.insertOrUpdate(db) }
                }
            }
        }
    }

    fun isAvailableForScanning(ticket: Ticket): Boolean {
        // The id lookup is tried first: a ticket with ticketTypeId 7 and eventId 3 is looked up by
        // id even when ticketType is also set. The name lookup is used only when the id is null,
        // and a null eventId always gives false.
        return when {
            ticket.ticketTypeId != null && ticket.eventId != null -> {
                isAvailableForScanning(ticket.ticketTypeId!!, ticket.eventId!!)
            }
            ticket.ticketType != null && ticket.eventId != null -> {
                isAvailableForScanning(ticket.ticketType!!, ticket.eventId!!)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Both ticketTypeId and eventId must be non-null here, or the !! throws.
     */
    fun isAvailableForScanning(ticket: ScanTicketDTO) =
        isAvailableForScanning(ticket.ticketTypeId!!, ticket.eventId!!)

    /**
     * If several rows match, findFirst takes the first, so the flag comes from that row alone.
     */
    fun isAvailableForScanning(ticketTypeId: Int, eventId: Int) =
        realm
            .where(ScanTicketDTO::class.java)
            .equalTo("ticketTypeId", ticketTypeId)
            .and()
            .equalTo("eventId", eventId)
            .findFirst()
            ?.availableForScanning
            ?: false

    /**
     * Matches on the type name instead of its id, for tickets that carry no ticketTypeId.
     */
    fun isAvailableForScanning(ticketType: String, eventId: Int) =
        realm
            .where(ScanTicketDTO::class.java)
            .equalTo("ticketType", ticketType)
            .and()
            .equalTo("eventId", eventId)
            .findFirst()
            ?.availableForScanning
            ?: false
}
