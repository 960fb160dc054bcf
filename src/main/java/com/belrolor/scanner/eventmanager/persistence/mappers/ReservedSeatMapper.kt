/*
 * Copies a network ReservedSeat into its persisted form and returns null for a null seat.
 * TicketMapper maps each reserved seat through it. The nullable result is why TicketMapper casts
 * the mapped list afterwards.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.ReservedSeat

object ReservedSeatMapper: Mapper<ReservedSeat?, com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat?> {

    override fun map(source: ReservedSeat?): com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat? {
        return source?.let { com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat(
            purchaseReservedSeatId = it.purchaseReservedSeatId,
            seatId = it.seatId,
            section = it.section,
            rowLabel = it.rowLabel,
            seatLabel = it.seatLabel
        ) }
    }
}
