/*
 * Converts a stored purchaser into the domain Purchaser by copying its eight fields unchanged, and
 * maps a null purchaser to null. TicketMapper uses it for each ticket's purchaser.
 */
package com.belrolor.scanner.eventmanager.models.mapper

import com.belrolor.scanner.eventmanager.persistence.mappers.Mapper
import com.belrolor.scanner.eventmanager.persistence.model.Purchaser

object PurchaserMapper : Mapper<Purchaser?, com.belrolor.scanner.eventmanager.models.Purchaser?> {
    override fun map(source: Purchaser?): com.belrolor.scanner.eventmanager.models.Purchaser? {
        // The safe call skips construction entirely when the source is null.
        return source?.let {
            com.belrolor.scanner.eventmanager.models.Purchaser(
                    id = it.id,
                    fullName = it.fullName,
                    email = it.email,
                    status = it.status,
                    pricePaid = it.pricePaid,
                    totalQuantity = it.totalQuantity,
                    latitude = it.latitude,
                    longitude = it.longitude)
        }
    }
}
