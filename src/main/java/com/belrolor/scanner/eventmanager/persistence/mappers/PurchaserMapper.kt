package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.Purchaser

object PurchaserMapper: Mapper<Purchaser?, com.belrolor.scanner.eventmanager.persistence.model.Purchaser?> {

    /**
     * A null purchaser maps to null. The source's totalQuantity is stored as quantity, and no
     * other field is renamed.
     */
    override fun map(source: Purchaser?): com.belrolor.scanner.eventmanager.persistence.model.Purchaser? {
        return source?.let {
            com.belrolor.scanner.eventmanager.persistence.model.Purchaser(
                id = it.id,
                fullName = it.fullName,
                email = it.email,
                status = it.status,
                pricePaid = it.pricePaid,
                quantity = it.totalQuantity,
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    }
}
