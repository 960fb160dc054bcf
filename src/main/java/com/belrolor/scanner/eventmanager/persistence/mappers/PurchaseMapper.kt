/*
 * Keeps only the purchase id and client secret from a point-of-sale purchase payload and stores
 * them as a PosPurchase.
 */
package com.belrolor.scanner.eventmanager.persistence.mappers

import com.belrolor.scanner.eventmanager.models.PosPurchasePayload
import com.belrolor.scanner.eventmanager.persistence.model.PosPurchase

object PurchaseMapper: Mapper<PosPurchasePayload, PosPurchase> {
    override fun map(source: PosPurchasePayload): PosPurchase = PosPurchase(
        eventPurchaseId = source.eventPurchaseId,
        clientSecret = source.clientSecret
    )
}
