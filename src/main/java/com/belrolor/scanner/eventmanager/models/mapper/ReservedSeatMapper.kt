package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.ReservedSeat

object ReservedSeatMapper : Mapper<ReservedSeat?, com.belrolor.scanner.eventmanager.models.ReservedSeat?> {
    override fun map(source: ReservedSeat?): com.belrolor.scanner.eventmanager.models.ReservedSeat? {
        // A null seat maps to null, not to an empty seat.
        return source?.let {
            // The domain id is the purchase-reserved-seat id. The seat's own id is carried
            // separately as seatId.
            com.belrolor.scanner.eventmanager.models.ReservedSeat(
                    id = source.purchaseReservedSeatId,
                    seatId = source.seatId,
                    section = source.section,
                    rowLabel = source.rowLabel,
                    seatLabel = source.seatLabel)
        }
    }
}
