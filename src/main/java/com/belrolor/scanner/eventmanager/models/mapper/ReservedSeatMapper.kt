/*
 * Converts a stored reserved seat into the domain ReservedSeat by copying its five fields
 * unchanged. A null seat maps to null, and TicketMapper keeps that null inside its seat list.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat

object ReservedSeatMapper : Mapper<ReservedSeat?, com.belrolor.scanner.eventmanager.models.ReservedSeat?> {
    override fun map(source: ReservedSeat?): com.belrolor.scanner.eventmanager.models.ReservedSeat? {
        return source?.let {
            // The lambda reads from source, not it; both name the same non-null seat.
            com.belrolor.scanner.eventmanager.models.ReservedSeat(
                    purchaseReservedSeatId = source.purchaseReservedSeatId,
                    seatId = source.seatId,
                    section = source.section,
                    rowLabel = source.rowLabel,
                    seatLabel = source.seatLabel)
        }
    }
}
