/*
 * Copies a network Purchaser into the persisted Purchaser field for field. TicketMapper calls it
 * for each ticket's purchaser, so a ticket without a purchaser is stored with a null one.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.Purchaser

object PurchaserMapper: Mapper<Purchaser?, com.belrolor.scanner.eventmanager.persistence.model.Purchaser?> {

    /**
     * A null purchaser maps to null. No field is renamed.
     */
    override fun map(source: Purchaser?): com.belrolor.scanner.eventmanager.persistence.model.Purchaser? {
        // The safe call skips construction entirely when the source is null.
        return source?.let {
            com.belrolor.scanner.eventmanager.persistence.model.Purchaser(
                id = it.id,
                fullName = it.fullName,
                email = it.email,
                status = it.status,
                pricePaid = it.pricePaid,
                totalQuantity = it.totalQuantity,
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    }
}
